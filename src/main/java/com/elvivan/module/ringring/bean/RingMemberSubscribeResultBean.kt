package com.elvivan.module.ringring.bean

/**
 * 订阅试听返回数据模型
 */
data class RingMemberSubscribeResultBean(
        val code:Int,
        val msg:String,
        val isCanGoBack:Boolean,
)

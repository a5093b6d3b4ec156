package com.elvivan.aijz.mmjz.acts.common.screenshot.bean

import java.io.Serializable

/**
 * 支付方式数据
 */
data class PayTypeItemData(
    val name: String,
    /** 类型 */
    val type: String,
    val description: String
) : Serializable

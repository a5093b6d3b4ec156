package com.elvivan.aijz.mmjz.acts.common.screenshot.bean

import java.io.Serializable

/**
 * 分类规则数据
 */
data class ClassifyRuleItemData(
    /** 交易类型 */
    val transactionType: String,
    /** 分类名称 */
    val categoryName: String,
    /** 优先级 */
    val priority: String,
    /** 关键词 */
    val keywords: MutableList<String>
) : Serializable

package com.elvivan.aijz.mmjz.acts.bean

/**
 * @description 账本实体
 **/
data class LedgerBean(
    val id: String?,
    val iconUrl: String?,
    val name: String?,
    val startDay: Int,
    val recordCount: Int,
    val totalExpense: Float,
    val totalIncome: Float,
    val balance: Float,
    // 是否是当前账本
    var isCurrentLedger: Int,
    val status: Int,
    // 是否是默认账本
    val isDefault: Int,
)

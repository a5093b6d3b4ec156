/*
 * Immutable bill payload in which every field except the integer billOrigin may be null.
 */
package com.elvivan.aijz.mmjz.acts.bean

data class BillDataBean(
    val ledgerId: String?, // 账本 ID
    val categoryId: String?, // 分类 ID
    val amount: String?, // 账单金额
    val note: String?, // 备注
    val recordTime: String?, // 记录时间
    val billOrigin: Int // 账单来源
)

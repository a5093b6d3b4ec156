/*
 * Mutable record of one bookkeeping entry, with the amount kept as text.
 */
package com.elvivan.aijz.mmjz.acts.bean

data class AccountBean(
    var actionType: Int,
    var payType: String,
    var amount: String,
    var note: String,
    var recordTimestamp: Long,
    var recordDate: String
)

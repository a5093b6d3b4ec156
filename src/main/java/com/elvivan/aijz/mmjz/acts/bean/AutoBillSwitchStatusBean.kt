/*
 * Immutable snapshot of twelve boolean switch states, one for each source abbreviation such as Wx
 * or ZFB. There are no defaults, so every flag must be supplied.
 */
package com.elvivan.aijz.mmjz.acts.bean

data class AutoBillSwitchStatusBean(
    val isWxSwitchOn: Boolean,
    val isZFBSwitchOn: Boolean,
    val isTBSwitchOn: Boolean,
    val isUnionPaySwitchOn: Boolean,
    val isDYSwitchOn: Boolean,
    val isDYLiteSwitchOn: Boolean,
    val isDYBoomSwitchOn: Boolean,
    val isMTSwitchOn: Boolean,
    val isMTWMSwitchOn: Boolean,
    val isJDSwitchOn: Boolean,
    val isJDJRSwitchOn: Boolean,
    val isPDDSwitchOn: Boolean
)

package com.elvivan.aijz.mmjz.acts.bean

/**
 * @description 记录图标
 **/
data class LedgerCategoryIconBean(
    val id: String?,
    val iconGroupId: String?,
    val iconId: String?,
    val iconUrl: String?,
    val name: String?,
    var isSelected: Boolean = false //是否被选中
)

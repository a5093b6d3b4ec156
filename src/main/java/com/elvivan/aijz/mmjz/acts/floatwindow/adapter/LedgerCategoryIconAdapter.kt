/*
 * Binds category icon items in a list and supports single selection. A full bind loads the icon,
 * the name and the background selected state. setItemSelected changes the isSelected flags in the
 * adapter's data list and notifies with a payload, so only the background state is refreshed.
 */
package com.elvivan.aijz.mmjz.acts.floatwindow.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.bean.LedgerCategoryIconBean
import com.elvivan.aijz.mmjz.acts.ext.loadImage

class LedgerCategoryIconAdapter : BaseQuickAdapter<LedgerCategoryIconBean, BaseViewHolder>(R.layout.item_category_icon) {

    // 初始化设置（加载图标、文字、选中状态）
    override fun convert(holder: BaseViewHolder, item: LedgerCategoryIconBean) {
        // 1. 获取图标背景视图
        val circleView = holder.getView<View>(R.id.icon_bg_view)
        // 2. 获取文字视图
        val tvName = holder.getView<TextView>(R.id.category_name)

        holder.getView<ImageView>(R.id.category_icon).loadImage(item.iconUrl)
        // 加载文字
        tvName.text = item.name
        // 3. 初始化选中状态
        circleView.isSelected = item.isSelected
    }

    // 局部更新（只更新背景选中状态）
    override fun convert(holder: BaseViewHolder, item: LedgerCategoryIconBean, payloads: List<Any>) {
        holder.getView<View>(R.id.icon_bg_view).isSelected = item.isSelected
    }

    // 单选逻辑
    fun setItemSelected(position: Int) {
        // 找到当前已选中的位置
        val currentSelectedIndex = data.indexOfFirst { it.isSelected }
        // Skips clearing when nothing is selected or the same position is chosen again. For
        // example, selecting 2 while 2 is selected only re-notifies 2.
        if (currentSelectedIndex != -1 && position != currentSelectedIndex) {
            // 取消旧选中项
            data[currentSelectedIndex].isSelected = false
            // A non-null payload sends the refresh to the partial convert instead of a full
            // rebind. Its value is never read.
            notifyItemChanged(currentSelectedIndex, 0) // 仅更新背景
        }
        // 启用新选中项
        data[position].isSelected = true
        // position must lie inside data, or the index access throws.
        notifyItemChanged(position, 1) // 仅更新背景
    }

    // 获取选中分类ID
    fun getSelectedCategoryId(): String? {
        // Returns null when the list is empty or no item is selected.
        return data.firstOrNull { it.isSelected }?.id
    }
}

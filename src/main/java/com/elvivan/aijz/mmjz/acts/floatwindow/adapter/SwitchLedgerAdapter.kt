/*
 * Binds each ledger row of the switch list. Only a ledger whose isCurrentLedger is 1 gets a
 * selected container and a visible in-use tag. Every row then loads its icon and fills in its name
 * and its monthly start day.
 */
package com.elvivan.aijz.mmjz.acts.floatwindow.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.aijz.mmjz.acts.bean.LedgerBean
import com.elvivan.aijz.mmjz.acts.ext.loadImage
import com.elvivan.aijz.mmjz.acts.ext.setVisible

class SwitchLedgerAdapter :
    BaseQuickAdapter<LedgerBean, BaseViewHolder>(R.layout.item_switch_ledger) {

    override fun convert(holder: BaseViewHolder, item: LedgerBean) {
        val ll_item = holder.getView<ConstraintLayout>(R.id.item_container)
        val tv_using = holder.getView<TextView>(R.id.using_tag)
        val iv_icon = holder.getView<ImageView>(R.id.ledger_icon)
        val tv_name = holder.getView<TextView>(R.id.ledger_name)
        val tv_start = holder.getView<TextView>(R.id.ledger_start_day)

        // Any value other than 1, such as 0 or 2, counts as not current, so the highlight and the
        // tag both go away.
        ll_item.isSelected = item.isCurrentLedger == 1
        tv_using.setVisible(item.isCurrentLedger == 1)
        iv_icon.loadImage(item.iconUrl)
        tv_name.text = item.name
        // For a startDay of 5, this shows that the month starts on day 5.
        tv_start.text = "月起始日，每月${item.startDay}号"
    }

}

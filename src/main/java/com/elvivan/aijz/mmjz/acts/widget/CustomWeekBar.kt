/*
 * Shows the calendar's weekday header from an inflated layout, relabels its TextView children
 * whenever the week start changes, and marks the column of the selected date as selected.
 */
package com.elvivan.aijz.mmjz.acts.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.core.view.children

import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import com.elvivan.aijz.mmjz.acts.R

class CustomWeekBar(context: Context) : WeekBar(context) {
    /**
     * Holds the index of the child last marked selected; that child is cleared before the next one
     * is marked.
     */
    private var preSelectedIndex = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_week_bar, this, true)
        SizeUtils.dp2px(9f).let { setPadding(it, 0, it, 0) }
    }

    override fun onDateSelected(calendar: Calendar, weekStart: Int, isClick: Boolean) {
        // 获取上个选中的view
        val preSelectedView = getChildAt(preSelectedIndex)
        preSelectedView?.isSelected = false

        // 获取选中view的index
        val index = getViewIndexByCalendar(calendar, weekStart)
        // If the index falls outside the children, the previous column stays cleared and
        // preSelectedIndex keeps its old value.
        if (index !in 0 until childCount) return
        getChildAt(index)?.isSelected = true
        preSelectedIndex = index
    }

    override fun onWeekStartChange(weekStart: Int) {
        children.forEachIndexed { i, v -> (v as? TextView)?.text = getWeekString(i, weekStart) }
    }

    private fun getWeekString(index: Int, weekStart: Int): String {
        val weekArray = context.resources.getStringArray(R.array.chinese_week_string_array)
        // weekStart: 1 = Sunday, 2 = Monday, 7 = Saturday
        return when (weekStart) {
            1 -> weekArray[index]
            // With Monday as the first day, labels shift one entry forward with wrap-around, so
            // index 0 reads entry 1 and index 6 reads entry 0.
            2 -> weekArray[if (index == 6) 0 else index + 1]
            7 -> weekArray[if (index == 0) 6 else index - 1]
            else -> ""
        }
    }
}

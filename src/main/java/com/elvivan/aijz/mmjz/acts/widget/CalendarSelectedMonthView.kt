/*
 * Draws each day cell of a month calendar: a filled rounded square behind the selected day, an
 * outlined square around today when it is not selected, and the day number, or "今" for today,
 * centred in that square. The fill and the outline use the same colour, size, corner radius and
 * top padding, and they share one RectF, so the two shapes line up exactly. Scheme markers are not
 * drawn.
 */
package com.elvivan.aijz.mmjz.acts.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.elvivan.aijz.mmjz.acts.R
import com.elvivan.lib_bridge.ext.getCompatColor

class CalendarSelectedMonthView(context: Context) : MonthView(context) {

    private val selectedBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = getCompatColor(R.color.c_fce571)
    }

    private val todayBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = getCompatColor(R.color.c_fce571)
        strokeWidth = SizeUtils.dp2px(2f).toFloat()
    }

    private val cornerRadius = SizeUtils.dp2px(10f).toFloat()
    private val backgroundRectHeight = SizeUtils.dp2px(40f).toFloat()
    private val cellPadding = SizeUtils.dp2px(5f).toFloat()

    /**
     * This rectangle is reused by both draw methods, so no rectangle is allocated while drawing,
     * and every caller sets all four edges before using it.
     */
    private val backgroundRect = RectF()

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {}

    override fun onDrawSelected(
        canvas: Canvas, calendar: Calendar, x: Int,
        y: Int, hasScheme: Boolean
    ): Boolean {
        // Integer division: the rectangle's centre is snapped to whole pixels
        val cx = (x + mItemWidth / 2).toFloat()
        // The box is 40dp plus 6 px wide and tall, with its top 5dp below the cell top minus 3 px.
        // For example, with x 0 and mItemWidth 101, cx is 50.
        backgroundRect.set(
            cx - backgroundRectHeight / 2 - 3,
            y.toFloat() + cellPadding - 3,
            cx + backgroundRectHeight / 2 + 3,
            y.toFloat() + cellPadding + backgroundRectHeight + 3
        )
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, selectedBackgroundPaint)
        return true
    }

    override fun onDrawText(
        canvas: Canvas, calendar: Calendar, x: Int, y: Int,
        hasScheme: Boolean, isSelected: Boolean
    ) {
        val cx = x + mItemWidth / 2f

        if (calendar.isCurrentDay && !isSelected) {
            // This uses the same integer-snapped centre and the same box as onDrawSelected, so
            // today's outline sits exactly where the selection fill would be.
            val rectCx = (x + mItemWidth / 2).toFloat()
            backgroundRect.set(
                rectCx - backgroundRectHeight / 2 - 3,
                y.toFloat() + cellPadding - 3,
                rectCx + backgroundRectHeight / 2 + 3,
                y.toFloat() + cellPadding + backgroundRectHeight + 3
            )
            canvas.drawRoundRect(
                backgroundRect,
                cornerRadius,
                cornerRadius,
                todayBorderPaint
            )
        }

        if (isSelected) {
            // The paints are recoloured on every call because the selected, current-month and
            // other-month cells share these same paint objects.
            mSelectTextPaint.color = getCompatColor(R.color.c_222222)
        } else {
            if (calendar.isCurrentMonth) {
                mCurMonthTextPaint.color = getCompatColor(R.color.c_222222)
            } else {
                mCurMonthTextPaint.color = getCompatColor(R.color.c_999999)
            }
        }

        val textPaint = if (isSelected) mSelectTextPaint else mCurMonthTextPaint
        val textHeight = textPaint.descent() + textPaint.ascent()
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs in the box. For example, an ascent of -30 and a descent of 8 give
        // -22, which puts the baseline 11 px below the box centre.
        val textY = y.toFloat() + cellPadding + backgroundRectHeight / 2 - textHeight / 2

        canvas.drawText(
            if (calendar.isCurrentDay) "今" else calendar.day.toString(),
            cx,
            textY,
            textPaint
        )
    }
}

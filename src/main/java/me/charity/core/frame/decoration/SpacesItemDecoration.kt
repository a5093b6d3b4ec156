/*
 * Reserves a strip of the set height under each item except the adapter's last, and paints that
 * strip in the set colour. setParam has to run before layout, because space starts at 0 and no gap
 * is reserved until it is set.
 */
package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of the given colour and height below every item of a vertical list but the last.
 */
class SpacesItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var space = 0

    fun setParam(@ColorRes colorRes: Int, @DimenRes spaceRes: Int): SpacesItemDecoration {
        paint.color = ContextCompat.getColor(context, colorRes)
        space = context.resources.getDimensionPixelSize(spaceRes)
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter, last is -1 and no item gets an offset. With 5 items, last is 4, so
        // positions 0 to 3 get the strip.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (parent.getChildAdapterPosition(view) < last) outRect.bottom = space
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // The rectangle spans the list's inner width, from its left padding to its right
            // padding, and starts at the child's bottom edge.
            c.drawRect(
                parent.paddingLeft.toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (child.bottom + space).toFloat(), paint
            )
        }
    }
}

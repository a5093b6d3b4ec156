/*
 * Splits the gap between grid cells across each cell's left and right offsets, so every column
 * keeps the same content width. Rows are told apart by adapter position, so each item is taken to
 * fill one span.
 */
package com.elvivan.aijz.mmjz.acts.widget.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid; includeEdge also puts the gap around the outside.
 */
class GridSpaceItemDecoration(
    context: Context,
    @DimenRes spaceRes: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(spaceRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // For example, with 3 spans and a space of 30 with edges, columns get left/right
            // offsets of 30/10, 20/20 and 10/30, so each pair of neighbours sums to 30.
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (position < spanCount) outRect.top = space
            outRect.bottom = space
        } else {
            // Without edges the same grid gets 0/20, 10/10 and 20/0, so there are again 30 pixels
            // between neighbours and none at the outer sides.
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            if (position >= spanCount) outRect.top = space
        }
    }
}

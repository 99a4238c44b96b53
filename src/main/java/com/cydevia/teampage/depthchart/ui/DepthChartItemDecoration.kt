/*
 * Reserves one pixel below each row and paints a light gray one-pixel bar into that space.
 */
package com.cydevia.teampage.depthchart.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A hairline under each depth chart row.
 */
class DepthChartItemDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = Color.LTGRAY }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Adding translationY keeps the line under a row while it moves or animates. The bar
            // spans the list's width inside its horizontal padding.
            val y = child.bottom.toFloat() + child.translationY
            c.drawRect(parent.paddingLeft.toFloat(), y, (parent.width - parent.paddingRight).toFloat(), y + 1, paint)
        }
    }
}

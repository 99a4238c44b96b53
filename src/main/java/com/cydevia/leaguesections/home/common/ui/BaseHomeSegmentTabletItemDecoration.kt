/*
 * Adds tablet drawing on top of the base decoration: a bottom divider that spans only the child's
 * width, plus vertical borders along both of the child's edges. The drawTablet helpers fill
 * mBounds first. drawFullBorderDivider and drawSideBorders read mBounds without refreshing it, so
 * they must run after it has been filled.
 */
package com.cydevia.leaguesections.home.common.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseHomeSegmentTabletItemDecoration(context: Context) : BaseHomeSegmentItemDecoration(context) {
    protected fun drawTabletDivider(canvas: Canvas, parent: RecyclerView, child: View) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        drawFullBorderDivider(canvas, child)
    }

    protected fun drawFullBorderDivider(canvas: Canvas, child: View) {
        divider.setBounds(child.left, mBounds.bottom - divider.intrinsicHeight, child.right, mBounds.bottom)
        divider.draw(canvas)
        drawSideBorders(canvas, child)
    }

    protected fun drawTabletSideBordersOnly(canvas: Canvas, parent: RecyclerView, child: View) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        drawSideBorders(canvas, child)
    }

    protected fun drawSideBorders(canvas: Canvas, child: View) {
        // Each border is intrinsicWidth wide and sits inside the child. For example, a child from
        // 100 to 400 with width 2 gives strips from 100 to 102 and from 398 to 400.
        divider.setBounds(child.left, mBounds.top, child.left + divider.intrinsicWidth, mBounds.bottom)
        divider.draw(canvas)
        divider.setBounds(child.right - divider.intrinsicWidth, mBounds.top, child.right, mBounds.bottom)
        divider.draw(canvas)
    }
}

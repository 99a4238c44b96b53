/*
 * Draws a divider across the bottom edge of every conference dialog row except the last. It paints
 * in onDrawOver, so the line lies on top of the rows' own content.
 */
package com.cydevia.leaguesections.common.conferences.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * Divider below each row of the conference choice dialog.
 */
class ConferenceDialogItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once at construction, so a missing drawable makes creating the decoration fail
     * rather than each draw.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.arrowhead_app_border_divider)
        ?: throw IllegalStateException("Unable to find drawable")
    /**
     * Reused for every child in onDrawOver, so drawing allocates no Rect per row per frame.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter nothing is drawn. With itemCount 5, positions 0 to 3 get a divider, and
        // an itemCount of 0 skips every row.
        val itemCount = parent.adapter?.itemCount ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The last row closes the list without a divider.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // The bounds include decoration insets and margins, and adding translationY keeps the
            // divider on rows that are moving in an item animation. The divider sits just inside
            // the row's bottom edge and spans from 0 to the RecyclerView's width.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            divider.setBounds(0, bottom - divider.intrinsicHeight, parent.width, bottom)
            divider.draw(canvas)
        }
    }
}

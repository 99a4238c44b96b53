/*
 * Draws a horizontal divider over the bottom edge of each visible leaderboard row in a
 * RecyclerView laid out by SportsTableLayoutManager. onDrawOver walks the attached children and
 * skips footer and no-golfer rows, rows with no adapter position, docked rows and horizontally
 * stacked rows. It places the divider at each remaining row's decorated bottom, shifted by the
 * row's translation, and drops it when it would land at or above the docked header's bottom edge.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardFooterViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardNoGolferViewHolder
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R
import kotlin.math.roundToInt

class LeaderboardItemDecoration(
    context: Context,
    private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider
) : RecyclerView.ItemDecoration() {
    /**
     * One Rect is reused for every child on each draw pass, so drawing allocates no new Rect.
     */
    private val mBounds = Rect()
    val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider) ?: ColorDrawable()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The layout manager must be a SportsTableLayoutManager, because any other kind makes this
        // cast throw.
        val layoutManager = parent.layoutManager as SportsTableLayoutManager
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = layoutManager.getPosition(child)
            val viewType = if (childPosition == RecyclerView.NO_POSITION) RecyclerView.NO_POSITION else parent.adapter?.getItemViewType(childPosition)
            if (viewType == LeaderboardFooterViewHolder.type || viewType == LeaderboardNoGolferViewHolder.type || childPosition == RecyclerView.NO_POSITION || layoutManager.isPositionDocked(childPosition) || layoutInfoProvider.isStackedHorizontally(childPosition)) {
                continue
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            val translationY = child.translationY.roundToInt()
            // For example, a decorated bottom of 200 and a translationY of 12.4 give a bottom of
            // 212, so a 2px divider spans 210 to 212, inside the row.
            val bottom = mBounds.bottom + translationY
            // so this won't draw in the space where the sticky header should be
            // (when header is fully docked, should be y coord 0, and when starting to undock, will move to #'s from negative)
            if (bottom > layoutManager.dockedHeaderBottom) {
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            }
        }
    }
}

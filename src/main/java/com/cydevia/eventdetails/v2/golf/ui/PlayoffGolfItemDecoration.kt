/*
 * Draws row dividers for the golf playoff list in a RecyclerView laid out by
 * SportsTableLayoutManager. A playoff header row that is directly followed by a hole-info row gets
 * a divider inset from both sides by a dimension resource. Every other row whose position is
 * known, and which is neither docked nor horizontally stacked, gets a full-width divider. Each
 * divider sits at the bottom of the row's decorated bounds plus its translation, and is drawn only
 * below the docked header's bottom edge.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfPlayoffHoleInfoViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R
import kotlin.math.roundToInt

class PlayoffGolfItemDecoration(
    context: Context,
    private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider
) : RecyclerView.ItemDecoration() {
    private val mBounds = Rect()
    val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.item_decoration_divider) ?: ColorDrawable()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as SportsTableLayoutManager
        // With no adapter nothing is drawn, since the next row's view type can't be looked up.
        parent.adapter?.also { adapter ->
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val childPosition = layoutManager.getPosition(child)
                val viewType = if (childPosition == RecyclerView.NO_POSITION) RecyclerView.NO_POSITION else parent.adapter?.getItemViewType(childPosition)
                // The last item has no successor, so it gets NO_POSITION here and never counts as
                // followed by a hole-info row.
                val nextViewType = if (childPosition + 1 < adapter.itemCount) adapter.getItemViewType(childPosition + 1) else RecyclerView.NO_POSITION

                // This check runs before the docked and stacked filters below, so a header row
                // gets the inset divider even when it is docked or stacked.
                if (viewType == GolfPlayoffHeaderViewHolder.type && nextViewType == GolfPlayoffHoleInfoViewHolder.type) {
                    parent.getDecoratedBoundsWithMargins(child, mBounds)
                    val translationY = child.translationY.roundToInt()
                    val bottom = mBounds.bottom + translationY
                    val top = bottom - divider.intrinsicHeight
                    // For example, a child.left of 0 and a 16px margin give a left of 16, and with
                    // a parent.right of 1080 the divider spans 16 to 1064.
                    val left = child.left + SportCaster.instance.resources.getDimensionPixelSize(R.dimen.playoff_header_divider_margin)
                    val right = parent.right - SportCaster.instance.resources.getDimensionPixelSize(R.dimen.playoff_header_divider_margin)

                    // so this won't draw in the space where the sticky header should be
                    // (when header is fully docked, should be y coord 0, and when starting to undock, will move to #'s from negative)
                    if (bottom > layoutManager.dockedHeaderBottom) {
                        divider.setBounds(left, top, right, bottom)
                        divider.draw(canvas)
                        // This skips the full-width pass, so the header row does not get a second
                        // divider across it.
                        continue
                    }
                }

                if (childPosition == RecyclerView.NO_POSITION || layoutManager.isPositionDocked(childPosition) || layoutInfoProvider.isStackedHorizontally(childPosition)) {
                    continue
                }

                parent.getDecoratedBoundsWithMargins(child, mBounds)
                val translationY = child.translationY.roundToInt()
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
}

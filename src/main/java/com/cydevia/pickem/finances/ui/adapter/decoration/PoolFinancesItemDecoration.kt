/*
 * Draws horizontal dividers over a finances table list after its rows are drawn: one along the top
 * of each player or payouts header row, and one along the bottom of each finances or payouts row.
 * onDrawOver runs only when the RecyclerView has an adapter and uses SportsTableLayoutManager. It
 * reads each visible child's adapter position and view type to choose dividers. A bottom divider
 * is skipped when the row's bottom, translation included, is at or above the layout manager's
 * docked header bottom. One drawable and one Rect are reused for every row.
 */
package com.cydevia.pickem.finances.ui.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.finances.ui.viewholder.PoolPayoutDescriptionViewHolder
import com.cydevia.pickem.finances.ui.viewholder.PoolPayoutRankViewHolder
import com.cydevia.pickem.finances.ui.viewholder.PoolPayoutsTableHeaderViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesPlayerHeaderViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesPlayerViewHolder
import com.cydevia.pickem.finances.ui.viewholder.TeamFinancesTotalViewHolder
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R
import kotlin.math.roundToInt

/**
 * Item decoration that draws dividers above the table headers and beneath the finances and payouts rows
 */
class PoolFinancesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Fails at construction if the drawable can't be resolved, so drawing never handles a missing
     * drawable; its intrinsic height sets the divider thickness.
     */
    private val divider = ContextCompat.getDrawable(
        context,
        R.drawable.arrowhead_app_border_divider
    ) ?: throw IllegalStateException("Unable to find drawable")
    /**
     * Scratch rect reused for each child so the draw pass allocates nothing; every
     * getDecoratedBoundsWithMargins call overwrites it.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without the table layout manager there is no docked header bottom to compare against, so
        // nothing is drawn.
        val layoutManager = parent.layoutManager as? SportsTableLayoutManager ?: return
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // A child being removed or animated can report NO_POSITION, and the adapter can't give
            // its view type, so it is skipped.
            val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (position == RecyclerView.NO_POSITION) continue
            val viewType = adapter.getItemViewType(position)

            // Divider along the top of the header rows
            if (viewType == TeamFinancesPlayerHeaderViewHolder.type
                || viewType == PoolPayoutsTableHeaderViewHolder.type
            ) {
                // The top divider runs down from child.top by the intrinsic height and ignores
                // translationY, unlike the bottom divider.
                divider.setBounds(0, child.top, parent.width, child.top + divider.intrinsicHeight)
                divider.draw(canvas)
            }

            // Only the finances and payouts rows get a divider beneath, unless it is hidden by the docked header
            if (viewType != TeamFinancesPlayerHeaderViewHolder.type
                && viewType != TeamFinancesPlayerViewHolder.type
                && viewType != TeamFinancesTotalViewHolder.type
                && viewType != PoolPayoutsTableHeaderViewHolder.type
                && viewType != PoolPayoutRankViewHolder.type
                && viewType != PoolPayoutDescriptionViewHolder.type
            ) continue
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding the translation keeps the divider with a row that is moving. Example: a
            // bounds bottom of 300 with translationY 12.4 gives 312.
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            // The comparison is strict, so a row ending exactly at the docked header bottom (both
            // 120, say) gets no divider because it sits behind the header.
            if (bottom > layoutManager.dockedHeaderBottom) {
                drawDividerBeneath(child, parent, canvas, bottom)
            }
        }
    }

    /**
     * The divider is drawn inside the row and ends at the row's bottom edge; a given bottom is
     * used as is, otherwise it is derived the same way onDrawOver does.
     */
    private fun drawDividerBeneath(
        child: View,
        parent: RecyclerView,
        canvas: Canvas,
        bottom: Int? = null
    ) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val yBottom = bottom ?: (mBounds.bottom + child.translationY.roundToInt())
        val dividerTop = yBottom - divider.intrinsicHeight
        divider.setBounds(0, dividerTop, parent.width, yBottom)
        divider.draw(canvas)
    }
}

/*
 * Draws a thin divider across the full width of the list under each standings row, and adds bottom
 * padding under the final item. onDrawOver walks the attached children and resolves each one's
 * adapter position and view type. It filters out headers, glossary and legend rows, divider rows,
 * rows two places ahead of a divider, docked rows and horizontally stacked positions, then paints
 * the line on whatever is left. The layout manager must be a SportsTableLayoutManager, because
 * both overrides cast to it and the cast throws otherwise.
 */
package com.cydevia.leaguesections.standings.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.glossary.viewholder.GlossaryHeaderViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryItemRowViewHolder
import com.cydevia.common.glossary.viewholder.GlossarySportslinePromoViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryTitleViewHolder
import com.cydevia.common.legend.viewholder.ColorLegendHeaderViewHolder
import com.cydevia.common.legend.viewholder.ColorLegendItemRowViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.DottedLineDividerViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.FooterViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.StandingsConferenceHeaderViewHolder
import com.cydevia.leaguesections.standings.ui.viewholders.WildcardDividerViewHolder
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

class StandingsItemDecoration(
    context: Context,
    private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider,
) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once at construction; if the resource lookup returns null, an empty ColorDrawable
     * is used so drawing still has a target.
     */
    val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.recycler_divider_line) ?: ColorDrawable()
    /**
     * Reused for every child in onDrawOver, so it holds only the most recently measured child's
     * bounds.
     */
    private val mBounds = Rect()

    /**
     * Runs after the children are drawn, so the dividers sit on top of the row content.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as SportsTableLayoutManager
        val childCount = parent.childCount
        val adapter = parent.adapter ?: return

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = manager.getPosition(child)

            // AdapterPosition may be -1 when the child has been removed
            if (position == RecyclerView.NO_POSITION) continue

            val childType = adapter.getItemViewType(position)
            when (childType) {
                // Do not draw dividers if the item is any of these types
                FooterViewHolder.type,
                StandingsConferenceHeaderViewHolder.type,
                GlossaryHeaderViewHolder.type,
                GlossarySportslinePromoViewHolder.type,
                GlossaryTitleViewHolder.type,
                GlossaryItemRowViewHolder.type,
                ColorLegendHeaderViewHolder.type,
                ColorLegendItemRowViewHolder.type,
                WildcardDividerViewHolder.type,
                -> continue
            }

            // Skips a row when the item two positions below it is a wildcard divider; for example,
            // with the divider at position 7, row 5 gets no line.
            if (adapter.itemCount > position + 2 &&
                adapter.getItemViewType(position + 2) == WildcardDividerViewHolder.type
            ) continue

            // Dotted divider rows never get a line of their own.
            if (childType == DottedLineDividerViewHolder.type) continue

            // Applies the same two-ahead rule as the wildcard check, here for dotted dividers.
            if (adapter.itemCount > position + 2 &&
                adapter.getItemViewType(position + 2) == DottedLineDividerViewHolder.type
            ) continue

            // Excludes docked rows, and also positions that the layout info reports as stacked
            // horizontally.
            if (manager.isPositionDocked(position)) {
                continue
            }
            if (layoutInfoProvider.isStackedHorizontally(position)) {
                continue
            }

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // Adding translationY keeps the line attached to a row that is mid-animation.
            val bottom = mBounds.bottom + Math.round(child.translationY)
            // Drops lines at or above the docked header's bottom edge, so they do not draw over
            // the docked area.
            if (bottom > manager.getDockedHeaderBottom()) {
                // The divider fills the bottom intrinsicHeight pixels of the row; a row ending at
                // 300 with a 2-pixel drawable gets a line from 298 to 300.
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(parent.left, top, parent.right, bottom)
                divider.draw(canvas)
            }
        }
    }

    /**
     * Gives only the last adapter item a bottom offset equal to the padding dimension; outRect is
     * left untouched for every other item.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (parent.layoutManager as SportsTableLayoutManager).getPosition(view)
        // A missing adapter yields -1, which fails the count check below, so no offset is added.
        val adapterCount = parent.adapter?.itemCount ?: -1

        if (position != -1 && adapterCount > 0) {
            // move last footer item up to put some padding at bottom.
            if (position == adapterCount - 1) {
                // With 20 items, only position 19 receives this padding.
                val bottomPadding = view.context.resources.getDimension(R.dimen.standings_glossary_padding).toInt()
                outRect.set(0, 0, 0, bottomPadding)
            }
        }
    }
}

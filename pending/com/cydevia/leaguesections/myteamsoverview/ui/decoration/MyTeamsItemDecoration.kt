/*
 * Draws full-width dividers over the rows of a RecyclerView and adds top spacing between team
 * overview rows. onDrawOver goes through the attached children and finds each one's adapter
 * position and view type. It then places one shared divider drawable along the top edge of a promo
 * row, or along the bottom edge of overview, recent-game and news rows. getItemOffsets uses
 * getPreviousViewType to look one position back, so an overview row gets a gap above it unless it
 * is the first row or follows a promo row. View types are compared against layout resource ids.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.rundown.promo.viewholder.RundownPromoViewHolder
import com.cysario.sclib.R

class MyTeamsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once in the constructor, so a missing drawable fails when the decoration is created
     * rather than on the first draw.
     */
    private val divider: Drawable =
        ContextCompat.getDrawable(context, R.drawable.item_decoration_divider)
            ?: throw IllegalStateException("Unable to find drawable")

    /**
     * Runs after the children are drawn, so dividers are painted on top of the row content;
     * getItemOffsets reserves no space for them.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            // Without a layout manager the child is treated as having no position and gets no
            // divider.
            val position: Int = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION) {
                val viewType: Int = adapter.getItemViewType(position)
                // RecyclerView.NO_ID is -1L, so a view type of -1 is skipped.
                if (viewType != RecyclerView.NO_ID.toInt()) {

                    // Only draw top divider to render above promo row
                    if (viewType == RundownPromoViewHolder.type) {
                        // The divider's top is the child's top edge; for example, with child.top
                        // 100 and intrinsicHeight 2 it covers 100 to 102, inside the promo row.
                        divider.setBounds(
                            parent.left,
                            child.top,   // Draw above the view
                            parent.right,
                            child.top + divider.intrinsicHeight
                        )
                    } else {
                        // Only these three layouts get a bottom divider; every other non-promo
                        // type falls through to continue.
                        val showBottomDivider = when (viewType) {
                            R.layout.my_teams_overview,
                            R.layout.my_teams_overview_recent_game_item,
                            R.layout.my_team_news_list_item -> {
                                true
                            }
                            else -> false
                        }

                        if (showBottomDivider) {
                            // The strip ends at the child's bottom edge; for example, with
                            // child.bottom 300 and intrinsicHeight 2 it covers 298 to 300.
                            divider.setBounds(
                                parent.left,
                                child.bottom - divider.intrinsicHeight,   // Draw over the view
                                parent.right,
                                child.bottom
                            )
                        } else {
                            // Skips draw, so the divider keeps the bounds from the previous child
                            // but is not painted for this one.
                            continue
                        }
                    }

                    // One Drawable is shared by all rows, which is why its bounds are set again
                    // before every draw.
                    divider.draw(canvas)
                }
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val position: Int = layoutManager.getPosition(view)
        val totalItems: Int = parent.adapter?.itemCount ?: RecyclerView.NO_ID.toInt()
        val lastItemIndex: Int = totalItems - 1
        // The position must fall within the adapter's items; with 5 items the last index is 4, so
        // position 4 passes and 5 does not.
        if (position != RecyclerView.NO_POSITION &&
            totalItems > 0 &&
            position <= lastItemIndex
        ) {
            val viewType: Int = adapter.getItemViewType(position)
            val previousPosition = position - 1
            // For position 0 the previous position is -1, which gives -1 and so no top gap for the
            // first row.
            val previousViewType = getPreviousViewType(parent, previousPosition)
            if (previousViewType != RecyclerView.NO_ID.toInt() &&
                viewType == R.layout.my_teams_overview &&
                previousViewType != RundownPromoViewHolder.type
            ) {
                // Add space above only if not first teams overview and previous viewType
                // is not a promo row
                val top = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                // RecyclerView clears outRect before calling this, so rows that miss the check get
                // zero offsets.
                outRect.set(0, top, 0, 0)
            }
        }
    }

    /**
     * Returns -1 when there is no adapter or the position is out of range, and the caller reads
     * that as no previous row.
     */
    private fun getPreviousViewType(parent: RecyclerView, previousPosition: Int): Int {
        val adapter = parent.adapter ?: return RecyclerView.NO_ID.toInt()
        val isValidPosition = previousPosition in 0 until adapter.itemCount
        return if (isValidPosition) {
            adapter.getItemViewType(previousPosition)
        } else {
            RecyclerView.NO_ID.toInt()
        }
    }
}

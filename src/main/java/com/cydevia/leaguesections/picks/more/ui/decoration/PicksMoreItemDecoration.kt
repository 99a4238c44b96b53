/*
 * Adds spacing around locked and unlocked pick cards in a RecyclerView. For each child it checks
 * the adapter position and view type, and for those two card types it insets the left, top and
 * right sides by the spacing_100 dimension; other rows get no offset.
 */
package com.cydevia.leaguesections.picks.more.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.picks.more.ui.viewholder.PicksLockedCardViewHolder
import com.cydevia.leaguesections.picks.more.ui.viewholder.PicksUnlockedCardViewHolder
import com.cysario.sclib.R

class PicksMoreItemDecoration: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager?.let { layoutManager ->
            val position = layoutManager.getPosition(view)
            val itemCount = parent.adapter?.itemCount ?: -1
            val adapter = parent.adapter

            // The position must be an index from 0 to itemCount - 1. A missing adapter sets
            // itemCount to -1, which fails this check.
            if (position != RecyclerView.NO_POSITION
                    && itemCount > 0 && position <= (itemCount - 1)
                    && adapter != null) {

                when (adapter.getItemViewType(position)) {
                    PicksLockedCardViewHolder.type, PicksUnlockedCardViewHolder.type -> {
                        val spacing = view.context.resources.getDimension(R.dimen.spacing_100).toInt()
                        // The bottom inset stays 0, so a gap between stacked cards comes only from
                        // the next card's top inset. With a spacing of 16px, two cards sit 16px
                        // apart, not 32px.
                        outRect.set(spacing, spacing, spacing, 0)
                    }
                    else -> { /* ignore */ }
                }
            }
        }
    }
}

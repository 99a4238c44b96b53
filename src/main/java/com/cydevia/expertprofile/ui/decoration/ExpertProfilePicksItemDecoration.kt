/*
 * Sets spacing around the rows of a RecyclerView that mixes section headers, expert pick cards and
 * promo cards. RecyclerView calls getItemOffsets for each child during layout. The method picks a
 * top gap from the row's view type and, for headers and pick cards, from the type of the row just
 * above. Rows with an unknown position, or of any other view type, keep the outRect they were
 * given.
 */
package com.cydevia.expertprofile.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.expertpicks.ui.viewholder.ExpertPicksPromoCardViewHolder
import com.cydevia.common.recyclerview.viewholders.SectionHeaderViewHolder
import com.cydevia.expertprofile.ui.viewholder.ExpertProfilePickCardViewHolder
import com.cysario.sclib.R

class ExpertProfilePicksItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val position = layoutManager.getPosition(view)
        val itemCount: Int = parent.adapter?.itemCount ?: -1
        // Stops for detached views or positions past the adapter's end, so the neighbour lookups
        // below only see positions within the list.
        if (position == RecyclerView.NO_POSITION || itemCount <= 0 || position > itemCount - 1) return

        with(view.context.resources) {
            val viewType = adapter.getItemViewType(position)

            // Headers get only a top gap: spacing_100 when first in the list, spacing_150 right
            // after a pick card, otherwise spacing_50.
            if (viewType == SectionHeaderViewHolder.type) {
                if (position == 0) {
                    outRect.set(0, getDimension(R.dimen.spacing_100).toInt(), 0, 0)
                } else if (parent.adapter?.getItemViewType(position - 1) == ExpertProfilePickCardViewHolder.type) {
                    outRect.set(0, getDimension(R.dimen.spacing_150).toInt(), 0, 0)
                } else {
                    outRect.set(0, getDimension(R.dimen.spacing_50).toInt(), 0, 0)
                }

                return
            }

            if (viewType == ExpertProfilePickCardViewHolder.type) {
                // A pick card directly under a header gets spacing_100 on top, and consecutive
                // cards get spacing_50.
                if (parent.adapter?.getItemViewType(position - 1) == SectionHeaderViewHolder.type) {
                    outRect.set(0, getDimension(R.dimen.spacing_100).toInt(), 0, 0)
                } else {
                    outRect.set(0, getDimension(R.dimen.spacing_50).toInt(), 0, 0)
                }

                return
            }

            // Promo cards are inset by the card margin on both sides, and also get spacing_50 on
            // top.
            if (viewType == ExpertPicksPromoCardViewHolder.type) {
                val cardMargin = getDimension(R.dimen.expert_picks_card_margin).toInt()
                outRect.set(cardMargin, getDimension(R.dimen.spacing_50).toInt(), cardMargin, 0)
            }
        }
    }
}

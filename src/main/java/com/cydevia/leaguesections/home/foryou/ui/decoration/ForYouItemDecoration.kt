/*
 * Draws bottom dividers over the phone For You list after its children are drawn. For each visible
 * child with a known adapter position, it gets the view type from the base class and picks a case.
 * In a run of top-story rows, only the last row gets a divider. Shared-feed types, the FAST
 * channel, Northstar and top-games modules, and loaded ads also get one. All other types get none.
 */
package com.cydevia.leaguesections.home.foryou.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.home.common.ui.BaseHomeSegmentItemDecoration
import com.cydevia.leaguesections.home.common.ui.viewholder.NorthstarViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.FASTChannelViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopStoryHeroViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopStoryListItemViewHolder

class ForYouItemDecoration(context: Context) : BaseHomeSegmentItemDecoration(context) {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i) ?: continue
            // A missing layout manager also yields NO_POSITION, so such children are skipped like
            // unpositioned ones.
            val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (position == RecyclerView.NO_POSITION) {
                continue
            }

            val childViewType = getViewTypeForPosition(parent, position)
            childViewType?.let { viewType ->
                if (viewType == TopStoryHeroViewHolder.type || viewType == TopStoryListItemViewHolder.type) {
                    val nextPosition = position + 1
                    // Example: hero at 3, list item at 4, an ad at 5; row 3 gets no divider
                    // because 4 is a top story, while row 4 gets one.
                    val nextViewType = getViewTypeForPosition(parent, nextPosition)
                    if (nextViewType == TopStoryHeroViewHolder.type || nextViewType == TopStoryListItemViewHolder.type) {
                        // Don't draw on bottom when two Top Stories together
                        return@let
                    }
                    drawBottomDivider(canvas, parent, child!!)
                    return@let
                }

                val isSharedFeedDivider = isSharedFeedDividerType(viewType)
                val isCms = viewType == FASTChannelViewHolder.type || viewType == NorthstarViewHolder.type || viewType == TopGamesViewHolder.type
                // isLoadedAd runs only when the type is neither shared-feed nor one of the module
                // types, because && stops at the first false operand.
                val noDraw = !isSharedFeedDivider && !isCms && !isLoadedAd(viewType, child!!)
                if (noDraw) return@let

                drawBottomDivider(canvas, parent, child!!)
            }
        }
    }
}

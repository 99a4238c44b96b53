package com.cydevia.leaguesections.home.trending.ui.decoration

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.leaguesections.home.common.ui.BaseHomeSegmentTabletItemDecoration

/**
 * Item decorator for Trending (Home segment) on tablets: feed cards are boxed by side borders and
 * a bottom divider, inline messages get the side borders only.
 */
class TrendingTabletItemDecoration(context: Context) : BaseHomeSegmentTabletItemDecoration(context) {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (position == RecyclerView.NO_POSITION) continue

            val viewType = getViewTypeForPosition(parent, position) ?: continue
            when {
                viewType == CommonInlineMessageViewHolder.type -> drawTabletSideBordersOnly(canvas, parent, child)
                isSharedFeedDividerType(viewType) || isLoadedAd(viewType, child) -> drawTabletDivider(canvas, parent, child)
            }
        }
    }
}

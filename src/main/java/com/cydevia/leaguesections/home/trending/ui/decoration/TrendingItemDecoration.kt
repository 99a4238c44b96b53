package com.cydevia.leaguesections.home.trending.ui.decoration

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.home.common.ui.BaseHomeSegmentItemDecoration

/**
 * Item decorator for Trending (Home segment) on phones: a full-width divider below each feed card
 * and each loaded inline ad.
 */
class TrendingItemDecoration(context: Context) : BaseHomeSegmentItemDecoration(context) {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.layoutManager?.getPosition(child) ?: RecyclerView.NO_POSITION
            if (position == RecyclerView.NO_POSITION) continue

            val viewType = getViewTypeForPosition(parent, position) ?: continue
            if (isSharedFeedDividerType(viewType) || isLoadedAd(viewType, child)) {
                drawBottomDivider(canvas, parent, child)
            }
        }
    }
}

/*
 * Adds horizontal gaps around items placed by a GridLayoutManager. The first and last spans get
 * the wider margin on their outer side, and every inner side gets the small spacing. Other layout
 * managers get no offsets.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class NewsTaagTabletScoresItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val startEndMargin: Int = context.resources.getDimension(R.dimen.spacing_100).toInt()
    private val spacing25: Int = context.resources.getDimension(R.dimen.spacing_25).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val viewPosition = gridLayoutManager.getPosition(view)
        val totalCount = parent.adapter?.itemCount ?: -1

        // A missing adapter yields -1, so it exits here along with views that have no position.
        if (viewPosition == RecyclerView.NO_POSITION || totalCount <= 0 || viewPosition > totalCount - 1) {
            return
        }

        val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(viewPosition, gridLayoutManager.spanCount)
        // With spanCount 3, span 0 gets (margin, spacing25), span 1 gets (spacing25, spacing25)
        // and span 2 gets (spacing25, margin). With spanCount 1, span 0 takes the first branch, so
        // its end side gets only spacing25.
        when (spanIndex) {
            0 -> outRect.set(startEndMargin, 0, spacing25, 0)
            gridLayoutManager.spanCount - 1 -> outRect.set(spacing25, 0, startEndMargin, 0)
            else -> outRect.set(spacing25, 0, spacing25, 0)
        }
    }
}

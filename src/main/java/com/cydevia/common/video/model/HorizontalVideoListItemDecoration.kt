package com.cydevia.common.video.model

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cards of a horizontal video list: [SPACING_DP] after every card but the
 * last.
 */
class HorizontalVideoListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position == RecyclerView.NO_POSITION || position >= last) return
        outRect.right = (SPACING_DP * parent.resources.displayMetrics.density).toInt()
    }

    private companion object {
        const val SPACING_DP = 8
    }
}

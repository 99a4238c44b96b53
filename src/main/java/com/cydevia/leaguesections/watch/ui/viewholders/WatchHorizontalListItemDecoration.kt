package com.cydevia.leaguesections.watch.ui.viewholders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal counterpart of [WatchVerticalListItemDecoration]: every item but the last gets
 * [spacingPx] after it (on the right, or on the left in right-to-left layouts).
 */
class WatchHorizontalListItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) return
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(spacingPx, 0, 0, 0)
        } else {
            outRect.set(0, 0, spacingPx, 0)
        }
    }
}

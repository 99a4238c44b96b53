package com.cydevia.leaguesections.watch.ui.viewholders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical space of [spacingPx] below every row of the Watch list except the last one.
 */
class WatchVerticalListItemDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) return
        outRect.set(0, 0, 0, spacingPx)
    }
}

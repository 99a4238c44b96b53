/*
 * Computes each item's bottom offset in pixels from a fixed dp gap. Unbound views and the final
 * item get no offset.
 */
package com.cydevia.tweets.ui.decoration

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of 8dp between tweet cards (none after the last one).
 */
class TweetItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            // applyDimension scales by the screen density and toInt truncates. At density 2.75,
            // for example, 8dp becomes 22 px.
            outRect.bottom = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, GAP_DP, view.resources.displayMetrics
            ).toInt()
        }
    }

    private companion object {
        const val GAP_DP = 8f
    }
}

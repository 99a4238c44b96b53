package com.cydevia.leaguesections.home.common.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

/**
 * Spacing between the home segment pills. Items are spaced along the list's orientation: spacing_100 before the first item, spacing_50
 * between items and spacing_100 after the last one.
 */
class PillSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= itemCount) return

        val resources = view.context.resources
        val edge = resources.getDimensionPixelSize(R.dimen.spacing_100)
        val gap = resources.getDimensionPixelSize(R.dimen.spacing_50)
        val start = if (position == 0) edge else gap / 2
        val end = if (position == itemCount - 1) edge else gap / 2
        val isVertical = (parent.layoutManager as? LinearLayoutManager)?.orientation == LinearLayoutManager.VERTICAL
        if (isVertical) {
            outRect.set(0, start, 0, end)
        } else {
            outRect.set(start, 0, end, 0)
        }
    }
}

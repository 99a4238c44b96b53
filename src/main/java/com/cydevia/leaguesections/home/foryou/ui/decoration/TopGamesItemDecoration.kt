/*
 * Adds horizontal offsets to score cells in a grid so every column gap is the same width and the
 * outer edges get no offset. Each cell's insets come from its span index and the span count. Cells
 * of other types, or with no adapter, no grid layout manager or a position outside the item range,
 * get no change to their offsets.
 */
package com.cydevia.leaguesections.home.foryou.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesMidEventMlbScoreViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesMidEventScoreViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesPostEventScoreViewHolder
import com.cydevia.leaguesections.home.foryou.ui.viewholder.TopGamesPreEventScoreViewHolder
import com.cysario.sclib.R

class TopGamesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Read once at construction and truncated to whole pixels.
     */
    private val spacing25 = context.resources
        .getDimension(R.dimen.spacing_25).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val gridLayoutManager = parent.layoutManager as? GridLayoutManager
        gridLayoutManager?.run {
            val adapter = parent.adapter
            if (adapter != null) {
                val position = gridLayoutManager.getPosition(view)
                val count = parent.adapter?.itemCount ?: RecyclerView.NO_POSITION
                // Leaves the offsets untouched for views without a position, or whose position is
                // beyond the last adapter item.
                if (position == RecyclerView.NO_POSITION || count <= 0 || position > count - 1) {
                    return
                }
                if (isSaagCell(adapter.getItemViewType(position))) {
                    val spanCount = gridLayoutManager.spanCount
                    val column: Int =
                        gridLayoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                    // Gap is twice spacing25. Example: spacing25 10, two columns: column 0 gets
                    // (0, 10), column 1 gets (10, 0). With three columns, integer division gives
                    // (0, 14), (6, 7), (13, 0), so each gap is still 20.
                    outRect.set(
                        (spacing25 * 2 * column) / spanCount, 0,
                        (spacing25 * 2 - (column + 1) * spacing25 * 2 / spanCount), 0
                    )
                }
            }
        }
    }

    /**
     * Only the four score-cell view types count as grid cells to be spaced.
     */
    private fun isSaagCell(viewType: Int): Boolean {
        return when (viewType) {
            TopGamesPreEventScoreViewHolder.type,
            TopGamesMidEventScoreViewHolder.type,
            TopGamesMidEventMlbScoreViewHolder.type,
            TopGamesPostEventScoreViewHolder.type -> true

            else -> false
        }
    }
}

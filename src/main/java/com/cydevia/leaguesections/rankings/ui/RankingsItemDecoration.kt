/*
 * Draws divider lines over the rankings table after its rows are drawn. onDrawOver walks the
 * attached children and skips those with no position, glossary view types, docked positions and
 * positions that layoutInfoProvider reports as stacked horizontally. Each remaining row gets a
 * line whose bottom edge matches the row's decorated bottom, drawn only below the docked header's
 * bottom. With any layout manager other than SportsTableLayoutManager, or without an adapter,
 * nothing is drawn.
 */
package com.cydevia.leaguesections.rankings.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.glossary.viewholder.GlossaryHeaderViewHolder
import com.cydevia.common.glossary.viewholder.GlossaryItemRowViewHolder
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R

/**
 * Draws a divider along the bottom edge of each golfer row of the rankings table. Glossary rows,
 * docked headers and horizontally stacked rows get none.
 */
class RankingsItemDecoration(
    private val layoutInfoProvider: SportsTableLayoutManager.LayoutInfoProvider,
) : RecyclerView.ItemDecoration() {
    /**
     * Loaded on the first draw from the parent's context; when the resource lookup gives null, an
     * empty ColorDrawable is stored instead so the lookup is not repeated.
     */
    private var divider: Drawable? = null
    /**
     * One Rect reused for every child's bounds, so drawing allocates nothing per row.
     */
    private val mBounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? SportsTableLayoutManager ?: return
        val adapter = parent.adapter ?: return
        val divider = divider
            ?: (ContextCompat.getDrawable(parent.context, R.drawable.recycler_divider_line) ?: ColorDrawable()).also { divider = it }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = manager.getPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            val childType = adapter.getItemViewType(position)
            if (childType == GlossaryHeaderViewHolder.type || childType == GlossaryItemRowViewHolder.type) continue
            if (manager.isPositionDocked(position) || layoutInfoProvider.isStackedHorizontally(position)) continue

            // The decorated bounds include decoration offsets and margins; translationY is added
            // so the line follows a row while it animates, e.g. bottom 300 with translationY 12.4
            // gives 312.
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            val bottom = mBounds.bottom + Math.round(child.translationY)
            // Strict comparison: a row whose bottom equals the docked header's bottom gets no
            // line, so none is drawn over the header.
            if (bottom > manager.getDockedHeaderBottom()) {
                divider.setBounds(parent.left, bottom - divider.intrinsicHeight, parent.right, bottom)
                divider.draw(canvas)
            }
        }
    }
}

/*
 * Draws divider lines over the standings list. The lines go under the selector row, player title
 * rows and the two overall header rows. It does this only when the list uses
 * SportsTableLayoutManager, and each row's view type is looked up from the adapter by its
 * position. Player title and header dividers are skipped while their row is under the docked
 * header, so no divider is drawn across the pinned area.
 */
package com.cydevia.pickem.standings.pickem.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPlayerRowTitleViewHolder
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPoolPeriodAndOverallSelectorViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsColumnRoundHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsPlayersHeaderViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tablelayout.SportsTableLayoutManager
import com.cysario.sclib.R
import kotlin.math.roundToInt

class PicksStandingsItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * The divider is loaded once from the app instance. If it is null, drawDividerBeneath draws
     * nothing.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.arrowhead_app_border_divider)
    /**
     * This is a reusable scratch rectangle that onDrawOver and drawDividerBeneath overwrite on
     * each use, so its contents are only valid right after getDecoratedBoundsWithMargins.
     */
    private val mBounds = Rect()

    /**
     * Draws dividers over the selector, player row title and header rows, based on each child's adapter position.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        // With any other layout manager, no dividers are drawn, because the docked header bottom
        // is only available from SportsTableLayoutManager.
        if (layoutManager is SportsTableLayoutManager) {
            val adapter = parent.adapter
            if (adapter != null) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val position = layoutManager.getPosition(child)
                    // When the row is the last item, the next type is INVALID_TYPE. For example,
                    // with 5 items and position 4, no next type is looked up.
                    val nextViewType = if (adapter.itemCount > position + 1) adapter.getItemViewType(position+1) else RecyclerView.INVALID_TYPE
                    // Children with no adapter position are skipped.
                    if (position != RecyclerView.NO_POSITION) {
                        when (val viewType = adapter.getItemViewType(position)) {
                            PicksStandingsPoolPeriodAndOverallSelectorViewHolder.type -> {
                                // Draw a divider under the selector unless the next view is a CommonInlineMessage or there is no next view
                                if (nextViewType != CommonInlineMessageViewHolder.type && nextViewType != RecyclerView.INVALID_TYPE)  {
                                    drawDividerBeneath(child, parent, canvas)
                                }
                            }
                            PicksStandingsPlayerRowTitleViewHolder.type -> {
                                parent.getDecoratedBoundsWithMargins(child, mBounds)
                                // This value is the row's bottom edge plus its translation, so the
                                // divider follows the row while it animates.
                                val childTop = mBounds.bottom + child.translationY.roundToInt()
                                // The divider is drawn only if that edge is below the docked
                                // header's bottom, so rows scrolled under the pinned header get no
                                // line.
                                if (childTop > layoutManager.dockedHeaderBottom) {
                                    drawDividerBeneath(child, parent, canvas, childTop)
                                }
                            }
                            // The overall header rows use the same translated-edge and
                            // docked-header check as player title rows.
                            PickemOverallStandingsPlayersHeaderViewHolder.type,
                            PickemOverallStandingsColumnRoundHeaderViewHolder.type -> {
                                parent.getDecoratedBoundsWithMargins(child, mBounds)
                                val childTop = mBounds.bottom + child.translationY.roundToInt()
                                if (childTop > layoutManager.dockedHeaderBottom) {
                                    drawDividerBeneath(child, parent, canvas, childTop)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the divider across the full parent width, ending at the bottom edge. For example, with
     * a bottom of 300 and an intrinsic height of 2, it covers y 298 to 300.
     */
    private fun drawDividerBeneath(child: View, parent: RecyclerView, canvas: Canvas, translatedBottom: Int? = null) {
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        // When no bottom is passed in, it is computed the same way the callers compute it: the
        // decorated bottom plus the row's translation.
        val bottom = translatedBottom ?: mBounds.bottom + child.translationY.roundToInt()
        divider?.let {
            it.setBounds(parent.left, bottom-it.intrinsicHeight, parent.right, bottom)
            it.draw(canvas)
        }
    }

}

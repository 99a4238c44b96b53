/*
 * Decorates the matchup-analysis list. onDrawOver paints a bottom divider over rows of selected
 * view types. getItemOffsets adds top spacing before headers and pick rows, and before some rows
 * depending on the row above them. Both methods look up view types through the attached adapter
 * and do nothing when no adapter is attached.
 */
package com.cydevia.pickem.matchupanalysis.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisHeaderViewHolder
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.matchupanalysis.viewholder.MatchupAnalysisLastTenGamesGameViewHolder
import com.cydevia.common.matchupanalysis.viewholder.MatchupAnalysisLastTenGamesTeamViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.MatchupAnalysisPreviousGamesByeViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.MatchupAnalysisSportslineNoPickViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.MatchupAnalysisSportslinePickViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisGameDetailsViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisInjuriesByTeamViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisInjuryViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisTeamComparisonItemViewHolder
import com.cydevia.pickem.matchupanalysis.ui.viewholder.PicksMatchupAnalysisTeamMatchupHeaderViewHolder
import com.cysario.sclib.R

class PicksMatchupAnalysisItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * A missing context or drawable throws at construction, so the decoration can never exist
     * without a divider.
     */
    private val divider = context?.let { ContextCompat.getDrawable(it, R.drawable.item_decoration_divider) }
            ?: throw IllegalStateException("Unable to find drawable")

    /**
     * Runs after the children are drawn, so the divider is painted on top of each row's content.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            // A view the layout manager cannot place, or a missing layout manager, gives
            // NO_POSITION, and that child is skipped.
            val position = parent.layoutManager?.getPosition(view) ?: NO_POSITION

            if (position == NO_POSITION) continue

            // View holder type at position
            val viewHolderType = adapter.getItemViewType(position)
            // Ad rows never get a divider.
            if (viewHolderType == NO_POSITION || viewHolderType == InlineAdViewHolder.type) continue

            if (viewHolderType == PicksMatchupAnalysisInjuriesByTeamViewHolder.type
                    || viewHolderType == PicksMatchupAnalysisInjuryViewHolder.type
                    || viewHolderType == MatchupAnalysisLastTenGamesTeamViewHolder.type
                    || viewHolderType == MatchupAnalysisLastTenGamesGameViewHolder.type
                    || viewHolderType == MatchupAnalysisPreviousGamesByeViewHolder.type
                    || viewHolderType == PicksMatchupAnalysisTeamComparisonItemViewHolder.type
                    || viewHolderType == PicksMatchupAnalysisTeamMatchupHeaderViewHolder.type) {
                // The divider spans the full list width and ends exactly at the row's bottom edge.
                // It is drawn inside the row rather than below it, so it takes up no layout space.
                divider.setBounds(0, view.bottom - divider.intrinsicHeight, parent.width, view.bottom)
                divider.draw(canvas)
            }
        }
    }

    /**
     * Rows that match no case below get no extra offset from this decoration.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        val position = layoutManager.getPosition(view)
        val totalItemCount = parent.adapter?.itemCount ?: NO_POSITION

        // Stale positions outside the adapter's current range, and an empty adapter, get no
        // offset.
        if (position == NO_POSITION || totalItemCount <= 0 || position > (totalItemCount - 1)) return

        // The first row gets NO_POSITION as its previous type, so the previous-type cases below
        // never match it.
        val previousItemType = if (position > 0) parent.adapter?.getItemViewType(position - 1) ?: NO_POSITION else NO_POSITION

        when (adapter.getItemViewType(position)) {
            // Headers and both pick variants always get spacing_50 above them.
            MatchupAnalysisHeaderViewHolder.type, MatchupAnalysisSportslineNoPickViewHolder.type, MatchupAnalysisSportslinePickViewHolder.type -> {
                outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
            }

            PicksMatchupAnalysisTeamComparisonItemViewHolder.type -> {
                // A comparison row gets spacing only when it directly follows the game-details
                // row, so a run of comparison rows is not spaced apart.
                if (previousItemType == PicksMatchupAnalysisGameDetailsViewHolder.type) {
                    outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
                }
            }

            PicksMatchupAnalysisTeamMatchupHeaderViewHolder.type -> {
                // The team matchup header gets spacing only when it follows a comparison row.
                if (previousItemType == PicksMatchupAnalysisTeamComparisonItemViewHolder.type) {
                    outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
                }
            }

            else -> return
        }
    }
}

/*
 * Draws divider lines over the matchup analysis list and adds top spacing before section headers,
 * choosing each by the row's adapter view type. onDrawOver walks the attached children and draws
 * the divider at a row's bottom or top edge. For some types it draws only at the end of a run of
 * same-type rows, found by checking the next adapter position. For header, key player and injury
 * rows it also changes the child's bottom padding while drawing. getItemOffsets gives comparison
 * headers and section headers a half-margin top offset.
 */
package com.cydevia.brackets.matchup.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.brackets.matchup.ui.viewholders.InvescoSponsorViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisHeaderViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisHudViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisInjuredPlayerViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisKeyPlayerViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisNoInjuriesViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisTeamComparisonHeaderViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisTeamComparisonRowViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisTeamStatisticCategoryViewHolder
import com.cydevia.brackets.matchup.ui.viewholders.MatchupAnalysisUserPickViewHolder
import com.cydevia.common.matchupanalysis.viewholder.MatchupAnalysisLastTenGamesGameViewHolder
import com.cydevia.common.matchupanalysis.viewholder.MatchupAnalysisLastTenGamesTeamViewHolder
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MatchupAnalysisItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once per decoration. A missing drawable fails construction instead of silently
     * drawing nothing later.
     */
    private val divider = ContextCompat.getDrawable(context, R.drawable.recycler_divider_line) ?: throw IllegalStateException("Unable to load divider")

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        val childCount = parent.childCount
        // Only attached children are visited, so the divider for an off-screen row is drawn once
        // that row scrolls in.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val viewPos = layoutManager.getPosition(child)

            // Rows without an adapter position are skipped.
            if (viewPos != RecyclerView.NO_POSITION) {
                val viewType = adapter.getItemViewType(viewPos)
                when (viewType) {
                    MatchupAnalysisHudViewHolder.type,
                    MatchupAnalysisUserPickViewHolder.type,
                    MatchupAnalysisTeamComparisonRowViewHolder.type,
                    MatchupAnalysisLastTenGamesTeamViewHolder.type,
                    InvescoSponsorViewHolder.type, -> {
                        // The divider fills the last intrinsicHeight pixels inside the row and
                        // spans the RecyclerView's width. A row ending at y=400 with a 2 px
                        // drawable gets a line from 398 to 400.
                        val bottom = child.bottom
                        val top = child.bottom - divider.intrinsicHeight
                        divider.setBounds(parent.left, top, parent.right, bottom)
                        divider.draw(canvas)
                    }
                    // Drawn along the top edge, so the line sits above the comparison header
                    // rather than below it.
                    MatchupAnalysisTeamComparisonHeaderViewHolder.type -> {
                        val top = child.top
                        val bottom = child.top + divider.intrinsicHeight
                        divider.setBounds(parent.left, top, parent.right, bottom)
                        divider.draw(canvas)
                    }
                    MatchupAnalysisHeaderViewHolder.type -> {
                        val nextPos = viewPos + 1
                        // A section header followed by an injured player or no-injuries row gets
                        // margin_full bottom padding. setPadding is called during drawing, so the
                        // new padding takes effect at the next layout.
                        if (nextPos < adapter.itemCount && (adapter.getItemViewType(nextPos) == MatchupAnalysisNoInjuriesViewHolder.type || adapter.getItemViewType(
                                        nextPos
                                ) == MatchupAnalysisInjuredPlayerViewHolder.type)
                        ) {
                            val padding = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.margin_full)
                            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, padding)
                        }

                        val top = child.top
                        val bottom = child.top + divider.intrinsicHeight
                        divider.setBounds(parent.left, top, parent.right, bottom)
                        divider.draw(canvas)
                    }
                    MatchupAnalysisKeyPlayerViewHolder.type -> {
                        val nextPos = viewPos + 1
                        // The divider and extra padding go only under the last key player in a
                        // run, when the next row has another type or this is the final row. Key
                        // players at 10, 11 and 12 with a header at 13 give one divider, under 12.
                        if ((nextPos < adapter.itemCount && adapter.getItemViewType(nextPos) != MatchupAnalysisKeyPlayerViewHolder.type) || nextPos == adapter.itemCount) {
                            val padding = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.matchup_analysis_key_player_padding_bottom)
                            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, padding)

                            val bottom = child.bottom
                            val top = child.bottom - divider.intrinsicHeight
                            divider.setBounds(parent.left, top, parent.right, bottom)
                            divider.draw(canvas)
                        }
                    }
                    MatchupAnalysisLastTenGamesGameViewHolder.type -> {
                        val nextPos = viewPos + 1
                        // The same end-of-run rule is applied to previous-game rows, but without
                        // the padding change.
                        if ((nextPos < adapter.itemCount && adapter.getItemViewType(nextPos) != MatchupAnalysisLastTenGamesGameViewHolder.type) || nextPos == adapter.itemCount) {
                            val bottom = child.bottom
                            val top = child.bottom - divider.intrinsicHeight
                            divider.setBounds(parent.left, top, parent.right, bottom)
                            divider.draw(canvas)
                        }
                    }
                    MatchupAnalysisInjuredPlayerViewHolder.type, MatchupAnalysisNoInjuriesViewHolder.type -> {
                        val nextPos = viewPos + 1
                        // Injured player and no-injuries rows count as one run, and only its last
                        // row gets the bottom padding and divider.
                        if ((nextPos < adapter.itemCount && (adapter.getItemViewType(nextPos) != MatchupAnalysisInjuredPlayerViewHolder.type && adapter.getItemViewType(
                                        nextPos
                                ) != MatchupAnalysisNoInjuriesViewHolder.type)) || nextPos == adapter.itemCount) {
                            val padding = SportCaster.getInstance().resources
                                    .getDimensionPixelSize(R.dimen.matchup_analysis_injured_player_padding_bottom)
                            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, padding)

                            val bottom = child.bottom
                            val top = child.bottom - divider.intrinsicHeight
                            divider.setBounds(parent.left, top, parent.right, bottom)
                            divider.draw(canvas)
                        }
                    }
                    MatchupAnalysisTeamStatisticCategoryViewHolder.type -> {
                        val nextPos = viewPos + 1
                        // End-of-run rule once more, so consecutive statistic categories share one
                        // closing divider.
                        if ((nextPos < adapter.itemCount && adapter.getItemViewType(nextPos) != MatchupAnalysisTeamStatisticCategoryViewHolder.type) || nextPos == adapter.itemCount) {
                            val bottom = child.bottom
                            val top = child.bottom - divider.intrinsicHeight
                            divider.setBounds(parent.left, top, parent.right, bottom)
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val viewPos = layoutManager.getPosition(view)
        // size stays -1 when there is no adapter, which fails the size check below.
        var size = -1
        parent.adapter?.itemCount?.let {
            size = it
        }

        val adapter = parent.adapter

        // For any other type, or an invalid position, outRect is left as RecyclerView passed it
        // in, which adds no offset.
        if (viewPos != RecyclerView.NO_POSITION && size > 0 && viewPos <= size - 1 && adapter != null) {
            when (adapter.getItemViewType(viewPos)) {
                MatchupAnalysisTeamComparisonHeaderViewHolder.type, MatchupAnalysisHeaderViewHolder.type -> {
                    // toInt truncates the dimension value, so a fractional pixel size is rounded
                    // down.
                    val topMargin = view.context.resources.getDimension(R.dimen.margin_half).toInt()
                    outRect.set(0, topMargin, 0, 0)
                }
            }
        }
    }
}

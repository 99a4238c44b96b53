/*
 * Tells the two-column scores grid how many columns each item spans: 1 for half width, 2 for full
 * width. Every cell spans 2 when areAllCellsFullWidth is set, when the adapter list is missing or
 * empty, or when the position is out of range or holds a null item.
 */
package com.cydevia.leaguesections.scores

import androidx.recyclerview.widget.GridLayoutManager

import com.cydevia.data.Configuration
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.PromoUnitEventModel
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTennisMatch
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard

class ScoresSpanSizeLookup(
    private val areAllCellsFullWidth: Boolean,
    private val fragment: LeagueScoresFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (areAllCellsFullWidth) {
            return 2
        }

        val itemList = fragment.scoresAdapter?.getCurrentList()

        if (!itemList.isNullOrEmpty() && position < itemList.size) {
            // A team game is half width only when it is not a featured game, featured games are
            // not shown full width, and it is not a full view unless on tablet; for example, a
            // full-view game spans 2 on a phone but 1 on a tablet.
            itemList[position]?.let { cell ->
                when (cell) {
                    is BaseScoreboardTeamGame -> {
                        // Return full width (2) cell for featured game
                        return if (!cell.isScoresFeaturedGame && !cell.areFeaturedGamesShownAsFullWidthScoreCells &&
                            (!cell.isFullView || Configuration.isTabletLayout())) 1 else 2
                    }
                    else -> {
                        if (Configuration.isTabletLayout()) {
                            // Since && binds tighter than ||, on tablet any event except golf and
                            // MMA fight cards takes one column, and so does a promo unit; all else
                            // spans both.
                            return if (cell is BaseScoreboardEvent &&
                                cell !is ScoreboardGolfEvent &&
                                cell !is MMAFightCard ||
                                cell is PromoUnitEventModel) 1 else 2
                        } else if (cell is BaseScoreboardEvent &&
                            itemList[position] !is ScoreboardGolfEvent &&
                            itemList[position] !is ScoreboardTennisMatch &&
                            itemList[position] !is MMAFightCard) {
                            // On phone, events other than golf, tennis and MMA fight cards take
                            // one column; any other cell falls through to full width.
                            return 1
                        }
                    }
                }
            }
        }
        // Reached for empty lists, out-of-range positions, null items and every non-team cell not
        // matched above.
        return 2
    }
}

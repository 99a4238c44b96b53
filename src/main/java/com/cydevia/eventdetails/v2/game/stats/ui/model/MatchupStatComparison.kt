/*
 * Holds one row comparing a stat between two teams, each side carried as a TeamRanking with
 * colour, rank, display text and bar fill. Diffing identifies a row by its label resource and
 * which team is on offense, and treats it as changed when either ranking or the bottom-padding
 * flag differs. Because TeamRanking is a data class, those ranking comparisons check all four
 * fields.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.model

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem

class MatchupStatComparison(
    @StringRes val matchupStatLabelIdRes: Int,
    private val isHomeTeamOffense: Boolean,
    val leftRanking: TeamRanking,
    val rightRanking: TeamRanking,
    val requiresExtraBottomPadding: Boolean = false
) : IFootballStatsItem, IBaseballStatsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupStatComparison
                && matchupStatLabelIdRes == other.matchupStatLabelIdRes
                && isHomeTeamOffense == other.isHomeTeamOffense
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Expects other to be a MatchupStatComparison, as areItemsSame has confirmed; any other
        // type makes this cast throw ClassCastException.
        other as MatchupStatComparison
        return leftRanking == other.leftRanking
                && rightRanking == other.rightRanking
                && requiresExtraBottomPadding == other.requiresExtraBottomPadding
    }

    data class TeamRanking(
        @ColorInt val teamColor: Int,
        val rankDisplay: Int,
        val statDisplay: String,
        /**
         * This represents what percentage of the left bar or right bar is filled with the team's color.
         */
        val percentFilled: Float
    )
}

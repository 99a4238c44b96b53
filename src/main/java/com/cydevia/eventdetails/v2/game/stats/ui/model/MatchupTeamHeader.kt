/*
 * Header row for the matchup list, holding both logos and each team's side-of-ball value. A row is
 * identified by the pair of side values, and only the logo URLs count as content, so a change to
 * leagueDesc or the padding flag alone is not reported as a change.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.football.stats.ui.adapters.IFootballStatsItem

class MatchupTeamHeader(
    val leagueDesc: String,
    val awayLogoUrl: String?,
    val homeLogoUrl: String?,
    val awayTeamSideOfBall: Int, // SIDE_OF_BALL int
    val homeTeamSideOfBall: Int, // SIDE_OF_BALL int
    val requiresExtraTopPadding : Boolean = false
) : IFootballStatsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchupTeamHeader
                && awayTeamSideOfBall == other.awayTeamSideOfBall
                && homeTeamSideOfBall == other.homeTeamSideOfBall
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as MatchupTeamHeader
        return awayLogoUrl == other.awayLogoUrl
                && homeLogoUrl == other.homeLogoUrl
    }

}

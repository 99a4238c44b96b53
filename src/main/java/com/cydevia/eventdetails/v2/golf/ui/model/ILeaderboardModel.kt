/*
 * Declares the leaderboard data every implementation exposes: cut line details, scoring format,
 * entrant mode and playoff progress.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

sealed interface ILeaderboardModel {
    val hasFeaturedGolfer: Boolean
    val cutLine :Int?
    val cutLineProjected: Boolean?
    val cutLineRound: Int?
    val scoreFormat: GolfScorecardFormat?
    val isEntrantsOnly: Boolean
    // Playoff
    val playoffHolesPlayed: Int
    val playoffRoundHoles: List<GolfPlayoffHole>?
}

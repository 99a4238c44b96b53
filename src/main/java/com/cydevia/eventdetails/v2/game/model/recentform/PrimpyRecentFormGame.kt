/*
 * Holds one past game from a team's recent-form list, with nullable scores, teams, season and
 * ranking metadata. It adds two checks that decide from those fields whether the game ended in a
 * shootout.
 */
package com.cydevia.eventdetails.v2.game.model.recentform

import com.cydevia.data.Constants

class PrimpyRecentFormGame(
    val gameId: Int?,
    val homeTeamId: Int?,
    val awayTeamId: Int?,
    val scheduledTimeEpoch: String?,
    val gameStatus: String?,
    val gamePeriod: Int?,
    val innings: Int?,
    val homeTeamScore: Int?,
    val awayTeamScore: Int?,
    val homeTeamShootoutGoals: Int?,
    val awayTeamShootoutGoals: Int?,
    val homeTeamShootoutOutcome: String?,
    val awayTeamShootoutOutcome: String?,
    val winningTeamId: Int?,
    val homeTeam: PrimpyRecentFormGameTeam?,
    val awayTeam: PrimpyRecentFormGameTeam?,
    val season: PrimpyRecentFormGameSeason?,
    val meta: PrimpyRecentFormGameMeta?,
    val leagueId: Int?
) {

    companion object {
        const val GAME_STATUS_FINAL = "F"
        private const val SHOOTOUT_WIN = "win"
    }

    /**
     * True when the season type is not "post" and gamePeriod, with null read as 0, exceeds the
     * regulation periods for league 2 by more than one. A null season counts as not post. Example:
     * with 3 regulation periods, period 5 gives 2, which is true, while period 4 gives false.
     */
    fun isHockeyShootout(): Boolean {
        return season?.seasonType != PrimpyRecentFormGameSeason.SEASON_TYPE_POST &&
                (gamePeriod ?: 0) - Constants.getRegulationPeriodsByLeague(2) > 1
    }

    /**
     * True if either side's shootout outcome is exactly "win", or either side has more than zero
     * shootout goals. Null goal counts are skipped.
     */
    fun isSoccerShootout(): Boolean {
        return homeTeamShootoutOutcome == SHOOTOUT_WIN || awayTeamShootoutOutcome == SHOOTOUT_WIN ||
                (homeTeamShootoutGoals != null && homeTeamShootoutGoals > 0 || awayTeamShootoutGoals != null && awayTeamShootoutGoals > 0)
    }
}

/*
 * Builds a flat highlight-game display model from a GameInfoQuery game for the video player. build
 * copies the scores, shootout goals, current period and league id, and fills one TeamDisplayInfo
 * per side from the team and schedule metadata. It formats the scheduled time as a short
 * month-and-day label. winningTeamId comes from getWinningTeamId, which can let shootout goals
 * override the reported winner for soccer leagues. The per-team winningTeam flags, by contrast,
 * always compare against game.winningTeam directly.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.data.Constants
import com.cydevia.helios.GameInfoQuery
import com.cydevia.helios.parseDateTime
import com.cydevia.helios.type.SeasonType

import java.text.SimpleDateFormat
import java.util.Locale

class VideoPlayerHighlightGame(
    val id: String,
    val homeTeamDisplayInfo: TeamDisplayInfo?,
    val awayTeamDisplayInfo: TeamDisplayInfo?,
    val leagueCbsId: Int,
    val homeTeamScore: Int?,
    val awayTeamScore: Int?,
    val homeTeamShootoutGoals: Int?,
    val awayTeamShootoutGoals: Int?,
    val period: Int?,
    val scheduledTime: String?,
    val winningTeamId: String?,
    val isPostSeason: Boolean,
) {
    companion object {
        fun build(game: GameInfoQuery.Game): VideoPlayerHighlightGame {
            // Pattern "MMM d" gives an abbreviated month name and a day number, with no year or
            // time, in the device's default locale.
            val gameDateFormat = SimpleDateFormat("MMM d", Locale.getDefault())
            // A scheduledTime that isn't a String becomes null here, and so does the label.
            val date = (game.scheduledTime as? String)?.parseDateTime()
            return VideoPlayerHighlightGame(
                id = game.id,
                homeTeamDisplayInfo = TeamDisplayInfo(
                    id = game.homeTeam?.id,
                    shortName = game.homeTeam?.shortName,
                    mediumName = game.homeTeam?.mediumName,
                    abbrev = game.homeTeam?.abbrev,
                    ranking = game.scheduleMetaData?.home?.ranking,
                    rankingSeed = game.scheduleMetaData?.home?.rankingSeed,
                    playoffRanking = game.scheduleMetaData?.home?.playoffRanking,
                    conferenceSeed = game.scheduleMetaData?.home?.conferenceSeed,
                    playoffSeed = game.scheduleMetaData?.home?.playoffSeed,
                    winningTeam = game.winningTeam?.id == game.homeTeam?.id
                ),
                awayTeamDisplayInfo = TeamDisplayInfo(
                    id = game.awayTeam?.id,
                    shortName = game.awayTeam?.shortName,
                    mediumName = game.awayTeam?.mediumName,
                    abbrev = game.awayTeam?.abbrev,
                    ranking = game.scheduleMetaData?.away?.ranking,
                    rankingSeed = game.scheduleMetaData?.away?.rankingSeed,
                    playoffRanking = game.scheduleMetaData?.away?.playoffRanking,
                    conferenceSeed = game.scheduleMetaData?.away?.conferenceSeed,
                    playoffSeed = game.scheduleMetaData?.away?.playoffSeed,
                    winningTeam = game.winningTeam?.id == game.awayTeam?.id
                ),
                leagueCbsId = game.league.id.toIntOrNull() ?: Constants.SPORT_UNKNOWN,
                homeTeamScore = game.homeTeamScore,
                awayTeamScore = game.awayTeamScore,
                homeTeamShootoutGoals = game.homeTeamShootoutGoals,
                awayTeamShootoutGoals = game.awayTeamShootoutGoals,
                period = game.scoreboard?.currentPeriod,
                scheduledTime = date?.let { gameDateFormat.format(it) },
                winningTeamId = getWinningTeamId(game),
                isPostSeason = game.season?.seasonType == SeasonType.POST
            )
        }

        // In soccer, a shootout decides the winner when either side scored in it
        private fun getWinningTeamId(game: GameInfoQuery.Game): String? {
            // A non-numeric league id, or a null result from leagueFromCbsId, falls back to
            // SPORT_UNKNOWN before the soccer check.
            val league = game.league.id.toIntOrNull()
                ?.let { Constants.leagueFromCbsId(it) }
                ?: Constants.SPORT_UNKNOWN
            if (!Constants.isSoccerLeague(league)) {
                return game.winningTeam?.id
            }
            // The shootout override applies only when at least one side has a positive shootout
            // count; the !! re-reads each property after its null check.
            if ((game.homeTeamShootoutGoals != null && game.homeTeamShootoutGoals!! > 0) ||
                (game.awayTeamShootoutGoals != null && game.awayTeamShootoutGoals!! > 0)) {
                // A missing count on one side counts as 0, so home 4 with away null gives the home
                // team.
                val homeTeamShootoutGoals = game.homeTeamShootoutGoals ?: 0
                val awayTeamShootoutGoals = game.awayTeamShootoutGoals ?: 0
                return if (homeTeamShootoutGoals > awayTeamShootoutGoals) {
                    game.homeTeam?.id
                } else if (homeTeamShootoutGoals < awayTeamShootoutGoals) {
                    game.awayTeam?.id
                } else {
                    // Equal shootout counts, e.g. 3 to 3, defer to the reported winner.
                    game.winningTeam?.id
                }
            }
            // Reached when neither side has a positive shootout count, e.g. both null or both 0.
            return game.winningTeam?.id
        }
    }
}

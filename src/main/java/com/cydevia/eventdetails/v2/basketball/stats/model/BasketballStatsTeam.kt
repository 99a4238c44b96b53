/*
 * Builds a basketball stats view of one possibly null game-details team: players ordered by points
 * per game, a points, rebounds and assists season leader, league rankings, and the assets of the
 * first team-stats entry. build is the only public entry point. It hands the same player list to
 * three leader finders that share one pattern: filter by a qualifier flag, then take the top
 * per-game value. A null team gives an empty player list, null leaders and null team stats.
 */
package com.cydevia.eventdetails.v2.basketball.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam
import com.cydevia.teampage.stats.teamstats.server.model.TeamAssets

class BasketballStatsTeam(
    val players: List<PrimpyGameDetailsStatsPlayer>,
    val seasonLeaders: BasketballSeasonLeaders,
    val leagueRankings: BasketballStatsLeagueRankings?,
    val teamStats: TeamAssets?
) {
    companion object {
        fun build(
            primpyTeam: PrimpyGameDetailsStatsTeam?
        ): BasketballStatsTeam {
            // Per-game points arrive as strings, and a missing or unparseable value counts as 0.0,
            // so values 21.4, 8.0 and "-" sort as 21.4, 8.0, then "-". Equal values fall back to
            // last name, then first name.
            val sortedPlayers = primpyTeam
                ?.players
                ?.sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> {
                        it.assets?.basketballOverall?.pointsPerGame?.toDoubleOrNull() ?: 0.0
                    }
                        .thenBy { it.lastName }
                        .thenBy { it.firstName }
                )
            val seasonLeaders = BasketballSeasonLeaders(
                findPointsSeasonLeader(primpyTeam?.players),
                findReboundsSeasonLeader(primpyTeam?.players),
                findAssistsSeasonLeader(primpyTeam?.players),
            )
            val leagueRankings = BasketballStatsLeagueRankings.build(primpyTeam)

            return BasketballStatsTeam(
                players = sortedPlayers ?: mutableListOf(),
                seasonLeaders = seasonLeaders,
                leagueRankings = leagueRankings,
                teamStats = getTeamStats(primpyTeam = primpyTeam),
            )
        }

        /**
         * Only the first team stats entry is used.
         */
        private fun getTeamStats(
            primpyTeam: PrimpyGameDetailsStatsTeam?,
        ): TeamAssets? {
            return primpyTeam?.teamStats?.firstOrNull()?.assets
        }

        private fun findPointsSeasonLeader(
            primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?
        ): PrimpyGameDetailsStatsPlayer? {
            // Catches the null list; an empty list would give null anyway, because firstOrNull
            // finds nothing.
            if (primpyPlayers.isNullOrEmpty()) {
                return null
            }

            return primpyPlayers
                .filter {
                    // Only players whose qualifier flag is exactly true can lead; a null flag
                    // counts as not qualified, so with no qualifiers the leader is null.
                    it.assets?.basketballOverall?.pointsQualifier == true
                }
                .sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> {
                        // Unlike the roster sort, unparseable values stay null here, and
                        // compareByDescending ranks null below any number, so a qualified "12.3"
                        // beats a qualified null. Ties go by last name, then first name.
                        it.assets?.basketballOverall?.pointsPerGame?.toDoubleOrNull()
                    }
                        .thenBy { it.lastName }
                        .thenBy { it.firstName }
                )
                .firstOrNull()
        }

        private fun findReboundsSeasonLeader(
            primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?
        ): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) {
                return null
            }

            return primpyPlayers
                .filter {
                    // Same scheme as the points leader, using the rebound qualifier and rebounds
                    // per game.
                    it.assets?.basketballOverall?.reboundQualifier == true
                }
                .sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> {
                        it.assets?.basketballOverall?.reboundsPerGame?.toDoubleOrNull()
                    }
                        .thenBy { it.lastName }
                        .thenBy { it.firstName }
                )
                .firstOrNull()
        }

        private fun findAssistsSeasonLeader(
            primpyPlayers: List<PrimpyGameDetailsStatsPlayer>?
        ): PrimpyGameDetailsStatsPlayer? {
            if (primpyPlayers.isNullOrEmpty()) {
                return null
            }

            return primpyPlayers
                .filter {
                    // Same scheme again, using the assists qualifier and assists per game.
                    it.assets?.basketballOverall?.assistsQualifier == true
                }
                .sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> {
                        it.assets?.basketballOverall?.assistsPerGame?.toDoubleOrNull()
                    }
                        .thenBy { it.lastName }
                        .thenBy { it.firstName }
                )
                .firstOrNull()
        }
    }
}

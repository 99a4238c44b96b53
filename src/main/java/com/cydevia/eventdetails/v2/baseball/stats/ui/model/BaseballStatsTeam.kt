package com.cydevia.eventdetails.v2.baseball.stats.ui.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeamStats
import com.cydevia.teampage.stats.teamstats.server.model.TeamAssets

/**
 * Represents stats summary for a single team
 */
class BaseballStatsTeam(
        /**
         * List of hitters
         */
        val hitters: ArrayList<PrimpyGameDetailsStatsPlayer>,

        /**
         * List of pitchers
         */
        val pitchers: ArrayList<PrimpyGameDetailsStatsPlayer>,

        /**
         * Top performers
         */
        val seasonLeaders: StatsTopPerformers,

        /**
         * League rankings
         */
        val leagueRankings: StatsLeagueRankings?,

        /**
         * Team stats
         */
        val teamStats: TeamAssets?
) {
    companion object {
        /**
         * Builds a BaseballStatsTeam object from the primpy team data
         * @param primpyTeam team data model object
         * @return team model object for UI display
         */
        fun build(primpyTeam: PrimpyGameDetailsStatsTeam?): BaseballStatsTeam {
            // Both lists are built once and the same instances feed the team and
            // StatsTopPerformers, so the leaders are drawn from exactly the players shown.
            val hitters = buildHitters(primpyTeam)
            val pitchers = buildPitchers(primpyTeam)
            return BaseballStatsTeam(hitters,
                                     pitchers,
                                     StatsTopPerformers(hitters, pitchers),
                                     StatsLeagueRankings.build(primpyTeam),
                                     buildTeamStats(primpyTeam))
        }

        /**
         * Builds a list of hitters from a data model team object
         * @param primpyTeam team data model object
         * @return list of non-pitchers that have hitting stats
         */
        private fun buildHitters(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val hitters = arrayListOf<PrimpyGameDetailsStatsPlayer>()
            // A null team or null player list yields an empty list, never null. Source order is
            // kept.
            primpyTeam?.players?.let {
                for (player in it) {
                    // A pitcher with hitting stats is left out here, so if he also lacks pitching
                    // stats he appears in neither list.
                    if (player.hasHittingStats() && !player.isPitcher()) {
                        hitters.add(player)
                    }
                }
            }
            return hitters
        }

        /**
         * Builds a list of pitchers from a data model team object
         * @param primpyTeam team data model object
         * @return list of pitchers that have pitching stats
         */
        private fun buildPitchers(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val pitchers = arrayListOf<PrimpyGameDetailsStatsPlayer>()
            primpyTeam?.players?.let {
                for (player in it) {
                    // isPitcher is not checked, so a non-pitcher with pitching stats is listed
                    // here and can also be in hitters.
                    if (player.hasPitchingStats()) {
                        pitchers.add(player)
                    }
                }
            }
            return pitchers
        }

        /**
         * Builds team stats from the first team stats entry of the game stats model object
         * @param primpyTeam team data model object
         * @return team stats
         */
        private fun buildTeamStats(primpyTeam: PrimpyGameDetailsStatsTeam?): TeamAssets? {
            // Only the first entry is read. A null team, null list or empty list gives null, hence
            // the nullable teamStats.
            primpyTeam?.teamStats?.let {
                if (it.size > 0) {
                    return it[0].assets
                }
            }
            return null
        }
    }

    /**
     * Indicates whether there are season top performers data
     */
    fun hasSeasonLeaders() = !seasonLeaders.isEmpty()
}

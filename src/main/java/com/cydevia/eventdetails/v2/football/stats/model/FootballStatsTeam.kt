/*
 * Builds one team's football stats view from a stats team that may be null. The team's player list
 * is split into eight category lists, each kept by a has…Stats check. The passing, rushing,
 * receiving and defense lists then feed six leader searches whose results fill
 * FootballSeasonLeaders. Each search sorts a copy of its list by stats from the player's first
 * playerStats entry, highest first, breaks ties by name, and returns the first player or null.
 * League rankings come from FootballStatsLeagueRankings.build, and team totals come from the first
 * teamStats entry.
 */
package com.cydevia.eventdetails.v2.football.stats.model

import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsTeam
import com.cydevia.teampage.stats.teamstats.server.model.TeamAssets

/**
 * Each category list is filtered from the same player list, so a player with stats in several
 * categories appears in each of them. The leaders are the same player objects that sit in these
 * lists, not copies.
 */
class FootballStatsTeam(
    val passing: ArrayList<PrimpyGameDetailsStatsPlayer>,
    val rushing: ArrayList<PrimpyGameDetailsStatsPlayer>,
    val receiving: ArrayList<PrimpyGameDetailsStatsPlayer>,
    val defense: ArrayList<PrimpyGameDetailsStatsPlayer>,
    val kicking: ArrayList<PrimpyGameDetailsStatsPlayer>,
    val punting: ArrayList<PrimpyGameDetailsStatsPlayer>,
    val puntingReturn: ArrayList<PrimpyGameDetailsStatsPlayer>,
    val kickoffsReturn: ArrayList<PrimpyGameDetailsStatsPlayer>,
    val seasonLeaders: FootballSeasonLeaders,
    val leagueRankings: FootballStatsLeagueRankings?,
    val teamStats: TeamAssets?) {

    companion object {
        /**
         * The eight category builds read only primpyTeam, so their order among themselves is free.
         * The leader searches must run after the lists they read are built. Tackles, sacks and
         * interceptions all draw on the single defense list.
         */
        fun build(primpyTeam: PrimpyGameDetailsStatsTeam?): FootballStatsTeam {
            val passing = buildPassing(primpyTeam)
            val rushing = buildRushing(primpyTeam)
            val receiving = buildReceiving(primpyTeam)
            val defense = buildDefense(primpyTeam)
            val kicking = buildKicking(primpyTeam)
            val punting = buildPunting(primpyTeam)
            val puntingReturn = buildPuntingReturn(primpyTeam)
            val kickoffsReturn = buildKickoffsReturn(primpyTeam)
            val leaders = FootballSeasonLeaders(
                    findTopPassingPerformer(passing),
                    findTopRushingPerformer(rushing),
                    findTopReceivingPerformer(receiving),
                    findTopTacklesPerformer(defense),
                    findTopSacksPerformer(defense),
                    findTopInterceptionPerformer(defense))
            // Rankings receive the raw team rather than any built list, so they are independent of
            // the category filtering.
            val rankings = FootballStatsLeagueRankings.build(primpyTeam)
            return FootballStatsTeam(
                    passing,
                    rushing,
                    receiving,
                    defense,
                    kicking,
                    punting,
                    puntingReturn,
                    kickoffsReturn,
                    leaders,
                    rankings,
                    buildTeamStats(primpyTeam)
            )
        }

        private fun buildTeamStats(primpyTeam: PrimpyGameDetailsStatsTeam?): TeamAssets? {
            // Only index 0 is read and any further teamStats entries are ignored. A null team, a
            // null list or an empty list all give null team stats.
            if (primpyTeam != null && primpyTeam.teamStats != null && primpyTeam.teamStats!!.size > 0) {
                return primpyTeam.teamStats!![0].assets
            }
            return null
        }

        private fun findTopInterceptionPerformer(defense: ArrayList<PrimpyGameDetailsStatsPlayer>): PrimpyGameDetailsStatsPlayer? {
            if (defense.isEmpty()) {
                return null
            }
            // Sorting runs on this filtered copy, so the defense list stored on the team keeps its
            // original order.
            val defensePlayers = ArrayList<PrimpyGameDetailsStatsPlayer>()

            // Only players with at least one interception are candidates
            defense.forEach {
                // The strict greater-than-zero test drops players with 0 interceptions. A defense
                // in which nobody intercepted therefore yields a null leader rather than a leader
                // with zero.
                if (it.playerStats?.firstOrNull()?.assets?.footballDefense?.interceptions != null && it.playerStats?.firstOrNull()?.assets?.footballDefense?.interceptions!! > 0) {
                    defensePlayers.add(it)
                }
            }

            if (defensePlayers.isEmpty()) {
                return null
            }

            // Example: A has 2 interceptions for 30 yards and B has 2 for 45, so B ranks first.
            // Equal yards fall back to last name and then first name, both ascending.
            val topDefensePerformer = defensePlayers.sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> { it.playerStats?.firstOrNull()?.assets?.footballDefense?.interceptions }
                            .thenByDescending { it.playerStats?.firstOrNull()?.assets?.footballDefense?.interceptionYards }
                            .thenBy { it.lastName }
                            .thenBy { it.firstName }
            )

            return topDefensePerformer[0]
        }

        private fun findTopTacklesPerformer(defense: ArrayList<PrimpyGameDetailsStatsPlayer>): PrimpyGameDetailsStatsPlayer? {
            if (defense.isEmpty()) {
                return null
            }
            val defensePlayers = ArrayList<PrimpyGameDetailsStatsPlayer>()

            defense.forEach {
                // A player qualifies when either tackle field is present. The value itself is not
                // checked, so a player recorded with 0 tackles can still be returned when no one
                // else qualifies.
                if (it.playerStats?.firstOrNull()?.assets?.footballDefense?.tackles != null || it.playerStats?.firstOrNull()?.assets?.footballDefense?.totalTackles != null) {
                    defensePlayers.add(it)
                }
            }

            if (defensePlayers.isEmpty()) {
                return null
            }

            // Kotlin's null-aware comparison ranks null below any number, so in descending order
            // players without totalTackles sort after every player who has it. Among those
            // players, tackles decides. Example: totalTackles 8 beats 7 whatever their tackles
            // are.
            val topDefensePerformer = defensePlayers.sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> { it.playerStats?.firstOrNull()?.assets?.footballDefense?.totalTackles }
                            .thenByDescending { it.playerStats?.firstOrNull()?.assets?.footballDefense?.tackles }
                            .thenBy { it.lastName }
                            .thenBy { it.firstName }
            )

            return topDefensePerformer[0]
        }

        private fun findTopSacksPerformer(defense: ArrayList<PrimpyGameDetailsStatsPlayer>): PrimpyGameDetailsStatsPlayer? {
            if (defense.isEmpty()) {
                return null
            }
            val defensePlayers = ArrayList<PrimpyGameDetailsStatsPlayer>()

            defense.forEach {
                // The only test is that sacks is present. A player whose sacks field is present
                // but zero or unparsable is still a candidate.
                if (it.playerStats?.firstOrNull()?.assets?.footballDefense?.sacks != null) {
                    defensePlayers.add(it)
                }
            }

            if (defensePlayers.isEmpty()) {
                return null
            }

            val topDefensePerformer = defensePlayers.sortedWith(
                                                              compareByDescending<PrimpyGameDetailsStatsPlayer> { it.playerStats?.firstOrNull()?.assets?.footballDefense?.sacks?.toFloatOrNull() ?: 0f }
                                                                      .thenByDescending { it.playerStats?.firstOrNull()?.assets?.footballDefense?.totalTackles }
                                                                      .thenBy { it.lastName }
                                                                      .thenBy { it.firstName }
            )

            return  topDefensePerformer[0]
        }

        /**
         * Every build* helper walks the same players list and keeps the players whose matching
         * has…Stats check passes, in input order. A null team or a null players list gives an
         * empty list, never null.
         */
        private fun buildPassing(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val passingTeam = ArrayList<PrimpyGameDetailsStatsPlayer>()
            if (primpyTeam != null) {
                primpyTeam.players?.forEach {
                    if (it.hasPassingStats()) {
                        passingTeam.add(it)
                    }
                }
            }
            return passingTeam
        }

        private fun buildRushing(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val rushingTeam = ArrayList<PrimpyGameDetailsStatsPlayer>()
            if (primpyTeam != null) {
                primpyTeam.players?.forEach {
                    if (it.hasRushingStats()) {
                        rushingTeam.add(it)
                    }
                }
            }
            return rushingTeam

        }

        private fun buildReceiving(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val receivingTeam = ArrayList<PrimpyGameDetailsStatsPlayer>()
            if (primpyTeam != null) {
                primpyTeam.players?.forEach {
                    if (it.hasReceivingStats()) {
                        receivingTeam.add(it)
                    }
                }
            }
            return receivingTeam
        }

        /**
         * This list is shared by all three defensive leader searches, so changing its filter
         * changes who can lead in tackles, sacks and interceptions.
         */
        private fun buildDefense(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val defense = ArrayList<PrimpyGameDetailsStatsPlayer>()
            if (primpyTeam != null) {
                primpyTeam.players?.forEach {
                    if (it.hasDefenseStats()) {
                        defense.add(it)
                    }
                }
            }
            return defense
        }

        private fun buildKicking(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val kicking = ArrayList<PrimpyGameDetailsStatsPlayer>()
            if (primpyTeam != null) {
                primpyTeam.players?.forEach {
                    if (it.hasKickingStats()) {
                        kicking.add(it)
                    }
                }
            }
            return kicking
        }

        private fun buildPunting(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val punting = ArrayList<PrimpyGameDetailsStatsPlayer>()
            if (primpyTeam != null) {
                primpyTeam.players?.forEach {
                    if (it.hasPuntingStats()) {
                        punting.add(it)
                    }
                }
            }
            return punting
        }

        /**
         * Punt returns and kickoff returns are kept in separate lists and have no leader search.
         */
        private fun buildPuntingReturn(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val puntingReturn = ArrayList<PrimpyGameDetailsStatsPlayer>()
            if (primpyTeam != null) {
                primpyTeam.players?.forEach {
                    if (it.hasPuntingReturnStats()) {
                        puntingReturn.add(it)
                    }
                }
            }
            return puntingReturn
        }

        private fun buildKickoffsReturn(primpyTeam: PrimpyGameDetailsStatsTeam?): ArrayList<PrimpyGameDetailsStatsPlayer> {
            val kickoffsReturn = ArrayList<PrimpyGameDetailsStatsPlayer>()
            if (primpyTeam != null) {
                primpyTeam.players?.forEach {
                    if (it.hasKickoffReturnStats()) {
                        kickoffsReturn.add(it)
                    }
                }
            }
            return kickoffsReturn
        }

        /**
         * Unlike the defensive searches there is no candidate filter, so every player in the
         * passing list can lead. A player lacking yards sorts after everyone who has them.
         * Example: two passers with 250 yards each, where 35 attempts ranks above 30. sortedWith
         * is stable, so players tied on every key keep their input order.
         */
        private fun findTopPassingPerformer(statsTeam: ArrayList<PrimpyGameDetailsStatsPlayer>): PrimpyGameDetailsStatsPlayer? {
            if (statsTeam.isEmpty()) {
                return null
            }
            val topPassingPerformer = statsTeam.sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> { it.playerStats?.firstOrNull()?.assets?.footballPassing?.yards }
                            .thenByDescending { it.playerStats?.firstOrNull()?.assets?.footballPassing?.attempts }
                            .thenBy { it.lastName }
                            .thenBy { it.firstName }
            )
            return topPassingPerformer[0]
        }

        /**
         * Yards decide first, then more receptions wins. Example: 80 yards on 6 receptions beats
         * 80 yards on 4, and the names settle any remaining tie.
         */
        private fun findTopReceivingPerformer(statsTeam: ArrayList<PrimpyGameDetailsStatsPlayer>): PrimpyGameDetailsStatsPlayer? {
            if (statsTeam.isEmpty()) {
                return null
            }
            val topReceivingPerformer = statsTeam.sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> { it.playerStats?.firstOrNull()?.assets?.footballReceiving?.yards }
                            .thenByDescending { it.playerStats?.firstOrNull()?.assets?.footballReceiving?.receptions }
                            .thenBy { it.lastName }
                            .thenBy { it.firstName }
            )
            return topReceivingPerformer[0]
        }

        /**
         * This search mirrors the passing one, with rushing yards first and then rushing attempts,
         * highest first in both. An empty list returns null before any sort runs.
         */
        private fun findTopRushingPerformer(statsTeam: ArrayList<PrimpyGameDetailsStatsPlayer>): PrimpyGameDetailsStatsPlayer? {
            if (statsTeam.isEmpty()) {
                return null
            }
            val topReceivingPerformer = statsTeam.sortedWith(
                    compareByDescending<PrimpyGameDetailsStatsPlayer> { it.playerStats?.firstOrNull()?.assets?.footballRushing?.yards }
                            .thenByDescending { it.playerStats?.firstOrNull()?.assets?.footballRushing?.attempts }
                            .thenBy { it.lastName }
                            .thenBy { it.firstName }
            )
            return topReceivingPerformer[0]
        }
    }
}

/*
 * Turns one team's roster, player stats and team stats into basketball box score rows. The
 * companion build matches each roster entry to its stat line by id, or to a placeholder without
 * stats when none matches. It then splits players into starters, bench and, when the roster
 * reports players on court, an on-court list. Each list is ordered by a league-specific position
 * sequence and then by name, with players lacking stats moved last. The instance also exposes a
 * deduplicated player list for the shot chart.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.model

import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScorePlayer
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScoreTeam
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.model.rosters.RosterPlayer
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster
import com.cydevia.eventdetails.v2.game.model.teamstats.BasketballStats
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

/**
 * onCourt is null when the roster reports nobody on court. showMinutes is passed to every player
 * row and to the totals model.
 */
class BoxScoreTeam(val teamSegmentStats: BoxScoreTeamStats,
                   val starters: List<BasketballPlayerModel>,
                   val bench: List<BasketballPlayerModel>,
                   val onCourt: List<BasketballPlayerModel>?,
                   val totalStats: BasketballTotalStatsValuesModel,
                   val showMinutes: Boolean) : IShotChartBoxScoreTeam {

    companion object {
        private const val EMPTY = "Empty"

        /**
         * The order of this list sets the order of position groups in sortPlayers. EMPTY comes
         * last, so players with a blank or unlisted position follow all known positions.
         */
        private val nbaPositions = listOf("PF", "SF", "F", "C", "SG", "PG", "G", EMPTY)

        private val ncaabPositions = listOf("F", "F/C", "C", "G/F", "G", EMPTY)

        fun build(gameMetaModel: GameTrackerMetaModel, primpyPlayerStats: PrimpyTeamPlayersStats?, primpyTeamStat: PrimpyTeamStat?, primpyRoster: TeamRoster?, hasSubstitution: Boolean): BoxScoreTeam {
            val showMinutes = showMinutes(gameMetaModel, hasSubstitution)
            val startersList = ArrayList<BasketballPlayerModel>()
            val benchList = ArrayList<BasketballPlayerModel>()
            val onCourtList: ArrayList<BasketballPlayerModel>?

            val stats = primpyPlayerStats?.players?.filterIsInstance<Player>()

            // Starters and bench are derived from the on-court and bench lists only when at least
            // one player is on court. Otherwise the roster starters list is used directly.
            if (primpyRoster?.basketballPlayersOnCourt?.players?.isNotEmpty() == true) {
                onCourtList = ArrayList()
                val allPlayers = ArrayList<BasketballPlayerModel>()
                primpyRoster?.basketballPlayersOnBench?.players?.forEach {
                    val player = stats?.firstOrNull { stat -> stat.id == it?.id }
                            ?: fromRosterPlayerToPlayer(it)
                    val basketballPlayerAdapterItem = BasketballPlayerModel.build(player, showMinutes, false)
                    allPlayers.add(basketballPlayerAdapterItem)
                }
                primpyRoster?.basketballPlayersOnCourt?.players?.forEach {
                    val player = stats?.firstOrNull { stat -> stat.id == it?.id }
                            ?: fromRosterPlayerToPlayer(it)
                    // On-court players get the live-game flag, which is true only while the game
                    // has started and not finished. Bench players in this branch always get false.
                    val basketballPlayerAdapterItem = BasketballPlayerModel.build(player, showMinutes, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus))
                    allPlayers.add(basketballPlayerAdapterItem)

                    // A second, separate model is built for the same player so that onCourt holds
                    // its own instances. Each of these players also lands in starters or bench, so
                    // allShotChartPlayers drops the duplicate by id.
                    val player2 = stats?.firstOrNull { stat -> stat.id == it?.id }
                            ?: fromRosterPlayerToPlayer(it)
                    val basketballPlayerAdapterItem2 = BasketballPlayerModel.build(player2, showMinutes, EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus))
                    onCourtList.add(basketballPlayerAdapterItem2)
                }
                // A player is a starter if its id appears in the roster starters list, whether it
                // is on court or on the bench now. Every other player goes to bench.
                allPlayers.forEach { adapterItem ->
                    if (primpyRoster?.starters?.players?.firstOrNull { it?.id == adapterItem.id } != null) {
                        startersList.add(adapterItem)
                    } else {
                        benchList.add(adapterItem)
                    }
                }
            } else {
                onCourtList = null
                primpyRoster?.starters?.players?.forEach {
                    val player = stats?.firstOrNull { stat -> stat.id == it?.id }
                            ?: fromRosterPlayerToPlayer(it)
                    val playerModel = BasketballPlayerModel.build(player, showMinutes, false)
                    startersList.add(playerModel)
                }

                primpyRoster?.basketballPlayersOnBench?.players?.forEach {
                    val player = stats?.firstOrNull { stat -> stat.id == it?.id }
                            ?: fromRosterPlayerToPlayer(it)
                    val playerModel = BasketballPlayerModel.build(player, showMinutes, false)
                    benchList.add(playerModel)
                }
            }

            // Pro leagues use nbaPositions and every other league uses ncaabPositions.
            val positions = if (Constants.isProBasketball(gameMetaModel.leagueId)) nbaPositions else ncaabPositions

            sortPlayers(positions, startersList)
            sortPlayers(positions, benchList)
            onCourtList?.let { sortPlayers(positions, it) }

            // The totals use the team stats only when they are BasketballStats; otherwise the
            // model receives null.
            return BoxScoreTeam(BoxScoreTeamStats(primpyTeamStat), startersList, benchList, onCourtList, BasketballTotalStatsValuesModel(primpyTeamStat?.stats as? BasketballStats, showMinutes), showMinutes)
        }

        // Groups players by position order, sorts each group by name, then moves players without stats to the end.
        private fun sortPlayers(positions: List<String>, players: MutableList<BasketballPlayerModel>) {
            val playersByPosition = LinkedHashMap<String, MutableList<BasketballPlayerModel>>()
            positions.forEach { playersByPosition[it] = ArrayList() }
            // A player whose position is null, blank or missing from the list goes to the EMPTY
            // bucket. For example, an NCAA "PG" lands there because ncaabPositions lacks it.
            players.forEach { if (!it.position.isNullOrBlank() && playersByPosition.containsKey(it.position)) playersByPosition[it.position]?.add(it) else playersByPosition[EMPTY]?.add(it) }

            players.clear()

            playersByPosition.forEach {
                it.value.sortBy { it.lastName + it.firstName }
                players.addAll(it.value)
            }
            // sortBy is stable, so this step only moves players with null or empty stats behind
            // the rest and keeps the position and name order within each half. With NBA order, C,
            // PG (no stats), G becomes C, G, PG.
            players.sortBy { it.stats?.isEmpty ?: true }
        }

        private fun showMinutes(gameMetaModel: GameTrackerMetaModel, hasSubstitution: Boolean): Boolean {
            // A college game in progress shows minutes only when hasSubstitution is true. College
            // games not in progress, and all other leagues, always show them.
            return if (Constants.isCollegeLeague(gameMetaModel.leagueId)) {
                if (EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus)) {
                    hasSubstitution
                } else {
                    true
                }
            } else {
                true
            }
        }

        /**
         * Copies only the name, initial, jersey number, position and id from the roster. Every
         * stat field is null.
         */
        private fun fromRosterPlayerToPlayer(rosterPlayer: RosterPlayer?) = Player(
                null,
                null,
                rosterPlayer?.initial,
                rosterPlayer?.jerseyNumber,
                rosterPlayer?.lastName,
                rosterPlayer?.position,
                rosterPlayer?.id,
                rosterPlayer?.firstName,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null
        )
    }

    // All players once each, identified by their shot chart id.
    override val allShotChartPlayers: List<IShotChartBoxScorePlayer> get() {
        val players = ArrayList<BasketballPlayerModel>().apply {
            addAll(starters)
            addAll(bench)
            onCourt?.let { addAll(onCourt.toList()) }
        }
        val uniquePlayerIds = HashSet<String>()
        val result = ArrayList<IShotChartBoxScorePlayer>()
        players.forEach { player ->
            player.shotChartPlayerId.let {
                // HashSet.add returns false for an id it has already seen, so only the first
                // player with each shotChartPlayerId is kept. The order is starters, then bench,
                // then on court.
                if (uniquePlayerIds.add(it)) {
                    result.add(player)
                }
            }
        }
        return result
    }
}

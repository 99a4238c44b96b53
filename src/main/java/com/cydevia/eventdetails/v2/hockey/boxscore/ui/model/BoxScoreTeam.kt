/*
 * Turns a team's nullable player stats and team stats into a hockey box score model. Players are
 * sorted by name, then split into goalies, forwards and defensemen by their position code. Skater
 * table ids depend on whether the team is home or away. Team totals come from HockeyStats and
 * shots per period. allShotChartPlayers joins the three groups into one ordered list.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.model

import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScorePlayer
import com.cydevia.eventdetails.v2.game.boxscore.IShotChartBoxScoreTeam
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.model.teamstats.HockeyStats

class BoxScoreTeam(
    val goalies: List<HockeyGoalieModel>,
    val forwards: List<HockeySkaterModel>,
    val defensemen: List<HockeySkaterModel>,
    val teamStats: HockeyTeamStatsModel,
) : IShotChartBoxScoreTeam {

    companion object {
        /**
         * Null stats inputs never fail here: they give empty player lists and team stats built
         * from null and an empty map.
         */
        fun build(
            primpyPlayerStats: PrimpyTeamPlayersStats?,
            primpyTeamStat: PrimpyTeamStat?,
            homeTeam: Boolean
        ): BoxScoreTeam {
            val goalies = mutableListOf<HockeyGoalieModel>()
            val forwards = mutableListOf<HockeySkaterModel>()
            val defensemen = mutableListOf<HockeySkaterModel>()

            // Entries that are not Player are dropped. The sort key joins names with no separator,
            // so "Smith" + "John" sorts as "SmithJohn". Each group keeps this order.
            primpyPlayerStats?.players?.filterIsInstance<Player>()?.sortedWith(
                compareBy { it.lastName + it.firstName }
            )
                ?.forEach { player ->
                    val playerPosition = player.position
                    when {
                        // A player with a blank position is left out. It throws only when
                        // diagnostics flag 4 and diagnostics overall are both enabled.
                        playerPosition.isNullOrBlank() -> {
                            // We shouldn't have players with no positions.
                            val hasToDie = Diagnostics.getInstance()
                                .isEnabled(4)
                            if (hasToDie && Diagnostics.getInstance().isEnabled()) {
                                error("Player without position, no added to the UI model.")
                            }
                        }
                        playerPosition == "G" -> goalies.add(HockeyGoalieModel.build(player))
                        // Defensemen use table id 6 for the home team and 5 for the away team.
                        playerPosition == "D" -> {
                            defensemen.add(
                                HockeySkaterModel.build(
                                    player,
                                    tableId = if (homeTeam) 6 else 5
                                )
                            )
                        }
                        // Centers and both wingers share the forwards list, with table id 4 for
                        // home and 3 for away.
                        playerPosition == "C" || playerPosition == "LW" || playerPosition == "RW" -> {
                            forwards.add(
                                HockeySkaterModel.build(
                                    player,
                                    tableId = if (homeTeam) 4 else 3
                                )
                            )
                        }
                        else -> {
                            // Any other position code throws when diagnostics are enabled;
                            // otherwise the player is silently dropped.
                            val hasToDie = Diagnostics.getInstance().isEnabled()
                            if (hasToDie) error("Player with unknown position.")
                        }
                    }
                }


            // Stats of any other type become null, so team stats are built without hockey totals.
            val hockeyStats = primpyTeamStat?.stats as? HockeyStats
            val shotsPerPeriod = primpyTeamStat?.shotsPerPeriod ?: emptyMap()
            val teamStats = HockeyTeamStatsModel.build(hockeyStats, shotsPerPeriod)

            return BoxScoreTeam(
                goalies = goalies,
                forwards = forwards,
                defensemen = defensemen,
                teamStats = teamStats,
            )
        }
    }

    /* Returns an ordered list of all shot-chart compatible players. All players should implement
     IShotChartBoxScorePlayer. */
    override val allShotChartPlayers: List<IShotChartBoxScorePlayer> get() {
        // Each access builds a new list, in the order goalies, forwards, defensemen, with each
        // group name-sorted.
        val players = mutableListOf<IShotChartBoxScorePlayer>()
        players.addAll(goalies)
        players.addAll(forwards)
        players.addAll(defensemen)
        return players
    }

}

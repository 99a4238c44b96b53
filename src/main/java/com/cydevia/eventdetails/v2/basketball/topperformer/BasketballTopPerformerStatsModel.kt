/*
 * Splits a game's per-team player stats into six display lists of top-performer rows: points,
 * rebounds and assists, each for the away and home side. The companion build picks each team's
 * players out of the raw stats by matching ids. The constructor then fills every list once in its
 * init block, in input order and without sorting. A player gets a row in a category only when the
 * figures that category needs are present, and a missing partner figure is shown as "0".
 * isStatsEmpty lets callers tell when no category has any row.
 */
package com.cydevia.eventdetails.v2.basketball.topperformer

import com.cydevia.eventdetails.v2.basketball.boxscore.ui.BasketballBoxScoreUiHelper
import com.cydevia.eventdetails.v2.game.model.playerstats.BasketballStats
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * Both player lists are used only during construction and are not kept as properties, so once the
 * model is built the six result lists are its only state.
 */
class BasketballTopPerformerStatsModel(
    awayTeamPlayerStats: List<Player> ,
    homeTeamPlayerStats: List<Player>
) : TopPerformerPlayerStatsModel() {

    companion object {
        /**
         * Returns a model even when playerStats is null or a team has no entry; that team's lists
         * are then simply empty.
         */
        fun build(
            playerStats: List<PrimpyTeamPlayersStats>?,
            gameMetaModel: GameTrackerMetaModel
        ): BasketballTopPerformerStatsModel {
            // A team entry matches when its id parses as an Int equal to the away team's id, so a
            // null or non-numeric id such as "12a" never matches. Only the first matching entry is
            // used, and filterIsInstance drops null or non-Player elements.
            val awayTeamPlayerStats =
                playerStats?.find { it.id?.toIntOrNull() == gameMetaModel.awayTeam.id }?.players?.filterIsInstance<Player>()
                    ?: listOf()
            // Same matching rule as the away lookup, applied to the home team id.
            val homeTeamPlayerStats =
                playerStats?.find { it.id?.toIntOrNull() == gameMetaModel.homeTeam.id }?.players?.filterIsInstance<Player>()
                    ?: listOf()

            return BasketballTopPerformerStatsModel(
                awayTeamPlayerStats, homeTeamPlayerStats
            )
        }
    }

    /**
     * Placeholder text for a missing initial, last name or jersey, read from resources through the
     * SportCaster singleton when the model is built. It must stay above init, because Kotlin runs
     * property initializers and init blocks in textual order.
     */
    private val emptyString = SportCaster.getInstance().getString(R.string.empty_data)
    /**
     * Fallback for a missing numeric figure, so a player with offensive rebounds but no defensive
     * figure shows "0" for the defensive split.
     */
    private val emptyData = "0"

    /**
     * Each list holds one row per qualifying player of that side, in the order the players
     * arrived; these lists are filled only from init and are never cleared in this class.
     */
    val awayTeamPointsStats = ArrayList<BasketballTopPerformerStats>()
    val homeTeamPointsStats = ArrayList<BasketballTopPerformerStats>()

    /**
     * Rebound rows carry both splits plus a total built by BasketballBoxScoreUiHelper.
     */
    val awayTeamReboundsStats = ArrayList<BasketballTopPerformerStats>()
    val homeTeamReboundsStats = ArrayList<BasketballTopPerformerStats>()

    /**
     * Assist rows also carry turnovers, so a player with turnovers but no assists still gets a
     * row.
     */
    val awayTeamAssistsStats = ArrayList<BasketballTopPerformerStats>()
    val homeTeamAssistsStats = ArrayList<BasketballTopPerformerStats>()



    init {

        // Keeps only players whose stats are BasketballStats with a non-null points value; a
        // player with null stats or another stats type is skipped entirely.
        awayTeamPlayerStats
            .filter { (it.stats as? BasketballStats?)?.points != null }
            .forEach {
                awayTeamPointsStats.add(
                    BasketballTopPerformerStats(
                        id = it.id,
                        initial = it.initial ?: emptyString,
                        lastName = it.lastName ?: emptyString,
                        jerseyNumber = it.jersey ?: emptyString,
                        playerFullName = PlayerUtils.buildFullName(
                            it.firstName,
                            it.lastName
                        ),
                        points = (it.stats as? BasketballStats?)?.points ?: emptyData
                    )
                )
            }


        // Same rule as the away points pass; for example, a player with points "14" gives a row
        // with points "14" while the rebound and assist fields keep their empty defaults.
        homeTeamPlayerStats
            .filter { (it.stats as? BasketballStats)?.points != null }
            .forEach {
                homeTeamPointsStats.add(
                    BasketballTopPerformerStats(
                        id = it.id,
                        initial = it.initial ?: emptyString,
                        lastName = it.lastName ?: emptyString,
                        playerFullName = PlayerUtils.buildFullName(
                            it.firstName,
                            it.lastName
                        ),
                        jerseyNumber = it.jersey ?: emptyString,
                        points = (it.stats as? BasketballStats)?.points ?: emptyData
                    )
                )
            }



        // A player qualifies when either rebound split is present. With offensive "3" and
        // defensive null, the row shows offensiveRebounds "3" and defensiveRebounds "0", but the
        // total is built from "3" and null, not from the "0" fallback.
        awayTeamPlayerStats
            .filter { reboundsPresent(it) }
            .forEach { player ->
                BasketballBoxScoreUiHelper.buildTotalRebounds(
                    (player?.stats as? BasketballStats?)?.offensiveRebounds,
                    (player?.stats as? BasketballStats?)?.defensiveRebounds
                ).also { rebounds ->
                    awayTeamReboundsStats.add(
                        BasketballTopPerformerStats(
                            id = player.id,
                            initial = player.initial ?: emptyString,
                            lastName = player.lastName ?: emptyString,
                            playerFullName = PlayerUtils.buildFullName(
                                player.firstName,
                                player.lastName
                            ),
                            jerseyNumber = player.jersey ?: emptyString,
                            points = emptyString,
                            offensiveRebounds = (player?.stats as? BasketballStats?)?.offensiveRebounds
                                ?: emptyData,
                            defensiveRebounds = (player?.stats as? BasketballStats?)?.defensiveRebounds
                                ?: emptyData,
                            totalRebounds = rebounds
                        )
                    )
                }
            }


        // Home mirror of the rebounds pass; points is set to the placeholder text rather than left
        // as the default empty string.
        homeTeamPlayerStats
            .filter { reboundsPresent(it) }
            .forEach { player ->
                BasketballBoxScoreUiHelper.buildTotalRebounds(
                    (player?.stats as? BasketballStats?)?.offensiveRebounds,
                    (player?.stats as? BasketballStats?)?.defensiveRebounds
                ).also { rebounds ->
                    homeTeamReboundsStats.add(
                        BasketballTopPerformerStats(
                            id = player.id,
                            initial = player.initial ?: emptyString,
                            lastName = player.lastName ?: emptyString,
                            playerFullName = PlayerUtils.buildFullName(
                                player.firstName,
                                player.lastName
                            ),
                            jerseyNumber = player.jersey ?: emptyString,
                            points = emptyString,
                            offensiveRebounds = (player?.stats as? BasketballStats?)?.offensiveRebounds
                                ?: emptyData,
                            defensiveRebounds = (player?.stats as? BasketballStats?)?.defensiveRebounds
                                ?: emptyData,
                            totalRebounds = rebounds
                        )
                    )
                }
            }


        // A player qualifies when assists or turnovers is present, and the missing one becomes
        // "0": assists "5" with no turnover figure gives assists "5" and turnOvers "0".
        awayTeamPlayerStats
            .filter { assistsPresent(it) }
            .forEach { player ->
                awayTeamAssistsStats.add(
                    BasketballTopPerformerStats(
                        id = player.id,
                        initial = player.initial ?: emptyString,
                        lastName = player.lastName ?: emptyString,
                        playerFullName = PlayerUtils.buildFullName(
                            player.firstName,
                            player.lastName
                        ),
                        jerseyNumber = player.jersey ?: emptyString,
                        assists = (player?.stats as? BasketballStats)?.assists ?: emptyData,
                        turnOvers = (player?.stats as? BasketballStats)?.turnovers ?: emptyData,
                    )
                )
            }


        // Home mirror of the assists pass; the points and rebound fields keep their empty-string
        // defaults.
        homeTeamPlayerStats
            .filter { assistsPresent(it) }
            .forEach { player ->
                homeTeamAssistsStats.add(
                    BasketballTopPerformerStats(
                        id = player.id,
                        initial = player.initial ?: emptyString,
                        lastName = player.lastName ?: emptyString,
                        playerFullName = PlayerUtils.buildFullName(
                            player.firstName,
                            player.lastName
                        ),
                        jerseyNumber = player.jersey ?: emptyString,
                        assists = (player?.stats as? BasketballStats)?.assists ?: emptyData,
                        turnOvers = (player?.stats as? BasketballStats)?.turnovers ?: emptyData
                    )
                )
            }
    }

    /**
     * True when stats are BasketballStats and at least one rebound split is non-null; null stats
     * or any other stats type gives false.
     */
    private fun reboundsPresent(player: Player): Boolean {
        return (player.stats as? BasketballStats?)?.defensiveRebounds != null
                || (player.stats as? BasketballStats?)?.offensiveRebounds != null
    }

    /**
     * Counts turnovers as well as assists, so the assists lists can include players with no assist
     * figure at all.
     */
    private fun assistsPresent(player: Player): Boolean {
        return (player?.stats as? BasketballStats?)?.assists != null
                || (player?.stats as? BasketballStats?)?.turnovers != null
    }

    /**
     * True only when all six lists are empty, for example when neither team matched in build or no
     * player had any of the checked figures; a single row in any list makes it false.
     */
    fun isStatsEmpty() =
        awayTeamPointsStats.isEmpty() && homeTeamPointsStats.isEmpty() &&
                awayTeamAssistsStats.isEmpty() && homeTeamAssistsStats.isEmpty() &&
                awayTeamReboundsStats.isEmpty() && homeTeamReboundsStats.isEmpty()
}

/*
 * Turns per-player football stat records into six lists of top-performer rows: passing, receiving
 * and rushing, each for the away and home team. The companion build picks each side's player list
 * from the raw team stats. The constructor's init block then makes a FootballTopPerformerStats row
 * in a category for every player who has that category's stat block, so a player with several
 * blocks appears in several lists. isStatsEmpty reads the six lists after construction. The lists
 * are public vars, so callers can replace or change them after init.
 */
package com.cydevia.eventdetails.v2.football.ui.model

import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

/**
 * The constructor takes away players first, then home players. Both parameters are List<Player>,
 * so swapping the arguments silently swaps the teams.
 */
class FootballTopPerformerStatsModel(
    awayTeamPlayerStats: List<Player>,
    homeTeamPlayerStats: List<Player>,
) : TopPerformerPlayerStatsModel() {

    /**
     * Text fallback for a missing initial, last name or jersey. It is read from app string
     * resources through SportCaster.instance once per instance, so building a model needs that
     * singleton to be available.
     */
    private val emptyString = SportCaster.instance.getString(R.string.empty_data)
    /**
     * Numeric fallback: a missing count becomes "0" rather than the text placeholder. Fields that
     * a category does not have are also set to "0", such as receptions in a passing row.
     */
    private val emptyData = "0"

    /**
     * Rows keep the order of the input player list. Nothing here sorts, ranks or limits them.
     */
    var awayTeamPassingStats = ArrayList<FootballTopPerformerStats>()
    var homeTeamPassingStats = ArrayList<FootballTopPerformerStats>()

    var awayTeamReceivingStats = ArrayList<FootballTopPerformerStats>()
    var homeTeamReceivingStats = ArrayList<FootballTopPerformerStats>()

    var awayTeamRushingStats = ArrayList<FootballTopPerformerStats>()
    var homeTeamRushingStats = ArrayList<FootballTopPerformerStats>()

    init {
        // Only players with a non-null passing block get a row. Inside that block, a null field
        // such as yards still yields "0". Completions are stored in completed, and receptions
        // stays "0".
        awayTeamPlayerStats.filter { it.passing != null }.forEach {
            val stats = FootballTopPerformerStats(
                id = it.id,
                initial = it.initial ?: emptyString,
                lastName = it.lastName ?: emptyString,
                playerFullName = PlayerUtils.buildFullName(it.firstName, it.lastName),
                jerseyNumber = it.jersey ?: emptyString,
                touchDowns = it.passing?.touchdowns ?: emptyData,
                yards = it.passing?.yards ?: emptyData,
                attempts = it.passing?.attempts ?: emptyData,
                receptions = emptyData,
                completed = it.passing?.completions ?: emptyData,
                interceptions = it.passing?.interceptions ?: emptyData
            )
            awayTeamPassingStats.add(stats)
        }

        homeTeamPlayerStats.filter { it.passing != null }.forEach {
            val stats = FootballTopPerformerStats(
                id = it.id,
                initial = it.initial ?: emptyString,
                lastName = it.lastName ?: emptyString,
                playerFullName = PlayerUtils.buildFullName(it.firstName, it.lastName),
                jerseyNumber = it.jersey ?: emptyString,
                touchDowns = it.passing?.touchdowns ?: emptyData,
                yards = it.passing?.yards ?: emptyData,
                attempts = it.passing?.attempts ?: emptyData,
                receptions = emptyData,
                completed = it.passing?.completions ?: emptyData,
                interceptions = it.passing?.interceptions ?: emptyData
            )
            homeTeamPassingStats.add(stats)
        }

        // Receiving rows keep touchdowns, yards and receptions. Attempts, completed and
        // interceptions are fixed at "0".
        awayTeamPlayerStats.filter { it.receiving != null }.forEach {
            val stats = FootballTopPerformerStats(
                id = it.id,
                initial = it.initial ?: emptyString,
                lastName = it.lastName ?: emptyString,
                playerFullName = PlayerUtils.buildFullName(it.firstName, it.lastName),
                jerseyNumber = it.jersey ?: emptyString,
                touchDowns = it.receiving?.touchdowns ?: emptyData,
                yards = it.receiving?.yards ?: emptyData,
                attempts = emptyData,
                receptions = it.receiving?.receptions ?: emptyData,
                completed = emptyData,
                interceptions = emptyData
            )
            awayTeamReceivingStats.add(stats)
        }

        homeTeamPlayerStats.filter { it.receiving != null }.forEach {
            val stats = FootballTopPerformerStats(
                id = it.id,
                initial = it.initial ?: emptyString,
                lastName = it.lastName ?: emptyString,
                playerFullName = PlayerUtils.buildFullName(it.firstName, it.lastName),
                jerseyNumber = it.jersey ?: emptyString,
                touchDowns = it.receiving?.touchdowns ?: emptyData,
                yards = it.receiving?.yards ?: emptyData,
                attempts = emptyData,
                receptions = it.receiving?.receptions ?: emptyData,
                completed = emptyData,
                interceptions = emptyData
            )
            homeTeamReceivingStats.add(stats)
        }

        // Rushing rows store the rushes count in attempts. The same attempts field therefore holds
        // pass attempts in passing rows and rush counts in rushing rows.
        awayTeamPlayerStats.filter { it.rushing != null }.forEach {
            val stats = FootballTopPerformerStats(
                id = it.id,
                initial = it.initial ?: emptyString,
                lastName = it.lastName ?: emptyString,
                playerFullName = PlayerUtils.buildFullName(it.firstName, it.lastName),
                jerseyNumber = it.jersey ?: emptyString,
                touchDowns = it.rushing?.touchdowns ?: emptyData,
                yards = it.rushing?.yards ?: emptyData,
                attempts = it.rushing?.rushes ?: emptyData,
                receptions = emptyData,
                completed = emptyData,
                interceptions = emptyData
            )
            awayTeamRushingStats.add(stats)
        }

        homeTeamPlayerStats.filter { it.rushing != null }.forEach {
            val stats = FootballTopPerformerStats(
                id = it.id,
                initial = it.initial ?: emptyString,
                lastName = it.lastName ?: emptyString,
                playerFullName = PlayerUtils.buildFullName(it.firstName, it.lastName),
                jerseyNumber = it.jersey ?: emptyString,
                touchDowns = it.rushing?.touchdowns ?: emptyData,
                yards = it.rushing?.yards ?: emptyData,
                attempts = it.rushing?.rushes ?: emptyData,
                receptions = emptyData,
                completed = emptyData,
                interceptions = emptyData
            )
            homeTeamRushingStats.add(stats)
        }
    }

    /**
     * Returns true only when all six lists are empty. For example, a single home rushing row makes
     * it false.
     */
    fun isStatsEmpty(): Boolean {
        return awayTeamPassingStats.isEmpty() &&
                awayTeamReceivingStats.isEmpty() &&
                awayTeamRushingStats.isEmpty() &&
                homeTeamPassingStats.isEmpty() &&
                homeTeamReceivingStats.isEmpty() &&
                homeTeamRushingStats.isEmpty()
    }

    companion object {

        // Picks each team's players by matching the stats id against the team ids of the game
        fun build(playerStats: List<PrimpyTeamPlayersStats>?, gameMetaModel: GameTrackerMetaModel): FootballTopPerformerStatsModel {
            // A null playerStats, no matching team or a null players list each yield an empty
            // list. filterIsInstance keeps only Player entries. The id is parsed with toIntOrNull,
            // so "12" matches a team id of 12, while "12a" parses to null and does not match a
            // numeric id. firstOrNull takes the first matching team, so any later entry with the
            // same id is ignored.
            val awayPlayerStats = playerStats?.firstOrNull { it.id?.toIntOrNull() == gameMetaModel.awayTeam.id }?.players?.filterIsInstance<Player>() ?: emptyList()
            val homePlayerStats = playerStats?.firstOrNull { it.id?.toIntOrNull() == gameMetaModel.homeTeam.id }?.players?.filterIsInstance<Player>() ?: emptyList()
            return FootballTopPerformerStatsModel(awayPlayerStats, homePlayerStats)
        }
    }
}

/*
 * Turns each team's player list into four lists of BaseballTopPerformerStats rows: batting and
 * pitching for the away team, and the same for the home team. The companion build method matches
 * PrimpyTeamPlayersStats entries to the away and home team ids from GameTrackerMetaModel and
 * passes their players to the constructor. The init block then fills all four lists once.
 * isStatsEmpty lets callers tell when no row was produced at all. A player with both batting and
 * pitching data gets a row in both lists of their team.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cysario.sclib.R

import java.util.ArrayList

class BaseballTopPerformerStatsModel(awayTeamPlayerStats: List<Player>, homeTeamPlayerStats: List<Player>) : TopPerformerPlayerStatsModel() {

    /**
     * These four lists are filled only in init, in the order of the input lists. A player gets a
     * batting row only when batting is non-null, and a pitching row only when pitching is
     * non-null.
     */
    val awayTeamBattingStats = ArrayList<BaseballTopPerformerStats>()
    val homeTeamBattingStats = ArrayList<BaseballTopPerformerStats>()
    val awayTeamPitchingStats = ArrayList<BaseballTopPerformerStats>()
    val homeTeamPitchingStats = ArrayList<BaseballTopPerformerStats>()

    /**
     * This must stay declared above the init block, because properties and init run in source
     * order; moved below, it would still be null while init builds the rows.
     */
    private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    /**
     * Numeric stats that are missing, and the other role's stats, default to this text rather than
     * to emptyData.
     */
    private val valueZero = "0"

    init {
        awayTeamPlayerStats.filter { player -> player.batting != null }.forEach { awayTeamPlayer ->
            val id = awayTeamPlayer.id
            val initial = awayTeamPlayer.initial ?: emptyData
            val lastName = awayTeamPlayer.lastName ?: emptyData
            val jerseyNumber = awayTeamPlayer.jersey ?: emptyData
            // Missing batting figures become "0"; for example, a batter with no homeruns value
            // shows "0".
            val home = awayTeamPlayer.batting?.homeruns ?: valueZero
            val average = awayTeamPlayer.batting?.battingAverage ?: valueZero
            val hits = awayTeamPlayer.batting?.hits ?: valueZero
            val rbi = awayTeamPlayer.batting?.rbi ?: valueZero
            // Batting rows carry no pitching data, so the three pitching slots are always "0".
            val earnedRunsAverage = valueZero
            val strikeoutsPitching = valueZero
            val inningsPitched = valueZero
            // Missing batting fantasy points fall back to an empty string, while pitching rows
            // fall back to "0".
            val fantasyPoints = awayTeamPlayer.fantasyPointsBatting ?: ""
            val fullName = PlayerUtils.buildFullName(awayTeamPlayer.firstName, awayTeamPlayer.lastName)
            // Slot 12 gets "0" and slot 13 gets the batting fantasy points; pitching rows swap
            // these two slots.
            awayTeamBattingStats.add(BaseballTopPerformerStats(id, initial, lastName, jerseyNumber, home, average, hits, rbi, earnedRunsAverage, strikeoutsPitching, inningsPitched, valueZero, fantasyPoints, fullName))
        }
        homeTeamPlayerStats.filter { player -> player.batting != null }.forEach { homeTeamPlayer ->
            val id = homeTeamPlayer.id
            val initial = homeTeamPlayer.initial ?: emptyData
            val lastName = homeTeamPlayer.lastName ?: emptyData
            val jerseyNumber = homeTeamPlayer.jersey ?: emptyData
            val home = homeTeamPlayer.batting?.homeruns ?: valueZero
            val average = homeTeamPlayer.batting?.battingAverage ?: valueZero
            val hits = homeTeamPlayer.batting?.hits ?: valueZero
            val rbi = homeTeamPlayer.batting?.rbi ?: valueZero
            val earnedRunsAverage = valueZero
            val strikeoutsPitching = valueZero
            val inningsPitched = valueZero
            val fantasyPoints = homeTeamPlayer.fantasyPointsBatting ?: ""
            val fullName = PlayerUtils.buildFullName(homeTeamPlayer.firstName, homeTeamPlayer.lastName)
            homeTeamBattingStats.add(BaseballTopPerformerStats(id, initial, lastName, jerseyNumber, home, average, hits, rbi, earnedRunsAverage, strikeoutsPitching, inningsPitched, valueZero, fantasyPoints, fullName))
        }
        // This second pass over the same away list is separate from the batting pass, so a two-way
        // player produces one batting row and one pitching row.
        awayTeamPlayerStats.filter { player -> player.pitching != null }.forEach { awayTeamPlayer ->
            val id = awayTeamPlayer.id
            val initial = awayTeamPlayer.initial ?: emptyData
            val lastName = awayTeamPlayer.lastName ?: emptyData
            val jerseyNumber = awayTeamPlayer.jersey ?: emptyData
            // Pitching rows zero all four batting slots.
            val home = valueZero
            val average = valueZero
            val hits = valueZero
            val rbi = valueZero
            val earnedRunsAverage = awayTeamPlayer.pitching?.earnedRunsAllowed ?: valueZero
            val strikeoutsPitching = awayTeamPlayer.pitching?.strikeouts ?: valueZero
            val inningsPitched = awayTeamPlayer.pitching?.inningsPitched ?: valueZero
            val fantasyPoints = awayTeamPlayer.fantasyPointsPitching ?: valueZero
            val fullName = PlayerUtils.buildFullName(awayTeamPlayer.firstName, awayTeamPlayer.lastName)
            // Here fantasyPoints takes slot 12 and "0" takes slot 13, the reverse of the batting
            // rows.
            awayTeamPitchingStats.add(BaseballTopPerformerStats(id, initial, lastName, jerseyNumber, home, average, hits, rbi, earnedRunsAverage, strikeoutsPitching, inningsPitched, fantasyPoints, valueZero, fullName))
        }
        homeTeamPlayerStats.filter { player -> player.pitching != null }.forEach { homeTeamPlayer ->
            val id = homeTeamPlayer.id
            val initial = homeTeamPlayer.initial ?: emptyData
            val lastName = homeTeamPlayer.lastName ?: emptyData
            val jerseyNumber = homeTeamPlayer.jersey ?: emptyData
            val home = valueZero
            val average = valueZero
            val hits = valueZero
            val rbi = valueZero
            val earnedRunsAverage = homeTeamPlayer.pitching?.earnedRunsAllowed ?: valueZero
            val strikeoutsPitching = homeTeamPlayer.pitching?.strikeouts ?: valueZero
            val inningsPitched = homeTeamPlayer.pitching?.inningsPitched ?: valueZero
            val fantasyPoints = homeTeamPlayer.fantasyPointsPitching ?: valueZero
            val fullName = PlayerUtils.buildFullName(homeTeamPlayer.firstName, homeTeamPlayer.lastName)
            homeTeamPitchingStats.add(BaseballTopPerformerStats(id, initial, lastName, jerseyNumber, home, average, hits, rbi, earnedRunsAverage, strikeoutsPitching, inningsPitched, fantasyPoints, valueZero, fullName))
        }
    }

    companion object {

        /**
         * Team ids arrive as strings and are parsed with toIntOrNull, so a null or non-numeric id
         * never matches. Only the first matching entry is used. A null playerStats or no match
         * yields an empty list, and then a model whose isStatsEmpty returns true. filterIsInstance
         * drops null or non-Player entries.
         */
        fun build(playerStats: List<PrimpyTeamPlayersStats>?, gameMetaModel: GameTrackerMetaModel): BaseballTopPerformerStatsModel {
            val awayTeamPlayers = playerStats?.firstOrNull { it.id?.toIntOrNull() == gameMetaModel.awayTeam.id }?.players?.filterIsInstance<Player>() ?: emptyList()
            val homeTeamPlayers = playerStats?.firstOrNull { it.id?.toIntOrNull() == gameMetaModel.homeTeam.id }?.players?.filterIsInstance<Player>() ?: emptyList()
            return BaseballTopPerformerStatsModel(awayTeamPlayers, homeTeamPlayers)
        }
    }

    /**
     * Returns true only when all four lists are empty; one row in any list makes it false.
     */
    fun isStatsEmpty(): Boolean = awayTeamBattingStats.isEmpty() && homeTeamBattingStats.isEmpty() && awayTeamPitchingStats.isEmpty() && homeTeamPitchingStats.isEmpty()
}

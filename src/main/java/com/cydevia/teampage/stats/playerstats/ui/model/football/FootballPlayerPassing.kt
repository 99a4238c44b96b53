/*
 * Formats one player's passing stats as strings for the offense passing table. Completions and
 * attempts are joined with the shared format resource, and any null shows the empty-data text.
 * Rows compare by raw yards, then attempts, then sort name, so the order is numeric even though
 * the displayed fields are text.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.football

import android.content.Context

import com.cydevia.common.primpy.model.player.playerstats.assets.football.FootballPassing
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cysario.sclib.R

class FootballPlayerPassing(private val stats: FootballPassing, private val nameSort: String) : IComparablePlayerStats<FootballPlayerPassing> {

    companion object {
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    val completionsAttempts: String
    val touchdowns: String
    val interceptions: String
    val rating: String
    val yards: String

    /**
     * Declared before init because initializers run top to bottom, and init reads it for the
     * joined field.
     */
    private val context: Context = SportCaster.getInstance()

    init
    {
        val sCompletions = stats.completions?.toString() ?: emptyData
        val sAttempts = stats.attempts?.toString() ?: emptyData
        completionsAttempts = context.getString(R.string.player_stats_joined_field_format, sCompletions, sAttempts)
        touchdowns = stats.touchdowns?.toString() ?: emptyData
        interceptions = stats.interceptions?.toString() ?: emptyData
        rating = stats.qbRating?.toString() ?: emptyData
        yards = stats.yards?.toString() ?: emptyData
    }

    override fun getTableId(): Int = PlayerStatsTableIds.OFFENSE_PASSING.tableId

    override fun compareTo(other: FootballPlayerPassing): Int {
        // For example, 250 yards sorts after 180, and a null yards value sorts before both.
        var compVal = compareValues(stats.yards, other.stats.yards)
        if (compVal != 0) return compVal
        compVal = compareValues(stats.attempts, other.stats.attempts)
        if (compVal != 0) return compVal
        compVal = compareValues(nameSort, other.nameSort)
        // Only the name comparison is reversed; the stat steps stay ascending.
        return -1 * compVal
    }
}

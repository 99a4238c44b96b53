/*
 * Converts one player's batting stats into the display strings of a box-score stat row, filling in
 * defaults for missing data. Counting stats fall back to "0", while rate stats are parsed to
 * numbers, formatted to three decimals and passed to StatsUtils.trimLeadingZero together with a
 * per-stat fallback built the same way from 0.0. Every value is computed once at construction, so
 * areContentsSame compares the stored strings directly.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

class HitterStatsModel(
    val id: String,
    val atBat: Boolean,
    playerStats: Player?
) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {

    /**
     * A null playerStats or null batting object yields EMPTY_DATA, as does a null field; the
     * counting fields are taken as given, with no parsing.
     */
    val atBats = playerStats?.batting?.atBats ?: EMPTY_DATA
    val runs = playerStats?.batting?.runs ?: EMPTY_DATA
    val hits = playerStats?.batting?.hits ?: EMPTY_DATA
    val rbis = playerStats?.batting?.rbi ?: EMPTY_DATA
    val hr = playerStats?.batting?.homeruns ?: EMPTY_DATA
    val walks = playerStats?.batting?.baseOnBalls ?: EMPTY_DATA
    val strikeOuts = playerStats?.batting?.strikeouts ?: EMPTY_DATA
    val leftOnBase = playerStats?.batting?.leftOnBase ?: EMPTY_DATA
    val average = StatsUtils.trimLeadingZero(
        playerStats?.batting?.battingAverage?.toDoubleOrNull()?.let {
            StatsUtils.formatDecimalPlaces(it, 3)
        }, 1, EMPTY_BATTING_AVERAGE
    )
    /**
     * Same parse, format and fallback pattern as average, each with its own fallback constant.
     */
    val obp = StatsUtils.trimLeadingZero(
        playerStats?.batting?.onbasePercentage?.toDoubleOrNull()?.let {
            StatsUtils.formatDecimalPlaces(it, 3)
        },
        1,
        EMPTY_BATTING_OBP
    )
    val slugging = StatsUtils.trimLeadingZero(
        playerStats?.batting?.sluggingPercentage?.toDoubleOrNull()?.let {
            StatsUtils.formatDecimalPlaces(it, 3)
        },
        1,
        EMPTY_BATTING_SLG
    )
    val ops = StatsUtils.trimLeadingZero(
        playerStats?.batting?.onbasePlusSlugging?.toDoubleOrNull()?.let {
            StatsUtils.formatDecimalPlaces(it, 3)
        },
        1,
        EMPTY_BATTING_OPS
    )
    /**
     * Read from the player itself rather than its batting block, defaulting to "0".
     */
    val fantasyPoints: String = playerStats?.fantasyPointsBatting ?: EMPTY_DATA

    override fun areItemsSame(otherItem: IDiffCompare): Boolean =
        otherItem is HitterStatsModel && id == otherItem.id

    /**
     * The other item must be a HitterStatsModel or the cast throws; the at-bat flag and every
     * displayed string are compared, so any visible change counts.
     */
    override fun areContentsSame(otherItem: IDiffCompare): Boolean =
        atBat == (otherItem as HitterStatsModel).atBat && atBats == otherItem.atBats && runs == otherItem.runs
                && hits == otherItem.hits && rbis == otherItem.rbis && hr == otherItem.hr && walks == otherItem.walks
                && strikeOuts == otherItem.strikeOuts && leftOnBase == otherItem.leftOnBase
                && average == otherItem.average && obp == otherItem.obp && slugging == otherItem.slugging
                && ops == otherItem.ops && fantasyPoints == otherItem.fantasyPoints

    companion object {
        /**
         * Shown for every missing counting stat and for missing fantasy points.
         */
        const val EMPTY_DATA = "0"
        /**
         * All four rate fallbacks are built identically from 0.0 at three decimals, so they hold
         * equal strings.
         */
        val EMPTY_BATTING_AVERAGE = StatsUtils.trimLeadingZero(
            StatsUtils.formatDecimalPlaces(
                0.0,
                3
            )
        )
        val EMPTY_BATTING_SLG = StatsUtils.trimLeadingZero(
            StatsUtils.formatDecimalPlaces(
                0.0,
                3
            )
        )
        val EMPTY_BATTING_OBP = StatsUtils.trimLeadingZero(
            StatsUtils.formatDecimalPlaces(
                0.0,
                3
            )
        )
        val EMPTY_BATTING_OPS = StatsUtils.trimLeadingZero(
            StatsUtils.formatDecimalPlaces(
                0.0,
                3
            )
        )
    }
}

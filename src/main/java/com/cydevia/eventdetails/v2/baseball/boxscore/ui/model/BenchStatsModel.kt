/*
 * Turns one batter's hitting stats into display strings for a bench stats row, fixing every field
 * at construction. Counts go through toString and the four rates through StatsUtils formatting.
 * Any missing value becomes EMPTY_DATA, so a null batterStats gives a whole row of EMPTY_DATA.
 * Diffing keys on playerId and compares the finished strings.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballHitting
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BenchStatsModel(
        val playerId: String,
        batterStats: BaseballHitting?
) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {
    /**
     * A null batterStats and a null games field both give EMPTY_DATA; games of 12 gives "12".
     */
    val gamePlayed = batterStats?.games?.toString() ?: EMPTY_DATA
    val atBats = batterStats?.atBats?.toString() ?: EMPTY_DATA
    val runs = batterStats?.runsScored?.toString() ?: EMPTY_DATA
    val hits = batterStats?.hits?.toString() ?: EMPTY_DATA
    val rbis = batterStats?.rbis?.toString() ?: EMPTY_DATA
    val avg = StatsUtils.trimLeadingZero(
            batterStats?.average?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 3) },
            1,
            EMPTY_DATA
    )
    val hr = batterStats?.homeRuns?.toString() ?: EMPTY_DATA
    val walks = batterStats?.walks?.toString() ?: EMPTY_DATA
    val strikeOuts = batterStats?.strikeouts?.toString() ?: EMPTY_DATA
    val stolenBases = batterStats?.stolenBases?.toString() ?: EMPTY_DATA
    val obp = StatsUtils.trimLeadingZero(
            batterStats?.onBasePercentage?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 3) },
            1,
            EMPTY_DATA
    )
    val slugging = StatsUtils.trimLeadingZero(
            batterStats?.sluggingPercentage?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 3) },
            1,
            EMPTY_DATA
    )
    val ops = StatsUtils.trimLeadingZero(
            batterStats?.ops?.let { StatsUtils.formatDecimalPlaces(it, 3) },
            1,
            EMPTY_DATA
    )

    companion object {
        // Read once, when the companion is initialized and before any instance field is built, so
        // SportCaster.instance has to be available by then.
        private val EMPTY_DATA: String = SportCaster.instance.getString(R.string.empty_data)
    }
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BenchStatsModel && playerId == other.playerId
    /**
     * Raw values that format to the same text count as unchanged; the cast throws when other isn't
     * a BenchStatsModel.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as BenchStatsModel).let {
        gamePlayed == it.gamePlayed
                && atBats == it.atBats
                && runs == it.runs
                && hits == it.hits
                && rbis == it.rbis
                && avg == it.avg
                && hr == it.hr
                && walks == it.walks
                && strikeOuts == it.strikeOuts
                && stolenBases == it.stolenBases
                && obp == it.obp
                && slugging == it.slugging
                && ops == it.ops
    }
}

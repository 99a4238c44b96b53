/*
 * Turns one pitcher's stats into display strings for a bullpen stats row, fixing each field at
 * construction. Counts use toString, while era and whip go through formatDecimalPlaces with 2.
 * Missing values become EMPTY_DATA, so a null pitcherStats gives a whole row of EMPTY_DATA.
 * Diffing keys on playerId and compares the finished strings.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballPitching
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class BullpenStatsModel(
        val playerId: String,
        pitcherStats: BaseballPitching?
) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {
    val gamesPitched = pitcherStats?.gamesPitched?.toString() ?: EMPTY_DATA
    val inningsPitched = pitcherStats?.inningsPitched?.toString() ?: EMPTY_DATA
    val era = pitcherStats?.era?.let { StatsUtils.formatDecimalPlaces(it.toDouble(), 2) } ?: EMPTY_DATA
    val wins = pitcherStats?.wins?.toString() ?: EMPTY_DATA
    val losses = pitcherStats?.losses?.toString() ?: EMPTY_DATA
    val saves = pitcherStats?.saves?.toString() ?: EMPTY_DATA
    val walks = pitcherStats?.walksAllowed?.toString() ?: EMPTY_DATA
    val strikeouts = pitcherStats?.strikeOuts?.toString() ?: EMPTY_DATA
    val hitsAllowed = pitcherStats?.hitsAllowed?.toString() ?: EMPTY_DATA
    val runsAllowed = pitcherStats?.runsAllowed?.toString() ?: EMPTY_DATA
    val homeRunsAllowed = pitcherStats?.homeruns?.toString() ?: EMPTY_DATA
    val earnedRunsAllowed = pitcherStats?.earnedRunsAllowed?.toString() ?: EMPTY_DATA
    val whip = pitcherStats?.walksAndHitsPerInningAverage?.let { StatsUtils.formatDecimalPlaces(it.toDouble(), 2) } ?: EMPTY_DATA

    companion object {
        /**
         * Read from resources once, when the companion is initialized, and shared by every
         * instance.
         */
        private val EMPTY_DATA: String = SportCaster.instance.getString(R.string.empty_data)
    }
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is BullpenStatsModel && playerId == other.playerId
    /**
     * Raw values that format to the same text count as unchanged; the cast throws when other isn't
     * a BullpenStatsModel.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean = (other as BullpenStatsModel).let {
        gamesPitched == it.gamesPitched
                && inningsPitched == it.inningsPitched
                && era == it.era
                && wins == it.wins
                && losses == it.losses
                && saves == it.saves
                && walks == it.walks
                && strikeouts == it.strikeouts
                && hitsAllowed == it.hitsAllowed
                && runsAllowed == it.runsAllowed
                && homeRunsAllowed == it.homeRunsAllowed
                && earnedRunsAllowed == it.earnedRunsAllowed
                && whip == it.whip
    }
}

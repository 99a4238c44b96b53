/*
 * Gathers one pitcher's game line from a Player and the decision flags and season totals from the
 * box-score pitcher entry, fixing every value at construction. Missing counting stats fall back to
 * "0", and a missing ERA or WHIP falls back to "0.00". PitcherModel.build reads the decision flags
 * and season totals to compose its record text, and the adapter diffs this row by id and by its
 * game stats.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresPitcherList
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.adapters.BaseballBoxScoreAdapter
import com.cydevia.eventdetails.v2.game.model.playerstats.Player

/**
 * Either source may be null, and each property then takes its own default independently. A pitcher
 * can therefore have game stats but no decisions, or the reverse.
 */
class PitcherStatsModel(val id: String, playerStats: Player?, boxScoreStats: PrimpyBoxScoresPitcherList.PrimpyBoxScoresPitcher?) : BaseballBoxScoreAdapter.IBaseballBoxScoreItem {
    val inningsPitched: String = playerStats?.pitching?.inningsPitched ?: EMPTY_DATA
    val hits: String = playerStats?.pitching?.hitsAllowed ?: EMPTY_DATA
    val runs: String = playerStats?.pitching?.runsAllowed ?: EMPTY_DATA
    val earnedRuns: String = playerStats?.pitching?.earnedRunsAllowed ?: EMPTY_DATA
    val walks: String = playerStats?.pitching?.baseOnBallsAllowed ?: EMPTY_DATA
    val strikeOuts: String = playerStats?.pitching?.strikeouts ?: EMPTY_DATA
    val homeRuns: String = playerStats?.pitching?.homerunsAllowed ?: EMPTY_DATA
    /**
     * The ERA string is parsed to a Double and formatted to two decimal places by StatsUtils. A
     * null or unparseable value such as "-" falls back to EMPTY_AVERAGE instead of being shown
     * raw.
     */
    val earnedRunAverage: String = playerStats?.pitching?.era?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 2) } ?: EMPTY_AVERAGE
    val whip: String = playerStats?.pitching?.whip?.toDoubleOrNull()?.let { StatsUtils.formatDecimalPlaces(it, 2) } ?: EMPTY_WHIP
    val pitchesThrown: String = playerStats?.pitching?.pitchesThrown ?: EMPTY_DATA
    val fantasyPoints: String = playerStats?.fantasyPointsPitching ?: EMPTY_DATA

    // decisions credited to the pitcher in this game
    val wonGame: Boolean = boxScoreStats?.stats?.wasWinner() ?: false
    val lostGame: Boolean = boxScoreStats?.stats?.wasLoser() ?: false
    val blownSave: Boolean = boxScoreStats?.stats?.saveBlown() ?: false
    val earnedHold: Boolean = boxScoreStats?.stats?.earnedHold() ?: false
    val earnedSave: Boolean = boxScoreStats?.stats?.earnedSave() ?: false
    /**
     * True when at least one decision flag is set; PitcherModel.build produces record text only in
     * that case.
     */
    val hasOfficalRecordStats: Boolean = wonGame || lostGame || blownSave || earnedHold || earnedSave

    /**
     * Season totals stay null when box-score data is absent; they are not defaulted like the game
     * stats above.
     */
    val seasonWins: String? = boxScoreStats?.stats?.seasonWins
    val seasonLosses: String? = boxScoreStats?.stats?.seasonLosses
    val seasonSaves: String? = boxScoreStats?.stats?.seasonSaves
    val seasonBlownSaves: String? = boxScoreStats?.stats?.seasonBlownSaves
    val seasonHolds: String? = boxScoreStats?.stats?.seasonHolds

    /**
     * Matched by id, the same key PitcherModel uses for its own row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PitcherStatsModel && this.id == other.id
    }

    /**
     * Compares ten game-stat values. pitchesThrown, the decision flags and the season totals are
     * left out, so a change in only those does not mark the row as changed.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val playerContent = other as PitcherStatsModel

        return this.inningsPitched == playerContent.inningsPitched
                && this.hits == playerContent.hits
                && this.runs == playerContent.runs
                && this.earnedRuns == playerContent.earnedRuns
                && this.walks == playerContent.walks
                && this.strikeOuts == playerContent.strikeOuts
                && this.homeRuns == playerContent.homeRuns
                && this.earnedRunAverage == playerContent.earnedRunAverage
                && this.whip == playerContent.whip
                && this.fantasyPoints == playerContent.fantasyPoints
    }

    companion object {
        private const val EMPTY_DATA = "0"
        private const val EMPTY_AVERAGE = "0.00"
        private const val EMPTY_WHIP = "0.00"
    }
}

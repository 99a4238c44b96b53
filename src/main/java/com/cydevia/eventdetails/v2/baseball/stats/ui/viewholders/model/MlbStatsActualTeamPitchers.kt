/*
 * Builds one row model of team pitching totals for a baseball stats table, turning optional server
 * values into display strings. The constructor reads the pitching block of the given TeamAssets
 * once. Every field starts as the empty-data placeholder and keeps it wherever the server value is
 * missing. Two averages are parsed and reformatted to two decimal places, and the rest are copied
 * as given. The diff methods identify rows by table id and compare all fourteen strings.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.TeamAssets
import com.cysario.sclib.R

class MlbStatsActualTeamPitchers(private val sportsTableLayoutMangerTableId: Int, team: TeamAssets) :
    IBaseballStatsItem,
    ITableLayoutItem {
    companion object {
        /**
         * Resolved once, when the companion is first initialised, so every instance shares the
         * same placeholder string.
         */
        private val EMPTY_STATE = SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * These fields are public and mutable, so callers can overwrite them after construction, and
     * areContentsSame compares their current values.
     */
    var gamesPlayed = EMPTY_STATE
    var gamesStarted = EMPTY_STATE
    var inningsPitched = EMPTY_STATE
    var era = EMPTY_STATE
    var wins = EMPTY_STATE
    var losses = EMPTY_STATE
    var saves = EMPTY_STATE
    var baseOnBalls = EMPTY_STATE
    var strikeOuts = EMPTY_STATE
    var hits = EMPTY_STATE
    var runs = EMPTY_STATE
    var homeRuns = EMPTY_STATE
    var earnedRuns = EMPTY_STATE
    var walksAndHitsPerInningsPitched = EMPTY_STATE

    override fun getSportsTableLayoutManagerTableId() = sportsTableLayoutMangerTableId

    init {
        // If the pitching block is null, the whole apply is skipped and every field stays
        // EMPTY_STATE.
        team.mlbTeamAssets.baseballMlbStatsPitching?.apply {
            gamesPlayed = gamesPitched?.games ?: EMPTY_STATE
            gamesStarted = qualityStarts?.starts ?: EMPTY_STATE
            // Inside apply, the pitching block's own inningsPitched shadows this class's field, so
            // the target needs the this@ qualifier; the same holds for wins, losses, saves and
            // homeRuns.
            this@MlbStatsActualTeamPitchers.inningsPitched = this.inningsPitched?.innings ?: EMPTY_STATE
            // A value that does not parse as a double, such as "abc", becomes null and falls back
            // to EMPTY_STATE rather than being shown raw.
            era = earnedRunAverage?.average?.toDoubleOrNull()?.let {
                StatsUtils.formatDecimalPlaces(it, 2)
            } ?: EMPTY_STATE

            this@MlbStatsActualTeamPitchers.wins = this.wins?.number ?: EMPTY_STATE
            this@MlbStatsActualTeamPitchers.losses = this.losses?.number ?: EMPTY_STATE
            this@MlbStatsActualTeamPitchers.saves = this.saves?.saves ?: EMPTY_STATE
            baseOnBalls = totalWalksAllowed?.walks ?: EMPTY_STATE
            strikeOuts = strikeOutsThrown?.strikeOuts ?: EMPTY_STATE
            hits = hitsAllowed?.hits ?: EMPTY_STATE
            runs = runsAllowed?.runs ?: EMPTY_STATE
            this@MlbStatsActualTeamPitchers.homeRuns = this.homeRuns?.homeRuns ?: EMPTY_STATE
            earnedRuns = earnedRunsAllowed?.runs ?: EMPTY_STATE
            // Same parse-and-format path as era, applied to the whip value.
            walksAndHitsPerInningsPitched = whip?.value?.toDoubleOrNull()?.let {
                StatsUtils.formatDecimalPlaces(it, 2)
            } ?: EMPTY_STATE
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity rests on the table id alone, so two rows with the same id count as the same
        // item even when their stats differ.
        return other is MlbStatsActualTeamPitchers && sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws for null or any other type, so other must be a
        // MlbStatsActualTeamPitchers.
        other as MlbStatsActualTeamPitchers

        // Plain string equality, so the same number formatted differently counts as changed
        // content.
        return gamesPlayed == other.gamesPlayed
                && gamesStarted == other.gamesStarted
                && inningsPitched == other.inningsPitched
                && era == other.era
                && wins == other.wins
                && losses == other.losses
                && saves == other.saves
                && baseOnBalls == other.baseOnBalls
                && strikeOuts == other.strikeOuts
                && hits == other.hits
                && runs == other.runs
                && homeRuns == other.homeRuns
                && earnedRuns == other.earnedRuns
                && walksAndHitsPerInningsPitched == other.walksAndHitsPerInningsPitched
    }
}

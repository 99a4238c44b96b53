/*
 * Builds one row of a team's season hitting stats for a baseball stats table, converting the
 * server hitting data into display strings once, at construction. Count stats are copied as they
 * arrive. The four rate stats are parsed as numbers and reformatted. Any value that is missing or
 * cannot be parsed keeps a shared empty-data placeholder. For list diffing, the table id decides
 * row identity, and all thirteen display strings decide whether the content changed.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.TeamAssets
import com.cydevia.teampage.stats.teamstats.server.model.mlb.BaseballMlbStatsHitting
import com.cydevia.teampage.stats.teamstats.server.model.mlb.Hits
import com.cydevia.teampage.stats.teamstats.server.model.mlb.NumberOfGames
import com.cysario.sclib.R

/**
 * The table id is the row's only identity key; the team is read only inside init and is not kept.
 */
class MlbStatsActualTeamHitters(private val sportsTableLayoutMangerTableId: Int, team: TeamAssets) : IBaseballStatsItem, ITableLayoutItem {
    /**
     * Each field starts as the placeholder and is overwritten only when the server supplies a
     * value, so the table never shows a null.
     */
    var gamesPlayed = EMPTY_STATE
    var atBat = EMPTY_STATE
    var runs = EMPTY_STATE
    var hits = EMPTY_STATE
    var runsBattedIn = EMPTY_STATE
    var battingAverage = EMPTY_STATE
    var homeRuns = EMPTY_STATE
    var baseOnBalls = EMPTY_STATE
    var strikeOuts = EMPTY_STATE
    var stolenBases = EMPTY_STATE
    var onBasePercentage = EMPTY_STATE
    var sluggingPercentage = EMPTY_STATE
    var onBasePlusSlugging = EMPTY_STATE

    init {
        val hitting = team.mlbTeamAssets.baseballMlbStatsHitting
        // When the team has no hitting block at all, every field keeps the placeholder.
        hitting?.let {
            var numberOfGames: NumberOfGames? = hitting.gamesPlayed
            // The elvis operator covers both a missing wrapper object and a missing inner value.
            gamesPlayed = numberOfGames?.games?:EMPTY_STATE
            var atBatsValue: BaseballMlbStatsHitting.AtBats? = hitting.atBats
            atBat = atBatsValue?.atBats?:EMPTY_STATE
            var runsScoredValue: BaseballMlbStatsHitting.RunsScored? = hitting.runsScored
            runs = runsScoredValue?.runsScored?:EMPTY_STATE
            var hits1: Hits? = hitting.hits
            hits = hits1?.hits?:EMPTY_STATE
            var runsBattedValue: BaseballMlbStatsHitting.RunsBattedIn? = hitting.runsBattedIn
            runsBattedIn = runsBattedValue?.runsBattedIn?:EMPTY_STATE
            // Rates are shown with three decimals and no leading zero
            hitting.battingAverage?.average?.toDoubleOrNull()?.let {
                battingAverage = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
            }
            var homeRunsValue: BaseballMlbStatsHitting.HomeRuns? = hitting.homeRuns
            homeRuns = homeRunsValue?.homeRuns?:EMPTY_STATE
            var walksValue: BaseballMlbStatsHitting.Walks? = hitting.walks
            baseOnBalls = walksValue?.walks?:EMPTY_STATE
            var strikeOutsValue: BaseballMlbStatsHitting.StrikeOuts? = hitting.strikeOuts
            strikeOuts = strikeOutsValue?.strikeOuts?:EMPTY_STATE
            var stolenBasesValue: BaseballMlbStatsHitting.StolenBases? = hitting.stolenBases
            stolenBases = stolenBasesValue?.stolenBases?:EMPTY_STATE
            hitting.onBasePercentage?.percentage?.toDoubleOrNull()?.let {
                onBasePercentage = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
            }
            hitting.sluggingPercentage?.percentage?.toDoubleOrNull()?.let {
                sluggingPercentage = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
            }
            hitting.onBasePlusSlugging?.value?.toDoubleOrNull()?.let {
                onBasePlusSlugging = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
            }
        }
    }

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    override fun areItemsSame(other: IDiffCompare?): Boolean{
        // Rows from different teams that share a table id count as the same item, so the diff
        // treats a team change as a content update.
        return other is MlbStatsActualTeamHitters && this.sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast expects to be called only for pairs that areItemsSame already
        // matched; a null or another item type would throw here.
        val mlbStatsActualTeamHitters = other as MlbStatsActualTeamHitters
        return this.gamesPlayed == mlbStatsActualTeamHitters.gamesPlayed &&
                this.atBat == mlbStatsActualTeamHitters.atBat &&
                this.runs == mlbStatsActualTeamHitters.runs &&
                this.hits == mlbStatsActualTeamHitters.hits &&
                this.runsBattedIn == mlbStatsActualTeamHitters.runsBattedIn &&
                this.battingAverage == mlbStatsActualTeamHitters.battingAverage &&
                this.homeRuns == mlbStatsActualTeamHitters.homeRuns &&
                this.baseOnBalls == mlbStatsActualTeamHitters.baseOnBalls &&
                this.strikeOuts == mlbStatsActualTeamHitters.strikeOuts &&
                this.stolenBases == mlbStatsActualTeamHitters.stolenBases &&
                this.onBasePercentage == mlbStatsActualTeamHitters.onBasePercentage &&
                this.sluggingPercentage == mlbStatsActualTeamHitters.sluggingPercentage &&
                this.onBasePlusSlugging == mlbStatsActualTeamHitters.onBasePlusSlugging
    }

    companion object {
        /**
         * The placeholder is read once, through the SportCaster instance, when the companion is
         * first initialized. It is shared by every row and stays fixed for the life of the class.
         */
        private val EMPTY_STATE: String = SportCaster.getInstance().getString(R.string.empty_data)
    }
}

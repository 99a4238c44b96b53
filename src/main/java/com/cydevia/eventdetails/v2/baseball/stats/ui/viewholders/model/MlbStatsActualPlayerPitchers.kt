/*
 * Builds one pitcher row for a baseball stats table from a player record, turning its pitching
 * stats into display strings. The constructor first sets every stat to a shared empty-data string,
 * then overwrites each one the first stats entry supplies. Two comparisons let a diff tell whether
 * two rows are the same pitcher in the same table, and whether any shown text changed.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayerStats
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MlbStatsActualPlayerPitchers(private val sportsTableLayoutMangerTableId:Int, player:PrimpyGameDetailsStatsPlayer) : IBaseballStatsItem, ITableLayoutItem {

    val playerId:Int
    val playerNameSort:String
    var gamesPlayed:String
    var gamesStarted:String
    var inningsPitched:String
    var era:String
    /**
     * ERA as a number alongside the text in era, for example "3.456" gives 3.456. It stays 0.0
     * when ERA is missing or does not parse.
     */
    var eraValue:Double = 0.0
    var wins:String
    var losses:String
    var saves:String
    var baseOnBalls:String
    var strikeOuts:String
    var hits:String
    var runs:String
    var homeRuns:String
    var earnedRuns:String
    var walksAndHitsPerInningsPitchedAverage:String

    companion object{
        /**
         * Read once, when the companion is first initialized, so the SportCaster instance must be
         * able to resolve strings before the first row is built.
         */
        private val EMPTY_STATE = SportCaster.getInstance().getString(R.string.empty_data)
    }

    init {
        // A missing id becomes 0, so all id-less pitchers in one table match each other in
        // areItemsSame.
        playerId = player.playerId ?: 0
        // Last name first, so sorting on this string orders by surname.
        playerNameSort = "${player.lastName} ${player.firstName}"
        // Defaults are set before any parsing, so every stat the source lacks still shows the
        // empty-data text.
        gamesPlayed = EMPTY_STATE
        gamesStarted = EMPTY_STATE
        inningsPitched = EMPTY_STATE
        era = EMPTY_STATE
        wins = EMPTY_STATE
        losses = EMPTY_STATE
        saves = EMPTY_STATE
        baseOnBalls = EMPTY_STATE
        strikeOuts = EMPTY_STATE
        hits = EMPTY_STATE
        runs = EMPTY_STATE
        homeRuns = EMPTY_STATE
        earnedRuns = EMPTY_STATE
        walksAndHitsPerInningsPitchedAverage = EMPTY_STATE

        val statsList = player.playerStats
        //it would be odd to NOT to have stats - however just in case we do not let the app crash
        if (!statsList.isNullOrEmpty()){
            // Only the first stats entry is read; any later entries are ignored.
            val playerStats = statsList[0] as PrimpyGameDetailsStatsPlayerStats
            if(playerStats.assets != null && playerStats.assets?.baseballPitching != null){
                playerStats.assets?.baseballPitching?.let { stats ->
                    gamesPlayed = stats.gamesPitched?.toString() ?: EMPTY_STATE
                    gamesStarted = stats.gamesStarted?.toString() ?: EMPTY_STATE
                    inningsPitched = stats.inningsPitched ?: EMPTY_STATE
                    // Only text that parses as a number replaces the default. For example, "abc"
                    // leaves era showing the empty-data text and sets eraValue to 0.0.
                    stats.era?.toDoubleOrNull()?.let {
                        era = StatsUtils.formatDecimalPlaces(it, 2)
                    }
                    eraValue = stats.era?.toDoubleOrNull() ?: 0.0
                    wins = stats.wins?.toString() ?: EMPTY_STATE
                    losses = stats.losses?.toString() ?: EMPTY_STATE
                    saves = stats.saves?.toString() ?: EMPTY_STATE
                    baseOnBalls = stats.walksAllowed?.toString() ?: EMPTY_STATE
                    strikeOuts = stats.strikeOuts?.toString() ?: EMPTY_STATE
                    hits = stats.hitsAllowed?.toString() ?: EMPTY_STATE
                    runs = stats.runsAllowed?.toString() ?: EMPTY_STATE
                    homeRuns = stats.homeruns?.toString() ?: EMPTY_STATE
                    earnedRuns = stats.earnedRunsAllowed?.toString() ?: EMPTY_STATE
                    // Formatted to two decimal places like era; text that does not parse keeps the
                    // empty-data text.
                    stats.walksAndHitsPerInningAverage?.toDoubleOrNull()?.let {
                        walksAndHitsPerInningsPitchedAverage = StatsUtils.formatDecimalPlaces(it, 2)
                    }
                }
            }
        }
    }

    override fun getSportsTableLayoutManagerTableId(): Int {
        return sportsTableLayoutMangerTableId
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity is the pair of player id and table id, so the same pitcher shown in two tables
        // counts as two items.
        return ((other is MlbStatsActualPlayerPitchers)
                        && (playerId == other.playerId)
                        && (sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId))
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast throws if other is null or another type, so this must only run after
        // areItemsSame returned true.
        val thatPlayer:MlbStatsActualPlayerPitchers = other as MlbStatsActualPlayerPitchers
        // Only the displayed strings are compared; eraValue and playerNameSort do not affect the
        // result.
        return gamesPlayed == thatPlayer.gamesPlayed &&
                gamesStarted == thatPlayer.gamesStarted &&
                inningsPitched == thatPlayer.inningsPitched &&
                era == thatPlayer.era &&
                wins == thatPlayer.wins &&
                losses == thatPlayer.losses &&
                saves == thatPlayer.saves &&
                baseOnBalls == thatPlayer.baseOnBalls &&
                strikeOuts == thatPlayer.strikeOuts &&
                hits == thatPlayer.hits &&
                runs == thatPlayer.runs &&
                homeRuns == thatPlayer.homeRuns &&
                earnedRuns == thatPlayer.earnedRuns &&
                walksAndHitsPerInningsPitchedAverage == thatPlayer.walksAndHitsPerInningsPitchedAverage
    }


}

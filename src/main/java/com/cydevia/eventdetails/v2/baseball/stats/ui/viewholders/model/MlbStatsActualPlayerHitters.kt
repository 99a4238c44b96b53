/*
 * Builds one hitter's row for a baseball stats table from a player record. The constructor reads
 * the hitting figures of the player's first stats entry into display strings, and any figure that
 * is absent or fails to parse stays as a shared placeholder text. A separate numeric batting
 * average is kept for sorting. Rows match each other by player id and table id, and their contents
 * match when all the display strings are equal.
 */
package com.cydevia.eventdetails.v2.baseball.stats.ui.viewholders.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.utils.StatsUtils
import com.cydevia.eventdetails.v2.baseball.stats.ui.adapters.IBaseballStatsItem
import com.cydevia.eventdetails.v2.game.model.stats.PrimpyGameDetailsStatsPlayer
import com.cydevia.eventdetails.v2.game.ui.model.ITableLayoutItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class MlbStatsActualPlayerHitters(private val sportsTableLayoutMangerTableId: Int, player: PrimpyGameDetailsStatsPlayer)
    : IBaseballStatsItem, ITableLayoutItem {

    override fun getSportsTableLayoutManagerTableId(): Int = sportsTableLayoutMangerTableId

    companion object {
        /**
         * Read from the string resources once, when the companion is first loaded, and shared by
         * every row and every field.
         */
        private val EMPTY_STATE: String = SportCaster.getInstance().getString(R.string.empty_data)
    }

    /**
     * A null id becomes 0, so two players without ids in the same table count as the same item.
     */
    val playerId: Int = player.playerId ?: 0
    /**
     * The name is built last name first.
     */
    val playerNameSort: String = "${player.lastName} ${player.firstName}"

    /**
     * Every stat starts as the placeholder and is replaced only when the matching hitting value is
     * present.
     */
    var gamesPlayed: String = EMPTY_STATE
    var atBat: String = EMPTY_STATE
    var runs: String = EMPTY_STATE
    var hits: String = EMPTY_STATE
    var runsBattedIn: String = EMPTY_STATE
    var battingAverage: String = EMPTY_STATE
    var homeRuns: String = EMPTY_STATE
    var baseOnBalls: String = EMPTY_STATE
    var strikeOuts: String = EMPTY_STATE
    var stolenBases: String = EMPTY_STATE
    var onBasePercentage: String = EMPTY_STATE
    var sluggingPercentage: String = EMPTY_STATE
    var onBasePlusSlugging: String = EMPTY_STATE

    // Variable for sorting that maps to the same value as battingAverage
    var battingAverageValue: Double = 0.0

    init {

        // If playerStats or its hitting block is null, or the list is empty, every field keeps its
        // default. Entries after the first are ignored.
        player.playerStats?.let { playerStats ->

            if (playerStats.isNotEmpty()) {

                playerStats[0].assets?.baseballHitting?.let { hitting ->
                    // Ignore any transforms on the sort value properties so
                    // that they should match the value as reported by Primpy

                    gamesPlayed = hitting.games?.toString() ?: EMPTY_STATE
                    atBat = hitting.atBats?.toString() ?: EMPTY_STATE
                    runs = hitting.runsScored?.toString() ?: EMPTY_STATE
                    hits = hitting.hits?.toString() ?: EMPTY_STATE
                    runsBattedIn = hitting.rbis?.toString() ?: EMPTY_STATE

                    // A null average, or one that is not a number, keeps the placeholder. A parsed
                    // value is formatted to three decimal places and then passed through
                    // trimLeadingZero.
                    hitting.average?.toDoubleOrNull()?.let {
                        battingAverage = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
                    }
                    // The average is parsed again here without formatting. A missing or unparsable
                    // average therefore sorts as 0.0 while the row still shows the placeholder.
                    battingAverageValue = hitting.average?.toDoubleOrNull() ?: 0.0

                    homeRuns = hitting.homeRuns?.toString() ?: EMPTY_STATE
                    baseOnBalls = hitting.walks?.toString() ?: EMPTY_STATE
                    strikeOuts = hitting.strikeouts?.toString() ?: EMPTY_STATE
                    stolenBases = hitting.stolenBases?.toString() ?: EMPTY_STATE

                    hitting.onBasePercentage?.toDoubleOrNull()?.let {
                        onBasePercentage = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
                    }
                    hitting.sluggingPercentage?.toDoubleOrNull()?.let {
                        sluggingPercentage = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
                    }

                    hitting.ops?.let {
                        onBasePlusSlugging = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3))
                    }
                }
            }
        }
    }

    /**
     * playerId and the table id together identify a row, so the same player can appear in separate
     * tables.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean =
            other is MlbStatsActualPlayerHitters
                    && this.playerId == other.playerId && this.sportsTableLayoutMangerTableId == other.sportsTableLayoutMangerTableId

    /**
     * Callers must pass only another hitter row. The cast throws on null or on any other type.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val item = other as MlbStatsActualPlayerHitters
        // Only the display strings are compared. playerId, playerNameSort and battingAverageValue
        // are left out.
        return this.gamesPlayed == item.gamesPlayed
                && this.atBat == item.atBat
                && this.runs == item.runs
                && this.hits == item.hits
                && this.runsBattedIn == item.runsBattedIn
                && this.battingAverage == item.battingAverage
                && this.homeRuns == item.homeRuns
                && this.baseOnBalls == item.baseOnBalls
                && this.strikeOuts == item.strikeOuts
                && this.stolenBases == item.stolenBases
                && this.onBasePercentage == item.onBasePercentage
                && this.sluggingPercentage == item.sluggingPercentage
                && this.onBasePlusSlugging == item.onBasePlusSlugging
    }
}

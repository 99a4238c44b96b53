/*
 * Turns one player's raw baseball hitting stats into display strings for a stats table row, and
 * orders rows by whichever column the shared sort state marks for this table. Every display
 * property is computed once at construction from the BaseballHitting source. Counts become their
 * string, and rate stats are formatted to three decimals with the leading zero trimmed. Missing
 * values show the shared empty-data text, though a few ratios and percentages fall back to zero
 * text instead. compareTo looks up the SortState stored under getTableId() and compares the chosen
 * column, mostly on raw values. It negates the result when the direction is 0.
 */
package com.cydevia.teampage.stats.playerstats.ui.model.baseball

import android.util.SparseArray
import com.cydevia.common.primpy.model.player.playerstats.assets.baseball.BaseballHitting
import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.playerstats.ui.model.IComparablePlayerStats
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.sort.SortState
import com.cysario.sclib.R

/**
 * sortState is read on every comparison rather than copied, so changing the entry for this table
 * changes the order of the next sort without rebuilding any instance.
 */
class BaseballPlayerHitting(
    val lastName: String?,
    val firstName: String?,
    private val stats: BaseballHitting,
    private val sortState: SparseArray<SortState>
) : IComparablePlayerStats<BaseballPlayerHitting> {

    companion object {
        /**
         * Resolved once, when the companion is first initialized, and shared by every instance as
         * the placeholder for a missing stat.
         */
        private val emptyData = SportCaster.getInstance().getString(R.string.empty_data)
    }

    val atBats = stats.atBats?.toString() ?: emptyData
    val runsScored = stats.runsScored?.toString() ?: emptyData
    val hits = stats.hits?.toString() ?: emptyData
    val homeRuns = stats.homeRuns?.toString() ?: emptyData
    val rbis = stats.rbis?.toString() ?: emptyData
    /**
     * average arrives as text, so a value that does not parse as a number shows emptyData just
     * like a null one.
     */
    val average = stats.average?.toDoubleOrNull()?.let { StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3)) }
            ?: emptyData
    val onBasePercentage =
        stats.onBasePercentage?.toDoubleOrNull()?.let { StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3)) }
            ?: emptyData
    val sluggingPercentage =
        stats.sluggingPercentage?.toDoubleOrNull()?.let { StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3)) }
            ?: emptyData
    val ops = stats.ops?.let { StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(it, 3)) } ?: emptyData

    /**
     * Both counts must be present and non-zero before getBatsHomeRunsRatio is called. For example,
     * 500 at-bats and 25 home runs give 20.0, which is shown to two places without trimming.
     */
    val atBatsHomeRunsRatio =
        if (stats.homeRuns != null && stats.homeRuns != 0 && stats.atBats != null && stats.atBats != 0) {
            StatsUtils.formatDecimalPlaces(getBatsHomeRunsRatio(), 2)
        } else {
            emptyData
        }

    val stolenBases = stats.stolenBases?.toString() ?: emptyData
    val caughtStealing = stats.caughtStealing?.toString() ?: emptyData
    val strikeouts = stats.strikeouts?.toString() ?: emptyData
    val walks = stats.walks?.toString() ?: emptyData

    /**
     * Any missing or zero walks or strikeouts yields ".000" rather than emptyData, so a missing
     * stat and a real zero look the same here.
     */
    val walksStrikeoutsRatio =
        if (stats.strikeouts != null && stats.strikeouts != 0 && stats.walks != null && stats.walks != 0) {
            StatsUtils.trimLeadingZero(String.format("%.3f", stats.walks / stats.strikeouts.toDouble()))
        } else {
            ".000"
        }

    val singles = stats.singles?.toString() ?: emptyData
    val doubles = stats.doubles?.toString() ?: emptyData
    val triples = stats.triples?.toString() ?: emptyData
    val totalBases = stats.totalBases?.toString() ?: emptyData
    val extraBaseHits = stats.extraBaseHits?.toString() ?: emptyData
    val runsCreated = stats.runsCreated?.toString() ?: emptyData
    val intentionalWalks = stats.intentionalWalks?.toString() ?: emptyData
    val hitByPitch = stats.hitByPitch?.toString() ?: emptyData
    val buntsHits = stats.buntsHits?.toString() ?: emptyData
    val sacrificeFlies = stats.sacrificeFlies?.toString() ?: emptyData

    val sacrificeHits = stats.sacrificeHits?.toString() ?: emptyData
    val gidp = stats.gidp?.toString() ?: emptyData

    val plateAppearances = stats.plateAppearances?.toString() ?: emptyData
    val pitchedToPerPlateAppearance = stats.pitchedToPerPlateAppearance?.toString() ?: emptyData

    /**
     * Same zero-or-missing rule as walksStrikeoutsRatio. For example, 50 walks in 600 plate
     * appearances give 0.0833, formatted "0.083" and trimmed to ".083".
     */
    val walksPlateAppearanceRatio =
        if (stats.plateAppearances != null && stats.plateAppearances != 0 && stats.walks != null && stats.walks != 0) {
            StatsUtils.trimLeadingZero(String.format("%.3f", stats.walks / stats.plateAppearances.toDouble()))
        } else {
            ".000"
        }

    val groundBallsHit = stats.groundBallsHit?.toString() ?: emptyData
    /**
     * A missing percentage is formatted as 0.0 instead of showing emptyData; percentageFlyPops
     * below does the same.
     */
    val percentageGroundBalls = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(stats.percentageGroundBalls ?: 0.0, 3))
    val flyBallsHit = stats.flyBallsHit?.toString() ?: emptyData
    val percentageFlyPops = StatsUtils.trimLeadingZero(StatsUtils.formatDecimalPlaces(stats.percentageFlyPops ?: 0.0, 3))
    val groundBallFlyBallHitRatio = stats.groundBallFlyBallHitRatio?.toString() ?: emptyData

    val games = stats.games?.toString() ?: emptyData

    /**
     * Uses the last name if it is non-null, otherwise the first name, otherwise an empty string. A
     * blank but non-null last name does not fall back to the first name. Only column 74 sorts on
     * this.
     */
    private var playerSortName: String = "${lastName ?: "${firstName ?: ""}"}".trim()

    override fun compareTo(other: BaseballPlayerHitting): Int {
        // With no SortState stored for this table the result is 0, so every pair compares equal.
        // compareValues orders null below any value, so players missing a stat come first in
        // natural order.
        return sortState.get(getTableId())?.let {
            val comparison = when (it.sortedColumn) {
                56 -> compareValues(this.stats.atBats, other.stats.atBats)
                23 -> compareValues(this.stats.runsScored, other.stats.runsScored)
                22 -> compareValues(this.stats.hits, other.stats.hits)
                40 -> compareValues(this.stats.homeRuns, other.stats.homeRuns)
                57 -> compareValues(this.stats.rbis, other.stats.rbis)
                // The string rates are parsed before comparing, so they sort numerically.
                // Unparsable text becomes null and sorts with the missing values.
                35 -> compareValues(this.stats.average?.toDoubleOrNull(), other.stats.average?.toDoubleOrNull())
                36 ->
                    compareValues(
                        this.stats.onBasePercentage?.toDoubleOrNull(),
                        other.stats.onBasePercentage?.toDoubleOrNull()
                    )
                37 ->
                    compareValues(
                        this.stats.sluggingPercentage?.toDoubleOrNull(),
                        other.stats.sluggingPercentage?.toDoubleOrNull()
                    )
                58 -> compareValues(this.stats.ops, other.stats.ops)
                // Sorts on the raw ratio, where a missing or zero count gives 0.0 and so ranks
                // lowest in natural order.
                60 -> compareValues(this.getBatsHomeRunsRatio(), other.getBatsHomeRunsRatio())
                44 -> compareValues(this.stats.stolenBases, other.stats.stolenBases)
                9 -> compareValues(this.stats.caughtStealing, other.stats.caughtStealing)
                20 -> compareValues(this.stats.strikeouts, other.stats.strikeouts)
                21 -> compareValues(this.stats.walks, other.stats.walks)
                // Compares the display strings character by character rather than the numeric
                // ratio. The same applies to column 71.
                65 -> compareValues(this.walksStrikeoutsRatio, other.walksStrikeoutsRatio)
                59 -> compareValues(this.stats.singles, other.stats.singles)
                38 -> compareValues(this.stats.doubles, other.stats.doubles)
                39 -> compareValues(this.stats.triples, other.stats.triples)
                61 -> compareValues(this.stats.totalBases, other.stats.totalBases)
                62 -> compareValues(this.stats.extraBaseHits, other.stats.extraBaseHits)
                63 -> compareValues(this.stats.runsCreated, other.stats.runsCreated)
                42 -> compareValues(this.stats.intentionalWalks, other.stats.intentionalWalks)
                64 -> compareValues(this.stats.hitByPitch, other.stats.hitByPitch)
                66 -> compareValues(this.stats.buntsHits, other.stats.buntsHits)
                68 -> compareValues(this.stats.sacrificeFlies, other.stats.sacrificeFlies)
                67 -> compareValues(this.stats.sacrificeHits, other.stats.sacrificeHits)
                43 -> compareValues(this.stats.gidp, other.stats.gidp)
                69 -> compareValues(this.stats.plateAppearances, other.stats.plateAppearances)
                70 -> compareValues(this.stats.pitchedToPerPlateAppearance, other.stats.pitchedToPerPlateAppearance)
                71 -> compareValues(this.walksPlateAppearanceRatio, other.walksPlateAppearanceRatio)
                52 -> compareValues(this.stats.groundBallsHit, other.stats.groundBallsHit)
                72 -> compareValues(this.stats.percentageGroundBalls, other.stats.percentageGroundBalls)
                53 -> compareValues(this.stats.flyBallsHit, other.stats.flyBallsHit)
                73 -> compareValues(this.stats.percentageFlyPops, other.stats.percentageFlyPops)
                54 -> compareValues(
                    this.stats.groundBallFlyBallHitRatio,
                    other.stats.groundBallFlyBallHitRatio
                )
                25 -> compareValues(this.stats.games, other.stats.games)
                // The name column compares the trimmed sort name as a plain string, so upper and
                // lower case are not folded.
                74 -> compareValues(this.playerSortName, other.playerSortName)
                else -> 0
            }

            // Direction 0 reverses the natural order
            if (it.sortedDirection == 0) {
                -comparison
            } else {
                comparison
            }
        } ?: 0
    }

    override fun getTableId(): Int {
        // This id is the key compareTo uses to find this table's entry in sortState.
        return PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId
    }

    private fun getBatsHomeRunsRatio(): Double {
        // Returns 0.0 whenever either count is missing or zero, which spares callers a division by
        // zero. Display code checks the counts itself, while compareTo relies on this fallback.
        return if (stats.homeRuns == 0 || stats.atBats == 0 || stats.homeRuns == null || stats.atBats == null) {
            0.0
        } else {
            // For example, 450 at-bats and 18 home runs give 25.0 at-bats per home run.
            stats.atBats.div(stats.homeRuns.toDouble())
        }
    }
}

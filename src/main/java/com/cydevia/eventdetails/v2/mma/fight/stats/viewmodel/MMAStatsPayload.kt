/*
 * Holds both corners' fighters, the fight's round list and the stat set currently selected for
 * each corner, and turns those stats into display rows. The companion build picks round or total
 * stats from a FightTrackerPayload, and setRound returns a copy with a different stat set. Every
 * row builder and has-check reads only redCornerStatsToShow and blueCornerStatsToShow. A row
 * builder returns null only when neither corner has any of its values. The has-checks repeat those
 * null tests, so a caller can decide on a whole section before building its rows.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.viewmodel

import com.cydevia.common.events.ufc.MMAEventFighter
import com.cydevia.common.events.ufc.MMAFightGender
import com.cydevia.common.events.ufc.MMAFighterStatExtendedDetails
import com.cydevia.data.video.model.EventData
import com.cydevia.eventdetails.v2.mma.fight.parseFormattedTimeToSeconds
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.MMAFightOverviewCircleItem
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.MMAStatsItem
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.FightTrackerPayload
import com.cydevia.eventdetails.v2.mma.fight.viewmodel.MMAFightRoundDetails
import com.cysario.sclib.R
import kotlin.math.roundToInt

/**
 * Immutable payload that is replaced, never changed: selecting another round goes through
 * setRound, which copies it. The two StatsToShow fields hold either one round's stats or the fight
 * totals, and either may be null when that corner has no matching entry.
 */
data class MMAStatsPayload(
    val fightGender: MMAFightGender,
    val redCornerFighter: MMAEventFighter?,
    val blueCornerFighter: MMAEventFighter?,
    val allRounds: List<MMAFightRoundDetails>?,
    val redCornerStatsToShow: MMAFighterStatExtendedDetails?,
    val blueCornerStatsToShow: MMAFighterStatExtendedDetails?,
    val priorityStream: EventData?
) {
    companion object {
        /**
         * Text shown in place of a missing value; numeric row values fall back to 0 instead.
         */
        private const val EMPTY_DATA = "-"

        /**
         * True when at least one side has a non-blank string; null, empty and whitespace-only
         * strings all count as missing. Both buildTimedComparisonRow and hasControlTimeSectionData
         * use it, so a section check and its rows agree on what is empty.
         */
        private fun hasTimedStatRowData(redRaw: String?, blueRaw: String?): Boolean {
            return !(redRaw.isNullOrBlank() && blueRaw.isNullOrBlank())
        }

        /**
         * A null selection or a total entry shows the fight totals; any other selection searches
         * each corner's per-round stats by roundNumber. If a corner has no entry for that round,
         * its stats are null, and the row builders then show "-" or skip the row. For example,
         * with round 2 selected and red holding entries for rounds 1 and 2, red gets round 2's
         * stats.
         */
        fun build(fightTrackerPayload: FightTrackerPayload, selectedRound: MMAFightRoundDetails?): MMAStatsPayload {
            val redExtendedDetail = if (selectedRound != null && !selectedRound.isTotal) {
                // find keeps the first entry with a matching roundNumber, so any later duplicate
                // is ignored.
                fightTrackerPayload.fight.redCornerFighter?.roundExtendedFightStats?.find {
                    it.fightRoundDetails.roundNumber == selectedRound.roundNumber
                }?.extendedStats
            } else {
                fightTrackerPayload.fight.redCornerFighter?.totalExtendedFightStats
            }

            val blueExtendedDetail = if (selectedRound != null && !selectedRound.isTotal) {
                fightTrackerPayload.fight.blueCornerFighter?.roundExtendedFightStats?.find {
                    it.fightRoundDetails.roundNumber == selectedRound.roundNumber
                }?.extendedStats
            } else {
                fightTrackerPayload.fight.blueCornerFighter?.totalExtendedFightStats
            }

            // allRounds is rebuilt from the whole fight and does not depend on which round is
            // selected.
            return MMAStatsPayload(
                fightGender = fightTrackerPayload.fight.weightClassGender,
                allRounds = buildRounds(fightTrackerPayload),
                redCornerFighter = fightTrackerPayload.fight.redCornerFighter,
                redCornerStatsToShow = redExtendedDetail,
                blueCornerFighter = fightTrackerPayload.fight.blueCornerFighter,
                blueCornerStatsToShow = blueExtendedDetail,
                priorityStream = fightTrackerPayload.event?.priorityStream,
            )
        }

        /**
         * Lists the fight's rounds in their given order, each marked as not total. One total entry
         * with no round is added at the end, but only when at least one corner has total stats.
         * Example: three rounds and red totals give four entries, with the last flagged total.
         * Null rounds and no totals give an empty list.
         */
        private fun buildRounds(fightTrackerPayload: FightTrackerPayload): MutableList<MMAFightRoundDetails> {
            val allRounds = mutableListOf<MMAFightRoundDetails>()

            // A null round list adds nothing, but the total entry can still be appended below.
            fightTrackerPayload.fight.rounds?.let { rounds ->
                allRounds.addAll(rounds.map  { MMAFightRoundDetails(it, false) })
            }

            // The total entry is offered when either corner alone has totals, so the other corner
            // may show "-" for every stat.
            if (fightTrackerPayload.fight.redCornerFighter?.totalExtendedFightStats != null ||
                fightTrackerPayload.fight.blueCornerFighter?.totalExtendedFightStats != null) {
                allRounds.add(MMAFightRoundDetails(null, true))
            }
            return allRounds
        }
    }

    /**
     * Returns a copy with new stats for both corners and keeps fighters, rounds, gender and stream
     * unchanged. Unlike build, the round is chosen here from the arguments, not from a round
     * object.
     */
    fun setRound(roundNumber: Int?, isTotal: Boolean): MMAStatsPayload? {
        // A null roundNumber with isTotal set falls back to 1, which the total branch never reads.
        // A null roundNumber without isTotal ends the whole method with null, so the caller gets
        // no payload.
        val roundToDisplay = roundNumber ?: if (isTotal) 1 else return null

        val redFighterStatsToDisplay = if (isTotal) {
            redCornerFighter?.totalExtendedFightStats
        } else {
            // Matches on roundNumber; when no entry matches, that corner's stats become null for
            // the copy.
            redCornerFighter?.roundExtendedFightStats?.firstOrNull { it.fightRoundDetails.roundNumber == roundToDisplay }?.extendedStats
        }

        val blueFighterStatsToDisplay = if (isTotal) {
            blueCornerFighter?.totalExtendedFightStats
        } else {
            blueCornerFighter?.roundExtendedFightStats?.firstOrNull { it.fightRoundDetails.roundNumber == roundToDisplay }?.extendedStats
        }

        return copy(
            redCornerStatsToShow = redFighterStatsToDisplay,
            blueCornerStatsToShow = blueFighterStatsToDisplay,
        )
    }

    /**
     * Returns null only when all six significant-strike values are null on both sides. The
     * fraction text comes from landed and attempted. The arc value and percent text both come from
     * the supplied accuracy, not from landed/attempted, so the two can differ if the data does.
     */
    fun buildSignificantStrikes(): MMAFightOverviewCircleItem? {

        if (redCornerStatsToShow?.significantStrikesLanded == null &&
            redCornerStatsToShow?.significantStrikesAttempted == null &&
            redCornerStatsToShow?.significantStrikesAccuracy == null &&
            blueCornerStatsToShow?.significantStrikesLanded == null &&
            blueCornerStatsToShow?.significantStrikesAttempted == null &&
            blueCornerStatsToShow?.significantStrikesAccuracy == null
        ) return null

        val redSigStrikes = formatStatFraction(
            redCornerStatsToShow?.significantStrikesLanded,
            redCornerStatsToShow?.significantStrikesAttempted
        )

        // Treats accuracy as a percentage and scales it to a fraction, so 62.0 becomes 0.62f. A
        // missing accuracy gives 0f while its text shows "-".
        val redPercent = (redCornerStatsToShow?.significantStrikesAccuracy ?: 0.0).toFloat() / 100
        val redPercentDescription = buildPrecalculatedPercentText(
            redCornerStatsToShow?.significantStrikesAccuracy
        )

        val blueSigStrikes = formatStatFraction(
            blueCornerStatsToShow?.significantStrikesLanded,
            blueCornerStatsToShow?.significantStrikesAttempted
        )

        val bluePercent = (blueCornerStatsToShow?.significantStrikesAccuracy ?: 0.0).toFloat() / 100
        val bluePercentDescription = buildPrecalculatedPercentText(
            blueCornerStatsToShow?.significantStrikesAccuracy
        )

        return MMAFightOverviewCircleItem(
            leftSignificantStrikesLandedOverAttempted = redSigStrikes,
            leftSidePercentFloat = redPercent,
            leftSidePercentText = redPercentDescription,
            rightSignificantStrikesLandedOverAttempted = blueSigStrikes,
            rightSidePercentFloat = bluePercent,
            rightSidePercentText = bluePercentDescription,
        )
    }

    /**
     * Rounds a ready-made percentage to a whole number, with halves rounding up, so 47.5 gives
     * "48%" and 33.4 gives "33%"; null gives "-".
     */
    private fun buildPrecalculatedPercentText(percent: Double?): String {
        return percent?.roundToInt()?.let { "$it%" } ?: EMPTY_DATA
    }

    /**
     * The row value is the landed count, not a ratio. The percent text is computed from
     * landed/attempted by buildPercent, while the significant strikes and takedowns rows use a
     * supplied accuracy.
     */
    fun buildTotalStrikesRow(): MMAStatsItem? {
        if (redCornerStatsToShow?.totalStrikesLanded == null &&
            redCornerStatsToShow?.totalStrikesAttempted == null &&
            blueCornerStatsToShow?.totalStrikesLanded == null &&
            blueCornerStatsToShow?.totalStrikesAttempted == null
        ) return null

        val redTotalStrikesDescription = formatStatFraction(
            redCornerStatsToShow?.totalStrikesLanded,
            redCornerStatsToShow?.totalStrikesAttempted
        )

        // Despite the name, this holds the landed count, with 0 when it is missing.
        val redTotalStrikesPercent = redCornerStatsToShow?.totalStrikesLanded ?: 0

        val redTotalStrikesPercentDescription = buildPercent(
            redCornerStatsToShow?.totalStrikesLanded,
            redCornerStatsToShow?.totalStrikesAttempted
        )

        val blueTotalStrikesDescription = formatStatFraction(
            blueCornerStatsToShow?.totalStrikesLanded,
            blueCornerStatsToShow?.totalStrikesAttempted
        )
        val blueTotalStrikesPercent = blueCornerStatsToShow?.totalStrikesLanded ?: 0
        val blueTotalStrikesPercentDescription = buildPercent(
            blueCornerStatsToShow?.totalStrikesLanded,
            blueCornerStatsToShow?.totalStrikesAttempted
        )

        return MMAStatsItem(
            statLabelRes = R.string.fight_stat_total_strikes,
            leftSideStat = redTotalStrikesDescription,
            leftSideValue = redTotalStrikesPercent,
            leftSidePercent = redTotalStrikesPercentDescription,
            rightSideStat = blueTotalStrikesDescription,
            rightSideValue = blueTotalStrikesPercent,
            rightSidePercent = blueTotalStrikesPercentDescription,
        )
    }

    /**
     * The null check looks only at landed and attempted, so a corner with only takedownsAccuracy
     * produces no row. When a row is built, its percent text comes from takedownsAccuracy rather
     * than from the fraction.
     */
    fun buildTakedownsRow(): MMAStatsItem? {
        if (redCornerStatsToShow?.takedownsLanded == null &&
            redCornerStatsToShow?.takedownsAttempted == null &&
            blueCornerStatsToShow?.takedownsLanded == null &&
            blueCornerStatsToShow?.takedownsAttempted == null
        ) return null

        val redTakedownsDescription = formatStatFraction(
            redCornerStatsToShow?.takedownsLanded,
            redCornerStatsToShow?.takedownsAttempted
        )
        // Landed count used as the row value, with 0 when it is missing.
        val redTakedownsPercent = redCornerStatsToShow?.takedownsLanded ?: 0
        val redTakedownsPercentDescription = buildPrecalculatedPercentText(
            redCornerStatsToShow?.takedownsAccuracy
        )

        val blueTakedownsDescription = formatStatFraction(
            blueCornerStatsToShow?.takedownsLanded,
            blueCornerStatsToShow?.takedownsAttempted
        )
        val blueTakedownsPercent = blueCornerStatsToShow?.takedownsLanded ?: 0
        val blueTakedownsPercentDescription = buildPrecalculatedPercentText(
            blueCornerStatsToShow?.takedownsAccuracy
        )
        return MMAStatsItem(
            statLabelRes = R.string.fight_stat_takedowns,
            leftSideStat = redTakedownsDescription,
            leftSideValue = redTakedownsPercent,
            leftSidePercent = redTakedownsPercentDescription,
            rightSideStat = blueTakedownsDescription,
            rightSideValue = blueTakedownsPercent,
            rightSidePercent = blueTakedownsPercentDescription,
        )
    }

    /**
     * Single-count row: the text is the count or "-", the value is the count or 0, and the percent
     * is null on both sides. The reversals and submission-attempt rows below follow the same
     * pattern.
     */
    fun buildKnockdownsRow(): MMAStatsItem? {
        if (redCornerStatsToShow?.knockdowns == null && blueCornerStatsToShow?.knockdowns == null) return null

        val redKnockdowns = redCornerStatsToShow?.knockdowns?.toString() ?: EMPTY_DATA
        val redKnockdownsPercent = redCornerStatsToShow?.knockdowns ?: 0

        val blueKnockdowns = blueCornerStatsToShow?.knockdowns?.toString() ?: EMPTY_DATA
        val blueKnockdownsPercent = blueCornerStatsToShow?.knockdowns ?: 0
        return MMAStatsItem(
            statLabelRes = R.string.fight_stat_knockdowns,
            leftSideStat = redKnockdowns,
            leftSideValue = redKnockdownsPercent,
            leftSidePercent = null,
            rightSideStat = blueKnockdowns,
            rightSideValue = blueKnockdownsPercent,
            rightSidePercent = null,
        )
    }

    /**
     * Same single-count pattern as knockdowns, applied to reversals.
     */
    fun buildReversalsRow(): MMAStatsItem? {
        if (redCornerStatsToShow?.reversals == null && blueCornerStatsToShow?.reversals == null) return null

        val redReversals = redCornerStatsToShow?.reversals?.toString() ?: EMPTY_DATA
        val redReversalsPercent = redCornerStatsToShow?.reversals ?: 0

        val blueReversals = blueCornerStatsToShow?.reversals?.toString() ?: EMPTY_DATA
        val blueReversalsPercent = blueCornerStatsToShow?.reversals ?: 0
        return MMAStatsItem(
            statLabelRes = R.string.fight_stat_reversals,
            leftSideStat = redReversals,
            leftSideValue = redReversalsPercent,
            leftSidePercent = null,
            rightSideStat = blueReversals,
            rightSideValue = blueReversalsPercent,
            rightSidePercent = null,
        )
    }

    /**
     * Same single-count pattern, using only the attempted count.
     */
    fun buildSubmissionAttemptsRow(): MMAStatsItem? {
        if (redCornerStatsToShow?.submissionsAttempted == null && blueCornerStatsToShow?.submissionsAttempted == null) return null

        val redSubmissionAttempts = redCornerStatsToShow?.submissionsAttempted?.toString() ?: EMPTY_DATA
        val redSubmissionAttemptsPercent = redCornerStatsToShow?.submissionsAttempted ?: 0

        val blueSubmissionAttempts = blueCornerStatsToShow?.submissionsAttempted?.toString() ?: EMPTY_DATA
        val blueSubmissionAttemptsPercent = blueCornerStatsToShow?.submissionsAttempted ?: 0
        return MMAStatsItem(
            statLabelRes = R.string.fight_stat_submission_attempts,
            leftSideStat = redSubmissionAttempts,
            leftSideValue = redSubmissionAttemptsPercent,
            leftSidePercent = null,
            rightSideStat = blueSubmissionAttempts,
            rightSideValue = blueSubmissionAttemptsPercent,
            rightSidePercent = null,
        )
    }

    /**
     * Overall control time uses the fight_stats_total_time label; the clinch, ground and back rows
     * below differ only in label and source field.
     */
    fun buildControlTimeRow(): MMAStatsItem? {
        return buildTimedComparisonRow(
            R.string.fight_stats_total_time,
            redCornerStatsToShow?.controlTime,
            blueCornerStatsToShow?.controlTime,
        )
    }

    fun buildControlTimeClinchRow(): MMAStatsItem? {
        return buildTimedComparisonRow(
            R.string.fight_stat_control_time_clinch,
            redCornerStatsToShow?.clinchControlTime,
            blueCornerStatsToShow?.clinchControlTime,
        )
    }

    fun buildControlTimeGroundRow(): MMAStatsItem? {
        return buildTimedComparisonRow(
            R.string.fight_stat_control_time_ground,
            redCornerStatsToShow?.groundControlTime,
            blueCornerStatsToShow?.groundControlTime,
        )
    }

    fun buildControlTimeBackRow(): MMAStatsItem? {
        return buildTimedComparisonRow(
            R.string.fight_stat_control_time_back,
            redCornerStatsToShow?.backControlTime,
            blueCornerStatsToShow?.backControlTime,
        )
    }

    /**
     * Null when both raw strings are null or blank. Otherwise each side shows its trimmed raw
     * text, and its value is the parsed seconds, or 0 when parsing gives null. For example, red
     * "2:15" with blue null shows "2:15" against "-", and blue's value is 0.
     */
    private fun buildTimedComparisonRow(statLabelRes: Int, redRaw: String?, blueRaw: String?): MMAStatsItem? {
        // This must run before parsing so that a row where both sides are blank is dropped, not
        // shown as "-" against "-".
        if (!hasTimedStatRowData(redRaw, blueRaw)) return null
        val redSeconds = redRaw.parseFormattedTimeToSeconds()
        val blueSeconds = blueRaw.parseFormattedTimeToSeconds()
        return MMAStatsItem(
            statLabelRes = statLabelRes,
            leftSideStat = timedStatDisplayString(redRaw),
            leftSideValue = redSeconds ?: 0,
            leftSidePercent = null,
            rightSideStat = timedStatDisplayString(blueRaw),
            rightSideValue = blueSeconds ?: 0,
            rightSidePercent = null,
        )
    }

    /**
     * Blankness is checked before trimming, so " 1:05 " shows as "1:05" and "   " shows as "-".
     */
    private fun timedStatDisplayString(raw: String?): String = raw?.takeIf { it.isNotBlank() }?.trim() ?: EMPTY_DATA

    /**
     * Same pattern as the total strikes row: fraction text, landed count as value, and percent
     * computed by buildPercent. The clinch and ground rows below repeat it with their own fields.
     */
    fun buildDistanceStrikingRow(): MMAStatsItem? {
        if (redCornerStatsToShow?.significantDistanceStrikesLanded == null &&
            redCornerStatsToShow?.significantDistanceStrikesAttempted == null &&
            blueCornerStatsToShow?.significantDistanceStrikesLanded == null &&
            blueCornerStatsToShow?.significantDistanceStrikesAttempted == null
        ) return null

        val redDistanceLabel = formatStatFraction(
            redCornerStatsToShow?.significantDistanceStrikesLanded,
            redCornerStatsToShow?.significantDistanceStrikesAttempted,
        )
        // Landed count as the row value, with 0 when it is missing.
        val redDistanceValue = redCornerStatsToShow?.significantDistanceStrikesLanded ?: 0

        val redDistanceValueDescription = buildPercent(
            redCornerStatsToShow?.significantDistanceStrikesLanded,
            redCornerStatsToShow?.significantDistanceStrikesAttempted,
        )
        val blueDistanceLabel = formatStatFraction(
            blueCornerStatsToShow?.significantDistanceStrikesLanded,
            blueCornerStatsToShow?.significantDistanceStrikesAttempted,
        )
        val blueDistanceValue = blueCornerStatsToShow?.significantDistanceStrikesLanded ?: 0
        val blueDistanceValueDescription = buildPercent(
            blueCornerStatsToShow?.significantDistanceStrikesLanded,
            blueCornerStatsToShow?.significantDistanceStrikesAttempted,
        )

        return MMAStatsItem(
            statLabelRes = R.string.fight_stat_distance,
            leftSideStat = redDistanceLabel,
            leftSideValue = redDistanceValue,
            leftSidePercent = redDistanceValueDescription,
            rightSideStat = blueDistanceLabel,
            rightSideValue = blueDistanceValue,
            rightSidePercent = blueDistanceValueDescription,

        )
    }

    /**
     * Clinch variant of the position-striking row; its null check must stay in step with
     * hasPositionStrikingData.
     */
    fun buildClinchStrikingRow(): MMAStatsItem? {
        if (redCornerStatsToShow?.significantClinchStrikesLanded == null &&
            redCornerStatsToShow?.significantClinchStrikesAttempted == null &&
            blueCornerStatsToShow?.significantClinchStrikesLanded == null &&
            blueCornerStatsToShow?.significantClinchStrikesAttempted == null
        ) return null

        val redClinchLabel = formatStatFraction(
            redCornerStatsToShow?.significantClinchStrikesLanded,
            redCornerStatsToShow?.significantClinchStrikesAttempted,
        )
        val redClinchValue = redCornerStatsToShow?.significantClinchStrikesLanded ?: 0

        val redClinchValueDescription = buildPercent(
            redCornerStatsToShow?.significantClinchStrikesLanded,
            redCornerStatsToShow?.significantClinchStrikesAttempted,
        )
        val blueClinchLabel = formatStatFraction(
            blueCornerStatsToShow?.significantClinchStrikesLanded,
            blueCornerStatsToShow?.significantClinchStrikesAttempted,
        )
        val blueClinchValue = blueCornerStatsToShow?.significantClinchStrikesLanded ?: 0
        val blueClinchValueDescription = buildPercent(
            blueCornerStatsToShow?.significantClinchStrikesLanded,
            blueCornerStatsToShow?.significantClinchStrikesAttempted,
        )

        return MMAStatsItem(
            statLabelRes = R.string.fight_stat_clinch,
            leftSideStat = redClinchLabel,
            leftSideValue = redClinchValue,
            leftSidePercent = redClinchValueDescription,
            rightSideStat = blueClinchLabel,
            rightSideValue = blueClinchValue,
            rightSidePercent = blueClinchValueDescription,

        )
    }

    /**
     * Ground variant of the position-striking row; its null check must stay in step with
     * hasPositionStrikingData.
     */
    fun buildGroundStrikingRow(): MMAStatsItem? {
        if (redCornerStatsToShow?.significantGroundStrikesLanded == null &&
            redCornerStatsToShow?.significantGroundStrikesAttempted == null &&
            blueCornerStatsToShow?.significantGroundStrikesLanded == null &&
            blueCornerStatsToShow?.significantGroundStrikesAttempted == null
        ) return null

        val redGroundLabel = formatStatFraction(
            redCornerStatsToShow?.significantGroundStrikesLanded,
            redCornerStatsToShow?.significantGroundStrikesAttempted,
        )
        val redGroundValue = redCornerStatsToShow?.significantGroundStrikesLanded ?: 0

        val redGroundValueDescription = buildPercent(
            redCornerStatsToShow?.significantGroundStrikesLanded,
            redCornerStatsToShow?.significantGroundStrikesAttempted,
        )
        val blueGroundLabel = formatStatFraction(
            blueCornerStatsToShow?.significantGroundStrikesLanded,
            blueCornerStatsToShow?.significantGroundStrikesAttempted,
        )
        val blueGroundValue = blueCornerStatsToShow?.significantGroundStrikesLanded ?: 0
        val blueGroundValueDescription = buildPercent(
            blueCornerStatsToShow?.significantGroundStrikesLanded,
            blueCornerStatsToShow?.significantGroundStrikesAttempted,
        )

        return MMAStatsItem(
            statLabelRes = R.string.fight_stat_ground,
            leftSideStat = redGroundLabel,
            leftSideValue = redGroundValue,
            leftSidePercent = redGroundValueDescription,
            rightSideStat = blueGroundLabel,
            rightSideValue = blueGroundValue,
            rightSidePercent = blueGroundValueDescription,

        )
    }

    /**
     * Returns null when either count is missing, so the row gets no percent text. If either count
     * is 0 the result is "0%", which also avoids dividing by zero. Otherwise it rounds the ratio
     * times 100: 7 of 9 is 77.8 and gives "78%", and 1 of 3 gives "33%". A numerator above the
     * denominator gives over 100%, for example 5 of 4 gives "125%".
     */
    private fun buildPercent(numerator: Int?, denominator: Int?): String? {
        return if (numerator == null || denominator == null) {
            null
        } else if (numerator == 0 || denominator == 0) {
            "0%"
        } else {
            val percent = ((numerator.toDouble() / denominator.toDouble()) * 100).roundToInt()
            "$percent%"
        }
    }

    /**
     * Needs both counts: 12 and 30 give "12/30", but 12 with a null attempt count gives "-".
     */
    private fun formatStatFraction(numerator: Int?, denominator: Int?): String {
        return if (numerator == null || denominator == null) {
            EMPTY_DATA
        } else {
            "$numerator/$denominator"
        }
    }

    /**
     * True when any of the head, body or leg landed counts is present for either corner, with each
     * of the six fields checked separately.
     */
    fun hasSignificantDamageTakenData(): Boolean {
        return when {
            redCornerStatsToShow?.significantHeadStrikesLanded == null &&
                redCornerStatsToShow?.significantBodyStrikesLanded == null &&
                redCornerStatsToShow?.significantLegStrikesLanded == null &&
                blueCornerStatsToShow?.significantHeadStrikesLanded == null &&
                blueCornerStatsToShow?.significantBodyStrikesLanded == null &&
                blueCornerStatsToShow?.significantLegStrikesLanded == null -> false
            else -> true
        }
    }

    /**
     * Uses the same null checks as the distance, clinch and ground row builders, so this is true
     * exactly when at least one of them returns a row. Change both places together.
     */
    fun hasPositionStrikingData(): Boolean {
        val hasDistanceStrikingData = redCornerStatsToShow?.significantDistanceStrikesLanded != null ||
            redCornerStatsToShow?.significantDistanceStrikesAttempted != null ||
            blueCornerStatsToShow?.significantDistanceStrikesLanded != null ||
            blueCornerStatsToShow?.significantDistanceStrikesAttempted != null

        val hasClinchStrikingData = redCornerStatsToShow?.significantClinchStrikesLanded != null ||
            redCornerStatsToShow?.significantClinchStrikesAttempted != null ||
            blueCornerStatsToShow?.significantClinchStrikesLanded != null ||
            blueCornerStatsToShow?.significantClinchStrikesAttempted != null

        val hasGroundStrikingData = redCornerStatsToShow?.significantGroundStrikesLanded != null ||
            redCornerStatsToShow?.significantGroundStrikesAttempted != null ||
            blueCornerStatsToShow?.significantGroundStrikesLanded != null ||
            blueCornerStatsToShow?.significantGroundStrikesAttempted != null

        return hasDistanceStrikingData || hasClinchStrikingData || hasGroundStrikingData
    }

    /**
     * Each flag repeats the null check of one builder (significant strikes, total strikes,
     * takedowns, knockdowns, reversals and submission attempts). The result is true exactly when
     * at least one of those returns non-null, so edits to a builder's check must be copied here.
     */
    fun hasFightOverviewData(): Boolean {
        val hasSignificantStrikesData = redCornerStatsToShow?.significantStrikesLanded != null ||
            redCornerStatsToShow?.significantStrikesAttempted != null ||
            redCornerStatsToShow?.significantStrikesAccuracy != null ||
            blueCornerStatsToShow?.significantStrikesLanded != null ||
            blueCornerStatsToShow?.significantStrikesAttempted != null ||
            blueCornerStatsToShow?.significantStrikesAccuracy != null

        val hasTotalStrikesData = redCornerStatsToShow?.totalStrikesLanded != null ||
            redCornerStatsToShow?.totalStrikesAttempted != null ||
            blueCornerStatsToShow?.totalStrikesLanded != null ||
            blueCornerStatsToShow?.totalStrikesAttempted != null

        val hasTakedownsData = redCornerStatsToShow?.takedownsLanded != null ||
            redCornerStatsToShow?.takedownsAttempted != null ||
            blueCornerStatsToShow?.takedownsLanded != null ||
            blueCornerStatsToShow?.takedownsAttempted != null

        val hasKnockdownsData = redCornerStatsToShow?.knockdowns != null ||
            blueCornerStatsToShow?.knockdowns != null

        val hasReversalsData = redCornerStatsToShow?.reversals != null ||
            blueCornerStatsToShow?.reversals != null

        val hasSubmissionsData = redCornerStatsToShow?.submissionsAttempted != null ||
            blueCornerStatsToShow?.submissionsAttempted != null

        return hasSignificantStrikesData || hasTotalStrikesData || hasTakedownsData ||
            hasKnockdownsData || hasReversalsData || hasSubmissionsData
    }

    /**
     * Applies the same blank test as the four control-time row builders, so it is true exactly
     * when at least one of them would return a row.
     */
    fun hasControlTimeSectionData(): Boolean {
        return hasTimedStatRowData(
            redCornerStatsToShow?.controlTime,
            blueCornerStatsToShow?.controlTime,
        ) ||
            hasTimedStatRowData(
                redCornerStatsToShow?.clinchControlTime,
                blueCornerStatsToShow?.clinchControlTime,
            ) ||
            hasTimedStatRowData(
                redCornerStatsToShow?.groundControlTime,
                blueCornerStatsToShow?.groundControlTime,
            ) ||
            hasTimedStatRowData(
                redCornerStatsToShow?.backControlTime,
                blueCornerStatsToShow?.backControlTime,
            )
    }
}

/*
 * Holds one fighter's extended fight statistics as an immutable value, filled from an
 * MMAStatsFragment. The companion factory copies each fragment field into the matching constructor
 * parameter and renames the fragment's "sig" fields to "significant". The fighter id is read from
 * the fragment's nested fighter object. Nothing is computed, parsed or defaulted along the way.
 */
package com.cydevia.common.events.ufc

import com.cydevia.helios.fragment.MMAStatsFragment

/**
 * Every field is nullable and keeps exactly what the fragment held. The time fields stay unparsed
 * strings. The accuracy values are copied as given rather than derived from landed and attempted
 * counts. Being a data class, equality, hashCode and copy cover all thirty fields.
 */
data class MMAFighterStatExtendedDetails(
    val controlTime: String?,
    val clinchControlTime: String?,
    val groundControlTime: String?,
    val backControlTime: String?,
    val knockdowns: Int?,
    val submissionsAttempted: Int?,
    val takedownsAccuracy: Double?,
    val takedownsAttempted: Int?,
    val takedownsLanded: Int?,
    val totalStrikesAttempted: Int?,
    val totalStrikesLanded: Int?,
    val totalLegStrikesLanded: Int?,
    val totalHeadStrikesLanded: Int?,
    val totalHeadStrikesAttempted: Int?,
    val totalBodyStrikesLanded: Int?,
    val totalBodyStrikesAttempted: Int?,
    val significantStrikesAttempted: Int?,
    val significantStrikesLanded: Int?,
    val significantStrikesAccuracy: Double?,
    val significantDistanceStrikesLanded: Int?,
    val significantDistanceStrikesAttempted: Int?,
    val significantClinchStrikesLanded: Int?,
    val significantClinchStrikesAttempted: Int?,
    val significantGroundStrikesLanded: Int?,
    val significantGroundStrikesAttempted: Int?,
    val significantHeadStrikesLanded: Int?,
    val significantBodyStrikesLanded: Int?,
    val significantLegStrikesLanded: Int?,
    val reversals: Int?,
    val fighterId: String?
) {
    /**
     * The factory lives in the companion, so callers write
     * MMAFighterStatExtendedDetails.build(fragment) without naming any of the thirty fields.
     */
    companion object {
        /**
         * Named arguments make the order irrelevant; for example, significantStrikesAccuracy
         * appears here after the clinch counts even though the constructor declares it earlier. No
         * parameter has a default, so adding a field to the class fails compilation until a line
         * is added here.
         */
        fun build(statsFragment: MMAStatsFragment) = MMAFighterStatExtendedDetails(
            controlTime = statsFragment.controlTime,
            clinchControlTime = statsFragment.clinchControlTime,
            groundControlTime = statsFragment.groundControlTime,
            backControlTime = statsFragment.backControlTime,
            knockdowns = statsFragment.knockdowns,
            submissionsAttempted = statsFragment.submissionsAttempted,
            takedownsAccuracy = statsFragment.takedownsAccuracy,
            takedownsAttempted = statsFragment.takedownsAttempted,
            takedownsLanded = statsFragment.takedownsLanded,
            totalStrikesAttempted = statsFragment.totalStrikesAttempted,
            totalStrikesLanded = statsFragment.totalStrikesLanded,
            totalLegStrikesLanded = statsFragment.totalLegStrikesLanded,
            totalHeadStrikesLanded = statsFragment.totalHeadStrikesLanded,
            totalHeadStrikesAttempted = statsFragment.totalHeadStrikesAttempted,
            totalBodyStrikesLanded = statsFragment.totalBodyStrikesLanded,
            totalBodyStrikesAttempted = statsFragment.totalBodyStrikesAttempted,
            significantStrikesAttempted = statsFragment.sigStrikesAttempted,
            significantStrikesLanded = statsFragment.sigStrikesLanded,
            significantDistanceStrikesLanded = statsFragment.sigDistanceStrikesLanded,
            significantDistanceStrikesAttempted = statsFragment.sigDistanceStrikesAttempted,
            significantClinchStrikesLanded = statsFragment.sigClinchStrikesLanded,
            significantClinchStrikesAttempted = statsFragment.sigClinchStrikesAttempted,
            significantStrikesAccuracy = statsFragment.sigStrikesAccuracy,
            significantGroundStrikesLanded = statsFragment.sigGroundStrikesLanded,
            significantGroundStrikesAttempted = statsFragment.sigGroundStrikesAttempted,
            significantHeadStrikesLanded = statsFragment.sigHeadStrikesLanded,
            significantBodyStrikesLanded = statsFragment.sigBodyStrikesLanded,
            significantLegStrikesLanded = statsFragment.sigLegStrikesLanded,
            reversals = statsFragment.reversals,
            fighterId = statsFragment.fighter.id
        )
    }
}

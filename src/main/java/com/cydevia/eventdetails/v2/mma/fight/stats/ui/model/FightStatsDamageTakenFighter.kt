/*
 * Builds the damage taken model for one fighter by copying the image fields and the significant
 * head, body and leg strikes landed, then sorting each count into a size bucket. A missing fighter
 * gives a null image URL and isDefaultImageForced false. Missing stats give null counts and null
 * buckets.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.model

import com.cydevia.common.events.ufc.MMAEventFighter
import com.cydevia.common.events.ufc.MMAFighterStatExtendedDetails
import com.cydevia.common.events.ufc.ui.FightCorner

/**
 * Holds all the information need to update Damage Taken fighter's image
 * and bucket amounts.
 */
data class FightStatsDamageTakenFighter(
        val corner: FightCorner,
        val imageUrl: String?,
        val isDefaultImageForced: Boolean,
        val headStrikes: Int?,
        val bodyStrikes: Int?,
        val legStrikes: Int?,
        val headDamageTakenAmountBucket: DamageTakenAmountBucket?,
        val bodyDamageTakenAmountBucket: DamageTakenAmountBucket?,
        val legDamageTakenAmountBucket: DamageTakenAmountBucket?
) {
    companion object {

        /**
         * Thresholds are exclusive lower bounds, so a count must exceed one to reach the next
         * bucket.
         */
        private const val MEDIUM_DAMAGE_TAKEN_THRESHOLD = 10
        private const val LARGE_DAMAGE_TAKEN_THRESHOLD = 20
        private const val EXTRA_LARGE_DAMAGE_TAKEN_THRESHOLD = 40
        private const val EXTRA_EXTRA_LARGE_DAMAGE_TAKEN_THRESHOLD = 60

        /**
         * Each bucket is derived from the same count stored beside it, so counts and buckets
         * always agree; a null useImagePlaceholder counts as false.
         */
        fun build(fighter: MMAEventFighter?, fighterStatsToShow: MMAFighterStatExtendedDetails?, corner: FightCorner): FightStatsDamageTakenFighter {
            return FightStatsDamageTakenFighter(
                    corner,
                    fighter?.imageUrl,
                    fighter?.useImagePlaceholder == true,
                    fighterStatsToShow?.significantHeadStrikesLanded,
                    fighterStatsToShow?.significantBodyStrikesLanded,
                    fighterStatsToShow?.significantLegStrikesLanded,
                    getDamageTakenAmountBucket(fighterStatsToShow?.significantHeadStrikesLanded),
                    getDamageTakenAmountBucket(fighterStatsToShow?.significantBodyStrikesLanded),
                    getDamageTakenAmountBucket(fighterStatsToShow?.significantLegStrikesLanded)
            )
        }

        private fun getDamageTakenAmountBucket(strikesTaken: Int?): DamageTakenAmountBucket? {
            return if (strikesTaken == null) {
                null
            } else if (strikesTaken > EXTRA_EXTRA_LARGE_DAMAGE_TAKEN_THRESHOLD) {
                DamageTakenAmountBucket.EXTRA_EXTRA_LARGE
            } else if (strikesTaken > EXTRA_LARGE_DAMAGE_TAKEN_THRESHOLD) {
                DamageTakenAmountBucket.EXTRA_LARGE
            } else if (strikesTaken > LARGE_DAMAGE_TAKEN_THRESHOLD) {
                DamageTakenAmountBucket.LARGE
            } else if (strikesTaken > MEDIUM_DAMAGE_TAKEN_THRESHOLD) {
                DamageTakenAmountBucket.MEDIUM
            } else {
                DamageTakenAmountBucket.SMALL
            }
        }
    }
}

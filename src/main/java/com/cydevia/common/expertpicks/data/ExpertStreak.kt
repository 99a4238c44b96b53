/*
 * Copies a Helios ExpertStreaksFragment streak into a plain object holding its id, rank, profit,
 * market type, short label and win percentage.
 */
package com.cydevia.common.expertpicks.data

import com.cydevia.common.expertpicks.server.isOverallStreak
import com.cydevia.helios.fragment.ExpertStreaksFragment

/**
 * Abstraction of ExpertStreaksFragment
 */
class ExpertStreak(
    val id: String,
    val rank: Int?,
    val profit: Double?,
    val marketType: String?, // null for the overall streak
    val shortLabel: String?, // To be displayed to the user, "NFLWK1"
    val winPercentage: Double? // 0.88564367
) {
    companion object {
        /**
         * The overall streak always gets a null marketType, whatever the source holds. Any other
         * streak keeps its market type's abbr, which is also null when the source has no market
         * type.
         */
        fun build(heliosStreak: ExpertStreaksFragment.ExpertStreak) = ExpertStreak(
            id = heliosStreak.id,
            rank = heliosStreak.rank,
            profit = heliosStreak.profit,
            marketType = if (heliosStreak.isOverallStreak()) null else heliosStreak.marketType?.abbr,
            shortLabel = heliosStreak.shortLabel,
            winPercentage = heliosStreak.winPercentage
        )
    }
}

package com.cydevia.common.expertpicks.data

import com.cydevia.common.expertpicks.server.isMoneyLineStreak
import com.cydevia.common.expertpicks.server.isOverUnderStreak
import com.cydevia.common.expertpicks.server.isPropStreak
import com.cydevia.common.expertpicks.server.isSpreadStreak
import com.cydevia.helios.fragment.ExpertStreaksFragment
import com.cydevia.helios.fragment.PicksExpertFragment

/**
 * The streak is chosen once, when the instance is built from the fragment data.
 */
class PicksExpert(
    val id: String?,
    val cbsExpertId: Int?,
    val headshotUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val streak: ExpertStreak?
) {

    companion object {
        /**
         * These mirror the market types in ExpertPickConstants. pickMarketType must match one of
         * them exactly, including case, or no applicable streak is looked up.
         */
        private const val MARKET_TYPE_MONEY_LINE = "MONEY_LINE"
        private const val MARKET_TYPE_OVER_UNDER = "OVER_UNDER"
        private const val MARKET_TYPE_PROP = "PROP"
        private const val MARKET_TYPE_SPREAD = "POINT_SPREAD"

        /**
         * A null expert still gives an instance, with every expert field null but the streak still
         * built.
         */
        fun build(
            pickMarketType: String?,
            expert: PicksExpertFragment.Expert?,
            expertStreaks: List<ExpertStreaksFragment.ExpertStreak>?
        ) = PicksExpert(
            expert?.id,
            expert?.cbsExpertId,
            expert?.headshotUrl,
            expert?.firstName,
            expert?.lastName,
            expert?.nickName,
            buildExpertStreak(pickMarketType, expertStreaks)
        )

        /**
         * Build the expert Streak.
         * @param pickMarketType the market type for the expert pick - used to determine which streak to show.
         * @param expertStreaks the list of streaks from which we select.
         */
        private fun buildExpertStreak(pickMarketType: String?, expertStreaks: List<ExpertStreaksFragment.ExpertStreak>?): ExpertStreak? {
            // A null or empty list gives no streak at all. After this, the overall pick is the
            // highest-profit team-less streak, and ties keep the first in list order because the
            // sort is stable. When both profits are null, the applicable streak wins the equality
            // check.
            return if(expertStreaks.isNullOrEmpty()) {
                null
            } else {
                // Always show one overall streak (no team)
                var selectedStreak = expertStreaks.filter { it.team == null }.sortedByDescending { it.profit }.firstOrNull()

                // Find the applicable streak (ie. marketType == pickMarketType)
                val applicableStreak: ExpertStreaksFragment.ExpertStreak? =
                    when (pickMarketType) {
                        // Only the first matching streak in list order is used.
                        MARKET_TYPE_MONEY_LINE -> expertStreaks.firstOrNull { it.isMoneyLineStreak() }
                        MARKET_TYPE_OVER_UNDER -> expertStreaks.firstOrNull { it.isOverUnderStreak() }
                        MARKET_TYPE_PROP -> expertStreaks.firstOrNull { it.isPropStreak() }
                        MARKET_TYPE_SPREAD -> expertStreaks.firstOrNull { it.isSpreadStreak() }
                        else -> null // NOTE: We SHOULD get one here, but just in case.
                    }

                // If the applicable streak has the same profit as the "overall" streak, display that instead
                selectedStreak = if (applicableStreak != null && selectedStreak?.profit == applicableStreak.profit) applicableStreak else selectedStreak

                // Return the final selected ExpertStreak
                selectedStreak?.let { ExpertStreak.build(it) }
            }
        }
    }

}

/*
 * Turns one expert and that expert's streak list from the query into a display model. build copies
 * the expert's identity fields and hands the streaks, along with the pick's market type, to
 * buildExpertStreaks. That function chooses one overall streak and one hot streak, converts each
 * through ExpertStreak.build, and wraps them as ExpertStreaks. A null expert still yields an
 * Expert whose identity fields are all null.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model

import com.cydevia.eventdetails.v2.game.expertpicks.server.isMoneyLineStreak
import com.cydevia.eventdetails.v2.game.expertpicks.server.isOverUnderStreak
import com.cydevia.eventdetails.v2.game.expertpicks.server.isPropStreak
import com.cydevia.eventdetails.v2.game.expertpicks.server.isSpreadStreak
import com.cydevia.helios.ExpertPicksQuery

class Expert(
    val id: String?,
    val cbsExpertId: Int?,
    val headshotUrl: String?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String?,
    val streaks: ExpertStreaks?
) {

    companion object {
        fun build(
            pickMarketType: String?,
            expert: ExpertPicksQuery.Expert?,
            expertStreaks: List<ExpertPicksQuery.ExpertStreak>?
        ) = Expert(
            id = expert?.id,
            cbsExpertId = expert?.cbsExpertId,
            headshotUrl = expert?.headshotUrl,
            firstName = expert?.firstName,
            lastName = expert?.lastName,
            nickName = expert?.nickName,
            streaks = buildExpertStreaks(pickMarketType, expertStreaks)
        )

        private fun buildExpertStreaks(
            pickMarketType: String?,
            expertStreaks: List<ExpertPicksQuery.ExpertStreak>?
        ): ExpertStreaks? {
            // Null or empty input means no streaks, so past this line the list has at least one
            // entry.
            if (expertStreaks.isNullOrEmpty()) return null

            // Highest profit across all streaks. Null profits sort after every number, and on a
            // tie the earlier entry wins because the sort is stable.
            val overallStreak =
                expertStreaks.sortedByDescending { it.profit }.firstOrNull()
                    ?.let { com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertStreak.build(it) }

            // Same ranking, but only over streaks with no team attached. It stays a raw query
            // object so its profit can be compared below.
            val hotStreak =
                expertStreaks.filter { it.team == null }.sortedByDescending { it.profit }.firstOrNull()

            // The first streak, in list order, whose kind matches the pick's market. A null or
            // unrecognised market type leaves this null.
            val hotStreakForPick: ExpertPicksQuery.ExpertStreak? =
                pickMarketType?.let {
                    when (it) {
                        MARKET_TYPE_MONEY_LINE -> expertStreaks.firstOrNull { isMoneyLineStreak(it) }
                        MARKET_TYPE_OVER_UNDER -> expertStreaks.firstOrNull { isOverUnderStreak(it) }
                        MARKET_TYPE_PROP -> expertStreaks.firstOrNull { isPropStreak(it) }
                        MARKET_TYPE_SPREAD -> expertStreaks.firstOrNull { isSpreadStreak(it) }
                        else -> null
                    }
                }

            // On a profit tie, prefer the streak that matches the pick's market type
            val filteredHotStreak = if (hotStreak?.profit == hotStreakForPick?.profit) {
                // For example, a hot streak profit of 12.5 against a matching streak of 12.5 picks
                // the matching one, while 12.5 against 9.0 keeps the hot streak.
                hotStreakForPick
            } else {
                hotStreak
            }.let {
                it?.let {
                    com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model.ExpertStreak.build(
                        it
                    )
                }
            }

            if (overallStreak == null && filteredHotStreak == null) return null

            return ExpertStreaks(overallStreak = overallStreak, hotStreak = filteredHotStreak)
        }

        /**
         * These are the raw market type strings found in the selection.
         */
        private const val MARKET_TYPE_MONEY_LINE = "MONEY_LINE"
        private const val MARKET_TYPE_OVER_UNDER = "OVER_UNDER"
        private const val MARKET_TYPE_PROP = "PROP"
        private const val MARKET_TYPE_SPREAD = "POINT_SPREAD"
    }

}

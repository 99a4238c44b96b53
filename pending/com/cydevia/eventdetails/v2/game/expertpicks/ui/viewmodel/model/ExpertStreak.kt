/*
 * Converts one query streak into a flat display streak, copying rank, profit, label and win
 * percentage unchanged.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.model

import com.cydevia.helios.ExpertPicksQuery
import com.cydevia.eventdetails.v2.game.expertpicks.server.isOverallStreak

class ExpertStreak(
    val id: String,
    val rank: Int?,
    val profit: Double?,
    val marketType: String?,
    val shortLabel: String?,
    val winPercentage: Double?
) {

    companion object {

        fun build(heliosStreak: ExpertPicksQuery.ExpertStreak): ExpertStreak {
            // Overall streaks get a null market type. All others carry the market type's
            // abbreviation, or null when the query gives none.
            return ExpertStreak(
                id = heliosStreak.id,
                rank = heliosStreak.rank,
                profit = heliosStreak.profit,
                marketType = if (isOverallStreak(heliosStreak)) null else heliosStreak.marketType?.abbr,
                shortLabel = heliosStreak.shortLabel,
                winPercentage = heliosStreak.winPercentage
            )
        }
    }

}

/*
 * Converts server ranking entries into RankingPlacementItems while keeping their input order. An
 * item is added only inside the safeLet block, which receives rankId and rankName as the non-null
 * strings the constructor needs. Entries whose id is one of two excluded poll ids are skipped.
 */
package com.cydevia.common.navigation.model.placements

import com.cydevia.common.navigation.server.model.NavModelRanking
import com.cydevia.utils.SafeLet.Companion.safeLet

object RankingPlacementItemFactory {
    fun build(navModelRankings: List<NavModelRanking?>?): List<RankingPlacementItem> {
        val rankingPlacementItems = mutableListOf<RankingPlacementItem>()
        navModelRankings?.forEach { navModelRanking ->
            safeLet(navModelRanking?.rankId, navModelRanking?.rankName) { id, name ->
                if (!isKnownUnsupportedId(navModelRanking?.rankId)) {
                    rankingPlacementItems.add(
                        RankingPlacementItem(
                            rankingId = id,
                            rankingName = name
                        )
                    )
                }
            }
        }
        // The result is a new list, empty when the input is null or every entry is dropped.
        return rankingPlacementItems
    }

    // The NCAAF and NCAAB CBS poll ids
    private fun isKnownUnsupportedId(rankId: String?): Boolean {
        // The match is exact and case-sensitive. These literals equal the private poll id
        // constants in RankingsPlacementKt.
        return rankId == "cydevia" || rankId == "cydevia25and1"
    }
}

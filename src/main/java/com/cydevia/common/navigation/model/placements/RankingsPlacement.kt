/*
 * Rankings placement holding ranking items built by RankingPlacementItemFactory. The list may be
 * empty but is never null. The companion holds ranking id strings.
 */
package com.cydevia.common.navigation.model.placements

class RankingsPlacement(
        id: String,
        name: String,
        val rankingItems: List<RankingPlacementItem>
) : BasePlacement(
        id = id,
        name = name
) {
    override val type = "rankings"

    companion object {
        const val RANKING_PLACEMENT_WORLD_RANKINGS = "worldrankings"
        const val RANKING_PLACEMENT_MONEY = "earnings"
        const val RANKING_PLACEMENT_RANK = "rank"
    }
}

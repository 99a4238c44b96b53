/*
 * Pair of a ranking id and a ranking name, one entry of a rankings placement.
 */
package com.cydevia.common.navigation.model.placements

class RankingPlacementItem(
    val rankingId: String,
    val rankingName: String
)

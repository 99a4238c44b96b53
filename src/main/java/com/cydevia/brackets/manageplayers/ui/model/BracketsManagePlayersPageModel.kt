/*
 * Holds one fetched page of a pool's player edges, plus the paging state needed to request the
 * page after it.
 */
package com.cydevia.brackets.manageplayers.ui.model

import com.cydevia.picks.BracketsGetPoolPlayersQuery

/**
 * Represents a single fetched GraphQL page of a pool's players.
 */
data class BracketsManagePlayersPageModel(
    val players: List<BracketsGetPoolPlayersQuery.Edge>,
    val hasNextPage: Boolean,
    val endCursor: String?
) {
    companion object {
        /**
         * Copies the edges and page info from the fragment's players connection unchanged;
         * endCursor may be null.
         */
        fun build(poolFragment: BracketsGetPoolPlayersQuery.OnNcaaBasketballBracketManagerPool): BracketsManagePlayersPageModel {
            return BracketsManagePlayersPageModel(
                players = poolFragment.players.edges,
                hasNextPage = poolFragment.players.pageInfo.hasNextPage,
                endCursor = poolFragment.players.pageInfo.endCursor
            )
        }
    }
}

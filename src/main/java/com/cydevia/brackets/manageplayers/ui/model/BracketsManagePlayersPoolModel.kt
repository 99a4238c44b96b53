package com.cydevia.brackets.manageplayers.ui.model

/**
 * This represents the entire GraphQL result set (which might have more pages
 * still on the backend to be fetched) and all of the data on the pool itself.
 */
data class BracketsManagePlayersPoolModel(
    val id: String,
    val membersCount: Int,
    val entriesCount: Int,
    val entriesWithPicksCount: Int,
    val pages: List<BracketsManagePlayersPageModel>
)

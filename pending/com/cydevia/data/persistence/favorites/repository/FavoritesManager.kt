package com.cydevia.data.persistence.favorites.repository

private const val TAG = "FavoritesManager"

/**
 * Builds the ordered favorite-team list: local ordering first, then server-only teams, capped at [maxTeams].
 */
fun mergeLocalAndServerTeamIds(
    localTeamCbsIds: List<String>,
    serverTeamCbsIds: List<String>,
    maxTeams: Int
): List<String> {
    // distinct() keeps the first occurrence, so local positions win. For example, local [A,B],
    // server [B,C], max 2 gives [A,B].
    val mergedOrder = (localTeamCbsIds + serverTeamCbsIds).distinct()
    // A negative maxTeams makes take() throw.
    return mergedOrder.take(maxTeams)
}

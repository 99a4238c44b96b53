/*
 * Leaderboard placement with an optional event id, built for "leaderboard" and "cup".
 */
package com.cydevia.common.navigation.model.placements

class LeaderboardPlacement(
    id: String,
    name: String,
    val eventId: Int?
) : BasePlacement(
    id = id,
    name = name
) {
    override val type = "leaderboard"
}

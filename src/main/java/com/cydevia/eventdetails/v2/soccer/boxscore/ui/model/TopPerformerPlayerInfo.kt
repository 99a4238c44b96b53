/*
 * Immutable value holding a player's league number, id, display and full names, and an optional
 * shirt number, position and team.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

data class TopPerformerPlayerInfo(
    val leagueInt: Int,
    val playerId: String,
    val playerDisplayName: String,
    val playerFullName: String,
    val playerNumber: String?,
    val playerPosition: String?,
    val teamId: Int?,
    val teamName: String?
)

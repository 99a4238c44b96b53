package com.cydevia.eventdetails.v2.game.model

/**
 * Holds a game's id along with the ids of its away and home teams.
 */
class Data (
    val gameId: Int?,
    val awayTeamId: Int?,
    val homeTeamId: Int?
)

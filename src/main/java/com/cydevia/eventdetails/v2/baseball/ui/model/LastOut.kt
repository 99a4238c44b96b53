/*
 * Holds the player, team, inning and batting details of one recorded out.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

class LastOut(
    val playerId: String,
    val teamId: String,
    val description: String?,
    val inning: Int?,
    val wasBatting: Boolean,
    val battingStance: String?)

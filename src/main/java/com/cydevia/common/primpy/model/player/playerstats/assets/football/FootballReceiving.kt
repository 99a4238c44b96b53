/*
 * Holds one player's football receiving numbers. Every field is nullable, so a missing figure
 * stays null rather than becoming zero, and averages are stored as given rather than computed.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.football

data class FootballReceiving(
        val targets: Int?,
        val receptions: Int?,
        val yards: Int?,
        val yardsPerReception: Double?,
        val longYards: Int?,
        val touchdowns: Int?,
        val fumbles: Int?,
        val fumblesLost: Int?,
        val firstDowns: Int?,
        val yardsPerGame: Double?)

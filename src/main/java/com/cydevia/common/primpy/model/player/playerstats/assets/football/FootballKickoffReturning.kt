/*
 * Holds nullable kickoff-return totals, with no derived values or checks.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.football

class FootballKickoffReturning(
    val returns: Int?,
    val yards: Int?,
    val average: Double?,
    val longYards: Int?,
    val touchdowns: Int?
)

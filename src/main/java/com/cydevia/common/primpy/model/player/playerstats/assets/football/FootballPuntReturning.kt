/*
 * Holds punt-return statistics; every field is nullable, and average is stored rather than derived
 * from yards.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.football

data class FootballPuntReturning(
    val returns: Int?,
    val fairCatches: Int?,
    val yards: Int?,
    val average: Double?,
    val longYards: Int?,
    val touchdowns: Int?)

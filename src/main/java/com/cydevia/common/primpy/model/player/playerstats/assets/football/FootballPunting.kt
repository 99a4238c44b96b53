/*
 * Holds punting statistics as immutable values; any field may be null when the figure is absent.
 */
package com.cydevia.common.primpy.model.player.playerstats.assets.football

data class FootballPunting(
    val punts: Int?,
    val puntAverage: Double?,
    val puntNetAverage: Double?,
    val touchbacks: Int?,
    val inside10: Int?,
    val inside20: Int?,
    val longYards: Int?,
    val puntReturns: Int?,
    val puntReturnYards: Int?,
    val blocked: Int?
)

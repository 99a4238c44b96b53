/*
 * Season-keyed golfer standings; seasonId is non-null, while season and assets may be null.
 */
package com.cydevia.common.primpy.model.playerstats

data class GolferStandingsModel (
    val seasonId: Int,
    val season: PlayerStatsSeasonModel?,
    val assets: GolferStandingsAssets?
)

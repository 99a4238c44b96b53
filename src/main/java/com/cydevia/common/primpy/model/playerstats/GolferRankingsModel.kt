/*
 * Season-keyed golfer ranking; seasonId is non-null, while season and assets may be null.
 */
package com.cydevia.common.primpy.model.playerstats

data class GolferRankingsModel (
    val seasonId: Int,
    val season: PlayerStatsSeasonModel?,
    val assets: GolferRankingsAssets?
)

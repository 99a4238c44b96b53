/*
 * Pairs a non-null season id with optional season and ranking assets.
 */
package com.cydevia.common.primpy.model.player.playerstats

data class GolferRankingsModel(val seasonId: Int, val season: PlayerStatsSeasonModel?, val assets: GolferRankingsAssets?)

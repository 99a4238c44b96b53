/*
 * Holds one stats row for a player: a season ID, optional season and team details, per-sport stat
 * assets and a nullable total flag.
 */
package com.cydevia.common.primpy.model.player.playerstats

data class PlayerStatsModel(
        val seasonId: Int,
        val season: PlayerStatsSeasonModel?,
        val team: PlayerStatsTeamModel?,
        val assets: PlayerStatsAssets?,
        val isTotal: Boolean?)

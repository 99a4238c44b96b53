package com.cydevia.common.primpy.model.playerstats

/**
 * Per season representation of player stats
 * @param seasonId (Id of the season the stats covers)
 * @param season PlayerStatsSeasonModel for what time frame these stats cover
 * @param team Primpy PlayerStatsTeamModel as to what team the stats pertain to
 * @param assets stats for the selected sport as seen in [PlayerStatsAssets]
 * @param isTotal Whether these stats are a total
 */
data class PlayerStatsModel(
    val seasonId: Int,
    val season: PlayerStatsSeasonModel?,
    val team: PlayerStatsTeamModel?,
    val assets: PlayerStatsAssets?,
    val isTotal: Boolean?
)

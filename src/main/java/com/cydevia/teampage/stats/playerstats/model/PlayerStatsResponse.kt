/*
 * Gson target mapping the response's "data" array to player models; null when absent.
 */
package com.cydevia.teampage.stats.playerstats.model

import com.cydevia.common.primpy.model.player.PlayerModel
import com.google.gson.annotations.SerializedName

data class PlayerStatsResponse(@SerializedName("data") val players: List<PlayerModel>?)

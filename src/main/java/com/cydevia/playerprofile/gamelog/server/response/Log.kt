/*
 * Models one game-log entry parsed by Gson from JSON, with one nullable section for each group of
 * statistics the server may send. Each of the twelve properties is read from the JSON key of the
 * same name, so a response can carry any subset of sections.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

/**
 * Every section is nullable, so code reading an entry must null-check the section it needs; a
 * section whose key is missing stays null.
 */
data class Log(@SerializedName("playerBattingStats") val playerBattingStats: PlayerBattingStats?,
               @SerializedName("playerPitchingStats") val playerPitchingStats: PlayerPitchingStats?,
               @SerializedName("playerStats") val playerStats: PlayerStats?,
               @SerializedName("participationStats") val participationStats: ParticipationStats?,
               @SerializedName("passingStats") val passingStats: PassingStats?,
               @SerializedName("rushingStats") val rushingStats: RushingStats?,
               @SerializedName("inactives") val inactives: Inactives?,
               @SerializedName("receivingStats") val receivingStats: ReceivingStats?,
               @SerializedName("fieldGoalStats") val fieldGoalStats: FieldGoalStats?,
               @SerializedName("patStats") val patStats: PatStats?,
               @SerializedName("playerSkaterStats") val playerSkaterStats: PlayerSkaterStats?,
               @SerializedName("playerGoaltenderStats") val playerGoaltenderStats: PlayerGoaltenderStats?)

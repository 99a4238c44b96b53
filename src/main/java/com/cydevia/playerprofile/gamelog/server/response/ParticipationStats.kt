/*
 * Holds whether a player played or started a game, and the team.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

/**
 * Each Boolean has three states: true, false, or null when the key was not sent.
 */
data class ParticipationStats(@SerializedName("isGamePlayed") val isGamePlayed: Boolean?,
                              @SerializedName("isGameStarted") val isGameStarted: Boolean?,
                              @SerializedName("teamId") val teamId: Int?)

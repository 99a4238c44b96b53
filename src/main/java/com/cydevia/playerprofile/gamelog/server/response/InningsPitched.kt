/*
 * Holds the "game" JSON value as text, null when absent.
 */
package com.cydevia.playerprofile.gamelog.server.response

import com.google.gson.annotations.SerializedName

data class InningsPitched(@SerializedName("game") val game: String?)

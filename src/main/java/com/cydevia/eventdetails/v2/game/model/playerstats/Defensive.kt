/*
 * Holds a player's defensive statistics parsed by Gson, each value kept as nullable text rather
 * than as a number.
 */
package com.cydevia.eventdetails.v2.game.model.playerstats

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as tackles, assists and sacks use their own names as JSON keys.
 */
class Defensive(@SerializedName("fumbles_recovered") val fumblesRecovered: String?, val interceptions: String?,
                @SerializedName("interception_yds") val interceptionYards: String?,
                @SerializedName("interception_tds") val interceptionTouchDowns: String?, val tackles: String?,
                val assists: String?, val sacks: String?, @SerializedName("forced_fumbles") val forcedFumbles: String?,
                @SerializedName("fumbleret_tds") val fumbleReturnTouchDowns: String?)

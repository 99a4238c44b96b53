/*
 * Gson reads the hyphenated JSON keys conference-place, ncaaf-ranking and team-record into these
 * camel-case fields.
 */
package com.cydevia.common.appconfig.server.model.configurations.team

import com.google.gson.annotations.SerializedName

class Hud(
        @SerializedName("conference-place")
        val conferencePlace: List<String>?,

        @SerializedName("ncaaf-ranking")
        val ncaafRanking: String?,

        @SerializedName("team-record")
        val teamRecord: List<String>?)

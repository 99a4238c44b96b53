/*
 * League scores metadata; bye team ids come from "byeTeamIds", and a missing season year stays 0.
 */
package com.cydevia.leaguesections.scores.server.models

import com.google.gson.annotations.SerializedName

class LeagueScoresMeta {

    @SerializedName("byeTeamIds")
    var byeCbsTeamIds: MutableList<Int>? = null
        private set

    var seasonYear: Int = 0
        private set
}

/*
 * Top-level overview response, whose team list Gson reads from the JSON key data.
 */
package com.cydevia.news.teamoverview.model

import com.google.gson.annotations.SerializedName

class TeamsOverview(
    @SerializedName("data")
    val teamsList: List<TeamData>?
)

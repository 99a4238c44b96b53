/*
 * Wraps one team's standings response, with Gson mapping the JSON "data" field to standingsData.
 */
package com.cydevia.eventdetails.v2.game.standings.server

import com.cydevia.news.teamoverview.model.TeamData
import com.google.gson.annotations.SerializedName

class TeamOverview(
    @SerializedName("data")
    val standingsData: TeamData?,
)

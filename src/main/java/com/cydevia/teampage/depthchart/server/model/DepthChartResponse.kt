/*
 * Gson reads the player list from the JSON "data" field.
 */
package com.cydevia.teampage.depthchart.server.model

import com.google.gson.annotations.SerializedName

class DepthChartResponse (
        @SerializedName("data") val players: List<DepthChartPlayer>?
)

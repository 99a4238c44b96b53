/*
 * Groups the team settings; Gson fills tfsSportsLeague from a JSON key that starts with digits,
 * which its name does not reflect.
 */
package com.cydevia.common.appconfig.server.model.configurations.team

import com.google.gson.annotations.SerializedName

class Teams(
    val depthCharts: DepthCharts?,
    val hud: Hud?,
    val injuries: Map<String?, String?>?,
    val popular: List<Int?>?,
    @SerializedName("247SportsLeagues")
    val tfsSportsLeague: List<String?>?
)

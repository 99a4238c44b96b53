/*
 * Gson root of the navigation response, whose JSON "navigation" array fills leagueData.
 */
package com.cydevia.common.navigation.server.model

import com.google.gson.annotations.SerializedName

class NavModelContainer(
        @SerializedName("navigation") val leagueData: MutableList<NavModelLeague>?) {}

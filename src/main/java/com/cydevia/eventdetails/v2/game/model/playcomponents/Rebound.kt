/*
 * Holds the id of the team that took the rebound.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Rebound(@SerializedName("rebounding_team") val reboundingTeamId: String?) : ComponentDetail()

/*
 * Records the losing and gaining team ids and the stolen value, all as nullable strings read from
 * snake_case JSON keys.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class Turnover(
    @field:SerializedName("losing_team") val losingTeamId: String?,
    @field:SerializedName("gaining_team") val gainingTeamId: String?,
    @field:SerializedName("stolen") val stolen: String?
) : ComponentDetail()

/*
 * Carries the batter and pitcher names plus the batting_position value, which is exposed under the
 * name battingStance.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class BatterUp(
        @SerializedName("batter_name") val batterName: String?,
        @SerializedName("pitcher_name") val pitcherName: String?,
        @SerializedName("batting_position") val battingStance: String?
) : ComponentDetail()

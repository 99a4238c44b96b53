/*
 * Gives an entering player's position abbreviation and team id, read from JSON keys
 * entering_player_position and team_id; only teamId is declared non-null.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class SubstitutionComponent(
    @SerializedName("entering_player_position")val forPositionAbbrev: String?,
    @SerializedName("team_id")val teamId: String
) : ComponentDetail() {

    companion object {
        const val POSITION_PITCHER = "P"
    }
}

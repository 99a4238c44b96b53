/*
 * Holds a basketball shot with its scores, coordinates and ids as strings, plus checks built on
 * its private shot type, side and points fields.
 */
package com.cydevia.eventdetails.v2.game.model.playcomponents

import com.google.gson.annotations.SerializedName

class BasketballShot(
        val result: String?,
        @SerializedName("away_score") val awayScore: String?,
        @SerializedName("home_score") val homeScore: String?,
        @SerializedName("x") val positionX: String?,
        @SerializedName("y") val positionY: String?,
        @SerializedName("shooting_player_name") val shootingPlayerName: String?,
        @SerializedName("shooting_player") val shootingPlayerId: String?,
        @SerializedName("shooting_team") val shootingTeamId: String?,
        @SerializedName("shot_type") private val shotType: String?,
        @SerializedName("side_of_basket") private val sideOfCourt: String?,
        private val points: String?) : ComponentDetail() {

    /**
     * True unless points is null, empty or exactly "0"; for example "2" gives true.
     */
    fun isScoringPlay(): Boolean {
        return !(points.isNullOrEmpty() || "0".equals(points))
    }

    /**
     * Case-insensitive substring match on the shot type; a null shot type gives false.
     */
    fun isFreeThrow(): Boolean {
        return shotType?.contains(SHOT_TYPE_FREE_THROW, true) ?: false
    }

    /**
     * Case-insensitive equality with "Left"; a null side gives false.
     */
    fun isShotOnLeftSideOfCourt(): Boolean {
        return LEFT_SIDE_OF_COURT.equals(sideOfCourt, true)
    }


}

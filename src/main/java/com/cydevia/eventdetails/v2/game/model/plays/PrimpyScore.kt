/*
 * Holds one scoring play as nullable strings, with Gson mapping the snake_case JSON keys through
 * SerializedName. onTorqUpdate merges a partial update into an existing instance: every non-null
 * field of the update overwrites the matching field here, and null fields leave the current value
 * alone. Because of this, a merge can never set a field back to null. The companion holds string
 * constants whose names match kinds of scoring play; nothing in this class reads them.
 */
package com.cydevia.eventdetails.v2.game.model.plays

import com.google.gson.annotations.SerializedName

/**
 * A scoring play. Fields can be merged in from partial updates through [onTorqUpdate].
 */
class PrimpyScore(
        var id: String?,
        @SerializedName("scoring_team") var scoringTeam: String?,
        @SerializedName("yards_on_play") var yardsOnPlay: String?,
        @SerializedName("home_score") var homeScore: String?,
        @SerializedName("away_score") var awayScore: String?,
        @SerializedName("drive_id") var driveId: String?,
        var description: String?,
        @SerializedName("scoring_player") var scoringPlayer: String?,
        var medium: String?,
        var type: String?,
        @SerializedName("drive_time") var driveTime: String?,
        @SerializedName("time_remaining") var timeRemaining: String?,
        @SerializedName("score_on_play") var scoreOnPlay: String?,
        @SerializedName("drive_yds") var driveYds: String?,
        var passer: String?,
        var short: String?,
        @SerializedName("drive_plays") var drivePlays: String?,
        var quarter: String?) {

    /**
     * Copies each non-null field of updatedScore onto this object. Returns true if at least one
     * field was copied, and false when all eighteen fields of the update are null. Example: an
     * update with only homeScore "14" and quarter "2" set replaces those two fields, keeps the
     * other sixteen, and returns true.
     */
    fun onTorqUpdate(updatedScore: PrimpyScore): Boolean {
        var isUpdated = false
        // Inside apply, this is the update's non-null value, and the bare id is this object's
        // property. isUpdated turns true even when the new value equals the old one, so the result
        // reports fields present in the update, not fields that changed.
        updatedScore.id?.apply {
            id = this
            isUpdated = true
        }
        updatedScore.scoringTeam?.apply {
            scoringTeam = this
            isUpdated = true
        }
        updatedScore.yardsOnPlay?.apply {
            yardsOnPlay = this
            isUpdated = true
        }
        updatedScore.homeScore?.apply {
            homeScore = this
            isUpdated = true
        }
        updatedScore.awayScore?.apply {
            awayScore = this
            isUpdated = true
        }
        updatedScore.driveId?.apply {
            driveId = this
            isUpdated = true
        }
        updatedScore.description?.apply {
            description = this
            isUpdated = true
        }
        updatedScore.scoringPlayer?.apply {
            scoringPlayer = this
            isUpdated = true
        }
        updatedScore.medium?.apply {
            medium = this
            isUpdated = true
        }
        updatedScore.type?.apply {
            type = this
            isUpdated = true
        }
        updatedScore.driveTime?.apply {
            driveTime = this
            isUpdated = true
        }
        updatedScore.timeRemaining?.apply {
            timeRemaining = this
            isUpdated = true
        }
        updatedScore.scoreOnPlay?.apply {
            scoreOnPlay = this
            isUpdated = true
        }
        updatedScore.driveYds?.apply {
            driveYds = this
            isUpdated = true
        }
        updatedScore.passer?.apply {
            passer = this
            isUpdated = true
        }
        updatedScore.short?.apply {
            short = this
            isUpdated = true
        }
        updatedScore.drivePlays?.apply {
            drivePlays = this
            isUpdated = true
        }
        updatedScore.quarter?.apply {
            quarter = this
            isUpdated = true
        }
        return isUpdated
    }

    /**
     * These values are meant for comparison with type; a type string not among them is still
     * stored as is by the merge.
     */
    companion object {
        const val TYPE_TOUCHDOWN = "Touchdown"
        const val TYPE_POINT_AFTER_TOUCHDOWN = "PointAfterTouchdown"
        const val TYPE_TWO_POINT_CONVERSION = "TwoPointConversion"
        const val TYPE_TWO_POINT_DEFENSIVE_CONVERSION = "TwoPointDefensiveConversion"
        const val TYPE_MISSED_POINT_AFTER_TOUCHDOWN = "MissedPointAfterTouchdown"
        const val TYPE_MISSED_TWO_POINT_CONVERSION = "MissedTwoPointConversion"
        const val TYPE_FIELD_GOAL = "FieldGoal"
        const val TYPE_SAFETY = "Safety"
        const val TYPE_DEFENSIVE_TWO_POINT_CONVERSION = "DefensiveTwoPointConversion"
        const val TYPE_ONE_POINT_SAFTEY = "OnePointSafety"
    }
}

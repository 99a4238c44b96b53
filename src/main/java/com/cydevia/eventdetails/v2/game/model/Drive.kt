/*
 * Models one drive in a game and merges partial updates into it. Gson maps the snake_case JSON
 * keys onto the fields through @SerializedName, and the two predicates read the raw strings.
 * onTorqUpdate copies every non-null field of an incoming Drive over this one, so an update may
 * carry only the fields that changed.
 */
package com.cydevia.eventdetails.v2.game.model

import com.google.gson.annotations.SerializedName

class Drive(
    var id: String?,
    @SerializedName("team_id")
    var teamCbsId: String?,
    var result: String?,
    @SerializedName("score_on_drive")
    private var scoreOnDrive: String?,
    @SerializedName("starting_time")
    var driveStartTime: String?,
    @SerializedName("drive_plays")
    var playCount: String?,
    @SerializedName("drive_yards_total")
    var totalYards: String?,
    @SerializedName("time_of_possession")
    var timeOfPossession: String?,
    @SerializedName("starting_yardline")
    var startingPosition: String?,
    @SerializedName("ending_yardline")
    var endPosition: String?,
    var quarter: String?
) {

    /**
     * Case-sensitive match against "Yes"; a null value or any other spelling gives false.
     */
    fun isScoringDrive(): Boolean {
        return "Yes" == scoreOnDrive
    }

    fun isTouchdown(): Boolean {
        return "Touchdown" == result
    }

    /**
     * Null fields in updateDrive leave the current value untouched, so a field can never be
     * cleared this way. Returns true if at least one field was non-null, even when the new value
     * equals the old one; an update with every field null returns false and changes nothing.
     */
    fun onTorqUpdate(updateDrive: Drive): Boolean {
        var didUpdate = false
        updateDrive.id?.let { id ->
            this.id = id
            didUpdate = true
        }

        updateDrive.teamCbsId?.let { teamCbsId ->
            this.teamCbsId = teamCbsId
            didUpdate = true
        }

        updateDrive.result?.let { result ->
            this.result = result
            didUpdate = true
        }

        updateDrive.scoreOnDrive?.let { scoreOnDrive ->
            this.scoreOnDrive = scoreOnDrive
            didUpdate = true
        }

        updateDrive.driveStartTime?.let { driveStartTime ->
            this.driveStartTime = driveStartTime
            didUpdate = true
        }

        updateDrive.playCount?.let { plays ->
            this.playCount = plays
            didUpdate = true
        }

        updateDrive.totalYards?.let { yards ->
            this.totalYards = yards
            didUpdate = true
        }

        updateDrive.timeOfPossession?.let { possessionTime ->
            this.timeOfPossession = possessionTime
            didUpdate = true
        }

        updateDrive.startingPosition?.let { startingPosition ->
            this.startingPosition = startingPosition
            didUpdate = true
        }

        updateDrive.endPosition?.let { endPosition ->
            this.endPosition = endPosition
            didUpdate = true
        }

        updateDrive.quarter?.let { quarter ->
            this.quarter = quarter
            didUpdate = true
        }

        return didUpdate
    }
}

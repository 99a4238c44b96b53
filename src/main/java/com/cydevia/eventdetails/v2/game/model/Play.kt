/*
 * Holds one play of a game as mutable, nullable fields filled by Gson, whose @SerializedName
 * annotations map snake_case JSON keys such as home_score onto the properties. Most values stay
 * raw strings; only minute and extra are Int. isScoringPlay derives a flag from the private
 * scoreOnPlay text. onTorqUpdate merges a later partial Play into this one field by field, so a
 * null in the update leaves the current value in place instead of clearing it.
 */
package com.cydevia.eventdetails.v2.game.model

import com.cydevia.common.events.PrimpySubplays
import com.cydevia.eventdetails.v2.game.model.playcomponents.PlayComponent
import com.google.gson.annotations.SerializedName

/**
 * id is fixed at construction and is the only property that onTorqUpdate never reads or copies.
 */
class Play(val id: String?) {

    /**
     * These are possible subType values, but nothing in this class compares subType against them.
     */
    companion object {
        const val SUBTYPE_OWNGOAL = "OWNGOAL"
        const val SUBTYPE_SHOOTOUT = "SHOOTOUT"
        const val SUBTYPE_PENALTYKICK = "PENALTYKICK"
    }

    /**
     * component and components are stored and merged independently, so setting one does not change
     * the other.
     */
    var component: PlayComponent? = null
    var components: List<PlayComponent>? = null
    var description: String? = null

    /**
     * This field is private, so outside code sees it only as the Boolean from isScoringPlay.
     * onTorqUpdate can still copy it because both objects are Play instances.
     */
    @SerializedName("score_on_play")
    private var scoreOnPlay: String? = null

    @SerializedName("home_score")
    var homeScore: String? = null

    @SerializedName("away_score")
    var awayScore: String? = null
    var inning: String? = null

    @SerializedName("inning_status")
    var inningStatus: String? = null

    @SerializedName("pitching_team")
    var pitchingTeamId: String? = null

    @SerializedName("batting_team")
    var battingTeamId: String? = null

    @SerializedName("pitch_number")
    var pitchNumber: String? = null

    var subplays: PrimpySubplays? = null

    var subType: String? = null

    var side: String? = null

    var down: String? = null
    var distance: String? = null
    var yardline: String? = null

    @SerializedName("team_in_possession")
    var teamInPossession: String? = null

    @SerializedName("drive_id")
    var driveId: String? = null

    @SerializedName("under_review")
    var underReview: String? = null

    @SerializedName("time_remaining")
    var timeRemaining: String? = null
    var period: String? = null
    var quarter: String? = null

    @SerializedName("time_into_period")
    var timeIntoPeriod: String? = null

    /**
     * The JSON key is minutes while the property is singular, and this field and extra are parsed
     * as Int.
     */
    @SerializedName("minutes")
    var minute: Int? = null

    var extra: Int? = null

    /**
     * The compare ignores case: yes or YES give true, while null, No or any other text give false,
     * because equals with a null argument returns false.
     */
    fun isScoringPlay(): Boolean {
        return "Yes".equals(scoreOnPlay, true)
    }

    // Copies every non-null field of the update; returns true if anything was copied.
    fun onTorqUpdate(updatedPlay: Play): Boolean {
        // The flag stays false only when every merged field of the update is null. For example, an
        // update carrying nothing but an id returns false and leaves this play unchanged.
        var play_updated = false

        // Each check copies only non-null values, so an update can set fields but can never reset
        // one to null.
        if (updatedPlay.description != null) {
            description = updatedPlay.description
            play_updated = true
        }
        if (updatedPlay.scoreOnPlay != null) {
            scoreOnPlay = updatedPlay.scoreOnPlay
            play_updated = true
        }
        if (updatedPlay.homeScore != null) {
            homeScore = updatedPlay.homeScore
            play_updated = true
        }
        if (updatedPlay.awayScore != null) {
            awayScore = updatedPlay.awayScore
            play_updated = true
        }
        // This assigns the update's list reference, replacing the whole list rather than merging
        // items. An empty list is non-null, so it clears all current components.
        if (updatedPlay.components != null) {
            components = updatedPlay.components
            play_updated = true
        }
        if (updatedPlay.inning != null) {
            inning = updatedPlay.inning
            play_updated = true
        }
        if (updatedPlay.inningStatus != null) {
            inningStatus = updatedPlay.inningStatus
            play_updated = true
        }
        if (updatedPlay.pitchingTeamId != null) {
            pitchingTeamId = updatedPlay.pitchingTeamId
            play_updated = true
        }
        if (updatedPlay.battingTeamId != null) {
            battingTeamId = updatedPlay.battingTeamId
            play_updated = true
        }
        if (updatedPlay.pitchNumber != null) {
            pitchNumber = updatedPlay.pitchNumber
            play_updated = true
        }
        if (updatedPlay.subplays != null) {
            subplays = updatedPlay.subplays
            play_updated = true
        }
        if (updatedPlay.side != null) {
            side = updatedPlay.side
            play_updated = true
        }
        if (updatedPlay.down != null) {
            down = updatedPlay.down
            play_updated = true
        }
        if (updatedPlay.distance != null) {
            distance = updatedPlay.distance
            play_updated = true
        }
        if (updatedPlay.driveId != null) {
            driveId = updatedPlay.driveId
            play_updated = true
        }
        if (updatedPlay.teamInPossession != null) {
            teamInPossession = updatedPlay.teamInPossession
            play_updated = true
        }
        if (updatedPlay.yardline != null) {
            yardline = updatedPlay.yardline
            play_updated = true
        }
        if (updatedPlay.underReview != null) {
            underReview = updatedPlay.underReview
            play_updated = true
        }
        if (updatedPlay.quarter != null) {
            quarter = updatedPlay.quarter
            play_updated = true
        }
        if (updatedPlay.timeRemaining != null) {
            timeRemaining = updatedPlay.timeRemaining
            play_updated = true
        }
        if (updatedPlay.period != null) {
            period = updatedPlay.period
            play_updated = true
        }
        if (updatedPlay.component != null) {
            component = updatedPlay.component
            play_updated = true
        }
        if (updatedPlay.timeIntoPeriod != null) {
            timeIntoPeriod = updatedPlay.timeIntoPeriod
            play_updated = true
        }
        if (updatedPlay.minute != null) {
            minute = updatedPlay.minute
            play_updated = true
        }
        if (updatedPlay.extra != null) {
            extra = updatedPlay.extra
            play_updated = true
        }
        if (updatedPlay.subType != null) {
            subType = updatedPlay.subType
            play_updated = true
        }
        // A true result means at least one field was assigned, even when the new value equals the
        // old one.
        return play_updated
    }
}

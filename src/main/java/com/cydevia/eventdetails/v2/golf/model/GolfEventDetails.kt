/*
 * Holds one golf event's details as Gson maps them from JSON, with every field nullable and
 * mutable; the two flags below are not stored but recomputed from the nested leaderboard and meta
 * on each read.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.cydevia.common.events.PrimpyWeatherMetaData
import com.cydevia.common.extensions.equalsIgnoreCase
import com.cydevia.common.golf.venue.PrimpyGolfVenue
import com.google.gson.annotations.SerializedName

data class GolfEventDetails(
    var abbrev: String?,
    var displayName: String?,
    var eventId: String?,
    @SerializedName("eventName") var eventFullName: String?,
    var externalUrl: String?,
    @SerializedName("status") var statusPrimpy: String?,
    var prizeMoney: String?,
    var supportedInd: Int?,
    var scheduledStartTime: String?,
    var scheduledEndTime: String?,
    var seasons: List<GolfEventDetailsSeason>?,
    var venues: List<PrimpyGolfVenue>?,
    var meta: GolfEventDetailsMeta?,
    var weather: PrimpyWeatherMetaData?,
    var entrants: List<GolfEventDetailsEntrant>?,
    var leaderboard: GolfEventDetailsLeaderboard?
) {
    val isTeamGolf: Boolean
        get() {
            // A missing leaderboard or format gives false rather than null; otherwise the format
            // is compared with TEAMMATCH, ignoring case.
            return (this.leaderboard?.format?.equalsIgnoreCase("TEAMMATCH") ?: false)
        }

    val isCup: Boolean
        get() {
            return this.meta?.tourneyEntry?.isGolfCup ?: false
        }

}

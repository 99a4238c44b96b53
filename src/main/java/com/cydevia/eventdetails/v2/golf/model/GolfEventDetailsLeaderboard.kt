/*
 * Models one golf event's leaderboard as Gson reads it from JSON. @SerializedName maps feed keys
 * such as "_id", "startdate" or "playoff_golfers" onto these properties, and properties without
 * the annotation, playoff_text included, use their own names as keys. Every property is a nullable
 * var, so a key missing from the payload leaves its property null. Golfers, courses and the time
 * zone arrive as nested objects, and isPlayComplete is the only check derived from the parsed
 * data.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.cydevia.common.golf.golfer.PrimpyScoresGolfer
import com.google.gson.annotations.SerializedName

class GolfEventDetailsLeaderboard(@SerializedName("_id")
                                  var eventId: String?,
                                  var name: String?,
                                  var city: String?,
                                  var state: String?,
                                  var country: String?,
                                  @SerializedName("zipcode")
                                  var zipCode: String?,
                                  var location: String?,
                                  var purse: String?,
                                  var status: String?,
                                  var year: String?,
                                  var playoff_text: String?,
                                  @SerializedName("startdate")
                                  var startDateFormatted: String?,
                                  @SerializedName("enddate")
                                  var endDateFormatted: String?,
                                  @SerializedName("fieldsize")
                                  var fieldSize: Int?,
                                  @SerializedName("projected_cut")
                                  var isProjectedCut: Boolean?,
                                  @SerializedName("current_round")
                                  var currentRound: Int?,
                                  @SerializedName("maxrounds")
                                  var maxRounds: Int?,
                                  @SerializedName("cupevent")
                                  var isCupEvent: Boolean?,
                                  var tour: String?,
                                  @SerializedName("playoff")
                                  var isPlayoff: Boolean?,
                                  @SerializedName("cutline")
                                  var cutLine: Int?,
                                  @SerializedName("cutround")
                                  var cutRound: Int?,
                                  var golfers: List<PrimpyScoresGolfer>?,
                                  var courses: List<GolfEventDetailsCourse>?,
                                  var format: String?,
                                  @SerializedName("timezone")
                                  var timeZone: GolfEventDetailsTimeZone?,
                                  @SerializedName("playoff_golfers")
                                  var playoffGolfers: java.util.ArrayList<PrimpyScoresGolfer>?) {

    // Compares status with "play complete" ignoring case, so "Play Complete" or "PLAY COMPLETE"
    // gives true, but "play complete " with a trailing space gives false. Kotlin's equals on a
    // nullable String returns false when status is null, so an event with no status key counts as
    // not complete.
    fun isPlayComplete() : Boolean {
        return status.equals("play complete", true)
    }

}

/*
 * Gson model of one round: the course abbreviation, name and id, the round number read from the
 * number key, and the holes.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.server.model

import com.google.gson.annotations.SerializedName

data class PrimpyScorecardRound(
    @SerializedName("course_abbr")
    val courseAbbr: String?,
    @SerializedName("course_name")
    val courseName: String?,
    @SerializedName("course_id")
    val courseId: String?,
    @SerializedName("number")
    val roundNumber: Int?,
    val holes: List<PrimpyScorecardHole>?
)

/*
 * Carries one course's data as Gson maps it; total par and yardage stay strings, while the front
 * and back nine pars are integers.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.google.gson.annotations.SerializedName

class GolfEventDetailsCourse(
    var par: String?,
    @SerializedName("frontpar") var parFrontNine: Int?,
    @SerializedName("backpar") var parBackNine: Int?,
    @SerializedName("yard") var totalYards: String?,
    var name: String?,
    @SerializedName("id") var courseId: String?,
    @SerializedName("abbr") var courseAbbreviation: String?
)

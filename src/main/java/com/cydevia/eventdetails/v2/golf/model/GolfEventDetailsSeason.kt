/*
 * Describes one season as Gson parses it, with only the two date keys renamed, so
 * "seasonStartDate" and "seasonEndDate" arrive as the strings the JSON holds.
 */
package com.cydevia.eventdetails.v2.golf.model

import com.google.gson.annotations.SerializedName

/**
 * Every other property matches its JSON key by name, and isCurrent is read as a nullable Int
 * rather than a Boolean.
 */
class GolfEventDetailsSeason(var seasonId: String?,
                             var sportId: String?,
                             var leagueId: String?,
                             var league: String?,
                             var seasonYear: String?,
                             var isCurrent: Int?,
                             var seasonType: String?,
                             var seasonTypeDesc: String?,
                             @SerializedName("seasonStartDate")
                             var seasonStartDateFormatted: String?,
                             @SerializedName("seasonEndDate")
                             var seasonEndDateFormatted: String?) {
}

/*
 * Holds one division as read by Gson, linked to a league and a conference by ids that may be
 * absent from the JSON.
 */
package com.cydevia.leaguesections.standings.model

import com.google.gson.annotations.SerializedName

data class Division constructor(
    @SerializedName("divisionId")
    private val divisionIdNullable: Int?,
    @SerializedName("leagueId")
    private val leagueIdNullable: Int?,
    @SerializedName("conferenceId")
    private val conferenceIdNullable: Int?,
    val abbrev: String?,
    val name: String?,
    val displayName: String?
) {
    // Public property that doesn't deal with nulls
    val divisionId: Int
        get() = divisionIdNullable ?: 0

    val leagueId: Int
        get() = leagueIdNullable ?: 0

    /**
     * Falls back to 0 when conferenceId is missing, which looks the same as a real id of 0.
     */
    val conferenceId: Int
        get() = conferenceIdNullable ?: 0

    override fun toString(): String =
        "Division(divisionId=$divisionId, leagueId=$leagueId, conferenceId=$conferenceId, abbrev='$abbrev', name='$name', displayName='$displayName')"

}

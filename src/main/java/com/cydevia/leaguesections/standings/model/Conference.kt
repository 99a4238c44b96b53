/*
 * Holds one conference as read by Gson, keeping the JSON ids nullable and private while public
 * getters expose them as non-null Int values.
 */
package com.cydevia.leaguesections.standings.model

import com.google.gson.annotations.SerializedName

data class Conference constructor(
    @SerializedName("conferenceId")
    private val conferenceIdNullable: Int?,
    @SerializedName("leagueId")
    private val leagueIdNullable: Int?,
    val abbrev: String?,
    val name: String?,
    val displayName: String?
) {
    // Public property that doesn't deal with nulls
    val conferenceId: Int
        get() = conferenceIdNullable ?: 0

    val leagueId: Int
        get() = leagueIdNullable ?: 0

    /**
     * Uses the getters, so a missing id prints as 0 and a null string prints as 'null'.
     */
    override fun toString(): String =
        "Conference(conferenceId=$conferenceId, leagueId=$leagueId, abbrev='$abbrev', name='$name', displayName='$displayName')"
}

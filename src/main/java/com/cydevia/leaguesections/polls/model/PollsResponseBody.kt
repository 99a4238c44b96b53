/*
 * Wraps the response's team list, read from the "data" key, and gives a poll's date.
 */
package com.cydevia.leaguesections.polls.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for poll responses
 */
data class PollsResponseBody(
        @SerializedName("data") val teamList: List<PollTeam>?
) {
    /**
     * Reads only the first team's first poll; any missing step along the chain returns null.
     */
    fun getPollDate(identifier: String): String? {
        return teamList?.firstOrNull()?.polls?.firstOrNull()?.assets?.get(identifier)?.pollDate
    }
}

/*
 * Holds a team's standing in one poll; any field may be null when absent.
 */
package com.cydevia.leaguesections.polls.model

data class PollData(
        val rank: Int?,
        val votes: Int?,
        val firstPlaceVotes: Int?,
        val previousRank: Int?,
        val rpi: Float?,
        val wins: Int?,
        val losses: Int?,
        val pollDate: String?,
)

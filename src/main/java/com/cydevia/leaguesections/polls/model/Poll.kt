/*
 * Holds poll data keyed by poll identifier; the map itself may be absent.
 */
package com.cydevia.leaguesections.polls.model

data class Poll(
        val assets: Map<String, PollData>?,
)

/*
 * Describes what happened in a key moment: its action type, clock, period, players involved,
 * provider event ids and optional action parameters. Every field is nullable because the JSON may
 * omit it.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

import com.google.gson.annotations.SerializedName

class KeyMomentEventData(
        val actionType: String?,
        @SerializedName("eventIds") val eventIds: List<EventId?>?,
        @SerializedName("eventType") val eventType: String?,
        val gameClock: String?,
        val period: String?,
        @SerializedName("sourcePlayers") val sourcePlayers: List<SourcePlayer?>?,
        val actionParameters: KeyMomentActionParameters?) {
    companion object {
        /** Various keys in the response */
        const val ACTION_TYPE_GOAL = "Goal"
        const val ACTION_TYPE_SHOT = "Shot"
        const val ACTION_TYPE_BOOKING = "Booking"
        const val ACTION_TYPE_MISSED_SHOT = "Missed Shot"
        const val ACTION_TYPE_DEFENSIVE_ACT = "Defensiveact"
        const val ACTION_TYPE_PENALTY_SHOOT_OUT = "Penaltyshootout"
        /**
         * period arrives as a string; 1 and 2 are the halves, and 3 and 4 are the halves of extra
         * time.
         */
        const val SOCCER_PERIOD_FIRST_HALF = "1"
        const val SOCCER_PERIOD_SECOND_HALF = "2"
        const val SOCCER_PERIOD_EXTRA_TIME_FIRST_HALF = "3"
        const val SOCCER_PERIOD_EXTRA_TIME_SECOND_HALF = "4"
    }
}

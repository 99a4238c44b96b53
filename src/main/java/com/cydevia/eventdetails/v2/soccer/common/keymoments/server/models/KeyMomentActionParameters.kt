/*
 * Optional extra details of a key moment's action, parsed from JSON. The constants are the exact
 * strings the CMS sends for each field: shot results, offence kinds such as a penalty or own goal,
 * and booking card colours.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models

class KeyMomentActionParameters(
        val shotResult: String?,
        val offenceData: String?,
        val bookingType: String?) {
    companion object {
        /** Various keys in the response */
        const val SHOT_RESULT_ON_TARGET = "OnTarget"
        const val SHOT_RESULT_OFF_TARGET = "OffTarget"
        const val SHOT_RESULT_BIG_CHANCE = "BigChance"

        const val OFFENCE_DATA_GOAL_LINE_EVENT = "GoalLineEvent"
        const val OFFENCE_DATA_PENALTY = "Penalty"
        const val OFFENCE_DATA_OWN_GOAL = "OwnGoal"

        const val BOOKING_TYPE_YELLOW_CARD = "Yellow"
        const val BOOKING_TYPE_RED_CARD = "Red"
    }

}

/*
 * Integer codes for the soccer play kinds, checked through @IntDef only at compile time because
 * the retention is SOURCE; the values are not in declaration order, and UNKNOWN is -1.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.model

import androidx.annotation.IntDef

@IntDef(SoccerPlayType.GOAL, SoccerPlayType.OWNGOAL, SoccerPlayType.RED_CARD, SoccerPlayType.SHOT, SoccerPlayType.SUB_IN, SoccerPlayType.SUB_OFF, SoccerPlayType.UNKNOWN, SoccerPlayType.YELLOW_CARD)
@Retention(AnnotationRetention.SOURCE)
annotation class SoccerPlayType {
    companion object {
        const val UNKNOWN = -1
        const val GOAL = 0
        const val OWNGOAL = 6
        const val RED_CARD = 4
        const val SHOT = 5
        const val SUB_IN = 2
        const val SUB_OFF = 1
        const val YELLOW_CARD = 3
    }
}

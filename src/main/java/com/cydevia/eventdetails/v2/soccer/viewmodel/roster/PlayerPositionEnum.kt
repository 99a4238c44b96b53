/*
 * Assigns soccer roster positions fixed integer codes, goalkeeper through forward.
 */
package com.cydevia.eventdetails.v2.soccer.viewmodel.roster

enum class PlayerPositionEnum(val value: Int) {
    POSITION_GOALKEEPER(0), POSITION_DEFENDER(1), POSITION_MIDFIELDER(2), POSITION_FORWARD(3)
}

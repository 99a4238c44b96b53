/*
 * Kinds of soccer key moments: goals, shots, penalties and cards.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.model

enum class MomentTypeEnum {
    GOAL,
    GOAL_PENALTY,
    GOAL_OWN,
    SHOT,
    PENALTY_SHOT_MADE,
    PENALTY_SHOT_MISSED,
    RED_CARD,
    YELLOW_CARD
}

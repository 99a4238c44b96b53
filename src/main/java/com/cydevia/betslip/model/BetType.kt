/*
 * Lists the supported bet kinds and sorts each into the home side, the away side, or neither.
 */
package com.cydevia.betslip.model

enum class BetType {

    OVER,
    UNDER,
    SPREAD_HOME,
    SPREAD_AWAY,
    MONEY_LINE_HOME,
    MONEY_LINE_AWAY,
    RUN_LINE_HOME,
    RUN_LINE_AWAY,
    PUCK_LINE_HOME,
    PUCK_LINE_AWAY,
    GOAL_LINE_HOME,
    GOAL_LINE_AWAY,
    DRAW;

    /**
     * OVER, UNDER and DRAW belong to no side, so they return false here and from isAwayTeam.
     */
    fun isHomeTeam() : Boolean {
        return  (this == SPREAD_HOME ||
                this == MONEY_LINE_HOME ||
                this == PUCK_LINE_HOME ||
                this == RUN_LINE_HOME ||
                this == GOAL_LINE_HOME)
    }

    fun isAwayTeam() : Boolean {
        return  (this == SPREAD_AWAY ||
                this == MONEY_LINE_AWAY ||
                this == PUCK_LINE_AWAY ||
                this == RUN_LINE_AWAY ||
                this == GOAL_LINE_AWAY)
    }
}

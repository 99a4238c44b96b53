/*
 * Lists the soccer play kinds, each with a type string equal to its constant name;
 * SoccerPlay.build never assigns UNKNOWN.
 */
package com.cydevia.eventdetails.v2.soccer.viewmodel.plays

enum class SoccerPlayType(val type: String) {
    UNKNOWN("UNKNOWN"),
    GOAL("GOAL"),
    PK_GOAL("PK_GOAL"),
    SHOOTOUT_GOAL("SHOOTOUT_GOAL"),
    SHOOTOUT_MISS("SHOOTOUT_MISS"),
    SUBSTITUTION("SUBSTITUTION"),
    YELLOW_CARD("YELLOW_CARD"),
    RED_CARD("RED_CARD"),
    SHOT("SHOT"),
    OWNGOAL("OWNGOAL")
}

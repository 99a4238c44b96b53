/*
 * Holds a player's stat assets, which here are only the optional hitting stats.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class Assets (
    val hitting: Hitting?
)

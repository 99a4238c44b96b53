/*
 * Gives where a player bats in the order and the position they play, both as strings.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class LineupMeta (
    val battingSpot: String?,
    val position: String?
)

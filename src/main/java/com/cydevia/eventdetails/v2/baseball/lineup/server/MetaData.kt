/*
 * Holds the player's batting hand as an optional string.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class MetaData (
    val battingHand: String?
)

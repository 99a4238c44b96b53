/*
 * A player's hitting stats, which hold only a nullable batting average.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class Hitting (
    val average: Double?
)

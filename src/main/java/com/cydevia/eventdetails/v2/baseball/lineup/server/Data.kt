/*
 * One entry of the response data, holding an optional list of player lineups.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class Data (
    val lineup: List<Lineup>?
)

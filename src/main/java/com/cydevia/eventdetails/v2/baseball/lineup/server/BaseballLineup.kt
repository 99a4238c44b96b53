/*
 * Body type of the lineup request, where each Data entry carries a list of player lineups.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.server

class BaseballLineup (
    val data: List<Data>?
)

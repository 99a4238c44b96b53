/*
 * Data class holding three nullable strings for the win, division and playoff values.
 */
package com.cydevia.leaguesections.standings.model

data class SportsLineStandings(val win: String?, val division: String?, val playoff: String?)

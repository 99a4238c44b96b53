/*
 * Holds one baseball top performer's display values as strings. Batting and pitching fields
 * default to empty, so a caller can fill only the ones that apply, and id and fullName may be
 * null.
 */
package com.cydevia.eventdetails.v2.baseball.ui.model

class BaseballTopPerformerStats (
        val id: String?,
        val initial: String,
        val lastName: String,
        val jerseyNumber: String = "",
        val homeRuns: String = "",
        val battingAverage: String = "",
        val hits: String = "",
        val rbi: String = "",
        val earnedRunsAllowed: String = "",
        val strikeouts: String = "",
        val inningsPitched: String = "",
        val fantasyPointsPitching: String = "",
        val fantasyPointsBatting: String = "",
        val fullName: String?)

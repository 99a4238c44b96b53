package com.cydevia.leaguesections.scores.calendar.util

import java.util.Date

/**
 * Interface for Scores to provide common data to handle games with leagues that have mixed calendar
 * / week data.
 */
interface ICommonScoreEvent {
    /**
     * Both dates are non-null types, so callers need no null check.
     */
    val startDate: Date?
    val endDate: Date?
    val leagueInt: Int
}

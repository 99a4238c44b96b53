/*
 * Pairs the earliest and latest scheduled game times, in epoch milliseconds, used to bound the
 * calendar's months.
 */
package com.cydevia.leaguesections.scores.calendar.util

internal data class CalendarRange(val startTime: Long, val endTime: Long)

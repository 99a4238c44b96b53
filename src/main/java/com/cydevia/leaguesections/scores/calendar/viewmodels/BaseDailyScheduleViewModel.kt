/*
 * Turns a selected date in epoch milliseconds into a header label for day-based schedules, and is
 * shared by the daily and home schedule view models.
 */
package com.cydevia.leaguesections.scores.calendar.viewmodels

import com.cydevia.common.dates.DateCompare
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseDailyScheduleViewModel(league: String) : BaseScoresScheduleViewModel(league) {
    private val dailyDateFormat = SimpleDateFormat("EEE MMM d", Locale.US) //en-US so the date always reads EEE MMM d
    override fun getHeaderDisplay(currentSelectedDateOrWeekNumber: Long): String {
        // Any time on the current calendar day yields the localized "today" string instead of a
        // formatted date.
        return if (DateCompare().isSameDay(currentSelectedDateOrWeekNumber, System.currentTimeMillis())) {
            SportCaster.getInstance().getString(R.string.today)
        } else dailyDateFormat.format(Date(currentSelectedDateOrWeekNumber));
    }
}

package com.cydevia.leaguesections.watch.eventdetails.ui.model

import com.cydevia.common.dates.DateCompare
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Helper methods for upcoming event data
 */
object UpcomingEventHelper {
    /**
     * @param presentShortDate true to present a short date representation for upcoming events that
     * are in the future date (not just in coming days).
     * i.e. `EEE MMM d, h:mm aa` -> `M/d, h:mm aa`
     */
    fun buildDateString(startDateInMillis: Long, presentShortDate: Boolean = false): String {
        val currentTimeInMillis = System.currentTimeMillis()
        val dateFormat: SimpleDateFormat

        // Today's events show only the time, so this check must come before the seven-day one.
        if (DateCompare().isToday(startDateInMillis)) {
            dateFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
        } else if (startDateInMillis - currentTimeInMillis > TimeUnit.DAYS.toMillis(7)) {
            val dateFormatPattern = if (presentShortDate) {
                "M/d, h:mm aa"
            } else {
                "EEE MMM d, h:mm aa"
            }
            dateFormat = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
        } else {
            dateFormat = SimpleDateFormat("EEE h:mm aa", Locale.getDefault())
        }

        return dateFormat.format(Date(startDateInMillis))
    }
}

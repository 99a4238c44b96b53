/*
 * Turns a scoreboard Period into a rollover weekday and time of day, doing all parsing once in the
 * constructor; callers then read dayOfWeek as a Calendar day constant and time as a Date or null.
 */
package com.cydevia.common.appconfig.builders.scoreboard

import com.cydevia.common.appconfig.server.model.configurations.scoreboard.Period
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScoreboardRollover(period: Period) {
    /**
     * Holds only clock fields, so the parsed Date's calendar date comes from the formatter's
     * defaults, not from the Period.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
    private val tag = "ScoreboardRollover"
    private var parsedDateTime: Date? = null
    var dayOfWeek = 1
        private set

    init {
        try {
            period.time?.let {
                if (it.isNotEmpty()) {
                    parsedDateTime = timeFormat.parse(it)
                }
            }
        } catch (e: ParseException) {
            // A malformed time only logs a warning and leaves time null; a null or empty time also
            // yields null.
            parsedDateTime = null
            Diagnostics.w(tag, "Invalid time specified for rollover: ${period.time}")
        }
        val day: String? = period.day?.let { it.lowercase() }
        // Day names are matched case-insensitively against localized string resources; a null or
        // unmatched day, Sunday included, falls back to Calendar.SUNDAY.
        dayOfWeek = when (day) {
            SportCaster.instance.getString(R.string.monday).lowercase() -> Calendar.MONDAY
            SportCaster.instance.getString(R.string.tuesday).lowercase() -> Calendar.TUESDAY
            SportCaster.instance.getString(R.string.wednesday).lowercase() -> Calendar.WEDNESDAY
            SportCaster.instance.getString(R.string.thursday).lowercase() -> Calendar.THURSDAY
            SportCaster.instance.getString(R.string.friday).lowercase() -> Calendar.FRIDAY
            SportCaster.instance.getString(R.string.saturday).lowercase() -> Calendar.SATURDAY
            else -> Calendar.SUNDAY
        }
    }

    val time: Date? get() = parsedDateTime
}

/*
 * Builds a lookup of dates from an event start date, one for each key from 1 to 4, on consecutive
 * days.
 */
@file:JvmName("ILeaderboardModelKt")

package com.cydevia.eventdetails.v2.golf.ui.model

import android.util.SparseArray
import com.cydevia.debug.Diagnostics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val TAG = "ILeaderboardModel"

internal fun getRoundDates(eventStartDate: String?) : SparseArray<Date> {
    val result = SparseArray<Date>()

    // Null or empty input returns an empty array; an unparsable date is logged and also yields an
    // empty array, since the throw comes before any put.
    if(!eventStartDate.isNullOrEmpty()) {
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US) // E.g., Feb 23, 2021
        try {
            val date = dateFormat.parse(eventStartDate) ?: Date()
            result.put(1, date)

            val cal = Calendar.getInstance()
            cal.time = date
            // Example: "Feb 23, 2021" gives key 2 as Feb 24 and key 4 as Feb 26.
            cal.add(Calendar.DAY_OF_YEAR, 1)

            result.put(2, Date(cal.time.time))
            cal.add(Calendar.DAY_OF_YEAR, 1)
            result.put(3, Date(cal.time.time))
            cal.add(Calendar.DAY_OF_YEAR, 1)
            result.put(4, Date(cal.time.time))
        }
        catch (e: ParseException) {
            Diagnostics.e(TAG, e)
        }
    }

    return result
}

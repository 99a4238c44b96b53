/*
 * Describes one season of a schedule and parses its start and end date strings into dates on
 * demand. A missing string yields null. A string that fails to parse is logged as a data integrity
 * warning and also yields null. The getters never throw for these two cases.
 */
package com.cydevia.leaguesections.scores.calendar.model

import com.cydevia.debug.Diagnostics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScheduleSeason {

    companion object {
        private const val TAG = "ScheduleSeason"
        const val SEASON_TYPE_POST = "post"
    }

    val seasonId: Long = 0
    val seasonType: String? = null
    val seasonTypeDesc: String? = null
    val seasonYear: Int = 0
    val seasonStartDate: String? = null
    private val seasonEndDate: String? = null

    /**
     * Parses month, day and year followed by 24-hour time and a numeric zone offset, with US
     * locale rules. SimpleDateFormat keeps mutable state, so this instance is not safe to use from
     * several threads at once.
     */
    private val sdf = SimpleDateFormat("MM-dd-yyyy HH:mm:ss Z", Locale.US)

    val getSeasonStartDateParsed: Date?
        get() {
            return try {
                // The string is parsed again on every read, and the result is not cached.
                seasonStartDate?.let { sdf.parse(it) }
            } catch (e: NullPointerException) {
                Diagnostics.w(TAG, "Season start date could not be parsed (Data integrity issue)")
                null
            } catch (e: ParseException) {
                Diagnostics.w(TAG, "Season start date could not be parsed (Data integrity issue)")
                null
            }
        }

    val getSeasonEndDateParsed: Date?
        get() {
            return try {
                seasonEndDate?.let { sdf.parse(it) }
            } catch (e: NullPointerException) {
                Diagnostics.w(TAG, "Season end date could not be parsed (Data integrity issue)")
                null
            } catch (e: ParseException) {
                Diagnostics.w(TAG, "Season end date could not be parsed (Data integrity issue)")
                null
            }
        }
}

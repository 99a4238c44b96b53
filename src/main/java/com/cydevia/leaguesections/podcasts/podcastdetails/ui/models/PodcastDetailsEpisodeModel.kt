/*
 * Wraps one PodcastDetails as a list item whose display strings are computed lazily on first read
 * and then cached. Null fields become empty strings, the publish date becomes a relative label,
 * and the duration in seconds becomes an hour/minute string from string resources. isExpanded is
 * the only mutable state; the episode view holder flips it to remember whether the summary is
 * shown in full. Diff checks treat any two episode models as the same item, and compare id, title,
 * summary and duration for content.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.ui.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.dates.DateCompare
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.podcasts.podcastdetails.models.DatePublished
import com.cydevia.leaguesections.podcasts.podcastdetails.models.PodcastDetails
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class PodcastDetailsEpisodeModel(details: PodcastDetails) : IEpisodeListItem {
    companion object {
        const val TAG = "PodcastDetailsEpisodeModel"
    }

    val id: String by lazy { details.id ?: "" }
    val title: String by lazy { details.title ?: "" }
    val summary: String by lazy { details.summary ?: "" }
    val duration: String by lazy { initDuration(details.duration) }
    val datePublished: String by lazy { initDate(details.datePublished) }

    var isExpanded: Boolean = false

    /**
     * Parses the date as wall time in the given timezone, or in the device default if none is
     * given; an ID that TimeZone does not recognise falls back to GMT. A null DatePublished means
     * now, so it shows as today. Branches are tried in order: today, yesterday, same week, else
     * month and day such as "March 5". Any exception is logged and yields an empty string.
     */
    private fun initDate(datePublished: DatePublished?): String {
        val publishFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            datePublished?.timezone?.let { publishFormat.timeZone = TimeZone.getTimeZone(it) }
            val epDate = if (datePublished == null) {
                Date()
            } else {
                publishFormat.parse(datePublished.date) ?: Date()
            }
            val comparator = DateCompare()
            return when {
                comparator.isToday(epDate) -> SportCaster.getInstance().getString(R.string.today).uppercase()
                comparator.isYesterday(epDate.time, System.currentTimeMillis()) -> SportCaster.getInstance().getString(R.string.yesterday)
                // The earlier-than-now test keeps a future date later in the same week from
                // showing a weekday name.
                comparator.isSameWeek(epDate.time, System.currentTimeMillis(), 1) && epDate.time < System.currentTimeMillis() -> Utils.getDayOfWeek(epDate.time)
                else -> SimpleDateFormat("MMMM d", Locale.getDefault()).format(epDate)
            }
        } catch (e: Exception) {
            Diagnostics.e(TAG, "Failed to format episode date: ${e.message}")
        }
        return ""
    }

    private fun initDuration(duration: Long?): String {
        if (duration == null) {
            return ""
        }
        // Splits seconds into whole hours and fractional leftover minutes; for example, 4050 gives
        // 1 hour and 7.5 minutes, which rounds to 8.
        val durationHr = (duration / 3600L)
        val durationMin = (duration % 3600).toFloat() / 60f

        var durationHrInt = durationHr
        var durationMinInt = durationMin.roundToInt()

        // Rounding can reach 60: 7170 seconds is 1 hour 59.5 minutes, so it becomes 2 hours 0
        // minutes and uses the hour-only format.
        if (durationMinInt == 60) {
            durationHrInt++
            durationMinInt = 0
        }

        //Example values are: 3600, 4050, 5460, 9000
        return when {
            //1 hour
            //1 hour 30 min
            //3 hour 15 min
            //5 hour
            durationHrInt > 0 && durationMinInt == 0 -> {
                SportCaster.getInstance().getString(R.string.podcasts_episode_duration_hr_format, durationHrInt)
            }
            durationHrInt > 0 && durationMinInt > 0 -> {
                SportCaster.getInstance().getString(R.string.podcasts_episode_duration_hourmin_format, durationHrInt, durationMinInt)
            }
            //15 min
            else -> {
                // Also reached when there are no whole hours, so 0 seconds shows as 0 minutes.
                SportCaster.getInstance().getString(R.string.podcasts_episode_duration_min_format, durationMinInt)
            }
        }
    }

    /**
     * Matches on type alone; ids are compared only in areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is PodcastDetailsEpisodeModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Assumes areItemsSame already returned true, because any other type makes this cast throw
        // ClassCastException.
        other as PodcastDetailsEpisodeModel
        return id == other.id
                && title == other.title
                && summary == other.summary
                && duration == other.duration
    }
}

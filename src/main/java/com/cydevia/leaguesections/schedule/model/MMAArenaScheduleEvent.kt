/*
 * Turns one MMA event into a list item whose date and fight-card times are already formatted as
 * display strings. The event date is shown as "MMM dd", or as the TBD string when there is no
 * scheduled time. Each card start time shows only the time if it falls on the scheduled day, and
 * the date plus time otherwise. Items count as the same entry when their ids match, and as
 * unchanged when every displayed field matches.
 */
package com.cydevia.leaguesections.schedule.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.schedule.ui.adapter.IArenaScheduleItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.apache.commons.lang3.time.DateUtils

data class MMAArenaScheduleEvent(
    override val id: String,
    override val isCurrentItem: Boolean,
    override val scheduledDateTime: Date?,
    val eventDate: String?,
    val eventName: String,
    val eventStatus: Int,
    val location: String?,
    val venue: String?,
    val mainCardStartTime: String?,
    val prelimStartTime: String?,
    val earlyPrelimStartTime: String?,
    val tvNetworks: List<String>?,
): ArenaScheduleEvent(), IArenaScheduleItem {

    companion object {
        /**
         * Fixed US locale keeps month abbreviations in English on every device, e.g. "Mar 07",
         * while the card times below follow the device locale.
         */
        private val dateFormat = SimpleDateFormat("MMM dd", Locale.US)
        /**
         * The TBD fallback applies only to eventDate; a missing scheduled time makes all three
         * card times null, not TBD.
         */
        fun build(isCurrent: Boolean, event: ArenaScheduleEvent.MMA): MMAArenaScheduleEvent {
            return MMAArenaScheduleEvent(
                id = event.id,
                scheduledDateTime = event.scheduledDateTime,
                eventDate = event.scheduledDateTime?.let { dateFormat.format(it) }
                    ?: SportCaster.getInstance().getString(R.string.scoreboard_tbd),
                eventName = event.eventName,
                eventStatus = event.eventStatus,
                location = event.location,
                venue = event.venue,
                mainCardStartTime = getFormattedFightStartTime(event.mainCardStartTime, event.scheduledDateTime),
                prelimStartTime = getFormattedFightStartTime(event.prelimCardStartTime, event.scheduledDateTime),
                earlyPrelimStartTime = getFormattedFightStartTime(event.earlyPrelimCardStartTime, event.scheduledDateTime),
                isCurrentItem = isCurrent,
                tvNetworks = event.tvNetworks
            )
        }

        /**
         * Returns null if either date is missing. A main card at 22:00 on the scheduled day gives
         * "10:00 PM"; one that starts after midnight gives "Mar 8, 1:00 AM". isSameDay compares
         * calendar days in the default time zone.
         */
        private fun getFormattedFightStartTime(startTime: Date?, scheduledDateTime: Date?) : String? {
            if (startTime == null || scheduledDateTime == null) return null
            return if (DateUtils.isSameDay(startTime, scheduledDateTime)) {
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(startTime)
            } else {
                SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()).format(startTime)
            }
        }
    }

    /**
     * Identity depends only on type and id, so an event whose fields changed is still treated as
     * the same row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MMAArenaScheduleEvent && id == other.id
    }

    /**
     * Must only receive an MMAArenaScheduleEvent; any other argument, including null, makes the
     * cast throw. The id and the raw scheduledDateTime are left out of the check, so only changes
     * to the formatted strings count.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as MMAArenaScheduleEvent
        return this.eventDate == other.eventDate &&
                this.eventName == other.eventName &&
                this.eventStatus == other.eventStatus &&
                this.location == other.location &&
                this.venue == other.venue &&
                this.mainCardStartTime == other.mainCardStartTime &&
                this.prelimStartTime == other.prelimStartTime &&
                this.earlyPrelimStartTime == other.earlyPrelimStartTime &&
                this.isCurrentItem == other.isCurrentItem &&
                this.tvNetworks == other.tvNetworks
    }
}

/*
 * Turns an MMAEvent into a flat, display-ready schedule row. build formats the date as month and
 * day, or uses the localized TBD string when no date is set. It also lowercases the three
 * fight-card start times and copies the other fields through. The list adapter's diff callbacks
 * then compare rows: areItemsSame matches them by id, and areContentsSame checks every displayed
 * field, including the isCurrentItem flag.
 */
package com.cydevia.leaguesections.mmaschedule.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.leaguesections.mmaschedule.ui.adapter.IMMAScheduleItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Represents a single event row in the MMA schedule
 */
data class MMAScheduleEvent(val id: String,
                            val eventDate: String?,
                            val eventName: String,
                            val eventStatus: Int,
                            val location: String?,
                            val venue: String?,
                            val mainCardStartTime: String?,
                            val prelimStartTime: String?,
                            val earlyPrelimStartTime: String?,
                            val tvNetworks: List<String>?,
                            val isCurrentItem: Boolean) : IMMAScheduleItem {

    companion object {
        /**
         * The pattern "MMM dd" turns March 5 into "Mar 05", using the device's default locale
         * because no locale is passed.
         */
        private val dateFormat = SimpleDateFormat("MMM dd")
        fun build(isCurrentItem: Boolean, event: MMAEvent) : MMAScheduleEvent {
            val id = event.id
            val eventDate = event.scheduledDateTime?.let { dateFormat.format(it) } ?: SportCaster.getInstance().getString(
                R.string.scoreboard_tbd
            )
            val eventName = event.name
            val eventStatus = event.status
            val location = event.locationFormatted
            val venue = event.venueName
            // A null from getFormattedFightStartTime stays null through the safe call. Otherwise a
            // value such as "10 PM" becomes "10 pm", and Locale.ROOT keeps that lowercasing the
            // same whatever the device language.
            val mainCardTime = event.getFormattedFightStartTime(event.mainCardStartTime)?.lowercase(Locale.ROOT)
            val prelimTime = event.getFormattedFightStartTime(event.prelimCardStartTime)?.lowercase(Locale.ROOT)
            val earlyPrelimTime = event.getFormattedFightStartTime(event.earlyPrelimCardStartTime)?.lowercase(Locale.ROOT)
            val tvNetworks = event.tvNetworks
            return MMAScheduleEvent(id, eventDate, eventName, eventStatus, location, venue, mainCardTime, prelimTime,
                    earlyPrelimTime, tvNetworks, isCurrentItem)

        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MMAScheduleEvent && this.id.equals(other.id)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes the caller has already matched the type, for example through areItemsSame; the
        // cast throws for null or any other type.
        other as MMAScheduleEvent
        return eventDate == other.eventDate &&
                eventName == other.eventName &&
                eventStatus == other.eventStatus &&
                location == other.location &&
                venue == other.venue &&
                mainCardStartTime == other.mainCardStartTime &&
                prelimStartTime == other.prelimStartTime &&
                earlyPrelimStartTime == other.earlyPrelimStartTime &&
                isCurrentItem == other.isCurrentItem &&
                tvNetworks == other.tvNetworks
    }
}

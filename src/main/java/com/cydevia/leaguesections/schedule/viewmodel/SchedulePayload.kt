/*
 * Splits raw MMA and tennis schedule events into upcoming and past lists at the current time and
 * converts each into a UI model with an is-current flag. For MMA, one highlighted index is chosen
 * over the whole upcoming list. Each tennis event decides its own flag from its start and end
 * times. The result also carries every schedule segment and the selected one.
 */
package com.cydevia.leaguesections.schedule.viewmodel

import com.cydevia.common.events.EventStatus
import com.cydevia.leaguesections.schedule.ScheduleSegment
import com.cydevia.leaguesections.schedule.model.ArenaScheduleEvent
import com.cydevia.leaguesections.schedule.model.MMAArenaScheduleEvent
import com.cydevia.leaguesections.schedule.model.TennisArenaScheduleEvent
import kotlin.time.Duration.Companion.hours

data class SchedulePayload(
    val upcomingEvents: List<ArenaScheduleEvent>,
    val pastEvents: List<ArenaScheduleEvent>,
    val segments: List<ScheduleSegment>,
    val selectedSegment: ScheduleSegment
) {
    companion object {
        fun build(
            events: List<ArenaScheduleEvent>,
            selectedSegment: ScheduleSegment,
            leagueInt: Int
        ): SchedulePayload {
            val now = System.currentTimeMillis()

            val (upcoming, past) = events.partition { event ->
                when (event) {
                    is ArenaScheduleEvent.MMA -> {
                        // A missing start time counts as far future, so such MMA events stay
                        // upcoming. Events of other types fall into the past list and are dropped
                        // later because toUIModel returns null for them.
                        val eventTime = event.scheduledDateTime?.time ?: Long.MAX_VALUE
                        eventTime > now || EventStatus.hasStartedButNotFinished(event.eventStatus)
                    }
                    is ArenaScheduleEvent.Tennis -> {
                        // Tennis events stay upcoming until their end time passes, and a missing
                        // end time keeps them upcoming.
                        val eventTime = event.scheduledEndDateTime?.time ?: Long.MAX_VALUE
                        eventTime > now
                    }
                    else -> false
                }
            }

            val upcomingEvents = upcoming.mapIndexed { index, event ->
                when (event) {
                    is ArenaScheduleEvent.MMA -> event.toUIModel(index == determineEventIndex(upcoming), leagueInt)
                    is ArenaScheduleEvent.Tennis -> event.toUIModel(event.isTennisEventCurrent(now), leagueInt)
                    else -> null
                }
            }.filterNotNull()

            // Past events come out in reverse of their input order, and none is marked current.
            val pastEvents = past.reversed().mapNotNull {
                event -> event.toUIModel(false, leagueInt)
            }

            return SchedulePayload(
                upcomingEvents = upcomingEvents,
                pastEvents = pastEvents,
                segments = ScheduleSegment.entries,
                selectedSegment = selectedSegment
            )
        }

        private fun ArenaScheduleEvent.toUIModel(isCurrent: Boolean, leagueInt: Int): ArenaScheduleEvent? =
            when (this) {
                is ArenaScheduleEvent.MMA -> MMAArenaScheduleEvent.build(isCurrent, this)
                is ArenaScheduleEvent.Tennis -> TennisArenaScheduleEvent.build(isCurrent, this, leagueInt)
                else -> null
            }

        private fun ArenaScheduleEvent.Tennis.isTennisEventCurrent(now: Long): Boolean {
            // Example: a start 10 hours ahead gives 36,000,000 ms, inside the 48-hour window of
            // 172,800,000 ms. A missing start gives a negative difference and fails.
            val upcomingEvent = (scheduledDateTime?.time ?: 0L) - now in 0..48.hours.inWholeMilliseconds
            val liveEvent = (scheduledDateTime?.time ?: Long.MAX_VALUE) <= now &&
                (scheduledEndDateTime?.time ?: 0L) >= now
            // A missing end time makes the difference negative, so that event never counts as
            // recent.
            val recentEvent = (now - (scheduledEndDateTime?.time ?: Long.MAX_VALUE) in 0..24.hours.inWholeMilliseconds)
            return upcomingEvent || liveEvent || recentEvent
        }

        // Index of the event to highlight: one starting within 48h, else one started within 24h, else the first future one
        private fun determineEventIndex(events: List<ArenaScheduleEvent>): Int {
            if (events.isEmpty()) return -1
            val now = System.currentTimeMillis()

            val upcomingEvent = events
                .indexOfFirst { (it.scheduledDateTime?.time ?: 0L) - now in 0..48.hours.inWholeMilliseconds }

            if (upcomingEvent != -1) return upcomingEvent

            val mostRecentEvent = events
                .indexOfFirst { now - (it.scheduledDateTime?.time ?: 0L) in 0..24.hours.inWholeMilliseconds }

            if (mostRecentEvent != -1) return mostRecentEvent

            val firstFutureEvent = events
                .indexOfFirst { (it.scheduledDateTime?.time ?: 0L) > now }

            return firstFutureEvent.takeIf { it != -1 } ?: -1
        }
    }
}

package com.cydevia.leaguesections.mmaschedule.viewmodel

import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.leaguesections.mmaschedule.MMAScheduleSegment
import com.cydevia.leaguesections.mmaschedule.model.MMAScheduleEvent
import java.util.concurrent.TimeUnit

//an encompassing object to hold everything that the MMA schedule page needs to know about rather than having odds and ends of observerables
data class MMASchedulePayload(
        val currentEventIndex: Int?,
        val upcomingEvents: List<MMAScheduleEvent>,
        val pastEvents: List<MMAScheduleEvent>,
        val segments: List<MMAScheduleSegment>,
        val selectedSegment: MMAScheduleSegment
) {
    companion object {

        fun build(mmaEvents: List<MMAEvent>, selectedSegment: MMAScheduleSegment): MMASchedulePayload {

            val now = System.currentTimeMillis()

            // An event is past only if its time is at or before now and it is not in progress; a
            // missing date counts as Long.MAX_VALUE, so undated and live events always stay in
            // upcoming.
            val (pastEventsSchedule, upcomingEventsSchedule) = mmaEvents.partition {
                (it.scheduledDateTime?.time ?: Long.MAX_VALUE) <= now && !EventStatus.hasStartedButNotFinished(it.status)
            }

            // Index into upcomingEvents, or -1 when nothing qualifies; never null here.
            val currentEventIndex = determineEventIndex(upcomingEventsSchedule)

            val upcomingEvents = upcomingEventsSchedule.mapIndexed { index, mmaEvent ->
                MMAScheduleEvent.build(index == currentEventIndex, mmaEvent)
            }

            //want past events reverse order by date from last -> first
            val pastEvents = pastEventsSchedule.asReversed().map {
                // Past events are never flagged as current.
                MMAScheduleEvent.build(false, it)
            }

            // Always every segment, in enum declaration order.
            val segments = MMAScheduleSegment.values().asList()


            return MMASchedulePayload(currentEventIndex, upcomingEvents, pastEvents, segments, selectedSegment)

        }

        /**
         * Picks the event to highlight among the upcoming ones: the first one starting within the next 48 hours,
         * else the first one that started within the last 24 hours, else the first one still in the future; -1 if none.
         */
        private fun determineEventIndex(mmaEvents: List<MMAEvent>): Int {

            if (mmaEvents.isEmpty()) {
                return -1
            }

            val now = System.currentTimeMillis()

            // 48 h = 172,800,000 ms, 24 h = 86,400,000 ms; both range checks include their ends.
            val hours48 = TimeUnit.HOURS.toMillis(48)
            val hours24 = TimeUnit.HOURS.toMillis(24)

            //look at next 48 hours
            val index = {
                val index = mmaEvents.indexOfFirst {
                    // A missing date becomes 0, giving a large negative diff, so undated events
                    // never match any pass. An event 30 h ahead gives diff 108,000,000, inside the
                    // window.
                    val diff = (it.scheduledDateTime?.time ?: 0) - now
                    diff in 0..hours48
                }

                if (index != -1) index
                else {
                    //if no event is on next 48 hours look at past 24 hours if current time - event scheduled time is between 24 hours then call current event accordingly
                    mmaEvents.indexOfFirst {
                        val diff = now - (it.scheduledDateTime?.time ?: 0)
                        // Catches events that started up to 24 h ago, such as a live event kept in
                        // upcoming.
                        diff in 0..hours24
                    }.let {
                        if (it != -1) it
                        else {
                            //no event happening in next 48 hours or within last 24 -- fall back to the first future event
                            mmaEvents.indexOfFirst {
                                (it.scheduledDateTime?.time ?: 0) > now
                            }.let {
                                if (it != -1) it
                                else -1
                            }
                        }
                    }
                }
            }.invoke()

            return index
        }
    }
}

/*
 * Callback invoked with the ArenaScheduleEvent the user clicked.
 */
package com.cydevia.leaguesections.schedule.model

interface ScheduleEventClickedListener {
    fun onEventClicked(scheduleEvent: ArenaScheduleEvent)
}

package com.cydevia.leaguesections.schedule

import com.cydevia.data.Constants
import com.cydevia.leaguesections.schedule.model.ArenaScheduleEvent
import com.cydevia.leaguesections.schedule.model.TennisArenaScheduleEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tennis schedule: a tournament whose end date is not in year-month-day form still gets a row, showing the raw end text. */
@RunWith(RobolectricTestRunner::class)
class TennisArenaScheduleEventTest {

    @Test
    fun endDateNotInYearMonthDayFormShowsRawText() {
        val tournament = ArenaScheduleEvent.Tennis(
            id = "580", isCurrentItem = false, scheduledDateTime = null, scheduledEndDateTime = null,
            tournamentName = "Indian Wells", location = null, surface = null, level = null,
            startDate = "2025-03-05", endDate = "TBD", venueName = null, seasonId = null
        )
        val event = TennisArenaScheduleEvent.build(false, tournament, Constants.SPORT_TENNIS)
        assertEquals("Mar 5 - TBD", event.eventDateRange)
    }
}

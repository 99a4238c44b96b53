package com.cydevia.teampage.schedule.ui.model

import java.util.Date

/**
 * A season header row of the schedule. It has no date and is never current.
 */
class ScheduleHeaderUiModel(val displayText: String) : IScheduleUiModel {

    override val eventDateTime: Date?
        get() = null

    override fun isCurrent(): Boolean = false

    override fun setAsCurrent() {
        // a header can't be current
    }
}

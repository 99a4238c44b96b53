package com.cydevia.leaguesections.mmaschedule

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Segments of the MMA schedule, each with a localized label
 */
enum class MMAScheduleSegment (val label: String) {
    /**
     * Labels are resolved once, when the enum first loads, so a later locale change isn't
     * reflected.
     */
    UPCOMING(SportCaster.getInstance().getString(R.string.mma_schedule_segment_upcoming)),
    PREVIOUS(SportCaster.getInstance().getString(R.string.mma_schedule_segment_previous))
}

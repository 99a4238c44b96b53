/*
 * Two schedule segments whose labels are read from string resources through the SportCaster
 * instance once, when the enum is first initialized.
 */
package com.cydevia.leaguesections.schedule

import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Segments for the segmented bar UI
 */
enum class ScheduleSegment(val label: String) {
  UPCOMING(SportCaster.getInstance().getString(R.string.arena_schedule_segment_upcoming)),
  PREVIOUS(SportCaster.getInstance().getString(R.string.arena_schedule_segment_previous))
}

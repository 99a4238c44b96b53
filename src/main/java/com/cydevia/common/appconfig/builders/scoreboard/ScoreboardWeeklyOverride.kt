/*
 * Copies a Weekly entry, defaulting a missing week and year to -1 and season type to empty.
 */
package com.cydevia.common.appconfig.builders.scoreboard

import com.cydevia.common.appconfig.server.model.configurations.scoreboard.Weekly

class ScoreboardWeeklyOverride(weekly: Weekly) {
    val weekNumber = weekly.week ?: -1
    val seasonType = weekly.seasonType ?: ""
    val year = weekly.year ?: -1
}

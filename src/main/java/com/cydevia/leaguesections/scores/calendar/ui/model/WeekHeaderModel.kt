/*
 * Holds the nullable text of a header row shown among week rows.
 */
package com.cydevia.leaguesections.scores.calendar.ui.model

data class WeekHeaderModel (
    val text: String?
) : IWeekModel

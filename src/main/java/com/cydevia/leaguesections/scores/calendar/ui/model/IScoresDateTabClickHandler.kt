/*
 * Callback pair reporting either a selected date in milliseconds or a selected week index.
 */
package com.cydevia.leaguesections.scores.calendar.ui.model

interface IScoresDateTabClickHandler {

    fun onScoresTabDateSelected(selectedDateInMs: Long)

    fun onScoresTabWeekSelected(selectedWeekIndex: Int)
}

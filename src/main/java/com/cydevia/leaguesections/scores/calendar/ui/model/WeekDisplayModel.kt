/*
 * Holds one week row's data: ScoresWeekSelectionItemViewHolder passes weekGame, season and
 * leagueInt to WeekDisplayUtils to build the label, and shows dateRange as given.
 */
package com.cydevia.leaguesections.scores.calendar.ui.model

import com.cydevia.leaguesections.scores.calendar.model.ScheduleSeason
import com.cydevia.leaguesections.scores.calendar.model.ScoresGame

data class WeekDisplayModel (
    val weekGame: ScoresGame?,
    val season: ScheduleSeason?,
    val dateRange: String?,
    val leagueInt: Int
) : IWeekModel

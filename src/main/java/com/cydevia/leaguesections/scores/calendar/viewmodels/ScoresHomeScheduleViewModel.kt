/*
 * Day-based schedule view model for the home screen that holds no schedule data, so it always
 * reports loaded. Its factory lets ViewModelProvider create it with a league.
 */
package com.cydevia.leaguesections.scores.calendar.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.dates.DateCompare
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil

class ScoresHomeScheduleViewModel(league: String) : BaseDailyScheduleViewModel(league) {
    private val dc = DateCompare()
    /**
     * Matches when the selected milliseconds fall on today or on the same day as the default date
     * that RolloverUtil computes for this league.
     */
    override fun isDefaultDate(currentSelectedDateOrWeekNumber: Long): Boolean {
        return dc.isToday(currentSelectedDateOrWeekNumber) || dc.isSameDay(defaultDate, currentSelectedDateOrWeekNumber)
    }

    val defaultDate: Long
        get() = RolloverUtil.getDailyDefaultDate(league)

    override val isLoaded : Boolean
        get() = true

    companion object {

        class ScoresHomeScheduleViewModelFactory(val league: String) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ScoresHomeScheduleViewModel(league) as T
            }
        }
    }
}

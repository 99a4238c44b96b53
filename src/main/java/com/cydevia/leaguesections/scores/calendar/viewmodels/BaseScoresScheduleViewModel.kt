/*
 * Base view model for schedule screens: it keeps per-league session flags in LiveData and leaves
 * default-date checks, header text and load status to subclasses.
 */
package com.cydevia.leaguesections.scores.calendar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseScoresScheduleViewModel(val league: String) : ViewModel() {
    private val isUserSelectedDateLiveData = MutableLiveData(false)
    /**
     * Reads fall back to false if the LiveData holds null, and the setter assigns value directly,
     * which LiveData requires on the main thread.
     */
    var isUserSelectedDate : Boolean
        get() = isUserSelectedDateLiveData.value ?: false
        set(value) { isUserSelectedDateLiveData.value = value }

    private val hasUserViewedLargeNorthstarDuringSessionLiveData = MutableLiveData(false)
    var hasUserViewedLargeNorthstarDuringSession : Boolean
        get() = hasUserViewedLargeNorthstarDuringSessionLiveData.value ?: false
        set(value) { hasUserViewedLargeNorthstarDuringSessionLiveData.value = value }

    /**
     * In the daily subclasses shown, the argument is epoch milliseconds.
     */
    abstract fun isDefaultDate(currentSelectedDateOrWeekNumber: Long): Boolean
    abstract fun getHeaderDisplay(currentSelectedDateOrWeekNumber: Long): String
    abstract val isLoaded: Boolean

    var isWeekNavigationVisible = true
}

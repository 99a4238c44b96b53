/*
 * Receives schedule load results for the scores fragment, stores them in the matching schedule
 * view model, then picks the selected week or day, sets up the date header and refreshes scores
 * and daily leaders. Week data goes through completeWhenWeeklyScoresLoaded and day data through
 * completeWhenDailyScoresLoaded. Each callback body is wrapped in
 * FragmentExtensions.runIfViewExists. Errors go to handleError with a flag telling whether the
 * cause was an IOException.
 */
package com.cydevia.leaguesections.scores

import com.cydevia.leaguesections.scores.calendar.viewmodels.DailyScheduleData
import com.cydevia.leaguesections.scores.calendar.viewmodels.IScheduleDataLoaded
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresDailyScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresWeeklyScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.WeekScheduleData
import com.cydevia.utils.FragmentExtensions

import java.io.IOException

class ScheduleDataLoadListener(private val fragment: LeagueScoresFragment) : IScheduleDataLoaded {

    override fun onScheduleDataLoaded(weekScheduleData: WeekScheduleData) {
        FragmentExtensions.runIfViewExists(fragment) {
            // The cast yields null when the fragment holds a different schedule view model type;
            // storing is then skipped, but completion still runs.
            val viewModel = fragment.scheduleViewModel as? ScoresWeeklyScheduleViewModel
            viewModel?.setDataModel(weekScheduleData)
            completeWhenWeeklyScoresLoaded()
        }
    }

    override fun onScheduleDataLoaded(dailyScheduleData: DailyScheduleData) {
        FragmentExtensions.runIfViewExists(fragment) {
            // Daily schedule data is ignored on home scores
            if (!fragment.isHomeScores) {
                val viewModel = fragment.scheduleViewModel as? ScoresDailyScheduleViewModel
                viewModel?.setDataModel(dailyScheduleData)
                completeWhenDailyScoresLoaded()
            }
        }
    }

    override fun completeWhenWeeklyScoresLoaded() {
        FragmentExtensions.runIfViewExists(fragment) {
            val viewModel = fragment.scheduleViewModel as? ScoresWeeklyScheduleViewModel

            // A week is chosen only once; an index already kept in scoresViewModel is reused as
            // is.
            if (fragment.scoresViewModel.currentSelectedWeeklyIndex == null) {
                val selectedDate = fragment.preSelectedDateInMillis
                if (selectedDate != null) {
                    fragment.scoresViewModel.scoresWasLaunchedWithPreSelectedDate = true
                    // Fallback chain: the week holding the preselected date, else the default
                    // week, else 0; with no weekly view model the index becomes 0 while the
                    // preselected-date flag is still set.
                    fragment.scoresViewModel.currentSelectedWeeklyIndex = viewModel?.getWeekIndexFromDate(selectedDate)
                            ?: viewModel?.getDefaultWeekIndex() ?: 0L
                } else {
                    fragment.scoresViewModel.currentSelectedWeeklyIndex = viewModel?.getDefaultWeekIndex()
                            ?: 0L
                }
            }

            viewModel?.let {
                fragment.binding?.let {
                    it.leagueScoresDateHeader?.apply {
                        setViewModel(viewModel)
                        setClickHandler(fragment.scoresDateTabClickHandler)
                        // The header falls back to week 0 if the index is still null.
                        setTabsFromSelectedDate(fragment.scoresViewModel.currentSelectedWeeklyIndex
                                ?: 0L)
                        fragment.scoresViewModel.currentSelectedWeeklyIndex?.let { index ->
                            setCurrentlySelectedWeek(index.toInt())
                        }
                    }
                }
            }

            // Scores and daily leaders are refreshed even when no weekly view model was found.
            fragment.refreshScores()
            fragment.refreshDailyLeaders()
        }
    }

    override fun completeWhenDailyScoresLoaded() {
        FragmentExtensions.runIfViewExists(fragment) {
            val viewModel = fragment.scheduleViewModel as? ScoresDailyScheduleViewModel

            // When scoresViewModel has no daily selection and a daily view model exists, the
            // fragment's selection is set from the default date run through
            // getTargetDateUsingCalendar.
            if (fragment.scoresViewModel.currentSelectedDaily == null) {
                if (viewModel != null) {
                    fragment.currentSelectedDaily = viewModel.getTargetDateUsingCalendar(viewModel.defaultDate)
                }
            }

            // The date tabs are set from the view model's default date, not from the selection
            // chosen above.
            viewModel?.let { fragment.setDateTabsFromSelectedDaily(it.defaultDate) }

            // requestSpec is cleared before both refreshes run.
            fragment.requestSpec = null
            fragment.refreshScores()
            fragment.refreshDailyLeaders()
        }
    }

    override fun onScheduleDataError(cause: Throwable) {
        FragmentExtensions.runIfViewExists(fragment) {
            // The flag is true for IOException and its subclasses and false for every other cause.
            fragment.handleError(cause is IOException)
        }
    }
}

/*
 * Callback contract for schedule loaders, with overloaded success handlers for daily and weekly
 * data plus one error handler.
 */
package com.cydevia.leaguesections.scores.calendar.viewmodels

interface IScheduleDataLoaded {
    fun onScheduleDataLoaded(dailyScheduleData: DailyScheduleData)
    fun onScheduleDataLoaded(weekScheduleData: WeekScheduleData)
    fun onScheduleDataError(cause: Throwable)
    fun completeWhenDailyScoresLoaded()
    fun completeWhenWeeklyScoresLoaded()
}

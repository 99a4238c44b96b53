package com.cydevia.leaguesections.scores.calendar.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.dates.DateCompare
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil
import java.util.Date
import java.util.concurrent.TimeUnit

class ScoresDailyScheduleViewModel(league: String) : BaseDailyScheduleViewModel(league) {
    private val dc = DateCompare()
    /**
     * This is null until setDataModel is called, and isLoaded follows it.
     */
    var model: DailyScheduleData? = null
        private set

    fun setDataModel(dailyScheduleData: DailyScheduleData?) {
        this.model = dailyScheduleData
    }

    override val isLoaded: Boolean
        get() = model != null

    override fun isDefaultDate(currentSelectedDateOrWeekNumber: Long): Boolean {
        // Today always counts as default, as does the rollover default day for the league.
        return dc.isToday(currentSelectedDateOrWeekNumber) || dc.isSameDay(defaultDate, currentSelectedDateOrWeekNumber)
    }

    val defaultDate: Long
        get() = RolloverUtil.getDailyDefaultDate(league)

    /**
     * Picks the game that best matches a date selected on the calendar.
     * @param targetDateMs The milliseconds of the target date that a user selected in the calendar.
     * @return The suggested milliseconds date time of the target built from the game selected.
     */
    fun getTargetDateUsingCalendar(targetDateMs: Long) : Long {
        val gameIndex = getGameIndexByTime(targetDateMs)
        // scheduledTimeEpoch is in seconds, e.g. 1700000000 becomes 1700000000000 ms. Falls back
        // to targetDateMs when there is no model, no matching index, or no epoch.
        return if (gameIndex >= 0 && model != null && gameIndex < model!!.dailyGames.size) model!!.dailyGames[gameIndex].scheduledTimeEpoch?.let { TimeUnit.SECONDS.toMillis(it) } ?: targetDateMs else targetDateMs
    }

    /**
     * Determines which index of the data model best matches a date selected on the calendar
     * @param targetTimeMs The milliseconds from selecting a date on the calendar
     * @return The index of the game that best reflects the time we want, or -1 if there are no games.
     */
    fun getGameIndexByTime(targetTimeMs : Long) : Int {
        // Relies on dailyGames being in ascending time order; the first and last checks assume it.
        model?.apply {
            val dailyGames = this.dailyGames
            if (dailyGames.isNotEmpty()) {
                dailyGames.first().let { firstGame ->
                    if (firstGame.getScheduledTimeAsMilli() > targetTimeMs) {
                        return 0 // target date is before the earliest game
                    }
                }
                dailyGames.last().let { lastGame ->
                    if (lastGame.getScheduledTimeAsMilli() < targetTimeMs) {
                        return dailyGames.size - 1 // target date is after the latest game
                    }
                }
                val dc = DateCompare()
                // Returns the first game on the target's calendar day; failing that, the first
                // game after the target.
                dailyGames.forEachIndexed { i, game ->
                    val gameTime = game.getScheduledTimeAsMilli()
                    if (dc.isSameDay(gameTime, targetTimeMs)) {
                        // If it's the same day, assume the first one is good
                        return i
                    } else if (gameTime > targetTimeMs) {
                        return i
                    }
                }
                // With sorted games this is unreachable, because the last game is at or after the
                // target and so matches in the loop.
                Diagnostics.w(TAG, "getTargetDateUsingCalendar was unable to determine best date from " + Date(targetTimeMs)) // This should never happen
                return 0
            }
        }
        // Reached when there is no model or the list of games is empty.
        return -1
    }

    companion object {
        private val TAG = ScoresDailyScheduleViewModel::class.java.simpleName

        class ScoresDailyScheduleViewModelFactory(val league: String) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored; this unchecked cast returns this view model for any
                // requested class.
                return ScoresDailyScheduleViewModel(league) as T
            }
        }
    }
}

/*
 * Holds a loaded weekly schedule for one league and answers questions about it, using an index
 * into the model's weeks list as the selected date or week value. Header text for an index comes
 * from that week's game and the season matched by its seasonId. Default and date-based week
 * indices are delegated to RolloverUtil. Data arrives only through setDataModel, and until then
 * isLoaded is false and lookups return null, false or an empty string.
 */
package com.cydevia.leaguesections.scores.calendar.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.calendar.model.ScheduleSeason
import com.cydevia.leaguesections.scores.calendar.model.ScoresGame
import com.cydevia.leaguesections.scores.calendar.util.RolloverUtil
import com.cydevia.leaguesections.scores.calendar.util.WeekDisplayUtils

class ScoresWeeklyScheduleViewModel(league: String) : BaseScoresScheduleViewModel(league) {

    companion object {
        /**
         * Builds this view model for the stored league whatever class is requested.
         */
        internal class ScoresWeeklyScheduleViewModelFactory(val league: String) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass:  Class<T>): T {
                return ScoresWeeklyScheduleViewModel(league) as T
            }
        }
    }

    private var _model:  WeekScheduleData? = null
    val model: WeekScheduleData?
        get() = _model

    var seasonYear: String? = null
    var seasonType: String? = null

    /**
     * Starts at the creation time, so a week is selected before any user choice.
     */
    private val scoreDateDuringSelectedWeekLiveData = MutableLiveData(System.currentTimeMillis())
    var scoreDateDuringSelectedWeek: Long?
        get() = scoreDateDuringSelectedWeekLiveData.value
        set(value) {
            scoreDateDuringSelectedWeekLiveData.value = value
        }

    override val isLoaded: Boolean
        get() = _model != null

    fun setDataModel(weekScheduleData: WeekScheduleData) {
        _model = weekScheduleData
    }

    /**
     * Without a loaded model, or when no default index can be found, this returns false.
     */
    override fun isDefaultDate(currentSelectedDateOrWeekNumber: Long): Boolean {
        getDefaultWeekIndex()?.let {  weekIndex ->
            return currentSelectedDateOrWeekNumber == weekIndex
        }
        return false
    }

    fun hasSeasonYear(): Boolean {
        return seasonYear != null
    }

    override fun getHeaderDisplay(currentSelectedDateOrWeekNumber:  Long): String {
        val dataModel = _model
        return dataModel?.let {
            // For example, with 5 weeks the valid indices are 0 to 4, so 5 or -1 yield an empty
            // header.
            if (it.weeks.isEmpty() || currentSelectedDateOrWeekNumber > it.weeks.size - 1
                || currentSelectedDateOrWeekNumber < 0) {
                return ""
            }

            // Each entry in weeks is the first game found for its week, so it stands in for the
            // whole week.
            it.weeks[currentSelectedDateOrWeekNumber.toInt()].let { game ->
                return WeekDisplayUtils.getWeekDisplay(game,
                    getSeasonByGame(game),
                    Constants.leagueFromCode(league),
                    false)
            }
        } ?: ""
    }

    private fun getSeasonByGame(game:  ScoresGame?):  ScheduleSeason? {
        val weeklyModel = model ?: return null

        val seasonId = game?.season?.seasonId
        // No season lookup happens without a seasonId or an empty season map; both cases give
        // null.
        return if (weeklyModel.seasons.size() > 0 && seasonId != null) {
            weeklyModel.seasons[seasonId]
        } else {
            null
        }
    }

    fun getDefaultWeekIndex():  Long? {
        return model?.let { model ->
            RolloverUtil.getWeeklyDefault(league, model.weeks, model.weekGames, model)
        }
    }

    fun getWeekIndex(game:  ScoresGame): Int? = getWeekIndexInternal(game)

    fun getWeekIndexFromDate(date:  Long):  Long? {
        return model?.let { model ->
            RolloverUtil.getWeekIndexFromDate(league, model.weeks, model.weekGames, date)
        }
    }

    /**
     * Retrieve the list index for a game/week.
     *
     * @param  game Week object containing game information.
     * @return  The index (Int) for the game's location within the weeks list
     * (-1 if not found), or null if no data model is loaded.
     */
    private fun getWeekIndexInternal(game:  ScoresGame): Int? {
        // The index comes from equality with a stored week entry, so only a game matching a week's
        // first game is found; others give -1.
        return model?.weeks?.indexOf(game)
    }
}

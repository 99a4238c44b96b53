package com.cydevia.leaguesections.scores.calendar.util

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.calendar.EventDecorator
import com.cydevia.common.calendar.EveryDayDecorator
import com.cydevia.common.calendar.SelectedDayTextDecorator
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.recyclerview.decorators.RecyclerItemCardViewDivider
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.leaguesections.scores.calendar.model.ScheduleSeason
import com.cydevia.leaguesections.scores.calendar.model.ScoresGame
import com.cydevia.leaguesections.scores.calendar.ui.ScoresWeekSelectionAdapter
import com.cydevia.leaguesections.scores.calendar.ui.ScoresWeekSelectionItemSelected
import com.cydevia.leaguesections.scores.calendar.ui.model.IWeekModel
import com.cydevia.leaguesections.scores.calendar.ui.model.WeekDisplayModel
import com.cydevia.leaguesections.scores.calendar.ui.model.WeekHeaderModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.DailyScheduleData
import com.cydevia.leaguesections.scores.calendar.viewmodels.WeekScheduleData
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.min

/**
 * Builds the day-picker and week-picker dialogs for the scores header and reports the choice
 * through CalendarItemSelectedListener.
 */
object CalendarHeaderHelper {

    fun calendarClicked(
        context: Context,
        league: String,
        data: DailyScheduleData?,
        currentSelectedDate: Long,
        listener: CalendarItemSelectedListener
    ) {
        // The dialog is shown first because the views from setView are only found after show() has
        // created its content.
        val dialog = AlertDialog.Builder(context, R.style.CalendarDialogTheme)
            .setView(R.layout.scores_selection_daily_list)
            .show()

        // If the dialog has no window, the whole calendar setup below is skipped.
        dialog.window
            ?.apply {
                // phones fill the dialog width
                if (!Configuration.isTabletLayout()) setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }?.let {
                dialog.findViewById<MaterialCalendarView>(R.id.scores_daily_selection_calendar)?.apply {
                    // Set Current date in view
                    val currentDay: Calendar = Calendar.getInstance()
                    currentDay.timeInMillis = currentSelectedDate
                    val currentSelectedDay = getCalendarDay(currentDay)
                    currentDate = CalendarDay.today()
                    // want current day indicator in calendar

                    // Set current selected day in view
                    setDateSelected(currentSelectedDay, true)

                    selectionMode = MaterialCalendarView.SELECTION_MODE_SINGLE

                    addDecorator(EveryDayDecorator(context))

                    // mark the days that have games
                    if (data != null) {
                        addDecorator(EventDecorator(context, getCalendarDaysFromGames(data.dailyGames), currentSelectedDay))
                    }

                    addDecorator(SelectedDayTextDecorator(context, currentSelectedDay))

                    // need date range(s) for the starting month and ending month
                    // get min and max game times from the data
                    val range = data?.dailyGames?.firstAndLastGameMillis()

                    // Widen the range to the first day of the starting month and the last day of the ending month.
                    val startMonth = Calendar.getInstance()
                    // With no games, or with null data, the range falls back to the league or
                    // season boundary. Null data gives today, so the picker spans the current
                    // month.
                    startMonth.timeInMillis = range?.startTime
                        ?: getDateBoundary(league, data?.seasons, false /*min*/).timeInMillis
                    startMonth[Calendar.DATE] = 1
                    val endMonth = Calendar.getInstance()
                    endMonth.timeInMillis = range?.endTime
                        ?: getDateBoundary(league, data?.seasons, true /*max*/).timeInMillis
                    // Example: an end date in February of a leap year becomes the 29th.
                    endMonth[Calendar.DATE] = endMonth.getActualMaximum(Calendar.DATE)
                    // The min and max set here limit which days can be picked, so the widening
                    // above must come first.
                    state().edit()
                        .setMinimumDate(getCalendarDay(startMonth))
                        .setMaximumDate(getCalendarDay(endMonth))
                        .commit()
                    // The dialog is dismissed before the listener runs, so the listener may open
                    // another dialog.
                    setOnDateChangedListener { _, date, _ ->
                        dialog.dismiss()
                        val calendar = Calendar.getInstance()
                        // CalendarDay months are 1-based and Calendar months are 0-based, so March
                        // arrives as 3 and is stored as 2.
                        calendar[date.year, date.month - 1] = date.day
                        // The listener always gets local midnight of the picked day, not the
                        // current time of day.
                        calendar.stripTime()
                        listener.onDateSelected(calendar.timeInMillis)
                    }
                }
            }

    }

    /**
     * Week variant: the list mixes season headers with week rows, and currentSelectedWeekTime is
     * matched against a week row's index.
     */
    fun calendarClicked(
        context: Context,
        league: String?,
        data: WeekScheduleData?,
        currentSelectedWeekTime: Long,
        listener: CalendarItemSelectedListener) {

        val dialog = AlertDialog.Builder(context, R.style.CalendarDialogTheme)
            .setView(R.layout.scores_selection_week_list)
            .show()

        dialog.findViewById<TextView>(R.id.scores_week_selection_league)?.apply {
            text = getScoresHeaderCalendarDialogTitle(league)
        }

        dialog.findViewById<RecyclerView>(R.id.scores_week_selection_recyclerview)?.apply {
            // Read before the adapter is set; with no layout manager the list is never scrolled.
            val linearLayoutManager: RecyclerView.LayoutManager? = layoutManager
            val weeksList = buildListWeekSelectionList(league, data)
            val weekAdapter = ScoresWeekSelectionAdapter(
                weeksList,
                data,
                currentSelectedWeekTime,
                object : ScoresWeekSelectionItemSelected {
                    override fun onWeekItemSelected(scoresGame: ScoresGame) {
                        dialog.dismiss()
                        listener.onWeekSelected(scoresGame)
                    }
                }
            )
            addItemDecoration(RecyclerItemCardViewDivider(R.layout.scores_week_selection_item))
            adapter = weekAdapter

            // Only want to act on adapter position when it has a valid preselected game, and the
            // list manager is available.
            if (linearLayoutManager != null && currentSelectedWeekTime > 0) {
                // count the week rows, skipping the season headers
                var dbWeekCount = -1

                for (obj in weeksList) {
                    if (obj is WeekDisplayModel) {
                        dbWeekCount++

                        if (dbWeekCount.toLong() == currentSelectedWeekTime) {
                            linearLayoutManager.scrollToPosition(weeksList.indexOf(obj))
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Get the currently available date range for either the minDate vs the maxDate
     * - Home and My Leagues range from some months back to one year ahead of the current date
     * - If there are no season dates available, default to the first day of the current month if minDate and the
     * last day of the current month if maxDate
     * - If there are one or more seasons then send the lowest date if minDate vs highest date if
     * maxDate
     *
     * @param league
     * @param seasons list of valid league seasons
     * @param maxDate True if requesting the maxDate vs False requesting the minDate
     * @return selected minDate or maxDate, the current date if seasons list is null
     */
    private fun getDateBoundary(league: String, seasons: LongSparseArray<ScheduleSeason>?, maxDate: Boolean): Calendar {

        // Every branch returns this instance, trimmed to midnight.
        val defaultDate: Calendar = Calendar.getInstance()

        //check home
        if ("home".equals(league, ignoreCase = true)
            || "myleagues".equals(league, ignoreCase = true)
        ) {
            defaultDate.timeInMillis = System.currentTimeMillis()

            if (maxDate) {
                // home league range will go to 1 year in future
                defaultDate.add(Calendar.YEAR, 1)
                defaultDate.set(Calendar.DAY_OF_MONTH, defaultDate.getActualMaximum(Calendar.DAY_OF_MONTH))

            } else {
                // home league range goes back at least one month, the debug setting can change it
                val previousDays = DebugSettingsRepository.getHomeScoresCalendarMonthsBack()?.inv() ?: -3
                // inv() turns n into -(n + 1), so a setting of 2 moves back 3 months. min() keeps
                // the move at one month or more.
                defaultDate.add(Calendar.MONTH, min(-1, previousDays))
                defaultDate.set(Calendar.DAY_OF_MONTH, 1)
            }
        } else {
            // An empty array gives the current month. A null array skips both branches below and
            // returns today.
            if (seasons?.isEmpty() == true) {

                // If there are no season's available, default to the last day of the current month if maximum date
                // or the first day of the current month if minimum date
                defaultDate.timeInMillis = System.currentTimeMillis()

                if (maxDate) {
                    defaultDate.set(Calendar.DAY_OF_MONTH, defaultDate.getActualMaximum(Calendar.DAY_OF_MONTH))
                } else {
                    defaultDate.set(Calendar.DAY_OF_MONTH, 1)
                }

            } else {
                // Otherwise build list of season range dates and find either the minimum date or
                // maximum date based upon the condition
                val seasonDate = Calendar.getInstance()

                // indicate seasons available
                seasons?.let {
                    // true only for the first season, so its date always replaces the default
                    var isInitialized = true

                    // iterate seasons
                    for (index in 0 until it.size()) {

                        // A missing entry is skipped like a season without a date.
                        val season = it[it.keyAt(index)]
                        if (maxDate) {
                            val endDate = season?.getSeasonEndDateParsed
                            if (endDate != null) {
                                seasonDate.time = endDate
                                // A season end date is widened to the last day of its month.
                                seasonDate[Calendar.DAY_OF_MONTH] = seasonDate.getActualMaximum(Calendar.DAY_OF_MONTH)

                                // use new season end date if it is > than current
                                if (defaultDate.timeInMillis < seasonDate.timeInMillis || isInitialized) {
                                    defaultDate.timeInMillis = seasonDate.timeInMillis
                                }
                            }
                        } else {
                            val startDate = season?.getSeasonStartDateParsed
                            if (startDate != null) {
                                seasonDate.time = startDate
                                seasonDate[Calendar.DAY_OF_MONTH] = 1

                                // use new season start date if it is < than current
                                if (defaultDate.timeInMillis > seasonDate.timeInMillis || isInitialized) {
                                    defaultDate.timeInMillis = seasonDate.timeInMillis
                                }
                            }
                        }
                        // Cleared even when the first season had no date. Today then stays a
                        // candidate against the later seasons.
                        isInitialized = false
                    }
                }
            }
        }

        return defaultDate.stripTime()
    }

    /**
     * Returns null for a null or empty list. Game times 300, 100, 200 give CalendarRange(100,
     * 300).
     */
    private fun List<ScoresGame>?.firstAndLastGameMillis() : CalendarRange? {
        // have to make a list of the game times so we can get the least and the greatest
        val gameList = mutableListOf<Long>()
        this?.forEach {
            gameList.add(it.getScheduledTimeAsMilli())
        }
        return if (gameList.isEmpty()) null
        else CalendarRange(gameList.min(), gameList.max())
    }

    /**
     * Construct a [CalendarDay] instance from the given calendar date
     *
     * @param cal Date object of the event game
     * @return CalendarDay for the event game
     */
    private fun getCalendarDay(cal: Calendar) : CalendarDay {
        // Calendar.MONTH is 0-based and CalendarDay expects 1-based, so January goes from 0 to 1.
        return CalendarDay.from(cal[Calendar.YEAR], cal[Calendar.MONTH] + 1, cal[Calendar.DAY_OF_MONTH])
    }

    /**
     * Clear off game scheduled time and leave only date
     *
     * @param timeInMs Scheduled game time
     * @return Date with no time
     */
    fun clearOffTime(timeInMs: Long): Long {
        val instance = Calendar.getInstance()
        instance.timeInMillis = timeInMs
        // Epoch millis of local midnight on the same day.
        return instance.stripTime().time.time
    }

    // just sets the date to the wee hours of the morning
    private fun Calendar.stripTime(): Calendar {
        // HOUR_OF_DAY is the 24-hour field, so this is midnight whatever the AM/PM state. Mutates
        // and returns the same instance.
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        this[Calendar.SECOND] = 0
        this[Calendar.MILLISECOND] = 0
        return this
    }

    fun bod(cal: Calendar) {
        cal.stripTime()
    }

    // sets the time to the last millisecond of the day
    fun eod(cal: Calendar) {
        // Keeps the date and moves to its last millisecond, the inclusive end of the day.
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
    }

    /**
     * One entry per game. Several games on one day give repeated days. Local time zone.
     */
    private fun getCalendarDaysFromGames(games: Collection<ScoresGame>) : Collection<CalendarDay> {
        return mutableListOf<CalendarDay>().apply {
            val calendar = Calendar.getInstance()
            games.forEach {
                var shiftedMillis = it.getScheduledTimeAsMilli()
                calendar.timeInMillis = shiftedMillis
                add(getCalendarDay(calendar))
            }
        }
    }

    /**
     * Null or empty codes give "". A college league other than the three handled also gives "".
     * Other codes are uppercased, so "abc" becomes "ABC".
     */
    private fun getScoresHeaderCalendarDialogTitle(league: String?) : String {
        return if (!league.isNullOrEmpty()) {
            if (Constants.isCollegeLeague(Constants.leagueFromCode(league))) {
                // league ints of NCAA men's basketball, women's basketball and football
                val leagueInt = Constants.leagueFromCode(league)
                if (5 == leagueInt) {
                    return NavigationManager.getNcaaMensBasketballDisplayName()
                } else if (6 == leagueInt) {
                    return NavigationManager.getNcaaWomensBasketballDisplayName()
                } else if (1 == leagueInt) {
                    return SportCaster.getInstance().getString(R.string.scores_header_ncaaf)
                }
                ""
            } else {
                league.uppercase()
            }
        } else ""
    }

    private fun buildListWeekSelectionList(league: String?, data: WeekScheduleData?) : ArrayList<IWeekModel> {
        val listItems = ArrayList<IWeekModel>()
        // Starting at 0 means the first week with a nonzero season gets a header. A season id of 0
        // never does.
        var savedSeasonId = 0L

        data?.weeks?.forEach {
            // Weeks are dropped when data.seasons or the week's season id is null.
            SafeLet.safeLet(data.seasons, it.season?.seasonId) { dataSeasons, seasonId ->
                // check for changing season ID  to add header
                if (savedSeasonId != seasonId) {
                    savedSeasonId = seasonId
                    // A header is added only on a change of season id, so seasons that interleave
                    // get repeated headers. No header is added when seasonTypeDesc is null.
                    dataSeasons[savedSeasonId]?.apply {
                        this.seasonTypeDesc?.let {
                            listItems.add(WeekHeaderModel(it))
                        }
                    }
                }

                // model has saved season ID set from previous iteration
                val season = dataSeasons[savedSeasonId]
                // A week row needs both its season entry and a range display. Otherwise only the
                // header, if any, appears.
                data.getWeekRangeDisplay(it)?.let { weekDisplay ->
                    SafeLet.safeLet(season, weekDisplay) { scheduleSeason, s ->
                        listItems.add(
                            WeekDisplayModel(
                                it,
                                scheduleSeason,
                                s,
                                Constants.leagueFromCode(league)
                            )
                        )
                    }
                }
            }
        }
        return listItems
    }

    interface CalendarItemSelectedListener {
        fun onWeekSelected(weekGame: ScoresGame)
        fun onDateSelected(date: Long)
        fun onDateLongSelected(date: Long)
    }
}

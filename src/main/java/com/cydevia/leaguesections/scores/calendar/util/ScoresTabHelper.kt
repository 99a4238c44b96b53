package com.cydevia.leaguesections.scores.calendar.util

import com.cydevia.debug.Diagnostics
import com.google.android.material.tabs.TabLayout
import com.cydevia.leaguesections.scores.calendar.model.ScoresGame
import com.cydevia.leaguesections.scores.calendar.ui.TabModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.BaseScoresScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresDailyScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresHomeScheduleViewModel
import com.cydevia.leaguesections.scores.calendar.viewmodels.ScoresWeeklyScheduleViewModel
import java.util.Calendar
import java.util.Date

/**
 * ENHANCEMENT: make these constants into remote constants? Might be overkill, but this comment is here so folks don't forget this exists.
 */
private const val HOME_SCORES_MAX_DAYS_BEFORE = 7
private const val HOME_SCORES_MAX_DAYS_AFTER = 7
private const val DAILY_SCORES_MAX_DAYS_BEFORE = 7
private const val DAILY_SCORES_MAX_DAYS_AFTER = 7

/**
 * Helper for building the tabs of the scores view and for working with its tab layout items.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class ScoresTabHelper {

    private val tag = "ScoresTabHelper"

    // Tab names to display, in the same order as tabDates.
    val tabNames = ArrayList<String>()

    // Raw dates of the tabs in milliseconds, indexed together with tabNames.
    private val tabDates = ArrayList<Long>()

    // Week index of each weekly tab, in tab order; weeks without a scheduled time get no tab.
    private val tabWeekIndexes = ArrayList<Int>()

    /**
     * Peek at preserved tab name for a given tab based on provided index (if available)
     *
     * @param index the index of the tab we're interested in
     *
     * @return the preserved tab name we heard when we last rebuilt the tabs -
     * or null we didn't have a name saved for this index id or
     * there were no names available to peek at.
     */
    fun getTabName(index: Int): String? {
        // Out-of-range indexes, including negatives, give null rather than throwing.
        return if (!tabNames.isEmpty() && index in 0 until tabNames.size) tabNames[index] else null
    }

    /**
     * Rebuilds the tabs for the specific date based on the current view model type selected.
     *
     * @param targetDateOrWeekIndex - the date that the tabs will be centered on (up to 7 days before and after) OR the current week index for weekly
     * @param viewModel - the current view model whose type is used for determining how to build the date
     * @return The actual currently selected tab index so the caller can use that as the default selected tab when working with TabLayout's selectTabAt(#)
     */
    fun rebuildTabsForDate(targetDateOrWeekIndex: Long, viewModel: BaseScoresScheduleViewModel): Int {
        // gameDayMap is cleared only by the daily builder.
        tabDates.clear()
        tabNames.clear()
        tabWeekIndexes.clear()

        return when (viewModel) {
            is ScoresDailyScheduleViewModel -> {
                // In Daily, target date is the date the user picked off the calendar
                rebuildTabsForDateByDaily(targetDateOrWeekIndex, viewModel)
            }
            is ScoresHomeScheduleViewModel -> {
                // In Home, process as-is with min / max day counts centering on the target date
                rebuildTabsForDateByHome(targetDateOrWeekIndex, viewModel)
            }
            is ScoresWeeklyScheduleViewModel -> {
                // The week index is lowered by the earlier weeks that get no tab, and is not checked
                // against the number of tabs built.
                rebuildTabsForWeekly(viewModel)

                // these index here need not be the dates in milli, but rather the week indices
                val weekIndex = targetDateOrWeekIndex.toInt()
                weekIndex - (viewModel.model?.weeks?.filterIndexed { i, w -> i < weekIndex && w.scheduledTimeEpoch == null }?.size ?: 0)
            }
            else -> {
                // There are only 3 view models we know of, if this ever invokes throw an exception here.
                val msg = "Unknown schedule view model type!"
                // Always logged. It throws only when diagnostics are enabled, otherwise tab 0 is
                // selected.
                Diagnostics.w(tag, msg)

                // This throw is our new assertion for flagging our code is broken by crashing.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException(msg)
                }

                0
            }
        }
    }

    /**
     * Figures out tabs for home scores based on the display rules of window duration (7 days before and after)
     * Distance / duration itself is controlled by the constants at the top of this file
     */
    private fun rebuildTabsForDateByHome(targetDate: Long, viewModel: ScoresHomeScheduleViewModel): Int {
        val c1 = Calendar.getInstance()
        c1.time = Date(targetDate)
        stripTime(c1)
        // The window runs from target minus 7 days to target plus 7, both included: 15 tabs. Day
        // arithmetic carries over month ends.
        c1.add(Calendar.DAY_OF_MONTH, -HOME_SCORES_MAX_DAYS_BEFORE)

        val c2 = Calendar.getInstance()
        c2.time = Date(targetDate)
        stripTime(c2)
        c2.add(Calendar.DAY_OF_MONTH, HOME_SCORES_MAX_DAYS_AFTER)

        while (c1.timeInMillis <= c2.timeInMillis) {
            val display = viewModel.getHeaderDisplay(c1.timeInMillis)
            tabDates.add(c1.timeInMillis)
            c1.add(Calendar.DAY_OF_MONTH, 1)
            tabNames.add(display)
        }

        // This is now the default tab for home.
        // Since the window starts HOME_SCORES_MAX_DAYS_BEFORE days ahead of the target date,
        // that index is the target date.
        return kotlin.math.min(tabNames.size, HOME_SCORES_MAX_DAYS_BEFORE)
    }

    /**
     * Keys are midnight timestamps of days that already have a tab. It keeps a day from being
     * added twice when the loops revisit the target game.
     */
    private val gameDayMap: LinkedHashMap<Long, Boolean> = LinkedHashMap()
    private fun rebuildTabsForDateByDaily(targetDate: Long, viewModel: ScoresDailyScheduleViewModel): Int {
        gameDayMap.clear() // also a fresh set of game day Unix timestamps
        // With no games, no tabs are built and tab 0 is returned.
        val list = viewModel.model?.dailyGames ?: return 0
        val c1 = Calendar.getInstance()

        // Since list is sorted least to greatest, find the target date in the available dates
        // and then work backwards and forwards to find the boundaries.
        // During this walking process, also build up the tab name and date.
        val targetDateFromListIndex = viewModel.getGameIndexByTime(targetDate) // gets game index, not unix date

        if (targetDateFromListIndex < 0 || targetDateFromListIndex >= list.size) {
            return 0 // ask to center on an invalid date
        }

        // The target day is added first, so tabNames[0] is its name before the backward walk.
        processGameForDailyTabBuilding(c1, list[targetDateFromListIndex], viewModel, atFrontOfListViaFlag = false)
        val targetTabName = tabNames.firstOrNull()

        // SPAN THE DAYS BACKWARD
        for (i in targetDateFromListIndex downTo 0) {
            val game = list[i]
            processGameForDailyTabBuilding(c1, game, viewModel, atFrontOfListViaFlag = true)

            // With games on 10 earlier days, this stops at 8 tabs, putting the target at index 7.
            if (tabNames.size >= (DAILY_SCORES_MAX_DAYS_BEFORE + 1)) {
                // Target date (1) plus up to DAILY_SCORES_MAX_DAYS_BEFORE days before it
                break
            }
        }

        // SPAN THE DAYS FORWARD
        val spanBeforeAndAfterWindowRealTotal = tabNames.size + DAILY_SCORES_MAX_DAYS_AFTER
        for (i in targetDateFromListIndex until list.size) {
            val game = list[i]
            processGameForDailyTabBuilding(c1, game, viewModel, atFrontOfListViaFlag = false)

            if (tabNames.size >= spanBeforeAndAfterWindowRealTotal) {
                // Up to DAILY_SCORES_MAX_DAYS_AFTER days after the days gathered so far
                break
            }
        }

        // Return the tab index of the target date as the desired starting point
        return if (targetTabName != null) tabNames.indexOf(targetTabName) else 0
    }

    /**
     * Adds a tab for the game's day, unless that day already has one
     */
    private fun processGameForDailyTabBuilding(gameCal: Calendar, scoresGame: ScoresGame, viewModel: ScoresDailyScheduleViewModel, atFrontOfListViaFlag: Boolean) {
        // The shared calendar is overwritten; stripTime also moves it to midnight, so the header
        // is built from that day's start.
        gameCal.timeInMillis = scoresGame.getScheduledTimeAsMilli()
        val gameUnixTs = stripTime(gameCal).timeInMillis

        if (gameDayMap[gameUnixTs] == null) {
            gameDayMap[gameUnixTs] = true

            val headerDisplay = viewModel.getHeaderDisplay(gameCal.timeInMillis)

            // Tally for tabs, is sorted by date
            // the backward loop grows the list at the front, the forward loop at the end,
            // to keep a consistent order
            if (atFrontOfListViaFlag) {
                tabDates.add(0, gameCal.timeInMillis)
                tabNames.add(0, headerDisplay)
            } else {
                tabDates.add(gameCal.timeInMillis)
                tabNames.add(headerDisplay)
            }
        }
    }

    /**
     * Builds one tab per week, or one per day of the current month when there are no seasons.
     */
    private fun rebuildTabsForWeekly(viewModel: ScoresWeeklyScheduleViewModel) {

        // Fail 1: no seasons. Naively just build a month.
        val seasons = viewModel.model?.seasons
        if (seasons == null || seasons.isEmpty()) {
            val gregCal1 = Calendar.getInstance()
            val gregCal = stripTime(gregCal1)

            gregCal.set(Calendar.DAY_OF_MONTH, 1)

            val gregCal2 = Calendar.getInstance()
            val c2 = stripTime(gregCal2)
            c2.set(Calendar.DAY_OF_MONTH, c2.getActualMaximum(Calendar.DAY_OF_MONTH))

            // The loop includes the last day's midnight, so a 30-day month gives 30 tabs.
            while (gregCal.timeInMillis <= c2.timeInMillis) {
                // get unix timestamp first
                val date = gregCal.timeInMillis

                val headerDisplay = viewModel.getHeaderDisplay(date)

                tabDates.add(date)
                gregCal.add(Calendar.DAY_OF_MONTH, 1)

                // then get header display title
                tabNames.add(headerDisplay)
            }

            return
        }

        // build out tabs based on the number of weeks we have in this season

        viewModel.model?.weeks?.let {
            it.forEachIndexed { index, g ->
                val cal = Calendar.getInstance()
                // Weeks without a scheduled time get no tab. Later tabs then sit at a lower index
                // than the week index used for their header.
                g.scheduledTimeEpoch?.let { timeInMs ->
                    cal.timeInMillis = timeInMs

                    val dtInMs = stripTime(cal).timeInMillis

                    // Tally for tabs
                    tabDates.add(dtInMs)
                    tabWeekIndexes.add(index)

                    val headerDisplay = viewModel.getHeaderDisplay(index.toLong())
                    tabNames.add(headerDisplay)
                }
            }
        }
    }

    /**
     * Null when the tab's tag is not a TabModel.
     */
    fun getTabDateInMs(tab: TabLayout.Tab): Long? = (tab.tag as? TabModel)?.tabDateInMilli

    /**
     * Changes the given calendar in place and returns the same instance.
     */
    private fun stripTime(cal: Calendar): Calendar {
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }

    fun getTabDate(index: Int): Long? {
        return if (index < 0 || index >= tabDates.size) null else tabDates[index]
    }

    /**
     * Index of the given tab from its TabModel (a weekly tab gives its week index), or -1 if it has none
     */
    fun getIndexOfTab(selectedTab: TabLayout.Tab): Int {
        return (selectedTab.tag as? TabModel)?.index?.let { tabWeekIndexes.getOrNull(it) ?: it } ?: -1
    }

    /**
     * Position of the weekly tab for the given week index; the index itself when no weekly tabs were built
     */
    fun getTabIndexOfWeek(weekIndex: Int): Int {
        return if (tabWeekIndexes.isEmpty()) weekIndex else tabWeekIndexes.indexOf(weekIndex)
    }

    /**
     * Index of the tab for the given date, ignoring the time of day
     */
    fun indexOfDate(date: Long): Int {
        val cal = Calendar.getInstance()
        cal.timeInMillis = date
        // Returns -1 when no tab has that day.
        return tabDates.indexOf(stripTime(cal).timeInMillis)
    }

}

package com.cydevia.leaguesections.scores.calendar.util

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.dates.DateCompare
import com.cydevia.common.utils.Clock
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.calendar.model.ScoresGame
import com.cydevia.leaguesections.scores.calendar.viewmodels.WeekScheduleData
import com.cydevia.utils.PrimpyConst
import java.util.Calendar

/**
 * API for determining rollover dates
 */
object RolloverUtil {
    /**
     * Config tag used when a league has no rollover of its own, or when the daily rollover is
     * asked for.
     */
    private const val DAILY_DEFAULT_APP_CONFIG_TAG = "daily"

    private const val TAG = "RolloverUtil"

    /**
     * Sorts games into a "today" or a "yesterday" bucket and returns only the one chosen by
     * useTodaysScores.
     */
    fun <T: ICommonScoreEvent> filterForDefaultOrTodaysScores(primpyGames: List<T>?,
                                          clock: Clock,
                                          useTodaysScores: Boolean): List<T> {
        val dc = DateCompare(clock)

        val todaysGames = arrayListOf<T>()
        val yesterdaysGames = arrayListOf<T>()

        // A null list gives an empty result whichever bucket is requested.
        if (primpyGames == null) {
            return todaysGames.toList()
        }

        for (game in primpyGames.filterNotNull()) {
            val gameStart = game.startDate
            if (gameStart != null) {
                // League 29 events span several days, so they are matched by their start and end dates
                if (game.leagueInt == 29) {
                    // Both days are checked independently, so a league 29 event can land in both
                    // buckets or in neither.
                    val today = Calendar.getInstance().apply {
                        timeInMillis = clock.currentTimeMillis()
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.time.time
                    val endTimeInMillis = game.endDate?.time

                    // An event matches a day when it starts at or before that day's midnight and
                    // has no end, or ends at or after it.
                    if (gameStart.time <= today && (endTimeInMillis == null || today <= endTimeInMillis)) {
                        todaysGames.add(game)
                    }

                    // check the same for yesterday
                    val yesterday = Calendar.getInstance().apply {
                        timeInMillis = clock.currentTimeMillis() // e.g. 10 AM
                        add(Calendar.DAY_OF_YEAR, -1)         // e.g. 10 AM last day
                        set(Calendar.HOUR_OF_DAY, 0)          // e.g. 12:00 AM last day
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.time.time

                    if (gameStart.time <= yesterday &&
                        (endTimeInMillis == null || yesterday <= endTimeInMillis)) {
                        yesterdaysGames.add(game)
                    }
                } else if (dc.isToday(gameStart)) {
                    todaysGames.add(game)
                } else {
                    // Every other game that is not today goes here, including games on later days.
                    yesterdaysGames.add(game)
                }
            } else {
                // fallback in case game.startDate is null
                yesterdaysGames.add(game)
            }
        }

        return if (useTodaysScores) todaysGames else yesterdaysGames
    }

    /**
     * Determines what scores/games to show for "Recent" scores
     *
     * @param primpyGames            the list of games for this days request
     * @param dateCompare            a {@link DateCompare}
     * @param clock                  an instance of {@link Clock}
     * @return boolean               true if today's games should be used
     */
    fun shouldUseTodaysScores(primpyGames: List<ICommonScoreEvent>?,
                              dateCompare: DateCompare,
                              clock: Clock): Boolean {
        if (primpyGames == null) {
            return true
        }

        var hasDayBeforeGames = false

        for (game in primpyGames.filterNotNull()) {
            val gameStart = game.startDate
            if (gameStart != null && game.leagueInt != 29) {
                if (dateCompare.isToday(gameStart)) {
                    // A game today that is less than an hour away means today's games are used
                    if (dateCompare.getHoursBetween(clock.currentTimeMillis(), gameStart.time) < 1L) {
                        return true
                    }

                } else if (!hasDayBeforeGames && dateCompare.isYesterday(gameStart.time, clock.currentTimeMillis())) {
                    hasDayBeforeGames = true
                }
            }
        }

        // if we only have games from the day before, use those
        return !hasDayBeforeGames
    }

    /**
     * Gets default date for daily mode
     * @param league String - internal abbreviation for league
     * @return Long - default date
     */
    fun getDailyDefaultDate(league: String): Long {
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
        // Throws NullPointerException when the league has no primpy mapping.
        val ovr = AppConfigManager.getDailyOverrideForLeague(primpyLeague!!)
        val overrideDate = ovr?.getDailyOverrideDate()
        // An override date is returned as-is, ignoring the rollover time.
        if (overrideDate != null) {
            val cal = Calendar.getInstance()
            cal.time = overrideDate
            return cal.timeInMillis
        } else {
            val cal = Calendar.getInstance()

            // Before the rollover the default is yesterday at the current time of day. The device
            // clock is used here, not a Clock.
            if (!isNowPastRolloverTime(league)) {
                cal.add(Calendar.DAY_OF_MONTH, -1)
                return cal.timeInMillis
            }

            return cal.timeInMillis
        }
    }
    /**
     * Determines if the current time is beyond the displayed scores rollover time
     */
    fun isNowPastRolloverTime(league: String, useDailyRollover: Boolean = false, clock: Clock = Clock()): Boolean {
        val cal = Calendar.getInstance()
        cal.timeInMillis = clock.currentTimeMillis()
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
        // With useDailyRollover the league's own rollover is skipped. Otherwise an unmapped league
        // throws NullPointerException.
        var rollover = if (useDailyRollover) null else AppConfigManager.getRollOverForLeague(primpyLeague!!)
        if (rollover == null) {
            rollover =  AppConfigManager.getRollOverForLeague(DAILY_DEFAULT_APP_CONFIG_TAG)
        }

        if (rollover?.time == null) {
            // no rollover time means current time is past roll over
            return true
        }

        val rcal = Calendar.getInstance()
        rcal.time = rollover?.time ?: cal.time
        // Only the hour and minute are compared; the date and seconds are ignored. With a 3:30
        // rollover, 3:15 gives false, while 3:30 and 4:05 give true.
        val hasPassedRolloverTime = ((cal.get(Calendar.HOUR_OF_DAY) >= rcal.get(Calendar.HOUR_OF_DAY))
                && !(cal.get(Calendar.HOUR_OF_DAY) == rcal.get(Calendar.HOUR_OF_DAY)
                && cal.get(Calendar.MINUTE) < rcal.get(Calendar.MINUTE)))

        return hasPassedRolloverTime
    }

    /**
     * Get week index based on date
     * @param dateInMillis long - date
     * @return long - index
     */
    fun getWeekIndexFromDate(league: String?, weeks: ArrayList<ScoresGame>, weekGames: LinkedHashMap<String, ArrayList<ScoresGame>>?, dateInMillis: Long): Long {
        // A null league is looked up as an empty tag.
        val ovr = AppConfigManager.getRollOverForLeague(league ?: "")
        val time = ovr?.time
        val dw: Int
        val h: Int
        val m: Int

        if (ovr == null || time == null) {
            // If no rollover, Sunday at midnight is default
            dw = 1
            h = 0
            m = 0
        } else {
            dw = ovr.dayOfWeek
            val cal = Calendar.getInstance()
            cal.time = time
            h = cal[Calendar.HOUR_OF_DAY]
            m = cal[Calendar.MINUTE]
        }


        val calDate = Calendar.getInstance()
        calDate.timeInMillis = dateInMillis
        val dc = DateCompare()

        // First, look specifically for a week that matches the date...
        if (weekGames != null) {
            for (weekDates in weekGames.values) {
                for (game in weekDates) {
                    // Only the first game in the date's week counts. If no entry in weeks has its
                    // season and week number, 0 is returned without trying later games.
                    if (dc.isSameWeek(calDate.timeInMillis, game.getScheduledTimeAsMilli(), dw, h, m)) {
                        val id = game.season?.seasonId

                        // get week number from meta
                        val weekNumber = game.meta?.weekNumber?.toLong()

                        for ((index, g) in weeks.withIndex()) {
                            if (g.season?.seasonId == id) {
                                val weekNum = g.meta?.weekNumber?.toLong()
                                if (weekNum == weekNumber) {
                                    return index.toLong()
                                }
                            }
                        }
                        return 0   // early return since we found week that matches
                    }
                }
            }
        }

        // If a match and selection hasn't been made, choose the next game in the future
        if (weekGames != null) {
            // This index counts weekGames buckets in insertion order, not entries of weeks.
            for ((index, games) in weekGames.values.withIndex()) {
                for (game in games) {
                    if (game.getScheduledTimeAsMilli() > calDate.timeInMillis) {
                        return index.toLong()
                    }
                }
            }
        }

        // No games in future, so choose the first bucket
        return 0
    }

    /**
     * Gets default week index for weekly mode, keyed off the specified league
     * @param scheduleData WeekScheduleData - schedule data holding the seasons
     * @return long - default index
     */
    fun getWeeklyDefault(league: String?, weeks: ArrayList<ScoresGame>, weekGames: LinkedHashMap<String, ArrayList<ScoresGame>>?, scheduleData: WeekScheduleData?): Long {
        val weeklyOvr = AppConfigManager.getWeeklyOverrideForLeague(league ?: "")

        if (weeklyOvr != null) {
            for ((index, g) in weeks.withIndex()) {
                // A NumberFormatException is logged and the loop moves on to the next week.
                try {
                    val id = g.season?.seasonId
                    if (id != null && scheduleData != null) {
                        val season = scheduleData.seasons[id]
                        if (season != null) {
                            val sg = g.meta
                            if (sg != null) {
                                val weekNAM = sg.weekNumber
                                val weekNUM = weeklyOvr.weekNumber

                                // The week number must match, the season type must match ignoring
                                // case, and the year must match.
                                if (weekNAM != null && weekNAM == weekNUM && (weeklyOvr.seasonType.equals(season.seasonType, ignoreCase = true)) && weeklyOvr.year == season.seasonYear) {
                                    return index.toLong()
                                }
                            }
                        }
                    }
                } catch (e: NumberFormatException) {
                    Diagnostics.w(TAG, "Malformed year in the overrides")

                }

            }
        }

        val cal = Calendar.getInstance()

        // Without a matching override, the week holding the current time is used.
        return getWeekIndexFromDate(league, weeks, weekGames, cal.timeInMillis)

    }
}

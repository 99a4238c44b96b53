package com.cydevia.leaguesections.scores.calendar.viewmodels

import androidx.collection.LongSparseArray

import com.cydevia.common.dates.DateCompare
import com.cydevia.leaguesections.scores.calendar.model.ScheduleSeason
import com.cydevia.leaguesections.scores.calendar.model.ScoresGame
import com.cydevia.leaguesections.scores.calendar.model.ScoresGameSchedule
import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Helper class for organizing the relationships between games, weeks, and seasons.
 *
 * We get a flat list of events back in the ScoresGameSchedule class, with all the objects
 * right in event rows. This helper is used to turn that data into lists and groupings that we
 * need to be able to speak about weeks and games, in a season context.
 *
 */
class WeekScheduleData private constructor(private val league:  String,
                                          private val dataLoadedInterface:  IScheduleDataLoaded) {

    /**
     * Week id to display range; empty until buildWeekRanges runs, so getWeekRangeDisplay returns
     * null before then.
     */
    private val weekToRange:  HashMap<String, String> = HashMap()
    val weeks:  ArrayList<ScoresGame> = ArrayList()
    val seasons:  LongSparseArray<ScheduleSeason> = LongSparseArray()
    val weekGames:  LinkedHashMap<String, ArrayList<ScoresGame>> = LinkedHashMap()

    /**
     * The request starts during construction; the returned object stays empty until
     * dataLoadedInterface receives either the loaded or the error callback.
     */
    init {
        loadData()
    }

    /**
     * Grab the display for the range of dates in the week
     *
     * @param game A game to use as the reference
     * @return A string representing the date range (null if the week does not exist)
     */
    fun getWeekRangeDisplay(game:  ScoresGame): String? {
        return weekToRange[getWeekId(game)]
    }

    companion object {

        /**
         * Preferred way to construct this object. This will call the primpy service and build
         * the list of available games to choose dates from.
         *
         * @param league  League type code
         * @param dataLoadedInterface Provide a callback to return the model once it's constructed
         */
        fun load(league:  String, dataLoadedInterface:  IScheduleDataLoaded):  WeekScheduleData {
            return WeekScheduleData(league, dataLoadedInterface)
        }
    }

    private fun loadData() {
        PrimpyServiceProvider.getService().getWeeklyScheduleV2(-3, PrimpyConst.getPrimpyLeagueFromInternalLeague(league))
            ?.enqueue(object : Callback<ScoresGameSchedule?> {
                override fun onResponse(call:  Call<ScoresGameSchedule?>, response:  Response<ScoresGameSchedule?>) {
                    if (response.isSuccessful) {
                        response.body()?.let { scheduleActual ->
                            scheduleActual.events?.let { events ->
                                scheduleActual.events = purgeEventsWithoutWeekMeta(events)
                            }
                            // Order matters: events without a week number are purged before
                            // anything is built, and week ranges read the weekGames that
                            // buildWeekListing fills. The listener is called only after all three
                            // steps.
                            buildSeasons(scheduleActual)
                            buildWeekListing(scheduleActual)
                            buildWeekRanges()
                            dataLoadedInterface.onScheduleDataLoaded(this@WeekScheduleData)
                            // Returning here keeps a successful load from also being reported as a
                            // failure below.
                            return
                        }
                        // A successful response with no body is reported as an error, not as an
                        // empty schedule.
                        onFailure(call, IllegalStateException("WeekScheduleData init call returned no data"))
                    } else {
                        onFailure(call, IllegalStateException("WeekScheduleData init call failed"))
                    }
                }
                override fun onFailure(call:  Call<ScoresGameSchedule?>, cause:  Throwable) {
                    dataLoadedInterface.onScheduleDataError(cause)
                }
            })
    }

    /**
     * Removes events that do not contain proper meta info (no week number).
     */
    private fun purgeEventsWithoutWeekMeta(events:  List<ScoresGame>):  List<ScoresGame> {
        val resultGames: MutableList<ScoresGame> = mutableListOf()
        if (events.isNotEmpty()) {
            events.forEach { game ->
                game.meta?.let { meta ->
                    meta.weekNumber?.let {
                        resultGames.add(game)
                    }
                }
            }
        }

        return resultGames
    }

    /**
     * Build the list of weeks and then use that list to build the games listed for each week.
     */
    private fun buildWeekListing(scoresGameSchedule:  ScoresGameSchedule) {
        weekGames.clear()
        weeks.clear()
        weeks.addAll(getWeekListing(scoresGameSchedule))
        weeks.forEach { game ->
            weekGames[getWeekId(game)] = ArrayList()
        }
        // Each week id was registered above from the same events, so every remaining event lands
        // in its week's list.
        scoresGameSchedule.events?.forEach { game ->
            weekGames[getWeekId(game)]?.let { weekMatches ->
                weekMatches.add(game)
            }
        }
    }

    /**
     * Build the list of weeks, keeping the first game found for each week.
     */
    private fun getWeekListing(scoresGameSchedule:  ScoresGameSchedule?):  List<ScoresGame> {
        val uniqueIdList: MutableSet<String> = HashSet()
        val weeklyList: MutableList<ScoresGame> = ArrayList()
        if (scoresGameSchedule != null) {
            scoresGameSchedule.events?.forEach { game ->
                if (uniqueIdList.add(getWeekId(game))) {
                    weeklyList.add(game)
                }
            }
        }

        return weeklyList
    }

    private fun getWeekId(game:  ScoresGame):  String {
        // Season id and week number joined as text, e.g. season 12 and week 3 give "123"; a null
        // part becomes "null".
        return "" + game.season?.seasonId + game.meta?.weekNumber
    }

    /**
     * Builds the date range for each week (given there are games and games have dates)
     */
    private fun buildWeekRanges() {
        if (weekGames.isNotEmpty()) {
            val cal = Calendar.getInstance()
            val comparator = DateCompare()
            val format = SimpleDateFormat("MMM d", Locale.getDefault())
            val set = weekGames.keys
            for (week in set) {
                weekGames[week]?.let { weekMatches ->
                    if (weekMatches.isNotEmpty()) {
                        // Sorts the stored list in place, so weekGames ends up in time order; a
                        // missing epoch counts as 0 and sorts first.
                        weekMatches.sortBy { it.scheduledTimeEpoch ?: 0L }
                        var lastTime = -1L
                        var isOneDay = true
                        for (game in weekMatches) {
                            // Every game is compared with the first game's day, not the previous
                            // one; a single different day marks the week as multi-day.
                            if (lastTime == -1L) {
                                lastTime = game.getScheduledTimeAsMilli()
                            }
                            if (!comparator.isSameDay(lastTime, game.getScheduledTimeAsMilli())) {
                                isOneDay = false
                                break
                            }
                        }
                        if (isOneDay) {
                            // This week is only one day
                            cal.timeInMillis = weekMatches[0].getScheduledTimeAsMilli()
                            // A one-day week shows one "MMM d" date in the device locale;
                            // multi-day weeks use the first and last game after sorting.
                            weekToRange[week] = format.format(cal.time)
                        } else {
                            // This week covers multiple days
                            cal.timeInMillis = weekMatches[0].getScheduledTimeAsMilli()
                            val rangeStart = format.format(cal.time)
                            cal.timeInMillis = weekMatches[weekMatches.size - 1].getScheduledTimeAsMilli()
                            val rangeEnd = format.format(cal.time)
                            val finalDisplayRange = SportCaster.getInstance().getString(R.string.scores_date_range, rangeStart, rangeEnd)
                            weekToRange[week] = finalDisplayRange
                        }
                    }
                }
            }
        }
    }

    private fun buildSeasons(scoresGameSchedule:  ScoresGameSchedule?) {
        // Keyed by seasonId; a repeated id keeps the last season listed.
        seasons.clear()
        if (scoresGameSchedule != null) {
            scoresGameSchedule.meta?.let { meta ->
                meta.seasons?.let { seasonList ->
                    seasonList.forEach { season ->
                        seasons.put(season.seasonId, season)
                    }
                }
            }
        }
    }
}

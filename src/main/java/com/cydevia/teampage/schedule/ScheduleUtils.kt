/*
 * Turns a team's schedule into display rows and derives overtime text. buildSchedule flattens the
 * events into a model list with season headers and football bye weeks. buildViewModels then wraps
 * each model in a UI model and marks one as current. buildCalendarDataFromEventList collects event
 * dates for the month picker.
 */
package com.cydevia.teampage.schedule

import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.schedule.model.ByeWeekModel
import com.cydevia.teampage.schedule.model.IScheduleModel
import com.cydevia.teampage.schedule.model.ScheduleHeaderModel
import com.cydevia.teampage.schedule.model.TeamScheduleModel
import com.cydevia.teampage.schedule.ui.calendar.ScheduleMonthPickerItem
import com.cydevia.teampage.schedule.ui.model.ByeWeekUiModel
import com.cydevia.teampage.schedule.ui.model.IScheduleUiModel
import com.cydevia.teampage.schedule.ui.model.ScheduleEventUiModel
import com.cydevia.teampage.schedule.ui.model.ScheduleHeaderUiModel
import com.cysario.sclib.R
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object ScheduleUtils {
    fun buildSchedule(content: TeamScheduleModel, league: String?): List<IScheduleModel> {
        val list: MutableList<IScheduleModel> = ArrayList()
        val leagueInt = Constants.leagueFromCode(league)
        // Counts distinct season types case-insensitively; events with no season type form one
        // group, and a null event list gives 0.
        val seasonTypes = content.events?.let { events ->
            events.distinctBy {
                it.season?.seasonType?.lowercase(Locale.ROOT)
            }.size
        } ?: 0
        val hasMultipleSeasons = seasonTypes > 1

        var lastSeasonType: String? = null
        
        content.events?.forEach {
            // Headers appear only when more than one season type exists, and one is added each
            // time the type changes, so each consecutive run of events gets one header.
            if (!it.season?.seasonType.equals(lastSeasonType, ignoreCase = true) && hasMultipleSeasons) {
                lastSeasonType = it.season?.seasonType
                val header = it.season?.seasonTypeDesc
                if (header != null) {
                    list.add(ScheduleHeaderModel(header))
                } else {
                    Diagnostics.w(TAG, "No seasonTypeDescription!")
                }
            }
            list.add(it)
            
            if (isWeeklyEvent(leagueInt)) {
                // test for bye week(s)
                content.scheduleMeta?.getByeWeek(it)?.let { byeWeek ->
                    // may need to insert bye week
                    if (it.meta?.weekNumber?.plus(1) == byeWeek) {
                        // A bye week follows the event whose week number is one below it and is
                        // dated seven days after that event; if the event has no date, the current
                        // time is used.
                        val byeFake = Calendar.getInstance()
                        it.getScheduledDateTime()?.let { dateTime ->
                            byeFake.timeInMillis = dateTime.time
                            byeFake.add(Calendar.DAY_OF_MONTH, 7)
                        }
                        list.add(ByeWeekModel(byeWeek, byeFake.time))
                    }
                }
            }
        }
        return list
    }

    fun buildViewModels(
        events: List<IScheduleModel>,
        league: String,
        teamId: Int
    ): ArrayList<IScheduleUiModel> {
        val viewModels: ArrayList<IScheduleUiModel> = ArrayList()
        var hasCurrent: Boolean = false
        // The schedule counts as multi-league when its events carry more than one distinct
        // leagueId, and every event UI model receives that flag.
        val distinctEvents: List<TeamScheduleModel.ScheduleEvent> = events.filter { it is TeamScheduleModel.ScheduleEvent }.map { it as TeamScheduleModel.ScheduleEvent }
            .distinctBy { it.leagueId }
        val isMultiLeague: Boolean = distinctEvents.size > 1
        for (event in events) {
            var viewModel: IScheduleUiModel? = null
            if (event is TeamScheduleModel.ScheduleEvent) {
                viewModel = ScheduleEventUiModel(event, league, teamId, isMultiLeague)
            } else if (event is ByeWeekModel) {
                viewModel = ByeWeekUiModel(event.week, event.eventDateTime)
            } else if (event is ScheduleHeaderModel) {
                viewModel = ScheduleHeaderUiModel(event.seasonDisplayText)
            }
            if (viewModel != null) {
                // Only the first event reporting isCurrent matters; once one is found, later
                // events are not checked.
                if (!hasCurrent && viewModel is ScheduleEventUiModel) {
                    hasCurrent = viewModel.isCurrent()
                }
                viewModels.add(viewModel)
            }
        }
        // If no event is current, the first row dated after now that is not a bye week is marked
        // current; if every row is past, none is marked.
        if (!hasCurrent) {
            var next: IScheduleUiModel? = null
            val now = Date()
            for (event in viewModels) {
                val eventDate = event.eventDateTime
                if (eventDate != null && eventDate.after(now) && event !is ByeWeekUiModel) {
                    next = event
                    break
                }
            }
            next?.setAsCurrent()
        }
        return viewModels
    }

    fun isMonthlyLeague(league: String?): Boolean {
        val leagueInt = Constants.leagueFromCode(league)

        return leagueInt == Constants.SPORT_BASEBALL || Constants.isProBasketball(leagueInt) ||
                leagueInt == Constants.SPORT_ICE_HOCKEY
    }

    fun isWeeklyEvent(leagueInt: Int): Boolean = leagueInt == Constants.SPORT_AMERICAN_FOOTBALL

    fun getOverTimeString(leagueInt: Int, event: ScheduleEventUiModel): String? {
        val sportCaster = SportCaster.getInstance()
        // Overtime periods are total periods minus the league's regulation periods, so a hockey
        // game with 5 periods gives 2.
        val otPeriods: Int = when (leagueInt) {
            0,
            1,
            4,
            Constants.SPORT_BASKETBALL_COLLEGE_W -> event.getTotalPeriods() - 4
            Constants.SPORT_ICE_HOCKEY -> event.getTotalPeriods() - 3
            // a game of other than nine innings shows its inning count
            3,
            Constants.SPORT_BASEBALL_COLLEGE_M -> if (event.getTotalPeriods() != 9) return event.getTotalPeriods().toString() else 0
            Constants.SPORT_WNBA -> event.getTotalPeriods() - 4
            Constants.SPORT_BASKETBALL_COLLEGE_M -> if (event.getTournamentId() == 2) event.getTotalPeriods() - 4 else event.getTotalPeriods() - 2
            else -> {
                // A soccer shootout returns the penalties label at once, and otherwise periods
                // beyond two count as extra time; any other league not listed returns null.
                if (Constants.isSoccerLeague(leagueInt)) {
                    if (event.isShootout()) {
                        return sportCaster.getString(R.string.schedule_penalties)
                    } else {
                        event.getTotalPeriods() - 2
                    }
                }
                else return null
            }
        }
        if (otPeriods <= 0) return null
        val periodsText = when (leagueInt) {
            // In the hockey postseason a count appears only above one, so 2 gives "2" plus the
            // overtime text; in the regular season 1 means overtime, 2 means shootout, and higher
            // counts show as a bare number.
            Constants.SPORT_ICE_HOCKEY -> when {
                event.isPostSeason() -> {
                    "${if (otPeriods > 1) otPeriods else ""}${sportCaster.getString(R.string.schedule_overtime)}"
                }
                otPeriods == 1 -> sportCaster.getString(R.string.schedule_overtime)
                otPeriods == 2 -> sportCaster.getString(R.string.schedule_shootout)
                else -> otPeriods.toString()
            }
            else -> {
                // Soccer uses one extra-time label whatever the count; other leagues prefix the
                // count when it is above one, so a WNBA game with 6 periods shows "2" plus the
                // overtime text.
                if (Constants.isSoccerLeague(leagueInt)) {
                    sportCaster.getString(R.string.schedule_extra_time)
                } else {
                    "${if (otPeriods > 1) otPeriods else ""}${sportCaster.getString(R.string.schedule_overtime)}"
                }
            }
        }
        return periodsText
    }

    /**
     * create the month picker items from the dates of the schedule's events
     */
    fun buildCalendarDataFromEventList(uiModels: List<IScheduleUiModel>?): List<ScheduleMonthPickerItem> {
        val builder = ScheduleMonthPickerItem.Builder()
        // Only event rows contribute dates, so headers and bye weeks are skipped; a null list
        // builds from no dates.
        uiModels?.forEach {
            if (it is ScheduleEventUiModel) {
                builder.add(it.eventDateTime)
            }
        }
        return builder.build()
    }
}

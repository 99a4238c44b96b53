/*
 * Turns a GolfEventDetails, an optional GolfCupLeaderboard and a numeric event status into the
 * display strings for the golf event header: status line, TV stations, par, yards, course,
 * location, purse, captains and weather. The constructor does all the work once. The init block
 * first stores the event status and derives isInProgress, and only then calls the private
 * builders, because buildStatus, buildInProgressStatus and buildTvStations read both fields. Cup
 * events take round and tournament status from the cup leaderboard, other events from the
 * leaderboard inside the event details. Venue fields use only the first venue, except the course,
 * which joins all venue names.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import android.text.TextUtils
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.WeatherModel
import com.cydevia.common.golf.GolfUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetails
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.leaguesections.scores.ui.model.GolfCupLeaderboard
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GolfEventDetailsHudModel(isCup: Boolean,
                               golfEventDetails: GolfEventDetails,
                               golfCupLeaderboard: GolfCupLeaderboard?,
                               eventStatus: Int) {

    /**
     * Numeric event status from the constructor, read by the status and TV builders once init has
     * stored it.
     */
    var eventStatus = 0
    /**
     * True only for a cup event whose status is 1 and whose cup leaderboard reports IN_PROGRESS,
     * or for a non-cup event whose leaderboard status reads "in progress" or "suspended" in any
     * case. It chooses between in-progress and complete text in buildInProgressStatus and is
     * passed on to the TV channel lookup.
     */
    private var isInProgress = false

    val captains: String?
    var eventId: String?
    var eventName: String
    var status: String
    var tvStations: String
    var par: String
    var yards: String
    var course: String
    var location: String
    val purse: String

    var weatherModel: WeatherModel? = null
    var weatherDisplayString = ""

    init {
        this.eventStatus = eventStatus
        // Null when no cup leaderboard is passed, as for non-cup events.
        captains = golfCupLeaderboard?.getCaptainsString()

        eventName = golfEventDetails.eventFullName ?: ""

        // Falls back to an empty string when GolfUtils.buildPurse returns null.
        purse = GolfUtils.buildPurse(golfEventDetails.prizeMoney) ?: ""

        if (isCup) {
            if (golfCupLeaderboard != null
                    && this.eventStatus == 1
                    && golfCupLeaderboard.tournamentStatus === GolfTournamentStatus.IN_PROGRESS) {
                isInProgress = true
            }
        } else {
            val leaderboard = golfEventDetails.leaderboard
            // Because "suspended" also matches, a suspended non-cup event still counts as in
            // progress here.
            if (leaderboard != null && ("in progress".equals(leaderboard.status, ignoreCase = true) || "suspended".equals(leaderboard.status, ignoreCase = true))) {
                isInProgress = true
            }
        }

        eventId = golfEventDetails.eventId

        status = buildStatus(golfEventDetails, golfCupLeaderboard, isCup)

        tvStations = buildTvStations(golfEventDetails, golfCupLeaderboard, isCup)

        par = buildPar(golfEventDetails)

        yards = buildYards(golfEventDetails)

        course = buildCourse(golfEventDetails)

        location = buildLocation(golfEventDetails)

        val weatherStartDate =
                WeatherDisplayHelper.createStartDate(golfEventDetails.scheduledStartTime)
        // Weather combines the status, a start date derived from the scheduled start time, and the
        // raw weather data; the display string stays empty when no model results.
        weatherModel = WeatherModel.buildGolfModel(
                this.eventStatus,
                weatherStartDate,
                golfEventDetails.weather)
        if (weatherModel != null) {
            weatherDisplayString = WeatherDisplayHelper.buildGolfWeatherStringForDisplay(weatherModel!!)
        }
    }

    /**
     * Joins city, state and country from the first venue with ", ", adding a separator only when
     * text already precedes it, and drops the country when it equals "USA" in any case. For
     * example, city "C", state "S" and country "CAN" give "C, S, CAN", while country "usa" gives
     * "C, S". No venues yields "".
     */
    private fun buildLocation(golfEventDetails: GolfEventDetails): String {
        val venues = golfEventDetails.venues
        if (venues != null && venues.isNotEmpty()) {
            val venue = venues[0]

            var location = venue.city

            if (!TextUtils.isEmpty(venue.state)) {
                if (location.isNotEmpty()) {
                    location += ", "
                }
                location += venue.state
            }

            if (!TextUtils.isEmpty(venue.country) && "USA" != venue.country.uppercase(Locale.ROOT)) {
                if (location.isNotEmpty()) {
                    location += ", "
                }
                location += venue.country
            }
            return location
        }
        return ""
    }

    /**
     * Returns the first venue's metadata par unchanged, or "" when there are no venues, no
     * metadata or no par.
     */
    private fun buildPar(golfEventDetails: GolfEventDetails): String {
        val venues = golfEventDetails.venues
        return venues?.takeIf { it.isNotEmpty() }?.let {
            val primpyGolfVenue = it[0]
            val meta = primpyGolfVenue.metaData
            meta?.par
        } ?: ""
    }

    /**
     * Formats the first venue's yardage with US grouping, so "7510" becomes "7,510"; a missing or
     * non-integer value such as "7510y" yields "".
     */
    private fun buildYards(golfEventDetails: GolfEventDetails): String {
        val venues = golfEventDetails.venues
        if (venues != null && venues.isNotEmpty()) {
            val primpyGolfVenue = venues[0]
            val meta = primpyGolfVenue.metaData
            val yardsStr = meta?.yards
            if (yardsStr != null) {
                val yardsInt = yardsStr.toIntOrNull()
                if(yardsInt != null) {
                    return NumberFormat.getNumberInstance(Locale.US).format(yardsInt)
                }
            }
        }
        return ""
    }

    /**
     * joinToString separates with ", " by default, so venues "A" and "B" give "A, B"; null or
     * empty venues give "".
     */
    private fun buildCourse(golfEventDetails: GolfEventDetails): String {
        val venues = golfEventDetails.venues ?: return ""
        return venues.joinToString { it.name }
    }

    /**
     * Status 0 gives a date range and 2 the post-event text; 4, 5 and 7 map to postponed, canceled
     * and TBA. Any other status shows in-progress text only if
     * EventStatus.hasStartedButNotFinished accepts it, otherwise "".
     */
    private fun buildStatus(golfEventDetails: GolfEventDetails,
                            golfCupLeaderboard: GolfCupLeaderboard?,
                            isCup: Boolean): String {

        // Pre/Post/Final event statuses are the same for both.
        return when (eventStatus) {
            0 -> buildDateStatus(golfEventDetails.scheduledStartTime, golfEventDetails.scheduledEndTime)
            2 -> buildPostEventStatus(golfEventDetails, golfCupLeaderboard, isCup)
            4 -> {
                SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
            }
            5 -> {
                SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
            }
            7 -> {
                SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
            }
            else -> {
                if (EventStatus.hasStartedButNotFinished(eventStatus)) {
                    buildInProgressStatus(golfEventDetails, golfCupLeaderboard, isCup)
                } else {
                    ""
                }
            }
        }
    }

    /**
     * For a cup event, a missing leaderboard or tournament status yields "". Completion means
     * PLAY_COMPLETE for cups and the leaderboard's isPlayComplete for other events. A complete
     * event shows the round with the complete text, or the bare complete text when the round or
     * the formatted string is null. An incomplete one shows the final text, using the playoff
     * variant when the event-details leaderboard flags a playoff.
     */
    private fun buildPostEventStatus(golfEventDetails: GolfEventDetails,
                                     golfCupLeaderboard: GolfCupLeaderboard?,
                                     isCup: Boolean): String {

        val leaderboard = golfEventDetails.leaderboard
        val isPlayoff = leaderboard != null && leaderboard.isPlayoff ?: false

        val isComplete: Boolean
        val currentRound: Int?
        when (isCup) {
            true -> {
                golfCupLeaderboard ?: return ""
                val tournamentStatus = golfCupLeaderboard.tournamentStatus ?: return ""
                isComplete = tournamentStatus == GolfTournamentStatus.PLAY_COMPLETE
            }
            false -> {
                val leaderboard = golfEventDetails.leaderboard
                isComplete = leaderboard != null && leaderboard.isPlayComplete() ?: false
            }
        }

        currentRound = when (isCup) {
            true -> golfCupLeaderboard?.currentRound
            false -> {
                val leaderboard = golfEventDetails.leaderboard
                // Non-cup events default to round 1 when the leaderboard or its round is missing,
                // so they always get the round prefix; cup rounds may be null.
                leaderboard?.currentRound ?: 1
            }
        }

        return if (isComplete) {
            val complete = SportCaster.getInstance().getString(R.string.status_complete)
            if (currentRound != null) {
                SportCaster.getInstance().getString(R.string.scoreboard_golf_mid_event_round_and_status, currentRound, complete)
                        ?: complete
            } else {
                complete
            }
        } else {
            if (isPlayoff) {
                SportCaster.getInstance().getString(R.string.scoreboard_status_final_golf_playoff)
            } else {
                SportCaster.getInstance().getString(R.string.scoreboard_status_final)
            }
        }
    }

    /**
     * Only non-cup events can take the playoff branch: there, status 1 or 6 text (in progress or
     * suspended) is wrapped in the playoff format, and any other status gives an empty inner text.
     */
    private fun buildInProgressStatus(golfEventDetails: GolfEventDetails,
                                      golfCupLeaderboard: GolfCupLeaderboard?,
                                      isCup: Boolean): String {


        val isPlayoff = if (!isCup) {
            val leaderboard = golfEventDetails.leaderboard
            leaderboard != null && leaderboard.isPlayoff ?: false
        } else {
            false
        }

        if (isPlayoff) {
            val statusText = when (eventStatus) {
                1 -> SportCaster.getInstance().getString(R.string.scoreboard_status_in_progress)
                6 -> SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                else -> ""
            }

            return SportCaster.getInstance().getString(R.string.scoreboard_golf_playoff_status_x, statusText)
        }

        val currentRound = when (isCup) {
            true -> golfCupLeaderboard?.currentRound
            false -> {
                val leaderboard = golfEventDetails.leaderboard
                leaderboard?.currentRound ?: 1
            }
        }

        // Status 3 gives delayed and 6 suspended. Status 1 gives in-progress text only while
        // isInProgress holds, otherwise the complete text for the current round. Other statuses
        // give "".
        val statusTxt = when (eventStatus) {
            3 -> SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
            1 -> {
                if (isInProgress) {
                    SportCaster.getInstance().getString(R.string.scoreboard_status_in_progress)
                } else {
                    SportCaster.getInstance().getString(R.string.status_complete)
                }
            }
            6 -> SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
            else -> ""
        }

        return if (currentRound != null) {
            SportCaster.getInstance().getString(R.string.scoreboard_golf_mid_event_round_and_status, currentRound, statusTxt)
                    ?: statusTxt
        } else {
            statusTxt
        }
    }

    /**
     * Parses each end with the US "MMM dd, yyyy" pattern and reformats it as "MMM d", joining the
     * two with " - " when both parse. A value that fails to parse is logged and skipped, so a bad
     * start leaves only the end date. A null parse result is replaced by the current date.
     */
    private fun buildDateStatus(start: String?, end: String?): String {
        val dateFormat = SimpleDateFormat("MMM d", Locale.US)
        val utcFormat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        var str = ""

        if (start != null) {
            try {
                val date = utcFormat.parse(start)
                str = dateFormat.format(date ?: Date())
            } catch (e: ParseException) {
                Diagnostics.w(TAG, "Error parsing start: $e")
            }
        }

        if (end != null) {
            try {
                val date = utcFormat.parse(end) ?: Date()
                if (str.isNotEmpty()) {
                    str += " - "
                }

                str += dateFormat.format(date)
            } catch (e: ParseException) {
                Diagnostics.w(TAG, "Error parsing end: $e")
            }
        }

        return str
    }

    private fun buildTvStations(golfEventDetails: GolfEventDetails,
                                golfCupLeaderboard: GolfCupLeaderboard?,
                                isCup: Boolean): String {

        // Without TV data in the event meta there are no stations at all.
        val tvData = golfEventDetails.meta?.tvData ?: return ""

        return when {
            // Before the event, pre-event channels are picked, capped at MAX_TV_STATIONS.
            eventStatus == 0 -> GolfUtils.getPreEventGolfChannels(tvData, MAX_TV_STATIONS)
            // During the event, the result is "" when a cup event lacks a round or a round count,
            // or when a non-cup event lacks a round count. The suspended flag comes from the cup
            // tournament status or from the non-cup leaderboard's status text.
            EventStatus.hasStartedButNotFinished(eventStatus) -> {

                val currentRound = when (isCup) {
                    true -> golfCupLeaderboard?.currentRound ?: return ""
                    false -> {
                        val leaderboard = golfEventDetails.leaderboard
                        leaderboard?.currentRound ?: 1
                    }
                }

                val maxRounds = when (isCup) {
                    true -> golfCupLeaderboard?.maxRounds ?: return ""
                    false -> {
                        val leaderboard = golfEventDetails.leaderboard
                        leaderboard?.maxRounds ?: return ""
                    }
                }

                when(isCup) {
                    true -> golfCupLeaderboard?.let {
                        GolfUtils.getMidEventGolfChannels(tvData, currentRound, maxRounds,
                                isInProgress, it.tournamentStatus === GolfTournamentStatus.SUSPENDED,
                                MAX_TV_STATIONS)
                    } ?: ""

                    false -> {
                        val leaderboard = golfEventDetails.leaderboard
                        leaderboard?.let {
                            GolfUtils.getMidEventGolfChannels(tvData, currentRound, maxRounds,
                                    isInProgress, "suspended".equals(it.status, ignoreCase = true),
                                    MAX_TV_STATIONS)
                        } ?: ""
                    }
                }
            }

            else -> ""
        }
    }

    companion object {
        private const val TAG = "GolfEventDetailsHudModel"
        /**
         * Upper limit on stations passed to both GolfUtils channel lookups.
         */
        private const val MAX_TV_STATIONS = 2
    }
}

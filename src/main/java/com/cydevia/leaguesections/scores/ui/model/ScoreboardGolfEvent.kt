/*
 * Turns a server scoreboard payload for one golf tournament into a scoreboard row model, and
 * reports which parts of a row changed between refreshes. The companion's build drives everything.
 * It parses the start and end dates first, then derives the numeric event status from debug
 * overrides, the leaderboard, or the game status. It feeds that status and those dates into the
 * helpers that pick the status text, weather, TV station and leading golfers. A separate per-round
 * station list sets only the two live-stream flags, and getChangePayload compares two built rows
 * to flag sections for partial redraws.
 */
package com.cydevia.leaguesections.scores.ui.model

import android.annotation.SuppressLint
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.events.WeatherModel
import com.cydevia.common.extensions.equalsIgnoreCase
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.golf.venue.PrimpyGolfVenue
import com.cydevia.common.player.PrimpyGolfer
import com.cydevia.data.video.EventsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.ui.model.GolfScorecardFormat
import com.cydevia.leaguesections.scores.server.models.PrimpyGolfLeaderboard
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.diffpayloads.GolfDiffPayload
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds values already derived by build. The first five parameters, together with eventName and
 * the default scoreboard config, go only to the base class. localEventStatus backs the eventStatus
 * override below.
 */
open class ScoreboardGolfEvent(
        leagueCode: Int,
        gameAbbr: String?,
        isEnhancedTorq: Boolean,
        gamePeriod: Int?,
        eventCbsId: Int,

        override val startTime: Date?,
        private val endDate: Date?,
        val currentRound: Int?,
        val eventStatusDescription: String?,
        val tvStation: String?,
        override val eventName: String?,
        val location: String?,
        val course: String?,
        val purse: String?,
        val previousWinner: String?,
        val winner: String?,
        val gameDetailsWebPage: String?,
        val roundInProgress: Boolean,
        val golfers: List<IScoresGolfer>?,
        val weatherDisplayString: String?,
        val weatherModel: WeatherModel?,
        val isTeamGolfEvent: Boolean,
        private val localEventStatus: Int,
        val isLiveCBSSNStream: Boolean,
        @get:JvmName("getIsLiveCBSStream")
        val isLiveCBSStream: Boolean
) : BasePrimpyScoreboardEvent(leagueCode,
        gameAbbr,
        eventName,
        isEnhancedTorq,
        gamePeriod,
        eventCbsId,
        DEFAULT_SCOREBOARD_CONFIG) {


    /**
     * Returns the status code computed by getStatusFromPrimpy at build time, using the code
     * meanings listed in buildEventStatus.
     */
    override val eventStatus: Int
        get() = localEventStatus


    /**
     * Returns the flag that build derived through isLiveCBSSNStream.
     */
    override fun getIsLiveCBSSNStream(): Boolean = isLiveCBSSNStream

    /**
     * Both arguments are ignored. The single string chosen by getTvStation at build time is
     * returned unchanged, or null when none was chosen.
     */
    override fun getTvStations(maxTvStations: Boolean, showCbsAndParPlusIfBothAvailable: Boolean): String? {
        return tvStation
    }

    /**
     * Builds a payload only when other is also a golf row created from a live scoring update; a
     * golf row from a plain refresh yields null. A non-golf other throws while Diagnostics is
     * enabled and otherwise falls through to null.
     */
    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        if (other !is ScoreboardGolfEvent) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("areItemsSame is broken!")
            }

        } else {
            if (!other.isFromTorqUpdate) {
                return null
            }

            val payload = GolfDiffPayload()
            // The status flag also covers roundInProgress, because the status text produced by
            // buildEventStatus depends on both values.
            if (this.eventStatus != other.eventStatus || this.roundInProgress != other.roundInProgress) {
                payload.isEventStatus = true
            }

            // Because && binds tighter than ||, golfers are flagged when both lists exist and
            // differ by equals, or when other has a list and this row has none. Going from a list
            // to null sets no flag.
            if (this.golfers != null && other.golfers != null && this.golfers != other.golfers || other.golfers != null && this.golfers == null) {
                payload.isGolfers = true
            }

            // Flags a change when a station appears where there was none, or when this row's
            // station differs from other's, including when other's is null.
            if (this.tvStation == null && other.tvStation != null || this.tvStation != null && this.tvStation != other.tvStation) {
                payload.isTvStation = true
            }

            return payload
        }

        return null
    }

    companion object {
        private val TAG = "ScoreboardGolfEvent"

        /**
         * Order matters here. startTime is parsed before golfers and weather, and eventStatus is
         * derived before weather, TV station and status text, since each of these takes it as
         * input. A missing event id becomes 0 and is then used for the CBS live-item lookup.
         */
        fun build(scoreboardEvent: PrimpyScoreboardEvent): ScoreboardGolfEvent {
            val eventCbsId = scoreboardEvent.eventId ?: 0
            val eventName = scoreboardEvent.eventName
            val location = buildLocation(scoreboardEvent)
            val course = buildCourse(scoreboardEvent)
            val purse = buildPurse(scoreboardEvent)
            val startTime = parseScheduledStartTime(scoreboardEvent.scheduledStartTime)
            val endDate = parseScheduledStartTime(scoreboardEvent.scheduledEndTime)
            // Null when the leaderboard has no format. scoreformat then fails every TEAMMATCH
            // check, so golfers are built one by one and the row is not a team event.
            val scoreformat = if (scoreboardEvent.leaderboard?.format != null) GolfScorecardFormat.getGolfScorecardFormat(scoreboardEvent.leaderboard?.format!!) else null
            val golfers = buildGolfers(scoreboardEvent, startTime, scoreformat)
            // Case-insensitive match of the leaderboard status against "in progress". A null
            // leaderboard or status gives false.
            val roundInProgress = "in progress".equalsIgnoreCase(scoreboardEvent.leaderboard?.status)
            val eventStatus = getStatusFromPrimpy(scoreboardEvent)
            val weatherModel = getWeatherModel(scoreboardEvent, eventStatus, startTime)
            val tvStation = getTvStation(scoreboardEvent, eventStatus, roundInProgress)
            // Filled only by buildStationsForMidEvent below and read only by the two live-stream
            // flags, independently of tvStation.
            val tvStationsList = ArrayList<String>()
            // skip final, cancelled and postponed events
            if (scoreboardEvent.leaderboard != null &&
                    eventStatus != 2 &&
                    eventStatus != 5 &&
                    eventStatus != 4) {
                // While a round is in progress, only the current round's stations count, and only
                // if TV info exists for it. Between rounds, every remaining round is collected;
                // for example, current round 2 of max 4 collects rounds 3 and 4. When the current
                // round equals max and no round is in progress, nothing is collected.
                scoreboardEvent.leaderboard?.currentRound?.let { currentRound ->
                    val maxRounds = scoreboardEvent.leaderboard?.maxRounds
                    if (roundInProgress) {
                        if (scoreboardEvent.getTvInfoByRound(currentRound) != null) {
                            buildStationsForMidEvent(tvStationsList, scoreboardEvent, currentRound)
                        }
                    } else if (maxRounds != null && currentRound < maxRounds) {
                        for (x in (currentRound + 1)..maxRounds) {
                            buildStationsForMidEvent(tvStationsList, scoreboardEvent, x)
                        }
                    }
                }
            }
            // The external page is offered only for non-cup events with supportedInd 0 and a
            // non-empty URL. Otherwise gameDetailsWebPage is null.
            val showExternalUrl = !scoreboardEvent.isGolfCup &&
                    scoreboardEvent.supportedInd == 0 &&
                    !scoreboardEvent.externalUrl.isNullOrEmpty()
            val leagueCode = scoreboardEvent.leagueConstantInt
            val gameAbbr = scoreboardEvent.gameAbbr
            // A payload without scoring data counts as enhanced.
            val isEnhancedTorq = scoreboardEvent.scoring?.isEnhanced ?: true
            val gamePeriod = scoreboardEvent.gamePeriod
            val currentRound = scoreboardEvent.leaderboard?.currentRound
            return ScoreboardGolfEvent(
                leagueCode,
                gameAbbr,
                isEnhancedTorq,
                gamePeriod,
                eventCbsId,
                startTime,
                endDate,
                currentRound,
                buildEventStatus(scoreboardEvent, startTime, endDate, roundInProgress, eventStatus),
                tvStation,
                eventName,
                location,
                course,
                purse,
                scoreboardEvent.priorWinnerName,
                if (scoreboardEvent.isGolfCup) null else scoreboardEvent.winnerName,
                if (showExternalUrl) scoreboardEvent.externalUrl else null,
                roundInProgress,
                golfers,
                weatherModel?.let { WeatherDisplayHelper.buildGolfWeatherStringForDisplay(it) },
                weatherModel,
                scoreformat == GolfScorecardFormat.TEAMMATCH,
                eventStatus,
                isLiveCBSSNStream(tvStationsList, startTime, eventStatus),
                isLiveCBSStream(tvStationsList, eventCbsId))
        }


        /**
         * Parses a "MMM dd, yyyy" string with US month names into a Date at midnight in the
         * device's default time zone. Null input gives null, and so does a ParseException, which
         * is logged under TAG. build also uses this method for the scheduled end time.
         */
        internal fun parseScheduledStartTime(scheduledStartTime: String?): Date? {
            var `as`: Date? = null
            if (scheduledStartTime != null) {
                val format = SimpleDateFormat("MMM dd, yyyy", Locale.US)
                try {
                    `as` = format.parse(scheduledStartTime)
                } catch (e: ParseException) {
                    Diagnostics.e(TAG, e)
                }

            }
            return `as`

        }

        @SuppressWarnings("LongMethod")
        @SuppressLint("SimpleDateFormat")
        internal fun buildEventStatus(primpyScoreboardEvent: PrimpyScoreboardEvent, startDate: Date?, endDate: Date?, roundInProgress: Boolean, eventStatus: Int): String? {
            // Maps the status code to display text; codes not listed below return null. The
            // mid-event cases may also return null through buildMidEventStatus when the
            // leaderboard is missing or has no current round and no playoff.
            val leaderboard = primpyScoreboardEvent.leaderboard
            // -1 unknown, 0 pre-event, 1 live, 2 final, 3 delayed, 4 postponed, 5 cancelled, 6 suspended, 7 TBA
            when (eventStatus) {
                // Pre-event shows a range: both dates formatted as "MMM d" and joined by " - ". If
                // either date is missing, the TBA string is used instead.
                0 -> return SafeLet.safeLet(startDate, endDate) { startDateExists: Date, endDateExists: Date ->
                    val sdf = SimpleDateFormat("MMM d", Locale.US)
                    sdf.format(startDateExists) + " - " + sdf.format(endDateExists)
                } ?: SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
                1 -> {
                    // Live uses the in-progress text while a round is being played and the
                    // complete text between rounds, then adds round information.
                    val status = SportCaster.getInstance().getString(if (roundInProgress) R.string.scoreboard_status_in_progress else R.string.status_complete)
                    return buildMidEventStatus(leaderboard, status)
                }
                3 -> {
                    val statusDelayed = SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
                    return ScoreboardGolfEvent.Companion.buildMidEventStatus(leaderboard, statusDelayed)
                }
                2 -> return ScoreboardGolfEvent.Companion.buildPostEventStatus(leaderboard)
                5 -> return SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
                -1, 7 -> return SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
                4 -> {
                    val statusPostponed = SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
                    return ScoreboardGolfEvent.Companion.buildMidEventStatus(leaderboard, statusPostponed)
                }
                // Suspended adds round detail only when the leaderboard has a current round.
                // Otherwise, and with no leaderboard, it shows the plain suspended text.
                6 -> {
                    leaderboard?.let { data ->
                        if (data.currentRound != null) {
                            val statusPostponed = SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                            return buildMidEventStatus(data, statusPostponed)
                        } else {
                            return SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                        }
                    } ?: run {
                        return SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                    }
                }
                else -> return null
            }
        }

        /**
         * A playoff wins first. Next, when isPlayComplete is true, the round-and-status format is
         * filled with the current round and the complete label. In every other case, including a
         * null leaderboard, the final text is shown.
         */
        private fun buildPostEventStatus(leaderboard: PrimpyGolfLeaderboard?): String {
            return if (leaderboard != null && leaderboard.isPlayoff) {
                SportCaster.getInstance().getString(R.string.scoreboard_status_final_golf_playoff)
            } else if (leaderboard != null && leaderboard.isPlayComplete()) {
                String.format(SportCaster.getInstance().getString(R.string.arrowhead_scoreboard_golf_mid_event_round_and_status), leaderboard.currentRound, SportCaster.getInstance().getString(R.string.status_complete))
            } else {
                SportCaster.getInstance().getString(R.string.scoreboard_status_final)
            }
        }

        /**
         * A playoff wraps detailedStatus in the playoff format. Otherwise the round and
         * detailedStatus are shown when the leaderboard has both a current round and a status, or
         * the round alone when only the round exists. Anything else gives null, and so does a null
         * leaderboard. The leaderboard's own status only gates the second case; the text shown is
         * always detailedStatus.
         */
        private fun buildMidEventStatus(leaderboard: PrimpyGolfLeaderboard?, detailedStatus: String?): String? {
            var status: String? = null
            leaderboard?.let { leaderboardNonNull ->
                if (leaderboardNonNull.isPlayoff) {
                    status = String.format(Locale.US, SportCaster.getInstance().getString(R.string.scoreboard_golf_playoff_status_x), detailedStatus)
                } else if (leaderboardNonNull.currentRound != null && leaderboardNonNull.status != null) {
                    status = String.format(SportCaster.getInstance().getString(R.string.arrowhead_scoreboard_golf_mid_event_round_and_status), leaderboardNonNull.currentRound, detailedStatus)
                } else if (leaderboardNonNull.currentRound != null) {
                    status = String.format(SportCaster.getInstance().getString(R.string.arrowhead_scoreboard_golf_mid_event_round), leaderboardNonNull.currentRound)
                }
            }
            return status
        }

        internal fun getStatusFromPrimpy(scoreboardEvent: PrimpyScoreboardEvent): Int {
            // Debug overrides win, checked in this fixed order, so with several set the first one
            // listed applies; for example, force-live beats force-pre-event.
            if (DebugSettingsRepository.isEnabled()) {
                if (DebugSettingsRepository.isGameDetailsForceLive()) {
                    return 1
                } else if (DebugSettingsRepository.isGameDetailsForcePreEvent()) {
                    return 0
                } else if (DebugSettingsRepository.isGameDetailsForceCancelledEvent()) {
                    return 5
                } else if (DebugSettingsRepository.isGameDetailsForcePostEvent()) {
                    return 2
                } else if (DebugSettingsRepository.isGameDetailsForcePostponedEvent()) {
                    return 4
                } else if (DebugSettingsRepository.isGameDetailsForceDelayedEvent()) {
                    return 3
                } else if (DebugSettingsRepository.isGameDetailsForceSuspendedEvent()) {
                    return 6
                } else if (DebugSettingsRepository.isGameDetailsForceTbaEvent()) {
                    return 7
                }
            }
            // -1 means the leaderboard did not decide the status
            var eventStatus = -1
            // A null or empty leaderboard status skips straight to the game-status fallback below.
            scoreboardEvent.leaderboard?.status?.let { leaderboardStatus ->
                if (!leaderboardStatus.isEmpty()) {
                    val status = scoreboardEvent.leaderboard?.status?.lowercase(Locale.US)
                    val round = scoreboardEvent.leaderboard?.currentRound
                    val maxRounds = scoreboardEvent.leaderboard?.maxRounds
                    // Set when the first golfer's current position starts with
                    // PrimpyGolfer.POSITION_TIE_PREFIX. When called from build, buildGolfers has
                    // already sorted this list in place by sortIndex, so "first" means the lowest
                    // sortIndex.
                    var hasCurrentTeedOffOrLeading = false
                    scoreboardEvent.leaderboard?.let { data ->
                        data.golfers?.firstOrNull()?.currentPosition?.let { position ->
                            hasCurrentTeedOffOrLeading = position.startsWith(PrimpyGolfer.POSITION_TIE_PREFIX)
                        }
                    }
                    val primpyStatus = PrimpyStatus.fromGolfLeaderboardStatus(status, round, maxRounds, hasCurrentTeedOffOrLeading)
                    if (primpyStatus != -1) {
                        eventStatus = primpyStatus
                        // return@let leaves only the lambda. The -1 check below then skips the
                        // fallback, because eventStatus now holds the leaderboard result.
                        return@let
                    }
                }
            }
            // Falls back to the overall game status when the leaderboard mapping returned -1 or
            // there was no usable status.
            if (eventStatus == -1) {
                eventStatus = PrimpyStatus.fromGameStatus(scoreboardEvent.status)
            }
            return eventStatus
        }

        /**
         * Uses only the first venue. For the USA the country is omitted: city and state go through
         * the no-country format when both exist, otherwise the state, otherwise the city, which
         * may be null or empty. Elsewhere the fullest available form wins, in this order:
         * city/state/country, city/country, state/country, country alone, then city.
         */
        internal fun buildLocation(scoreboardEvent: PrimpyScoreboardEvent): String? {
            var location: String? = null
            val venues = scoreboardEvent.venues
            if (!venues.isNullOrEmpty()) {
                val venue = venues[0]
                if ("USA".equals(venue.getCountry(), ignoreCase = true)) {
                    if (!venue.getCity().isNullOrEmpty() && !venue.getState().isNullOrEmpty()) {
                        location = String.format(SportCaster.getInstance().getString(R.string.scoreboard_golf_location_no_country), venue.getCity(), venue.getState())
                    } else if (!venue.getState().isNullOrEmpty()) {
                        location = venue.getState()
                    } else {
                        location = venue.getCity()
                    }
                } else if (!venue.getCity().isNullOrEmpty() && !venue.getState().isNullOrEmpty() && !venue.getCountry().isNullOrEmpty()) {
                    location = String.format(SportCaster.getInstance().getString(R.string.scoreboard_golf_location_with_country), venue.getCity(), venue.getState(), venue.getCountry())
                } else if (!venue.getCity().isNullOrEmpty() && !venue.getCountry().isNullOrEmpty()) {
                    location = String.format(SportCaster.getInstance().getString(R.string.scoreboard_golf_location_no_country), venue.getCity(), venue.getCountry())
                } else if (!venue.getState().isNullOrEmpty() && !venue.getCountry().isNullOrEmpty()) {
                    location = String.format(SportCaster.getInstance().getString(R.string.scoreboard_golf_location_no_country), venue.getState(), venue.getCountry())
                } else if (!venue.getCountry().isNullOrEmpty()) {
                    location = venue.getCountry()
                } else {
                    location = venue.getCity()
                }
            }
            return location
        }

        /**
         * Joins all venue names with joinToString's default ", " separator. An empty venue list
         * gives an empty string and a null list gives null.
         */
        internal fun buildCourse(scoreboardEvent: PrimpyScoreboardEvent): String? {
            var course: String? = null
            scoreboardEvent.venues?.let {
                course = it.joinToString(transform = PrimpyGolfVenue::getName)
            }
            return course
        }

        /**
         * A null or empty golfer list gives null. Sorting is done in place on the leaderboard's
         * own list by sortIndex, so later readers of that list see the sorted order; a single
         * golfer is left as is. One "hh:mm a" formatter and the tournament time zone are shared by
         * every golfer or team built here.
         */
        private fun buildGolfers(scoreboardEvent: PrimpyScoreboardEvent, startDate: Date?, scoreformat: GolfScorecardFormat?): List<IScoresGolfer>? {
            scoreboardEvent.leaderboard?.golfers?.takeIf { it.isNotEmpty() }?.let { golfData ->
                val golfers = golfData
                if (golfers.size > 1) {
                    golfers.sortBy { it.sortIndex }
                }
                val tzFromLeaderboard = scoreboardEvent.leaderboard?.tournamentTimeZone
                val sdf = SimpleDateFormat("hh:mm a", Locale.US)
                if (scoreboardEvent.leaderboard?.format != null && scoreformat == GolfScorecardFormat.TEAMMATCH) {
                    // For team match, the first ten sorted golfers are grouped by teamId in
                    // first-seen order, and one team is built per group. Groups for which
                    // ScoreboardGolferTeam.build returns null are dropped; for example, ten
                    // golfers in pairs give up to five teams.
                    return golfers
                        .take(10)
                        .groupBy {
                            it.teamId
                        }
                        .map {
                            ScoreboardGolferTeam.build(
                                it.value,
                                startDate,
                                tzFromLeaderboard,
                                sdf)
                        }
                        .filterNotNull()
                }
                else {
                    // For any other format, the top five sorted golfers each become one row.
                    return golfers
                        .take(5)
                        .map {
                            ScoreboardGolfer(
                                    it,
                                    startDate,
                                    tzFromLeaderboard,
                                    sdf)
                        }
                }
            }
            return null
        }

        /**
         * Strips everything except digits and dots, parses the rest as a Float, and formats it
         * with grouping. For example, "$8,500,000 USD" becomes "8500000" and then "$8,500,000". A
         * zero result gives null. Text with no digits becomes "", and it throws
         * NumberFormatException just as "1.2.3" does; both are logged and give null.
         */
        internal fun buildPurse(scoreboardEvent: PrimpyScoreboardEvent): String? {
            var purse: String? = null
            scoreboardEvent.prizeMoney?.takeIf { it.isNotEmpty() }?.let { prizeMoney->
                try {
                    val p = prizeMoney
                            .replace("[^\\d.]+".toRegex(), "")
                            .toFloat()
                    if (p != 0f) {
                        val formatter: NumberFormat = DecimalFormat("$#,###")
                        formatter.format(p)?.let {
                            purse = it
                        }
                    }
                } catch (e: NumberFormatException) {
                    Diagnostics.w(TAG, "NumberFormatException parsing purse of $prizeMoney")
                }
            }
            return purse
        }


        /**
         * Returns null when the event, startDate or weather is missing. startDate only gates the
         * call: the model's date comes from re-reading scheduledStartTime through
         * WeatherDisplayHelper.
         */
        internal fun getWeatherModel(scoreboardEvent: PrimpyScoreboardEvent?, eventStatus: Int, startDate: Date?): WeatherModel? {
            return scoreboardEvent?.let { scoreboardEventNonNull ->
                if (startDate == null || scoreboardEventNonNull.weather == null) {
                    null
                }
                else {
                    WeatherModel.buildGolfModel(
                        eventStatus,
                        WeatherDisplayHelper.createStartDate(scoreboardEventNonNull.scheduledStartTime),
                        scoreboardEventNonNull.weather)
                }
            }
        }

        /**
         * Appends each non-null call-letters value for the round, skipping any already present, so
         * first-seen order is kept across rounds. The list is changed in place and also returned;
         * build ignores the return value.
         */
        internal fun buildStationsForMidEvent(tvStationsList: MutableList<String>, scoreboardEvent: PrimpyScoreboardEvent, round: Int): List<String> {
            val tvTorqInfo = scoreboardEvent.getTvInfoByRound(round)
            if (tvTorqInfo != null) {
                for (x in tvTorqInfo.indices) {
                    tvTorqInfo[x].callLetters?.let {
                        if (!tvStationsList.contains(it)) {
                            tvStationsList.add(it)
                        }
                    }
                }
            }
            return tvStationsList
        }

        @Suppress("WrongConstant")
        internal fun getTvStation(scoreboardEvent: PrimpyScoreboardEvent, eventStatus: Int, roundInProgress: Boolean): String? {
            val leaderboard = scoreboardEvent.leaderboard
            var stations: String? = null
            if (eventStatus == 0) {
                scoreboardEvent.meta?.golfTv?.let { primpyMetaTvGolf ->
                    stations = GolfUtils.getPreEventGolfChannels(primpyMetaTvGolf, 2)
                }
            } else if (leaderboard != null && eventStatus == 6) {
                scoreboardEvent.meta?.golfTv?.let { primpyMetaTvGolf ->
                    stations = GolfUtils.getMidEventGolfChannels(primpyMetaTvGolf, leaderboard.currentRound, leaderboard.maxRounds, roundInProgress, true, 2)
                }
            } else if (leaderboard != null && eventStatus != 2 && eventStatus != 5 && eventStatus != 4) {
                scoreboardEvent.meta?.golfTv?.let { primpyMetaTvGolf ->
                    stations = GolfUtils.getMidEventGolfChannels(primpyMetaTvGolf, leaderboard.currentRound, leaderboard.maxRounds, roundInProgress, false, 2)
                }
            }

            return stations
        }

        @Suppress("ComplexCondition")
        internal fun isLiveCBSStream(tvStationsList: List<String>?, eventId: Int): Boolean {
            return tvStationsList != null && tvStationsList.contains("CBS") &&
                    EventsManager.getLiveItemForEvent(eventId.toString(), LiveVideoSite.SCOREBOARD_EVENTS) != null
        }

        @Suppress("WrongConstant")
        internal fun isLiveCBSSNStream(tvStationsList: List<String>?, startTime: Date?, eventStatus: Int): Boolean {
            return tvStationsList != null && tvStationsList.contains("CBSS") &&
                    shouldShowCbssnEventAsLive(startTime, eventStatus)
        }


        /**
         * For pre-event, delayed and live statuses, returns true unless the start is 24 hours or
         * more in the future. startTime is midnight of the scheduled day, so a start 30 hours
         * ahead gives false, 10 hours ahead gives true, and one already past gives true. Any other
         * status, or a null start, gives false.
         */
        private fun shouldShowCbssnEventAsLive(startTime: Date?, eventStatus: Int): Boolean {
            if (startTime == null) {
                return false
            }
            val now = System.currentTimeMillis()
            val eventTime = startTime.time
            return when(eventStatus) {
                // pre-event, delayed or live, unless the start is a day or more away
                0,
                3,
                1 -> !(eventTime >= now && eventTime - now >= TimeUnit.HOURS.toMillis(24L))
                else -> false
            }
        }
    }

}

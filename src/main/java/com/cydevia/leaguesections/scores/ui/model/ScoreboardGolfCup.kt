/*
 * Builds the scoreboard display model for a golf cup event from a server event and an optional cup
 * leaderboard, and supports list diffing of those models. build works out the status, round, TV
 * channels, live-stream flags, weather text and captains text, preferring leaderboard values over
 * event values where both exist. Private helpers turn integer status codes into text from app
 * string resources. areItemsSame matches items by eventId, areContentsSame compares the displayed
 * fields, and getChangePayload flags which groups of fields changed.
 */
package com.cydevia.leaguesections.scores.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.WeatherModel
import com.cydevia.common.golf.GolfUtils
import com.cydevia.data.video.EventsManager
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.leaguesections.scores.IScoresUIDataItem
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.diffpayloads.GolfCupDiffPayload
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Because this is a data class, equals covers every property, but the diff methods below compare
 * only selected fields: currentRound is never compared directly, and weatherModel is compared only
 * by its icon.
 */
data class ScoreboardGolfCup(
        val eventId: Int,
        val eventName: String?,
        val eventStatus: Int,
        val eventStatusDescription: String?,
        val location: String?,
        val course: String?,
        val previousWinner: String?,
        val winner: String?,
        val tvStation: String?,
        val isLiveCBSStream: Boolean,
        val isLiveCBSSNStream: Boolean,
        val isLiveStream: Boolean,

        val currentRound: Int?,

        val weatherModel: WeatherModel?,
        val weatherDisplayString: String?,
        val leaderboard: GolfCupLeaderboard? = null,
                      val captainsDisplayString: String? = null,
) : IScoresUIDataItem {
    companion object {
        /**
         * Returns null only when the event has no eventId. Without a leaderboard, the status comes
         * from the event itself and currentRound is null, so no live streams are gathered and the
         * round is left out of the status text.
         */
        fun build(scoreboardEvent: PrimpyScoreboardEvent, leaderboard: GolfCupLeaderboard? = null): ScoreboardGolfCup? {
            val eventId = scoreboardEvent.eventId ?: return null
            val startDate = ScoreboardGolfEvent.parseScheduledStartTime(scoreboardEvent.scheduledStartTime)
            val endDate = ScoreboardGolfEvent.parseScheduledStartTime(scoreboardEvent.scheduledEndTime)
            // A status from the leaderboard overrides the one derived from the server event.
            val eventStatus = leaderboard?.eventStatus ?: ScoreboardGolfEvent.getStatusFromPrimpy(scoreboardEvent)
            val currentRound =  leaderboard?.currentRound
            val maxRounds = leaderboard?.maxRounds
            // status 1: in progress
            val isHappeningNow = eventStatus == 1 && leaderboard?.tournamentStatus == GolfTournamentStatus.IN_PROGRESS
            val isPlayCompleteForCurrentRound = leaderboard?.tournamentStatus == GolfTournamentStatus.PLAY_COMPLETE
            val weatherModel = ScoreboardGolfEvent.getWeatherModel(scoreboardEvent, eventStatus, startDate)

            val liveStreams = mutableListOf<String>()
            // Streams are gathered only for events that are not finished and have a known round.
            // The list fills here before the CBS checks below read it.
            if (!EventStatus.hasFinished(eventStatus) && currentRound != null) {
                if (isHappeningNow) {
                    // Stations for the current round are added only if the event has TV info for
                    // that round.
                    scoreboardEvent.getTvInfoByRound(currentRound)?.let {
                        ScoreboardGolfEvent.buildStationsForMidEvent(liveStreams, scoreboardEvent, currentRound)
                    }
                } else if (maxRounds != null && currentRound < maxRounds) {
                    for (round in (currentRound + 1)..maxRounds) {
                        ScoreboardGolfEvent.buildStationsForMidEvent(liveStreams, scoreboardEvent, round)
                    }
                }
            }

            val eventName = scoreboardEvent.eventName
            val eventStatusDescription = buildCupEventStatusDescription(
                eventStatus,
                startDate,
                endDate,
                currentRound,
                isHappeningNow,
                isPlayCompleteForCurrentRound
            )
            val location = ScoreboardGolfEvent.buildLocation(scoreboardEvent)
            val course = ScoreboardGolfEvent.buildCourse(scoreboardEvent)
            val previousWinner = scoreboardEvent.priorWinnerName
            val winner = scoreboardEvent.winnerName
            val tvStation = buildCupTvStation(scoreboardEvent, eventStatus, isHappeningNow, currentRound, maxRounds)
            // These two flags read liveStreams, so they must be computed after the block above has
            // filled the list.
            val isLiveCBSStream = ScoreboardGolfEvent.isLiveCBSStream(liveStreams, eventId)
            val isLiveCBSSNStream = ScoreboardGolfEvent.isLiveCBSSNStream(liveStreams, startDate, eventStatus)
            // This check does not use liveStreams: it looks the event up by its id as a string
            // among the scoreboard live items, and only while the event is not finished.
            val isLiveStream = !EventStatus.hasFinished(eventStatus) && EventsManager.getLiveItemForEvent(eventId.toString(), LiveVideoSite.SCOREBOARD_EVENTS) != null
            // Null when there is no weather model, which also drops the weather from content
            // comparison apart from the icon check.
            val weatherDisplayString = weatherModel?.let { WeatherDisplayHelper.buildGolfWeatherStringForDisplay(it) }

            val captainsDisplayString = leaderboard?.getCaptainsString()

            return ScoreboardGolfCup(
                    eventId,
                    eventName,
                    eventStatus,
                    eventStatusDescription,
                    location,
                    course,
                    previousWinner,
                    winner,
                    tvStation,
                    isLiveCBSStream,
                    isLiveCBSSNStream,
                    isLiveStream,
                    currentRound,
                    weatherModel,
                    weatherDisplayString,
                    leaderboard,
                    captainsDisplayString
            )
        }

        /**
         * Returns null when the event has no meta or golfTv data. Every branch that calls
         * GolfUtils passes the same trailing 2. Suspended events differ from the else branch only
         * by passing true instead of false.
         */
        private fun buildCupTvStation(
            scoreboardEvent: PrimpyScoreboardEvent,
            eventStatus: Int,
            isHappeningNow: Boolean,
            currentRound: Int?,
            maxRounds: Int?
        ): String? {
            val golfTv = scoreboardEvent.meta?.golfTv ?: return null

            // Status 3 (delayed), 1, and any unlisted code fall through to the mid-event branch.
            return when (eventStatus) {
                // scheduled
                0 -> {
                    GolfUtils.getPreEventGolfChannels(golfTv, 2)
                }
                // suspended
                6 -> {
                    GolfUtils.getMidEventGolfChannels(golfTv, currentRound, maxRounds, isHappeningNow, true, 2)
                }
                // No TV channels shown if final, canceled or postponed
                2,
                5,
                4 -> {
                    null
                }
                else -> {
                    GolfUtils.getMidEventGolfChannels(golfTv, currentRound, maxRounds, isHappeningNow, false, 2)
                }
            }
        }

        /**
         * Maps the status code to display text. Codes -1 and 7 give TBA, 5 gives canceled, and any
         * unlisted code gives null. Codes 1, 3, 4 and 6 add the round when it is known.
         */
        private fun buildCupEventStatusDescription(
            eventStatus: Int,
            startDate: Date?,
            endDate: Date?,
            currentRound: Int?,
            isHappeningNow: Boolean,
            isPlayCompleteForCurrentRound: Boolean
        ): String? {
            val context = SportCaster.getInstance()
            return when (eventStatus) {
                -1 -> {
                    context.getString(R.string.scoreboard_status_tba)
                }
                0 -> {
                    // Both dates must be present. For example, a start of March 5 and an end of
                    // March 8 format as "Mar 5 - Mar 8" in the US locale. If either date is
                    // missing, the text falls back to TBA.
                    SafeLet.safeLet(startDate, endDate) { startDate, endDate ->
                        val dateFormat = SimpleDateFormat("MMM d", Locale.US)
                        return@safeLet dateFormat.format(startDate) + " - " + dateFormat.format(endDate)
                    } ?: context.getString(R.string.scoreboard_status_tba)
                }
                1 -> {
                    // Status 1 with a tournament that is not IN_PROGRESS shows the complete text
                    // instead of in progress.
                    val status = context.getString(if (isHappeningNow) R.string.scoreboard_status_in_progress else R.string.status_complete)
                    buildCupRoundStatus(currentRound, status)
                }
                2 -> {
                    // A final event whose leaderboard says PLAY_COMPLETE shows the round with
                    // complete text instead of final.
                    buildPostEventStatus(currentRound, isPlayCompleteForCurrentRound)
                }
                5 -> {
                    context.getString(R.string.scoreboard_status_canceled)
                }
                7 -> {
                    context.getString(R.string.scoreboard_status_tba)
                }
                3 -> {
                    val status = context.getString(R.string.scoreboard_status_delayed)
                    buildCupRoundStatus(currentRound, status)
                }
                6 -> {
                    val status = context.getString(R.string.scoreboard_status_suspended)
                    buildCupRoundStatus(currentRound, status)
                }
                4 -> {
                    val status = context.getString(R.string.scoreboard_status_postponed)
                    buildCupRoundStatus(currentRound, status)
                }
                else -> {
                    // No status string for this event
                    null
                }
            }
        }

        /**
         * Fills the round-and-status resource format with the round number and the status text.
         * With a null round, the status text alone is returned.
         */
        private fun buildCupRoundStatus(currentRound: Int?, detailedStatus: String): String {
            currentRound?.let {
                return String.format(Locale.US, SportCaster.getInstance().getString(R.string.arrowhead_scoreboard_golf_mid_event_round_and_status), it, detailedStatus)
            } ?: return detailedStatus
        }

        /**
         * Uses the same round-and-status resource as buildCupRoundStatus, but only when the
         * current round's play is complete and the round is known. Otherwise it returns plain
         * complete text when play is complete, or final text when it is not.
         */
        private fun buildPostEventStatus(currentRound: Int?, isPlayCompleteForCurrentRound: Boolean): String {
            return if (isPlayCompleteForCurrentRound) {
                currentRound?.let {
                    val buildString = SportCaster.getInstance().getString(R.string.arrowhead_scoreboard_golf_mid_event_round_and_status)
                    return@let String.format(buildString, currentRound, SportCaster.getInstance().getString(R.string.status_complete))
                } ?: SportCaster.getInstance().getString(R.string.status_complete)
            } else {
                SportCaster.getInstance().getString(R.string.scoreboard_status_final)
            }
        }
    }

    /**
     * Identity is the eventId alone, so an event whose details change is still treated as the same
     * row, and its content is then checked by areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is ScoreboardGolfCup && other.eventId == eventId
    }

    /**
     * Any non-cup item compares as different. Because weatherModel is compared only by icon, other
     * weather changes count only if they alter weatherDisplayString.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return when (other) {
            is ScoreboardGolfCup -> {
                eventName == other.eventName
                        && eventStatus == other.eventStatus
                        && eventStatusDescription == other.eventStatusDescription
                        && location == other.location
                        && course == other.course
                        && previousWinner == other.previousWinner
                        && winner == other.winner
                        && tvStation == other.tvStation
                        && isLiveCBSStream == other.isLiveCBSStream
                        && isLiveCBSSNStream == other.isLiveCBSSNStream
                        && isLiveStream == other.isLiveStream
                        && weatherDisplayString == other.weatherDisplayString
                        && weatherModel?.icon == other.weatherModel?.icon
                        && leaderboard == other.leaderboard
                        && captainsDisplayString == other.captainsDisplayString
            }
            else -> false
        }
    }

    /**
     * Each flag marks a group of views to refresh. Some flags combine several fields: a change to
     * eventStatus alone sets both isStatus and isTvStation, and a change to either winner field
     * sets isWinner.
     */
    fun getChangePayload(newItem: ScoreboardGolfCup): GolfCupDiffPayload {
        val changePayload = GolfCupDiffPayload()
        changePayload.isEventName = eventName != newItem.eventName
        changePayload.isStatus = eventStatus != newItem.eventStatus || eventStatusDescription != newItem.eventStatusDescription
        changePayload.isTvStation = tvStation != newItem.tvStation || eventStatus != newItem.eventStatus || isLiveCBSStream != newItem.isLiveCBSStream || isLiveCBSSNStream != newItem.isLiveCBSSNStream || isLiveStream != newItem.isLiveStream
        changePayload.isLocation = location != newItem.location
        changePayload.isCourse = course != newItem.course
        changePayload.isWinner = previousWinner != newItem.previousWinner || winner != newItem.winner
        changePayload.isWeather = weatherDisplayString != newItem.weatherDisplayString || weatherModel?.icon != newItem.weatherModel?.icon
        // This relies on GolfCupLeaderboard equality, so any difference in the leaderboard marks
        // the whole leaderboard as changed.
        changePayload.isLeaderboard = leaderboard != newItem.leaderboard
        changePayload.isCaptains = captainsDisplayString != newItem.captainsDisplayString
        return changePayload
    }
}

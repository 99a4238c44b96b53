/*
 * Builds a read-only snapshot of a golf event for the details screen, either from a plain event
 * with a supplied status or from a cup leaderboard that supplies status and round. Both public
 * constructors feed the private one, and properties are then computed in declaration order, so
 * leaderboardInProgressState exists before leaderboardModel reads it. Non-cup events get a solo or
 * team leaderboard model that getGolferById searches; cup events get none.
 */
package com.cydevia.eventdetails.v2.golf.viewmodel

import com.cydevia.common.events.EventStatus
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetails
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsHudModel
import com.cydevia.eventdetails.v2.golf.ui.model.ILeaderboardModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolfer
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardModelForTeamGolf
import com.cydevia.helios.type.GolfTournamentStatus
import com.cydevia.leaguesections.scores.ui.model.GolfCupLeaderboard
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("PropertyName")
private val TAG = "GolfEventDetailsViewModelPayload"

class GolfEventDetailsViewModelPayload private constructor(
    golfEventDetails: GolfEventDetails,
    golfCupLeaderboard: GolfCupLeaderboard?,
    val eventStatus: Int,
    val currentRound: Int?,
    val isCup: Boolean
) {

    /**
     * Plain event: the round comes from its leaderboard (null if there is none), the cup flag from
     * the event itself, and there is no cup leaderboard.
     */
    constructor(golfEventDetails: GolfEventDetails, eventStatus: Int) : this(
        golfEventDetails,
        null,
        eventStatus,
        golfEventDetails.leaderboard?.currentRound,
        golfEventDetails.isCup
    )

    /**
     * Cup event: status and round come from the cup leaderboard, and isCup is forced true whatever
     * the event's own flag says.
     */
    constructor(golfEventDetails: GolfEventDetails, golfCupLeaderboard: GolfCupLeaderboard) : this(
        golfEventDetails,
        golfCupLeaderboard,
        golfCupLeaderboard.eventStatus,
        golfCupLeaderboard.currentRound,
        true
    )

    val eventFullName = golfEventDetails.eventFullName
    val scheduledStartTime = golfEventDetails.scheduledStartTime
    /**
     * Parsed on first access only; stays null when no start time is set or parsing fails, and the
     * failure is logged.
     */
    val scheduledTimeDate: Date? by lazy {
        var timestamp: Date? = null
        // parse the timestamp
        golfEventDetails.scheduledStartTime?.let {
            // Locale.US keeps month names parsing the same whatever the device locale.
            val fmt = SimpleDateFormat("MMM d, yyyy HH:mm:ss Z", Locale.US)
            try {
                timestamp = fmt.parse(it)
            } catch (e: ParseException) {
                Diagnostics.e(TAG, e)
            }
        }
        timestamp
    }
    /**
     * True only for non-cup events whose leaderboard flags a playoff and lists at least one
     * playoff golfer; a null leaderboard gives false.
     */
    val isPlayoff =
        !isCup && (golfEventDetails.leaderboard?.isPlayoff == true && golfEventDetails.leaderboard?.playoffGolfers?.isNotEmpty() == true)
    val hud = GolfEventDetailsHudModel(isCup, golfEventDetails, golfCupLeaderboard, eventStatus)
    val leaderboardInProgressState =
        if (isCup) {
            // live only while the event has started and the tournament round is in progress
            EventStatus.hasStartedButNotFinished(
                eventStatus
            ) && golfCupLeaderboard?.tournamentStatus == GolfTournamentStatus.IN_PROGRESS
        } else {
            // Status 1 defers to the leaderboard's own status text, compared case-insensitively; a
            // missing leaderboard or status counts as not live.
            when (eventStatus) {
                1 -> {
                    golfEventDetails.leaderboard?.status?.equals(
                        "in progress",
                        ignoreCase = true
                    ) ?: false
                }
                3, 6 -> true
                else -> false
            }
        }

    val leaderboardModel: ILeaderboardModel? = if (!isCup) {
        golfEventDetails.let { leaderboard ->
            if (!leaderboard.isTeamGolf) LeaderboardModel.build(
                leaderboard,
                eventStatus,
                leaderboardInProgressState
            )
            else LeaderboardModelForTeamGolf.build(
                leaderboard,
                eventStatus,
                leaderboardInProgressState
            )
        }
    } else null

    /**
     * Returns the first golfer with this id, checking team rosters in order for team golf; null
     * when there is no match or for cup events.
     */
    fun getGolferById(cbsId: Int): LeaderboardGolfer? {
        when (leaderboardModel) {
            is LeaderboardModel ->
                return leaderboardModel.golfers.firstOrNull {
                    it.cbsId == cbsId
                }
            is LeaderboardModelForTeamGolf -> {
                leaderboardModel.teamGolfers.forEach { team ->
                    team.golfers.firstOrNull {
                        it.cbsId == cbsId
                    }?.let {
                        // Returns from getGolferById out of the forEach lambda, ending the search
                        // at the first match.
                        return it
                    }
                }
            }
            null -> Unit
        }
        return null
    }
}

/*
 * Builds a golf leaderboard view model from event details. The companion's build derives the
 * playoff holes played and the score format once, then passes them to the regular and playoff
 * golfer builders. Regular golfers come from leaderboard data sorted by sortIndex or, when there
 * is no leaderboard, from entrants sorted by name. When eventStatus is 2, the first golfer of each
 * sorted list is flagged as winner by mutating the generated objects.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.golf.GolfUtils
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetails
import java.text.SimpleDateFormat
import java.util.Locale

class LeaderboardModel(
    val eventStatus: Int,
    val golfers: List<LeaderboardGolfer>,
    val playoffGolfers: List<PlayoffGolfer>,
    override val cutLine: Int?,
    override val scoreFormat: GolfScorecardFormat?,
    override val cutLineRound: Int?,
    override val cutLineProjected: Boolean?,
    override val playoffHolesPlayed: Int,
    override val hasFeaturedGolfer: Boolean,
    override val isEntrantsOnly: Boolean
) : ILeaderboardModel {

    /**
     * Only the first playoff golfer's holes are used; with no playoff golfers this is null.
     */
    override val playoffRoundHoles: List<GolfPlayoffHole>?
        get() = when {
            playoffGolfers.isNotEmpty() -> playoffGolfers[0].holes
            else -> null
        }

    companion object {
        private const val TAG = "LeaderboardModel"

        fun build(golfEventDetails: GolfEventDetails, eventStatus: Int, inProgress: Boolean): LeaderboardModel {
            // Counts holes with a positive score in the first playoff round of the first playoff
            // golfer, treating a null score as 0; for example, scores 4, null, 3 give 2. Any
            // missing link in the chain gives 0.
            val playoffHolesPlayed = golfEventDetails.leaderboard?.playoffGolfers?.firstOrNull()
                ?.rounds?.firstOrNull { it.playoff }
                ?.holes
                ?.count { hole -> (hole.score ?: 0) > 0 } ?: 0

            // Mapped once so both builders and the model share the same format, or null when the
            // leaderboard has none.
            val scoreFormat = golfEventDetails.leaderboard?.format?.let {
                GolfScorecardFormat.getGolfScorecardFormat(it)
            }
            val golfers = buildGolfersFromLeaderboard(golfEventDetails, eventStatus, inProgress, scoreFormat)
            val playoffGolfers =
                buildPlayoffGolfersFromLeaderboard(golfEventDetails, eventStatus, inProgress, scoreFormat, playoffHolesPlayed)

            // isEntrantsOnly is true whenever leaderboard golfers are null or empty, even if a
            // leaderboard object exists and entrants were not used.
            return LeaderboardModel(
                eventStatus = eventStatus,
                golfers = golfers,
                playoffGolfers = playoffGolfers,
                cutLine = golfEventDetails.leaderboard?.cutLine,
                scoreFormat = scoreFormat,
                cutLineRound = golfEventDetails.leaderboard?.cutRound,
                cutLineProjected = golfEventDetails.leaderboard?.isProjectedCut,
                playoffHolesPlayed = playoffHolesPlayed,
                hasFeaturedGolfer = golfers.any { it.isFeatured == true },
                isEntrantsOnly = golfEventDetails.leaderboard?.golfers.isNullOrEmpty()
            )
        }

        private fun buildGolfersFromLeaderboard(
            golfEventDetails: GolfEventDetails,
            eventStatus: Int,
            inProgress: Boolean,
            scoreFormat: GolfScorecardFormat?
        ): List<LeaderboardGolfer> {
            // If we have leaderboard data, use it
            golfEventDetails.leaderboard?.let { leaderboard ->
                val timezone =
                    leaderboard.timeZone?.offsetInSeconds?.let { GolfUtils.getTournamentTimeZone(it) }
                // Round dates and the tee time formatter are created once per call and shared by
                // every generated golfer.
                val roundDates = getRoundDates(golfEventDetails.scheduledStartTime)
                // Locale.US keeps the AM/PM marker fixed regardless of device locale.
                val teeTimeFmt = SimpleDateFormat("hh:mm a", Locale.US)
                // Golfers for which generateGolfer returns null are dropped.
                val golfers = leaderboard.golfers?.mapNotNull {
                    LeaderboardGolfer.generateGolfer(
                        it, eventStatus, timezone, teeTimeFmt, inProgress, roundDates, golfEventDetails.leaderboard?.currentRound, scoreFormat
                    )
                }?.sortedBy { it.sortIndex }

                golfers?.let {
                    // Event status 2: the leader is marked as the winner
                    if (eventStatus == 2) {
                        // Runs after sorting, so the golfer with the lowest sortIndex wins; both
                        // the golfer and its post-event round info are flagged.
                        it.firstOrNull()?.winner = true
                        it.firstOrNull()?.postEventGolferRoundInfo?.winner = true
                    }
                }

                // A leaderboard with null golfers returns an empty list and never falls back to
                // entrants.
                return golfers ?: listOf()
            }

            // If we don't have leaderboard data, try to populate from entrants
            golfEventDetails.entrants?.let { entrants ->
                return entrants.mapNotNull {
                    // Entrants are sorted by last name, then first name.
                    LeaderboardGolfer.buildFromEntrant(it)
                }.sortedWith(compareBy({ it.lastName }, { it.firstName }))
            }

            // Neither leaderboard nor entrants data
            return listOf()
        }

        private fun buildPlayoffGolfersFromLeaderboard(
            golfEventDetails: GolfEventDetails,
            eventStatus: Int,
            inProgress: Boolean,
            scoreFormat: GolfScorecardFormat?,
            playoffHolesPlayed: Int
        ): List<PlayoffGolfer> {
            golfEventDetails.leaderboard?.let { leaderboard ->
                val golfers = leaderboard.playoffGolfers?.mapNotNull {
                    PlayoffGolfer.generateGolfer(
                        it, 0, playoffHolesPlayed, eventStatus
                    )
                }?.sortedBy { it.sortIndex }

                golfers?.let {
                    // Only the playoff golfer itself is flagged; there is no round info to update
                    // here.
                    if (eventStatus == 2) {
                        it.firstOrNull()?.winner = true
                    }
                }

                return golfers ?: listOf()
            }

            // No leaderboard means no playoff golfers, regardless of entrants.
            return listOf()
        }
    }
}

/**
 * Declared at top level, so it is reachable without a LeaderboardModel instance.
 */
const val MID_EVENT_MIN_STROKES = 4

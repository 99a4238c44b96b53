/*
 * Builds the team-format leaderboard model from GolfEventDetails. build reads the scorecard format
 * and counts the playoff holes played. It then hands both, along with eventStatus and the
 * live-update flag, to two helpers that group the leaderboard golfers and the playoff golfers by
 * teamId into teams sorted by sortIndex. playoffHolesPlayed is computed before the playoff teams
 * are built because that helper needs it. When eventStatus is 2, each helper flags the first
 * sorted team as winner. A missing leaderboard or golfer list yields empty lists, not null.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import com.cydevia.common.golf.GolfUtils
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetails
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds the built team and playoff lists together with cut-line and playoff metadata; build fills
 * every constructor argument from one GolfEventDetails.
 */
class LeaderboardModelForTeamGolf(val eventStatus: Int,
                                  val teamGolfers: List<LeaderboardGolferTeam>,
                                  val playoffGolfers: List<PlayoffGolferTeam>,
                                  override val cutLine: Int?,
                                  override val scoreFormat: GolfScorecardFormat?,
                                  override val cutLineRound: Int?,
                                  override val cutLineProjected: Boolean?,
                                  override val playoffHolesPlayed: Int,
                                  override val hasFeaturedGolfer: Boolean,
                                  override val isEntrantsOnly: Boolean): ILeaderboardModel {
    companion object {

        private val TAG = "LeaderboardModelForTeamGolf"

        fun build(golfEventDetails: GolfEventDetails, eventStatus: Int, inProgress: Boolean): LeaderboardModelForTeamGolf {
            val format = golfEventDetails.leaderboard?.format
            // scoreFormat stays null when the leaderboard reports no format, and that null is
            // passed on to both helpers.
            val scoreFormat = format?.let { GolfScorecardFormat.getGolfScorecardFormat(it) }
            val listTeams = buildTeamGolfersFromLeaderboard(golfEventDetails, eventStatus, inProgress, scoreFormat)

            val playoffGolfers = golfEventDetails.leaderboard?.playoffGolfers
            val firstGolferPlayoffRounds = playoffGolfers?.firstOrNull()?.rounds
            val playoffRound = firstGolferPlayoffRounds?.firstOrNull { it.playoff }
            val holes = playoffRound?.holes
            // Counts holes with a positive score in the first playoff round of the first playoff
            // golfer; a null score counts as 0, so scores [4, null, 0, 3] give 2, and any missing
            // level gives 0.
            val playoffHolesPlayed = holes?.count { (it.score ?: 0) > 0 } ?: 0

            // The featured-golfer flag is fixed to false here, and entrants-only is true when the
            // leaderboard's golfer list is null or empty.
            return LeaderboardModelForTeamGolf(eventStatus,
                listTeams,
                buildPlayoffTeamGolfersFromLeaderboard(golfEventDetails, eventStatus, inProgress, scoreFormat, playoffHolesPlayed),
                golfEventDetails.leaderboard?.cutLine,
                scoreFormat,
                golfEventDetails.leaderboard?.cutRound,
                golfEventDetails.leaderboard?.isProjectedCut,
                playoffHolesPlayed,
                false,
                golfEventDetails.leaderboard?.golfers.isNullOrEmpty())
        }

        private fun buildTeamGolfersFromLeaderboard(eventDetails: GolfEventDetails,
                                                    eventStatus: Int,
                                                    shouldLiveUpdate: Boolean,
                                                    scoreFormat: GolfScorecardFormat?): List<LeaderboardGolferTeam> {
            // Without a leaderboard there are no teams; the playoff helper follows the same rule.
            val leaderboard = eventDetails.leaderboard ?: return emptyList()
            // The time zone is null when the leaderboard has no offset.
            val timeZone = leaderboard.timeZone?.offsetInSeconds?.let { GolfUtils.getTournamentTimeZone(it) }
            val roundDates = getRoundDates(eventDetails.scheduledStartTime)
            // One 12-hour, US-locale formatter, giving output such as 01:30 PM, is shared by every
            // team built below.
            val timeFormatter = SimpleDateFormat("hh:mm a", Locale.US)
            // golfers are grouped into teams by their team id
            val golferTeams = leaderboard.golfers?.groupBy { it.teamId }?.let { teamMap ->
                teamMap.keys
                    .mapNotNull { teamId ->
                        teamMap[teamId]?.let {
                            // groupBy keeps teams in order of first appearance and sortedBy is
                            // stable, so teams with equal sortIndex stay in that order; every team
                            // receives the same time zone, round dates and current round.
                            LeaderboardGolferTeam.generateGolferTeam(
                                it,
                                eventStatus,
                                timeZone,
                                timeFormatter,
                                shouldLiveUpdate,
                                roundDates,
                                leaderboard.currentRound,
                                scoreFormat
                            )
                        }
                    }
                    .sortedBy { it.sortIndex }
            }
            // Only when eventStatus equals 2 is the first team after sorting flagged as winner,
            // both on the team and on its post-event round info if that is present.
            if (eventStatus == 2) {
                golferTeams?.firstOrNull()?.let { first ->
                    first.isWinner = true
                    first.postEventGolferRoundInfo?.winner = true
                }
            }
            // A null golfer list gives an empty result.
            return golferTeams ?: emptyList()
        }

        private fun buildPlayoffTeamGolfersFromLeaderboard(eventDetails: GolfEventDetails,
                                                           eventStatus: Int,
                                                           shouldLiveUpdate: Boolean,
                                                           scoreFormat: GolfScorecardFormat?,
                                                           playoffHolesPlayed: Int): List<PlayoffGolferTeam> {
            val leaderboard = eventDetails.leaderboard ?: return emptyList()
            // Playoff golfers are grouped by teamId and sorted by sortIndex as in the main list;
            // each team receives the shared playoffHolesPlayed count.
            val golferTeams = leaderboard.playoffGolfers?.groupBy { it.teamId }?.let { teamMap ->
                teamMap.keys
                    .mapNotNull { teamId ->
                        teamMap[teamId]?.let {
                            PlayoffGolferTeam.generateGolferTeam(
                                it,
                                0,
                                playoffHolesPlayed,
                                eventStatus
                            )
                        }
                    }
                    .sortedBy { it.sortIndex }
            }
            // Same winner rule as the main list, but only the team's own flag is set.
            if (eventStatus == 2) {
                golferTeams?.firstOrNull()?.let { first ->
                    first.winner = true
                }
            }
            return golferTeams ?: emptyList()
        }

    }

    override val playoffRoundHoles: List<GolfPlayoffHole>?
        get() {
            // Null when there are no playoff teams; otherwise the holes of the first golfer in the
            // first sorted playoff team.
            return if (playoffGolfers.isNotEmpty()) playoffGolfers[0].golfers.first().holes else null
        }
}

/*
 * Turns one user's pick for one pool event into a grid cell holding a status, an optional weight
 * label, the picked team's short name and a game title. The status is chosen first and then gates
 * the other fields, so a LOCKED status hides both the team name and the weight. A null pick still
 * yields a cell: with no display, pick or trending status it falls through to UNLOCKED and shows
 * no team.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPoolInfo
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.picks.type.StandingsDisplayStatus
import com.cydevia.picks.type.StandingsPickStatus
import com.cydevia.picks.type.StandingsTrendingStatus
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class PickemWeeklyStandingsPick(
    val cbsEventId: Int,
    val picksStandingsStatusEnum: PicksStandingsStatusEnum,
    val weight: String?,
    val pickedTeamShortname: String?,
    val gameTitle: String?
) {
    companion object {
        fun build(pickForEvent: FootballPickemWeeklyStandingsQuery.Pick?, event: CommonPoolEvent, isMine: Boolean, poolInfo: PicksStandingsPoolInfo): PickemWeeklyStandingsPick {
            val displayStatus = pickForEvent?.displayStatus
            val pickStatus = pickForEvent?.pickInfo?.pickStatus
            val trendingStatus = pickForEvent?.pickInfo?.trendingStatus
            val picksStandingsStatus = getPicksStandingsStatus(isMine, displayStatus, pickStatus, trendingStatus)

            var pickedTeamShortName: String? = null
            val pickedTeamId = pickForEvent?.pickInfo?.cbsItemId
            // The name stays null when the pick is LOCKED, has no item id, or its id matches
            // neither the home nor the away team.
            if (pickedTeamId != null && picksStandingsStatus != PicksStandingsStatusEnum.LOCKED) {
                if (event.homeTeam?.cbsTeamId == pickedTeamId) {
                    pickedTeamShortName = event.homeTeam?.shortName
                } else if (event.awayTeam?.cbsTeamId == pickedTeamId) {
                    pickedTeamShortName = event.awayTeam?.shortName
                }
            }

            // For example, away team BUF and home team KC give the title "BUF at KC".
            return PickemWeeklyStandingsPick(
                event.cbsEventId,
                picksStandingsStatus,
                getWeight(poolInfo, pickForEvent, picksStandingsStatus),
                pickedTeamShortName,
                "${event.awayTeam?.shortName} at ${event.homeTeam?.shortName}"
            )
        }

        /**
         * The order of the branches is the rule. MISSING beats everything else, and LOCKED applies
         * only to other users' picks so owners still see their own. A final result outranks a
         * trending one, and anything unmatched is UNLOCKED.
         */
        private fun getPicksStandingsStatus(isMine: Boolean, displayStatus: StandingsDisplayStatus?, pickStatus: StandingsPickStatus?, trendingStatus: StandingsTrendingStatus?): PicksStandingsStatusEnum {
            return when {
                displayStatus == StandingsDisplayStatus.MISSING -> {
                    PicksStandingsStatusEnum.NO_PICK
                }

                displayStatus == StandingsDisplayStatus.LOCKED && !isMine -> {
                    PicksStandingsStatusEnum.LOCKED
                }

                pickStatus == StandingsPickStatus.CORRECT -> {
                    PicksStandingsStatusEnum.CORRECT
                }

                pickStatus == StandingsPickStatus.INCORRECT -> {
                    PicksStandingsStatusEnum.INCORRECT
                }

                trendingStatus == StandingsTrendingStatus.CORRECT -> {
                    PicksStandingsStatusEnum.TRENDING_CORRECT
                }

                trendingStatus == StandingsTrendingStatus.INCORRECT -> {
                    PicksStandingsStatusEnum.TRENDING_INCORRECT
                }

                else -> {
                    PicksStandingsStatusEnum.UNLOCKED
                }
            }
        }

        /**
         * Weighted pools show the formatted weight, using 0 when the pick or its weight is absent;
         * unweighted pools and LOCKED picks get null, so the cell shows no weight.
         */
        private fun getWeight(poolInfo: PicksStandingsPoolInfo, pickForEvent: FootballPickemWeeklyStandingsQuery.Pick?, pickStandingsStatus: PicksStandingsStatusEnum): String? {
            return if (poolInfo.isWeighted && pickStandingsStatus != PicksStandingsStatusEnum.LOCKED) {
                SportCaster.getInstance().getString(R.string.picks_standings_weight, pickForEvent?.pickInfo?.weight ?: 0)
            } else {
                null
            }
        }
    }
}

/*
 * Builds one row for every ranked entry in a weekly standings response, pairing the entry's picks
 * with the pool's events and its tiebreaker state for a single pool period. Picks are matched to
 * events by id, so each row has one slot per pool event, in event order, even where the entry made
 * no pick. The tiebreaker answer is chosen by poolPeriodId, and its display status is mapped to a
 * UI enum that hides other players' locked answers.
 */
package com.cydevia.pickem.standings.common.ui.model

import com.cydevia.pickem.standings.pickem.ui.model.PickemStandingsEventsInfo
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsPick
import com.cydevia.pickem.standings.pickem.ui.model.PicksStandingsTiebreakerStatusEnum
import com.cydevia.pickem.standings.pickem.ui.model.getRankedEntries
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.picks.type.StandingsDisplayStatus

class PickemWeeklyStandingsUserPicks(val entryId: String, val picks: List<PickemWeeklyStandingsPick>?,
                                     val hasTiebreaker: Boolean, val tiebreakerStatusEnum: PicksStandingsTiebreakerStatusEnum,
                                     val tiebreakerValue: Int?) {

    companion object {
        fun build(eventsInfo: PickemStandingsEventsInfo, poolPeriodId: String?, poolInfo: PicksStandingsPoolInfo,
                  response: FootballPickemWeeklyStandingsQuery.Data): List<PickemWeeklyStandingsUserPicks>? {
            return response.getRankedEntries()?.map { rankedEntry ->
                val picks = rankedEntry.picks
                // Only the first answer whose period matches is used. If none matches, the status
                // becomes DISPLAYED and the value is null.
                val tiebreaker = rankedEntry.tiebreakerAnswers.find{ it.poolPeriodId == poolPeriodId }
                // hasTiebreaker depends only on whether the events include a tiebreaker game, not
                // on whether this entry answered it.
                PickemWeeklyStandingsUserPicks(rankedEntry.entry.id,
                                               getPicksForEventsForEntry(eventsInfo, picks, rankedEntry.entry.isMine, poolInfo),
                                               eventsInfo.tiebreakerGame != null,
                                               getTiebreakerStatusEnum(tiebreaker?.displayStatus, rankedEntry.entry.isMine),
                                               tiebreaker?.tiebreakerAnswerInfo?.value)
            }
        }

        private fun getPicksForEventsForEntry(eventsInfo: PickemStandingsEventsInfo, commonPicks: List<FootballPickemWeeklyStandingsQuery.Pick>?,
                                              isMine: Boolean, poolInfo: PicksStandingsPoolInfo): List<PickemWeeklyStandingsPick>? {
            // Each pool event gets a slot. An event the entry did not pick gets a null pick passed
            // to PickemWeeklyStandingsPick.build, and a null poolEvents gives a null list.
            return eventsInfo.poolEvents?.map { poolEvent ->
                val pick = commonPicks?.find { poolEvent.cbsEventId == it.cbsSlotId }
                PickemWeeklyStandingsPick.build(pick, poolEvent, isMine, poolInfo)
            }
        }

        private fun getTiebreakerStatusEnum(displayStatus: StandingsDisplayStatus?, isMine: Boolean): PicksStandingsTiebreakerStatusEnum {
            // Order matters here. A locked answer is hidden only for other players, so the user's
            // own locked answer falls through to DISPLAYED. MISSING maps to NOT_SET for anyone,
            // and a null status shows as DISPLAYED.
            return when {
                displayStatus == StandingsDisplayStatus.LOCKED && !isMine -> PicksStandingsTiebreakerStatusEnum.LOCKED
                displayStatus == StandingsDisplayStatus.MISSING -> PicksStandingsTiebreakerStatusEnum.NOT_SET
                else -> PicksStandingsTiebreakerStatusEnum.DISPLAYED
            }
        }

    }
}

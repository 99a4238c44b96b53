/*
 * Gathers what the weekly standings screen needs about a period's games: the pool events, the
 * tiebreaker game among them, and whether games are available for the selected period. A null
 * event list gives a null tiebreaker.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.picks.fragment.CommonPoolEvent

class PickemStandingsEventsInfo(
    val poolEvents: List<CommonPoolEvent>?,
    val tiebreakerGame: CommonPoolEvent?,
    val eventsAreReady: Boolean
) {
    companion object {
        fun build(
            response: FootballPickemWeeklyStandingsQuery.Data,
            selectedPoolPeriodId: String?
        ): PickemStandingsEventsInfo {
            val poolEvents = response.getPoolEvents()
            return PickemStandingsEventsInfo(
                poolEvents,
                poolEvents?.getTiebreaker(),
                response.areGamesAvailable(selectedPoolPeriodId)
            )
        }

        /**
         * The event that will decide ties, when necessary.
         */
        private fun List<CommonPoolEvent>.getTiebreaker(): CommonPoolEvent? {
            // The first event in list order with tiebreakerOrder 1 wins; if no event has it, there
            // is no tiebreaker.
            return this.firstOrNull { event ->
                event.tiebreakerOrder == 1
            }
        }
    }
}

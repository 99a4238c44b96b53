/*
 * Bundles what the weekly standings screen shows for one pool period. build resolves the selected
 * period first and feeds that resolved id to the events and user-picks builders, so they describe
 * the period the selector shows. setWithNewPoolPeriod switches the selection and drops the
 * per-period data, keeping the pool info, the NFL flag and the message type.
 * isWeeklyStandingsEventsReady reads readiness from the events info, subject to a debug override.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType
import com.cydevia.pickem.standings.common.ui.model.PickemStandingsUserScoreInfo
import com.cydevia.pickem.standings.common.ui.model.PickemWeeklyStandingsUserPicks
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPoolInfo
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.settings.debug.DebugSettingsRepository

data class PicksWeeklyStandingsPayload(
    val standingsSelectedInfo: PicksStandingsSelectedInfo,
    val pickemStandingsEventsInfo: PickemStandingsEventsInfo?,
    val picksStandingsPoolInfo: PicksStandingsPoolInfo,
    val pickemStandingsUserScoreInfo: List<PickemStandingsUserScoreInfo>?, // List of users in the pool
    val pickemWeeklyStandingsUserPicks: List<PickemWeeklyStandingsUserPicks>?, // List of users and their picks
    val poolHasNflGames: Boolean,
    val globalMessageType: PicksGlobalMessageType?
) {
    /**
     * With events info now null, isWeeklyStandingsEventsReady returns false until a new payload is
     * built from a fresh response. An id missing from the stored periods leaves the selection
     * null.
     */
    fun setWithNewPoolPeriod(selectedPoolPeriodId: String?): PicksWeeklyStandingsPayload =
        this.copy(
            standingsSelectedInfo = this.standingsSelectedInfo.setErrorSelectedPoolPeriod(selectedPoolPeriodId),
            pickemStandingsEventsInfo = null,
            pickemStandingsUserScoreInfo = null,
            pickemWeeklyStandingsUserPicks = null
        )

    fun isWeeklyStandingsEventsReady(): Boolean {
        return when {
            // The debug flag is checked first, so when it is set the result is false even if
            // events are ready. Null events info also gives false.
            DebugSettingsRepository.isStandingsSpreadNotReadyMessageForced() -> false
            else -> this.pickemStandingsEventsInfo?.eventsAreReady ?: false
        }
    }

    companion object {
        fun build(
            response: FootballPickemWeeklyStandingsQuery.Data,
            selectedPoolPeriodId: String?,
            globalMessageType: PicksGlobalMessageType?
        ): PicksWeeklyStandingsPayload {
            val standingsSelectedInfo = PicksStandingsSelectedInfo.build(response, selectedPoolPeriodId)
            // Uses the resolved id, not the requested one, so a null or unknown request still
            // lines up with the period held in standingsSelectedInfo.
            val pickemStandingsEventsInfo = PickemStandingsEventsInfo.build(response, standingsSelectedInfo.selectedPoolPeriodId)
            // Built ahead of the constructor call because the user-picks builder needs this pool
            // info as well as the events info from the line above.
            val picksStandingsPoolInfo = PicksStandingsPoolInfo.build(response)
            return PicksWeeklyStandingsPayload(
                standingsSelectedInfo = standingsSelectedInfo,
                pickemStandingsEventsInfo = pickemStandingsEventsInfo,
                picksStandingsPoolInfo = picksStandingsPoolInfo,
                pickemStandingsUserScoreInfo = PickemStandingsUserScoreInfo.buildUserList(response),
                pickemWeeklyStandingsUserPicks = PickemWeeklyStandingsUserPicks.build(pickemStandingsEventsInfo, standingsSelectedInfo.selectedPoolPeriodId, picksStandingsPoolInfo, response),
                poolHasNflGames = response.poolHasNflGames(),
                globalMessageType = globalMessageType
            )
        }
    }
}

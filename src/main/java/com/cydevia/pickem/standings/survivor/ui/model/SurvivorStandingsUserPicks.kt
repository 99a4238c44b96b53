/*
 * Builds the standings row model for one survivor entry, with one pick slot for each pool period,
 * in the order of the given periods. Each slot comes from SurvivorStandingsUserPick.build.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPoolPeriodInfo
import com.cydevia.picks.fragment.CommonSurvivorEntry
import com.cydevia.picks.fragment.CommonSurvivorPick

data class SurvivorStandingsUserPicks(
        val entryId: String,
        val picks: List<SurvivorStandingsUserPick>?
) {
    companion object {
        fun build(
                entry: CommonSurvivorEntry,
                picks: List<CommonSurvivorPick>,
                poolPeriods: List<PicksStandingsPoolPeriodInfo>?,
                isSpreadPool: Boolean
        ): SurvivorStandingsUserPicks {
            return SurvivorStandingsUserPicks(
                    entryId = entry.id,
                    picks = poolPeriods?.map { periodInfo ->
                        SurvivorStandingsUserPick.build(
                                isMine = entry.isMine,
                                isSpreadPool,
                                pick = picks.firstOrNull { it.poolPeriodId == periodInfo.id }
                        )
                    }
            )
        }
    }
}

/*
 * Builds the data for the survivor standings screen from one of two GraphQL query results: active
 * entries or eliminated entries. Both builders run the same steps inside with(response). They
 * derive the selected info, map each entry to a user, and trim and reorder the pool periods. They
 * then build each entry's picks against that same period list. Only the rows and the player count
 * differ between the active and eliminated versions. After building, setWithNewPoolRound replaces
 * only the selected info, through copy.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPoolPeriodInfo
import com.cydevia.picks.FootballPickemSurvivorActiveStandingsQuery
import com.cydevia.picks.FootballPickemSurvivorStandingsEliminatedQuery

/**
 * Each list is null when its response field is null, which differs from an empty list for a
 * response with no items.
 */
data class PicksSurvivorStandingsPayload(
    val standingsSelectedInfo: PicksSurvivorStandingsSelectedInfo,
    val poolPeriods: List<PicksStandingsPoolPeriodInfo>?,
    val entries: List<SurvivorStandingsUser>?,
    val picks: List<SurvivorStandingsUserPicks>?,
    val selectedTabPlayerCount: Int,
    val numberOfMulligans: Int?
) {

    /**
     * copy keeps the other lists as the same references and replaces only standingsSelectedInfo,
     * using the setErrorSelectedPoolRound result for the given id, which may be null.
     */
    fun setWithNewPoolRound(selectedPoolRoundId: String?): PicksSurvivorStandingsPayload {
        return copy(standingsSelectedInfo = standingsSelectedInfo.setErrorSelectedPoolRound(selectedPoolRoundId))
    }

    companion object {
        fun buildActivePayload(
            response: FootballPickemSurvivorActiveStandingsQuery.Data,
            selectedPoolRoundId: String? = null
        ): PicksSurvivorStandingsPayload {
            return with(response) {
                val standingsSelectedInfo = PicksSurvivorStandingsSelectedInfo.build(
                    this,
                    selectedPoolRoundId
                )

                val entries = activeEntries?.map {
                    SurvivorStandingsUser.build(it.commonSurvivorEntry)
                }

                // Periods come out highest order first, so orders 1, 2, 3 become 3, 2, 1. A null
                // anywhere in the chain leaves poolPeriods null.
                val poolPeriods = commonPoolPeriods
                    ?.filterFuturePoolPeriods()
                    ?.sortedByDescending { it.order }
                    ?.map {
                        PicksStandingsPoolPeriodInfo(
                            id = it.id,
                            description = it.description,
                            order = it.order
                        )
                    }

                // Each entry's picks are built with the same filtered and sorted period list,
                // which may be null.
                val picks =
                    activeInfo?.map {
                        SurvivorStandingsUserPicks.build(
                            entry = it.entry.commonSurvivorEntry,
                            picks = it.picks.map { pick -> pick.commonSurvivorPick },
                            poolPeriods = poolPeriods,
                            isSpreadPool = isSpreadPool
                        )
                    }

                val playerCount = activeCount
                // The right side reads the response property, because a local val is not in scope
                // in its own initializer.
                val numberOfMulligans = numberOfMulligans
                PicksSurvivorStandingsPayload(
                    standingsSelectedInfo = standingsSelectedInfo,
                    poolPeriods = poolPeriods,
                    entries = entries,
                    picks = picks,
                    selectedTabPlayerCount = playerCount,
                    numberOfMulligans = numberOfMulligans
                )
            }
        }

        /**
         * Follows buildActivePayload step for step, but reads the eliminated fields.
         */
        fun buildEliminatedPayload(
            response: FootballPickemSurvivorStandingsEliminatedQuery.Data,
            selectedPoolRoundId: String? = null
        ): PicksSurvivorStandingsPayload {
            return with(response) {
                val standingsSelectedInfo = PicksSurvivorStandingsSelectedInfo.build(
                    this,
                    selectedPoolRoundId
                )

                val entries = eliminatedEntries?.map {
                    SurvivorStandingsUser.build(it.commonSurvivorEntry)
                }

                val poolPeriods = commonPoolPeriods
                    ?.filterFuturePoolPeriods()
                    ?.sortedByDescending { it.order }
                    ?.map {
                        PicksStandingsPoolPeriodInfo(
                            id = it.id,
                            description = it.description,
                            order = it.order
                        )
                    }

                val picks = eliminatedInfo?.map {
                    SurvivorStandingsUserPicks.build(
                        entry = it.entry.commonSurvivorEntry,
                        picks = it.picks.map { pick -> pick.commonSurvivorPick },
                        poolPeriods = poolPeriods,
                        isSpreadPool = isSpreadPool
                    )
                }

                // The count comes from eliminatedCount, not from the size of entries.
                val playerCount = eliminatedCount
                val numberOfMulligans = numberOfMulligans
                PicksSurvivorStandingsPayload(
                    standingsSelectedInfo = standingsSelectedInfo,
                    poolPeriods = poolPeriods,
                    entries = entries,
                    picks = picks,
                    selectedTabPlayerCount = playerCount,
                    numberOfMulligans = numberOfMulligans
                )
            }
        }
    }
}

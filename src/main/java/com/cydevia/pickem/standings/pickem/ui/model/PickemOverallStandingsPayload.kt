/*
 * Builds the overall standings table for a pick'em pool from the backend query result. The first
 * column is always the total points, followed by one column per pool period in descending order,
 * each labelled by buildWeekLabel. Every entry gets one score per column, in the same order as
 * roundInfo, so the UI can read both lists by index. The payload also carries the zero-weight
 * adjustment flag from the response and the caller's optional global message.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPoolPeriodInfo
import com.cydevia.picks.FootballPickemOverallStandingsQuery
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PickemOverallStandingsPayload(
    val roundInfo: List<PicksStandingsPoolPeriodInfo>,
    val entries: List<PickemOverallStandingsEntry>,
    val isPoolSettingZeroWeightsAdjusted: Boolean,
    val globalMessageType: PicksGlobalMessageType?
) {
    companion object {
        /**
         * Create models for showing pool overall standings.
         *
         * @param response - the response that comes from the backend.
         * @param globalMessageType- optional notification info to be shown under screen title.
         */
        fun build(
            response: FootballPickemOverallStandingsQuery.Data,
            globalMessageType: PicksGlobalMessageType?
        ): PickemOverallStandingsPayload {
            val periodInfos: MutableList<PicksStandingsPoolPeriodInfo> = mutableListOf()
            // The localized points label also serves as the id of the points column, and the loops
            // below recognize that column by comparing ids to this text.
            val ptsLabel = SportCaster.getInstance().getString(R.string.picks_standings_pts)
            periodInfos.add(
                PicksStandingsPoolPeriodInfo(
                    id = ptsLabel,
                    description = ptsLabel,
                    order = 0
                )
            )
            // Periods kept by filterFuturePoolPeriods are sorted by descending order, so with
            // orders 1, 2 and 3 the columns read Pts, then 3, 2, 1. A null period list leaves only
            // the points column.
            val poolPeriods =
                response.getCommonPoolPeriods()?.filterFuturePoolPeriods()?.sortedByDescending {
                    it.order
                }
            poolPeriods?.forEach {
                periodInfos.add(
                    PicksStandingsPoolPeriodInfo(
                        id = it.id,
                        description = PickemOverallStandingsPayload.buildWeekLabel(
                            response.poolHasNflGames(), it
                        ),
                        order = it.order
                    )
                )
            }
            val entries = mutableListOf<PickemOverallStandingsEntry>()
            // A null entry list yields a payload with no rows but with its column headers still in
            // place.
            response.getRankedEntries()?.forEach { rankedEntry ->
                val periodScores = mutableListOf<PickemOverallStandingsRoundScore>()

                // Overall points column comes first
                periodScores.add(
                    PickemOverallStandingsRoundScore(
                        ptsLabel,
                        rankedEntry.score,
                        isPeriodLeader = false,
                        isScoreAdjusted = false
                    )
                )

                // Walks the columns rather than the scores, so each entry gets exactly one score
                // per column even when its period results are missing, extra or out of order.
                rankedEntry.periodScores.also { scores ->
                    periodInfos.forEach {
                        if (it.id != ptsLabel) {
                            // Match UI column with score result; a period may have no result yet.
                            val periodRank = scores.filterNotNull().firstOrNull { periodRank ->
                                periodRank.poolPeriodId == it.id
                            }
                            // A period without a matching result gets a null score and is shown as
                            // neither leader nor adjusted.
                            periodScores.add(
                                PickemOverallStandingsRoundScore(
                                    it.id,
                                    periodRank?.periodScore?.periodScore,
                                    periodRank?.weeklyLeader ?: false,
                                    periodRank?.periodScore?.isAdjusted ?: false
                                )
                            )
                        }
                    }
                }
                // A missing rank becomes an empty string rather than null.
                entries.add(
                    PickemOverallStandingsEntry(
                        rankedEntry.entry.id,
                        rankedEntry.entry.name,
                        rankedEntry.entry.isMine,
                        rankedEntry.rank?.formattedValue ?: "",
                        periodScores
                    )
                )
            }
            val isWeightingAdjustedToZero = response.isZeroScoresAdjusted()
            return PickemOverallStandingsPayload(
                roundInfo = periodInfos,
                entries = entries,
                isPoolSettingZeroWeightsAdjusted = isWeightingAdjustedToZero,
                globalMessageType = globalMessageType
            )
        }

        /**
         * Builds the column label of a pool period: NFL playoff periods get their postseason round name,
         * every other period a week label.
         *
         * @param poolHasNFLGames - if there are no NFL events associated with this pool, strike out all event-derived nomenclature
         * @param poolPeriod - the pool period to label.
         */
        private fun buildWeekLabel(
            poolHasNFLGames: Boolean,
            poolPeriod: CommonStandingsPoolPeriod
        ): String {
            // A round name needs all three conditions, so a pool without NFL games labels even its
            // playoff periods as weeks, by their order.
            if (poolHasNFLGames and poolPeriod.isPlayOff and (poolPeriod.playoffWeekNumber == 1))
                return SportCaster.getInstance().getString(R.string.picks_postseason_wc)
            if (poolHasNFLGames and poolPeriod.isPlayOff and (poolPeriod.playoffWeekNumber == 2))
                return SportCaster.getInstance().getString(R.string.picks_postseason_div)
            if (poolHasNFLGames and poolPeriod.isPlayOff and (poolPeriod.playoffWeekNumber == 3))
                return SportCaster.getInstance().getString(R.string.picks_postseason_conf)
            if (poolHasNFLGames and poolPeriod.isPlayOff and (poolPeriod.playoffWeekNumber == 4))
                return SportCaster.getInstance().getString(R.string.picks_postseason_sb)

            // Any other case, such as playoff week 5 or a regular week, ends up here; a period
            // with order 7 gets the week label formatted with "7".
            return SportCaster.getInstance().getString(
                R.string.picks_standings_wk, poolPeriod.order.toString()
            )
        }
    }
}

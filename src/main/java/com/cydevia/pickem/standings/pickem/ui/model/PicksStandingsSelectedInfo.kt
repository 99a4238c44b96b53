/*
 * Holds the pool periods from a weekly standings response, which one is selected, and that
 * period's display label. build gets the list by passing the response's common pool periods
 * through filterFuturePoolPeriods, resolves the selection against that list, and asks
 * PickemStandingHelper for the label. setErrorSelectedPoolPeriod re-resolves the selection against
 * the stored list without touching the list itself.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import android.content.Context

import com.cydevia.pickem.standings.common.PickemStandingHelper
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.sportcaster.SportCaster

data class PicksStandingsSelectedInfo(
    val poolPeriods: List<CommonStandingsPoolPeriod>?,
    val selectedPoolPeriodId: String?,
    val selectedPoolPeriodLabel: String?
) {
    /**
     * Unlike build, there is no fallback here: an id that is not in the list, or a null list,
     * leaves both id and label null. The label is the raw description, not the helper-built label.
     */
    fun setErrorSelectedPoolPeriod(selectedPoolPeriodId: String?): PicksStandingsSelectedInfo {
        val selectedPoolPeriod = poolPeriods?.find { it.id == selectedPoolPeriodId }
        return this.copy(
            selectedPoolPeriodId = selectedPoolPeriod?.id,
            selectedPoolPeriodLabel = selectedPoolPeriod?.description
        )
    }

    companion object {
        fun build(response: FootballPickemWeeklyStandingsQuery.Data, selectedPoolPeriodId: String?): PicksStandingsSelectedInfo {
            val selectedPoolPeriod = getSelectedPoolPeriod(response, selectedPoolPeriodId)
            return PicksStandingsSelectedInfo(
                poolPeriods = getPoolPeriods(response),
                selectedPoolPeriodId = selectedPoolPeriod?.id,
                selectedPoolPeriodLabel = if (selectedPoolPeriod != null) {
                    // Runs only when a period was resolved, using the SportCaster singleton as the
                    // Context.
                    PickemStandingHelper.buildPeriodLabel(
                        response.poolHasNflGames(),
                        selectedPoolPeriod, SportCaster.getInstance() as Context
                    )
                } else {
                    null
                }
            )
        }

        private fun getSelectedPoolPeriod(
            data: FootballPickemWeeklyStandingsQuery.Data,
            selectedPoolPeriodId: String?
        ): CommonStandingsPoolPeriod? {
            // A non-null requested id always wins, even if unknown. Only a null id falls back to
            // the response's current period id.
            val currentPeriodId = selectedPoolPeriodId ?: data.getCurrentPoolPeriodId()
            val poolPeriods = getPoolPeriods(data)
            // An unknown id falls back to the first period. A non-null but empty list leaves
            // no period selected.
            return poolPeriods?.firstOrNull { it.id == currentPeriodId } ?: poolPeriods?.firstOrNull()
        }

        private fun getPoolPeriods(data: FootballPickemWeeklyStandingsQuery.Data): List<CommonStandingsPoolPeriod>? =
            data.getCommonPoolPeriods()?.filterFuturePoolPeriods()
    }
}

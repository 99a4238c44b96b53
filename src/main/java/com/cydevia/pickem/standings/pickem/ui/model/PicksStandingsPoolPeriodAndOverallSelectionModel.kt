/*
 * Builds the header item of the picks standings list that carries the weekly/overall segment
 * selector and the pool-period selector. One build overload reads a weekly payload and selects the
 * weekly segment. The other selects the overall segment with no pool periods. The diff methods let
 * a list adapter treat the header as a single item whose content may change.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.PicksStandingsAdapter
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class PicksStandingsPoolPeriodAndOverallSelectionModel(
    val displayPoolPeriodSelector: Boolean,
    val poolPeriodOptions: List<CommonStandingsPoolPeriod>?,
    val selectedPoolPeriod: String?,
    val selectedSegment: String,
    val overallSelectorLabels: List<String>,
): com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem {

    companion object{
        /**
         * The pool-period selector is shown only with more than one period. Three periods give
         * true, and a null payload counts as 0, which gives false. Options are sorted by
         * descending order value so the highest order comes first.
         */
        fun build(weeklyPayload: PicksWeeklyStandingsPayload?): PicksStandingsPoolPeriodAndOverallSelectionModel {
            return PicksStandingsPoolPeriodAndOverallSelectionModel(
                (weeklyPayload?.standingsSelectedInfo?.poolPeriods?.size ?: 0) > 1,
                weeklyPayload?.standingsSelectedInfo?.poolPeriods?.sortedByDescending { it.order } ,
                weeklyPayload?.standingsSelectedInfo?.selectedPoolPeriodLabel,
                SportCaster.getInstance().getString(R.string.picks_standings_weekly),
                listOf(
                    SportCaster.getInstance().getString(R.string.picks_standings_weekly),
                    SportCaster.getInstance().getString(R.string.picks_standings_overall)
                )
            )
        }

        /**
         * Overall view: no pool periods and no selected period, so the selector flag is always
         * false here.
         */
        fun build(): PicksStandingsPoolPeriodAndOverallSelectionModel {
            return PicksStandingsPoolPeriodAndOverallSelectionModel(
                false,
                null,
                null,
                SportCaster.getInstance().getString(R.string.picks_standings_overall),
                listOf(
                    SportCaster.getInstance().getString(R.string.picks_standings_weekly),
                    SportCaster.getInstance().getString(R.string.picks_standings_overall)
                )
            )
        }
    }

    /**
     * Identity depends only on the type, so any two instances of this header count as the same
     * list item.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PicksStandingsPoolPeriodAndOverallSelectionModel
    }

    /**
     * Only the options, the selected period label and the selector labels are compared.
     * displayPoolPeriodSelector and selectedSegment take no part in the result.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherModel = other as PicksStandingsPoolPeriodAndOverallSelectionModel
        return this.poolPeriodOptions == otherModel.poolPeriodOptions &&
                this.selectedPoolPeriod == otherModel.selectedPoolPeriod &&
                this.overallSelectorLabels == otherModel.overallSelectorLabels
    }
}

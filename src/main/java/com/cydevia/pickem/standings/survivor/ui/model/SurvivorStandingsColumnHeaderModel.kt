/*
 * Builds the column header row for survivor standings, with one week label per pool period, and
 * implements the IDiffCompare checks used to compare it with other standings items.
 */
package com.cydevia.pickem.standings.survivor.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPoolPeriodInfo
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SurvivorStandingsColumnHeaderModel (val poolPeriods: List<String>) : IPicksStandingsItem {

    companion object {
        fun build(poolPeriods: List<PicksStandingsPoolPeriodInfo>?): SurvivorStandingsColumnHeaderModel {
            // Each label comes from the picks_standings_wk string resource, with the period's
            // order as its argument; a null period list gives a header with no labels.
            val poolPeriodLabels = poolPeriods?.map { poolPeriod ->
                SportCaster.instance.getString(R.string.picks_standings_wk, poolPeriod.order.toString())
            } ?: emptyList()

            return SurvivorStandingsColumnHeaderModel(poolPeriodLabels)
        }
    }

    /**
     * Any two header models count as the same item, whatever their labels; changes to the labels
     * are detected by areContentsSame.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SurvivorStandingsColumnHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The unchecked cast throws if other is null or not a header model, so callers must check
        // areItemsSame first. The lists must hold equal labels in the same order.
        val imcoming = other as SurvivorStandingsColumnHeaderModel
        return poolPeriods.size == imcoming.poolPeriods.size && poolPeriods == imcoming.poolPeriods
    }
}

/*
 * Models one row of the shot chart period list and tells the list's diffing which rows match. A
 * row's identity is its period code alone, and its contents are its label and selected flag.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.adapter.ShotChartPeriodAdapter

class ShotChartPeriod(
    val filterPeriod: Int,
    val label: String,
    val isSelected: Boolean
) : ShotChartPeriodAdapter.IShotChartPeriod {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ShotChartPeriod &&
            filterPeriod == other.filterPeriod
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast assumes the other item is already a ShotChartPeriod, as matched by
        // areItemsSame.
        other as ShotChartPeriod

        return isSelected == other.isSelected &&
            label == other.label
    }
}

package com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist

/**
 * Interface definition for a listener that will receive click events for a period in the Shot Chart
 * Period List for the Shot Chart Filters.
 */
interface OnShotChartPeriodClickListener {
    fun onPeriodClicked(period: Int)
}

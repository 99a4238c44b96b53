package com.cydevia.pickem.standings.pickem.ui.adapter

/**
 * Clicks of the pool period / overall selector row: a segment (weekly or overall) or a pool
 * period of the dropdown.
 */
interface IPicksStandingsPoolPeriodAndOverallClickListener {
    fun onWeekOrOverallSelected(title: String)
    fun onPoolPeriodSelected(poolPeriodId: String)
}

/*
 * Builds the rows shown in the period picker from the game's progress. The first row is an "All"
 * entry. After it comes one row per period played so far, and each row is flagged as selected when
 * its code equals the selected period. For example, with gameCurrentPeriod 3 the codes are -2, 1,
 * 2, -1, and -1 is labelled as period 3.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.model

import com.cydevia.eventdetails.v2.game.shotchartfilter.ShotChartFilterHelper
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.adapter.ShotChartPeriodAdapter
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ShotChartPeriodDataList(
    leagueId: Int,
    selectedPeriod: Int,
    gameCurrentPeriod: Int,
    gameRegulationPeriods: Int,
    isPostSeason: Boolean = false
) {
    val items = ArrayList<ShotChartPeriodAdapter.IShotChartPeriod>()

    init {
        // Build All Section (-2 means all periods)
        val sc = SportCaster.getInstance()
        // The "All" row is always present, even when gameCurrentPeriod is zero or negative and the
        // loop adds nothing.
        items.add(
            ShotChartPeriod(
                -2,
                sc.getString(R.string.shot_chart_filter_period_all),
                selectedPeriod == -2
            )
        )

        // Build Period section (-1 marks the game's current period)
        for (i in 1..gameCurrentPeriod) {
            // The latest period is stored as -1 rather than its number. A saved selection of -1
            // therefore follows the game into each new period.
            val period = if (i == gameCurrentPeriod) {
                -1
            } else {
                i
            }
            items.add(
                ShotChartPeriod(
                    period,
                    ShotChartFilterHelper.buildPeriodDisplay(
                        leagueId,
                        i,
                        gameRegulationPeriods,
                        isPostSeason
                    ),
                    period == selectedPeriod
                )
            )
        }
    }
}

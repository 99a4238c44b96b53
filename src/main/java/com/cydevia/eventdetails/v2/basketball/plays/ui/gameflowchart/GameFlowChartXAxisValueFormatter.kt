/*
 * Maps x-axis values, read as game minutes, to period labels. A value at a period's end gets that
 * period's name, and any other value gets an overtime label with a number, where the number "1" is
 * shown blank. More than two regulation periods selects quarter ends at 10 or 12 minute steps;
 * otherwise halves end at 20 and 40.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.gameflowchart

import com.cydevia.sportcaster.SportCaster
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.cysario.sclib.R

class GameFlowChartXAxisValueFormatter(private val regulationPeriods: Int) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // String resources come from the SportCaster singleton rather than from the axis.
        val sportcaster = SportCaster.getInstance()
        val result: String = if (regulationPeriods > 2) {
            when (value) {
                0f -> ""
                12f, 10f -> sportcaster.getString(R.string.basketball_game_flow_period_1st)
                20f, 24f -> sportcaster.getString(R.string.basketball_game_flow_period_2nd)
                30f, 36f -> sportcaster.getString(R.string.basketball_game_flow_period_3rd)
                40f, 48f -> sportcaster.getString(R.string.basketball_game_flow_period_4th)
                else -> {
                    // Multiples of 5 map by value % 40 / 5: 45 gives "", 50 gives "2". Other
                    // values count 5-minute periods past 48: 53 gives "", 58 gives "2".
                    if (value % 5 == 0F) {
                        "${(value % 40 / 5).toInt()}".let { if (it == "1") "" else it }
                    } else {
                        // For example, 63 is not a multiple of 5, so it gives (63 - 48) / 5 = 3
                        // and the label "3".
                        val otValue = "${((value - 48) / 5).toInt()}"
                        if (otValue == "1") {
                            ""
                        } else {
                            otValue
                        }
                    }.run {
                        // The number, or an empty string for the first overtime, is passed as the
                        // format argument of the overtime string.
                        sportcaster.getString(R.string.basketball_game_flow_period_ot, this)
                    }
                }
            }
        } else {
            when (value) {
                0f -> ""
                20f -> sportcaster.getString(R.string.basketball_game_flow_period_1st)
                40f -> sportcaster.getString(R.string.basketball_game_flow_period_2nd)
                else -> {
                    "${((value % 40) / 5).toInt()}".run { if (this == "1") "" else this }.run { sportcaster.getString(R.string.basketball_game_flow_period_ot, this) }
                }
            }
        }

        return result
    }
}

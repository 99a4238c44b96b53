/*
 * A line chart that installs the game flow x-axis renderer at construction. It forwards label
 * settings to that renderer and then redraws.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.gameflowchart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart

class GameFlowLineChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LineChart(context, attrs, defStyleAttr) {
    init {
        mXAxisRenderer = GameFlowChartXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)
    }

    fun setXAxisLabels(labels: ArrayList<String>, numberOfRegulationPeriods: Int, regulationPeriodDuration: Int, overtimePeriodDuration: Int) {
        val renderer = this.mXAxisRenderer as GameFlowChartXAxisRenderer
        renderer.setXAxisLabels(labels, numberOfRegulationPeriods, regulationPeriodDuration, overtimePeriodDuration)
        // Redraws so the new labels can appear, since the renderer's setter only stores them.
        invalidate()
    }
}

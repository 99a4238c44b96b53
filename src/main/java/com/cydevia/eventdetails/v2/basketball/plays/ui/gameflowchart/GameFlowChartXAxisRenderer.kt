/*
 * Lays out the game flow chart's x-axis ticks from an explicit list of numeric labels instead of
 * the library's computed intervals. It can also shift each tick back by half a period so labels
 * sit mid-period. setXAxisLabels stores the labels and period sizes, and computeAxisValues reads
 * them on the next axis pass.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.gameflowchart

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class GameFlowChartXAxisRenderer(
        mViewPortHandler: ViewPortHandler,
        mXAxis: XAxis,
        mLeftAxisTransformer: Transformer
) : XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer) {
    private val labels: ArrayList<String> = arrayListOf()
    private var numberOfRegulationPeriods: Int = 0
    private var regulationPeriodDuration: Int = 0
    private var overtimePeriodDuration: Int = 0

    override fun computeAxisValues(min: Float, max: Float) {
        // With no labels set, the library's own interval computation runs unchanged.
        if (labels.isEmpty()) {
            super.computeAxisValues(min, max)
        } else {
            mAxis.mEntryCount = labels.size
            mAxis.mEntries = FloatArray(labels.size)
            labels.forEachIndexed { i, label ->
                mAxis.mEntries[i] = label.toFloat()
            }
        }

        if (mAxis.isCenterAxisLabelsEnabled) {
            mAxis.mCenteredEntries = FloatArray(mAxis.mEntries.size)

            // Shift each entry back by half of its period's duration so the label sits mid-period
            var i = 0
            mAxis.mEntries.forEach { v ->
                val size = if (i > numberOfRegulationPeriods) {
                    overtimePeriodDuration / 2
                } else {
                    regulationPeriodDuration / 2
                }
                mAxis.mCenteredEntries[i++] = v - size
            }
        }

        // Runs after the entries are set so that label sizes are measured for the new ticks.
        computeSize()
    }

    fun setXAxisLabels(labels: ArrayList<String>, numberOfRegulationPeriods: Int, regulationPeriodDuration: Int, overtimePeriodDuration: Int) {
        this.overtimePeriodDuration = overtimePeriodDuration
        this.regulationPeriodDuration = regulationPeriodDuration
        this.numberOfRegulationPeriods = numberOfRegulationPeriods
        // Copies into the renderer's own list, so later changes to the caller's list have no
        // effect here.
        this.labels.clear()
        this.labels.addAll(labels)
    }
}

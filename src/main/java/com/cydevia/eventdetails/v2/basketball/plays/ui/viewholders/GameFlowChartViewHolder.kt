package com.cydevia.eventdetails.v2.basketball.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.basketball.plays.ui.gameflowchart.GameFlowChartXAxisValueFormatter
import com.cydevia.eventdetails.v2.basketball.plays.ui.model.GameFlowChartModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.Utils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasketballPlaysGameFlowBinding

import kotlin.math.max

/**
 * Draws both teams' running scores over game time as two lines. The y axis runs from 0 to a top
 * score rounded up to a multiple of 20.
 */
class GameFlowChartViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: BasketballPlaysGameFlowBinding
    private var animatedOnce = false
    private val lineColor: Int
    private val textColor: Int

    /**
     * Theme colors are read once per holder and reused for the border, the grid lines and the axis
     * labels.
     */
    init {
        lineColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_border_color)
        textColor = ArrowheadThemeUtils.getTextColorSecondary(itemView.context)

        binding = BasketballPlaysGameFlowBinding.bind(itemView)
        val lineChart = binding.lineChartView

        // disable description text
        lineChart.description.isEnabled = false

        // disable touch gestures
        lineChart.setTouchEnabled(false)

        lineChart.setDrawBorders(true)
        lineChart.setBorderWidth(Utils.dpToPx(1f).toFloat())
        lineChart.setBorderColor(lineColor)
    }

    companion object {
        private const val TEAM_SCORE_INCREMENTS_ALONG_Y_AXIS = 20f
        private const val MINIMUM_TOP_SCORE_FOR_Y_AXIS = 40f
        val type = R.layout.basketball_plays_game_flow
        private val layout = R.layout.basketball_plays_game_flow
    }

    fun bind(gameFlowChartModel: GameFlowChartModel) {

        val awayTeamLineDataPointsList = mutableListOf<Entry>()
        val homeTeamLineDataPointsList = mutableListOf<Entry>()

        //convert away team chart points into entries expected by line data
        val awayTeamChartPoints = gameFlowChartModel.awayTeamChartPoints
        awayTeamChartPoints.forEach {
            awayTeamLineDataPointsList.add(Entry(it.x, it.y))
        }

        //convert home team chart points into entries expected by line data
        val homeTeamChartPoints = gameFlowChartModel.homeTeamChartPoints
        homeTeamChartPoints.forEach {
            homeTeamLineDataPointsList.add(Entry(it.x, it.y))
        }

        binding.lineChartView.setXAxisLabels(gameFlowChartModel.xAxisLabels, gameFlowChartModel.numberOfRegulationPeriods, gameFlowChartModel.minutesInRegulationPeriod, 5)

        //create line data set for away team, set line color to accent color and cubic interpolation
        val awayTeamLineDataSet = LineDataSet(awayTeamLineDataPointsList, "")
        awayTeamLineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        awayTeamLineDataSet.cubicIntensity = 0.2f
        awayTeamLineDataSet.color = ArrowheadThemeUtils.getAccentColor(itemView.context)
        awayTeamLineDataSet.lineWidth = 2.5f
        awayTeamLineDataSet.setDrawCircleHole(false)
        awayTeamLineDataSet.setDrawCircles(false)

        //create line data set for home team, set line color to secondary text color and cubic interpolation
        val homeTeamLineDataSet = LineDataSet(homeTeamLineDataPointsList, "")
        homeTeamLineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        homeTeamLineDataSet.cubicIntensity = 0.2f
        homeTeamLineDataSet.color = ArrowheadThemeUtils.getTextColorSecondary(itemView.context)
        homeTeamLineDataSet.lineWidth = 2.5f
        homeTeamLineDataSet.setDrawCircleHole(false)
        homeTeamLineDataSet.setDrawCircles(false)
        val dashLength = 20f
        val dashSpace = 8f
        val dashPhase = 0f
        // The home line is dashed, 20 on and 8 off, so it can be told apart from the solid away
        // line.
        homeTeamLineDataSet.enableDashedLine(dashLength, dashSpace, dashPhase)

        // The away set is added first and the home set second. Both labels are empty because the
        // legend is disabled below.
        val lineData = LineData(awayTeamLineDataSet, homeTeamLineDataSet)
        // Per-point value labels are off, so only the axes carry numbers.
        lineData.setDrawValues(false)
        binding.lineChartView.data = lineData
        val gameFlowChartXAxisValueFormatter = GameFlowChartXAxisValueFormatter(gameFlowChartModel.numberOfRegulationPeriods)
        val xAxis = binding.lineChartView.xAxis

        // The right axis is off, so scores appear only on the left.
        binding.lineChartView.axisRight.isEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Centered labels sit between grid lines, so each period's label falls within its span.
        xAxis.setCenterAxisLabels(true)
        xAxis.valueFormatter = gameFlowChartXAxisValueFormatter
        xAxis.textColor = textColor

        xAxis.setDrawGridLinesBehindData(true)
        xAxis.gridLineWidth = 1.5f
        xAxis.gridColor = lineColor
        //continue to add space between each label. Each label represents a game period.
        // For each period, if its not an overtime period, then provide x axis position for regulation time only.
        // For overtime periods, provide x axis position in minutes for 5 minutes of overtime time.
        // For example, if there are four regulation quarters (each representing 12 minutes), then regular quarters would be represented as 12, 24, 36 and 48.
        // Q1: 12 minutes
        // Q2: 24 minutes
        // Q3: 36 minutes
        // Q4: 48 minutes
        // OT1: 53 minutes
        // OT2: 58 minutes
        if (gameFlowChartModel.totalNumberOfPeriodsInGame <= gameFlowChartModel.numberOfRegulationPeriods) {
            // This branch also runs when fewer periods than regulation are present, so the axis
            // always spans the full regulation time.
            var totalAxisMax = (gameFlowChartModel.numberOfRegulationPeriods * gameFlowChartModel.minutesInRegulationPeriod)
            xAxis.axisMaximum = totalAxisMax.toFloat()
        }
        else {
            //if overtime is present, go to the minutes of regular time and then add minutes for overtime.
            var totalAxisMax = (gameFlowChartModel.numberOfRegulationPeriods * gameFlowChartModel.minutesInRegulationPeriod)
            totalAxisMax += ((gameFlowChartModel.totalNumberOfPeriodsInGame - gameFlowChartModel.numberOfRegulationPeriods) * 5)
            xAxis.axisMaximum = totalAxisMax.toFloat()
        }

        //display y axis in increments of TEAM_SCORE_INCREMENTS_ALONG_Y_AXIS and show team score range with at least MINIMUM_TOP_SCORE_FOR_Y_AXIS.
        // if higher, then round the highest team score (away team vs home team) up to the next multiple of TEAM_SCORE_INCREMENTS_ALONG_Y_AXIS
        var yAxisTopMaxValue = max(MINIMUM_TOP_SCORE_FOR_Y_AXIS, max(gameFlowChartModel.awayTeamChartPoints[gameFlowChartModel.awayTeamChartPoints.size - 1].y, gameFlowChartModel.homeTeamChartPoints[gameFlowChartModel.homeTeamChartPoints.size - 1].y))
        // Both point lists must be non-empty, because the last point of each is read as that
        // team's top score. For example, a top score of 87 leaves a remainder of 7 and rounds up
        // to 100. A score of 60 stays 60, and anything under 40 becomes 40.
        val remainder = yAxisTopMaxValue.rem(TEAM_SCORE_INCREMENTS_ALONG_Y_AXIS)
        if (remainder != 0f) {
            yAxisTopMaxValue += (TEAM_SCORE_INCREMENTS_ALONG_Y_AXIS - remainder)
        }

        val yAxisLeft = binding.lineChartView.axisLeft
        yAxisLeft.textColor = textColor
        yAxisLeft.granularity = TEAM_SCORE_INCREMENTS_ALONG_Y_AXIS
        yAxisLeft.axisMinimum = 0f
        yAxisLeft.axisMaximum = yAxisTopMaxValue
        // 100 / 20 gives 5 labels. Granularity keeps the label steps at no less than 20.
        val labelCount = (yAxisTopMaxValue / TEAM_SCORE_INCREMENTS_ALONG_Y_AXIS).toInt()
        yAxisLeft.labelCount = labelCount
        yAxisLeft.isGranularityEnabled = true
        yAxisLeft.textColor = textColor
        yAxisLeft.setDrawGridLinesBehindData(true)
        yAxisLeft.gridColor = lineColor
        yAxisLeft.gridLineWidth = 1.5f

        val legend = binding.lineChartView.legend
        legend.isEnabled = false

        if (!animatedOnce) {
            // animate only on the first bind; later binds just refresh the chart data
            animatedOnce = true
            binding.lineChartView.animateX(SportCaster.instance.getResources().getInteger(R.integer.basketball_game_flow_chart_animation_duration))
        } else {
            // The cast holds because data was set to a LineData above. The chart is told its data
            // changed, so it recalculates its ranges before redrawing without animation.
            val lineDataSets  = binding.lineChartView.data as  LineData
            lineDataSets.notifyDataChanged()
            binding.lineChartView.notifyDataSetChanged()
        }

        binding.basketballPlaysGameFlowHomeTeam.text = gameFlowChartModel.homeTeamAbbr
        binding.basketballPlaysGameFlowAwayTeam.text = gameFlowChartModel.awayTeamAbbr
    }
}

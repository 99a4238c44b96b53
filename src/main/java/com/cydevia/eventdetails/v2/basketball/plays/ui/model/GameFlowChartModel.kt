/*
 * Builds the data for a basketball game-flow chart: each team's running score plotted against
 * elapsed game minutes, plus the x-axis tick labels. All the work runs in the constructor. The
 * init block walks the plays in list order, turns each scoring play's period and countdown clock
 * into an elapsed-minute x value, and counts the distinct periods it sees. buildLabelsForXAxis
 * then reads that period count to append overtime ticks, so it must run after the loop.
 * areContentsSame lets a diffing adapter compare two charts by their plotted points.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.model

import com.cydevia.canvas.model.FloatingPoint
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.basketball.plays.ui.adapters.BasketballPlaysAdapter
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.utils.TeamHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GameFlowChartModel(plays: List<PlayModel>, gameMetaModel: GameTrackerMetaModel) : BasketballPlaysAdapter.IBasketballPlayItem {
    /**
     * Set only by the init loop, which counts period changes among plays whose time parses.
     * buildLabelsForXAxis reads it to decide how many overtime labels to add.
     */
    var totalNumberOfPeriodsInGame = 0

    /**
     * Both lists start with a point at (0, 0). Each later point pairs an elapsed-minute x value
     * with that team's score after the play.
     */
    val awayTeamChartPoints = ArrayList<FloatingPoint>()
    val homeTeamChartPoints = ArrayList<FloatingPoint>()

    val awayTeamColor = TeamHelper.getColorOrDefault(false, true, gameMetaModel.awayTeam.color)
    val homeTeamColor = TeamHelper.getColorOrDefault(true, true, gameMetaModel.homeTeam.color)

    val awayTeamAbbr = gameMetaModel.awayTeam.abbr
    val homeTeamAbbr = gameMetaModel.homeTeam.abbr

    val numberOfRegulationPeriods = Constants.getRegulationPeriodsByLeague(gameMetaModel.leagueId, gameMetaModel.tournamentId)

    val minutesInRegulationPeriod =
            Constants.getMinutesInPeriodByLeague(gameMetaModel.leagueId, numberOfRegulationPeriods)

    val league = gameMetaModel.leagueId

    val xAxisLabels = ArrayList<String>()

    companion object {
        private const val TAG = "GameFlowChartModel"

        const val OVERTIME_MINUTES_IN_A_PERIOD = 5f

        const val STEP = 1f
    }

    init {
        // A value of -1 marks an unsupported league. With diagnostics enabled this throws;
        // otherwise it only logs, the point lists stay empty, and the labels are still built.
        if (minutesInRegulationPeriod == -1) {
            val errorMessage = "Unsupported league"
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException(errorMessage)
            } else {
                Diagnostics.d(TAG, errorMessage)
            }
        } else {
            val duration = minutesInRegulationPeriod.toFloat()

            val parseFormat = SimpleDateFormat("mm:ss", Locale.US)
            val timeOfPlay = Calendar.getInstance()

            awayTeamChartPoints.add(FloatingPoint(0f, 0f))
            homeTeamChartPoints.add(FloatingPoint(0f, 0f))
            var currentPeriod = ""
            // A play is plotted only when its x is at least this threshold, which rises by STEP
            // after each plotted play. Plays before minute 1 are skipped. After a gap the
            // threshold lags behind: with the threshold at 1, plays at x 3.5 and 3.6 are both
            // plotted, the second against a threshold of 2.
            var nextScoringPlay = STEP

            plays.forEach { play ->
                play.timeOfPlay?.let { time ->
                    try {
                        // A clock containing a dot is read as seconds with a fraction. For
                        // example, "5.3" becomes "00:5", which parses as 0 minutes 5 seconds, so
                        // the fraction is dropped. A clock without a dot, such as "10:32", passes
                        // through unchanged.
                        val formattedTime =
                                with(time.split(".")) {
                                    val it = this
                                    if (it.size > 1) {
                                        "00:${it[0]}"
                                    } else {
                                        time
                                    }
                                }
                        var date = parseFormat.parse(formattedTime)

                        date?.let {
                            // The first play sets the current period, and each later change adds
                            // one to the count. The check after the loop counts the last period,
                            // so a period that reappears after another one is counted twice.
                            if (currentPeriod.isEmpty()) {
                                currentPeriod = play.period ?: ""
                            } else if (currentPeriod != play.period) {
                                totalNumberOfPeriodsInGame++
                                currentPeriod = play.period ?: ""
                            }

                            timeOfPlay.time = date

                            // toInt throws on a non-numeric period. The catch below then logs the
                            // play and skips it.
                            val durationOfPeriod = if ((play.period?.toInt() ?: 0) > numberOfRegulationPeriods) {
                                OVERTIME_MINUTES_IN_A_PERIOD
                            } else {
                                duration
                            }

                            if (play.scoringPlay) {
                                play.period?.toIntOrNull()?.let {
                                    var minutesOfPlay: Float
                                    var minutesFromRegulation: Float
                                    // Example with 4 regulation periods of 12 minutes. Period 5
                                    // with the clock at 3:00 gives 0 × 5 + (5 − 3) = 2 minutes,
                                    // added to 48, so x = 50. Period 2 with the clock at 6:30
                                    // gives 12 − 6.5 = 5.5 minutes, added to 12, so x = 17.5.
                                    if (it > numberOfRegulationPeriods) {
                                        minutesOfPlay = (it - numberOfRegulationPeriods - 1) * durationOfPeriod
                                        minutesFromRegulation = numberOfRegulationPeriods * duration
                                    } else {
                                        minutesOfPlay = 0f
                                        minutesFromRegulation = (it - 1) * durationOfPeriod
                                    }

                                    // Clock counts down, so elapsed time in the period is its length minus the clock
                                    minutesOfPlay += (durationOfPeriod - (timeOfPlay.get(Calendar.MINUTE) + (timeOfPlay.get(Calendar.SECOND) / 60f)))
                                    val xValue = minutesOfPlay + minutesFromRegulation

                                    if (xValue >= nextScoringPlay) {
                                        // A missing score skips only that team's point, so the two
                                        // lists can end up with different lengths.
                                        play.awayScore?.let {
                                            awayTeamChartPoints.add(FloatingPoint(xValue, it.toFloat()))
                                        }

                                        play.homeScore?.let {
                                            homeTeamChartPoints.add(FloatingPoint(xValue, it.toFloat()))
                                        }
                                        nextScoringPlay += STEP
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        val errorMessage = "Invalid time stamp for period: $time"
                        Diagnostics.d(TAG, errorMessage)
                    }
                }
            }
            if (currentPeriod.isNotEmpty()) {
                totalNumberOfPeriodsInGame++
            }
        }
        buildLabelsForXAxis()
    }

    private fun buildLabelsForXAxis() {
        xAxisLabels.add("0")

        // Holds the last regulation tick, which the overtime labels build on. These labels are
        // fixed per branch and do not use minutesInRegulationPeriod.
        var totalNumber = 40f
        if (numberOfRegulationPeriods == 2) {
            xAxisLabels.add("20.0")
            xAxisLabels.add("40.0")
        } else if (!Constants.isCollegeLeague(league) && 34 != league) {
            xAxisLabels.add("12.0")
            xAxisLabels.add("24.0")
            xAxisLabels.add("36.0")
            xAxisLabels.add("48.0")
            totalNumber = 48f
        } else {
            xAxisLabels.add("10.0")
            xAxisLabels.add("20.0")
            xAxisLabels.add("30.0")
            xAxisLabels.add("40.0")
        }

        // Example: 6 counted periods with 4 regulation periods gives 2 overtime labels, "53.0" and
        // "58.0". A count of zero or less adds no labels.
        var numberOfOTPeriods = totalNumberOfPeriodsInGame - numberOfRegulationPeriods
        while (numberOfOTPeriods > 0) {
            totalNumber += OVERTIME_MINUTES_IN_A_PERIOD
            xAxisLabels.add(totalNumber.toString())
            numberOfOTPeriods--
        }
    }

    /**
     * Any two charts count as the same item, whatever their data.
     */
    override fun areItemsSame(other: IDiffCompare?) = other is GameFlowChartModel

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val compareTo = other as GameFlowChartModel
        // Sizes are compared first. Points are then compared pairwise in order using FloatingPoint
        // equality. Colors, labels and period counts are not compared.
        var areContentsSame = awayTeamChartPoints.size == compareTo.awayTeamChartPoints.size && homeTeamChartPoints.size == compareTo.homeTeamChartPoints.size
        if (areContentsSame) {
            awayTeamChartPoints.forEachIndexed { index, floatingPoint ->
                if (floatingPoint != compareTo.awayTeamChartPoints[index]) {
                    areContentsSame = false
                    // Because forEachIndexed is inline, this return leaves areContentsSame itself
                    // at the first mismatch.
                    return areContentsSame
                }
            }
            homeTeamChartPoints.forEachIndexed { index, floatingPoint ->
                if (floatingPoint != compareTo.homeTeamChartPoints[index]) {
                    areContentsSame = false
                    return areContentsSame
                }
            }
        }
        return areContentsSame
    }

}

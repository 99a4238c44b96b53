package com.cydevia.eventdetails.v2.basketball.plays.ui.gameflowchart

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A game of four 10-minute quarters that goes to overtime labels its first overtime like a game of 12-minute quarters does. */
@RunWith(RobolectricTestRunner::class)
class GameFlowChartXAxisValueFormatterTest {

    @Test
    fun firstOvertimeAfterTenMinuteQuartersIsPlainOvertime() {
        val formatter = GameFlowChartXAxisValueFormatter(4)
        assertEquals(formatter.getAxisLabel(53f, null), formatter.getAxisLabel(45f, null))
    }
}

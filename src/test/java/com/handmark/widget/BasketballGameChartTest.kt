package com.handmark.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import com.handmark.data.sports.SportsAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xml.sax.helpers.AttributesImpl

/** A tap on the game flow chart picks the scoring play nearest the tap, also when the tap is just after it. */
@RunWith(RobolectricTestRunner::class)
class BasketballGameChartTest {

    private fun score(id: String, points: String, period: String, left: String): SportsAction {
        val atts = AttributesImpl()
        for ((name, value) in listOf("id" to id, "score-team" to points, "period-value" to period, "period-time-remaining" to left))
            atts.addAttribute("", name, name, "CDATA", value)
        return SportsAction.Create(SportsAction.ACTION_BASKETBALL_SCORE, atts)
    }

    @Test
    fun tapJustAfterAScoreSelectsThatScore() {
        val chart = BasketballGameChart(RuntimeEnvironment.getApplication())
        chart.setRegulationPeriods(4)
        chart.setMaxScore(120)
        chart.setTime(true, "4", "0:00")
        // 6:00 left in the 1st quarter is second 360 of 2880; the game's last basket is at 2880
        chart.addAwayData(arrayListOf(score("a1", "2", "1", "6:00"), score("a2", "90", "4", "0:00")), 0xff0000ff.toInt())
        chart.addHomeData(arrayListOf(score("h1", "88", "4", "0:00")), 0xffff0000.toInt())
        // one pixel per game second
        chart.layout(0, 0, 2880, 200)
        chart.draw(Canvas(Bitmap.createBitmap(2880, 200, Bitmap.Config.ARGB_8888)))

        var picked: SportsAction? = null
        chart.setOnGamechartClickListener { _, action -> picked = action }
        val time = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 380f, 100f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 380f, 100f, 0))

        assertEquals("a1", picked?.getID())
    }
}

/*
 * Checks that a team's depth chart shows the injury mark for exactly one player. A LocalServer
 * answers the depth chart path for team 1001 with two quarterbacks: one with an empty injuries
 * list and one with an ankle injury. The chart activity is built from the intent that
 * DepthChartActivity.launchActivity started on a plain host activity.
 */
package com.cydevia.teampage.depthchart.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.cydevia.api.Api
import com.cysario.sclib.R
import testsupport.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** A team's depth chart marks the injured player, and only that player. */
@RunWith(RobolectricTestRunner::class)
class DepthChartInjuryTest {

    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Walks the view tree depth first and collects every view with the injury icon id, whatever
     * its visibility, so the test can filter by visibility itself.
     */
    private fun marks(view: View): List<View> =
        (if (view.id == R.id.depth_chart_injury_icon) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { marks(view.getChildAt(it)) } else emptyList())

    @Test
    fun injuredPlayerShowsItsMark() {
        LocalServer().use { server ->
            server.on("GET /primpy/sportsapp/depthCharts/team/1001") {
                """{"data":[
                {"playerId":"501","firstName":"Patrick","lastName":"Mahomes","injuries":[],"depthCharts":[{"position":"QB","rank":1,"positionDesc":"Quarterback"}]},
                {"playerId":"502","firstName":"Carson","lastName":"Wentz","injuries":[{"injuryType":"Ankle"}],"depthCharts":[{"position":"QB","rank":2,"positionDesc":"Quarterback"}]}]}"""
            }
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            DepthChartActivity.launchActivity(host, "nfl", "1001", "Kansas City Chiefs", "E31837")
            val chart = Robolectric.buildActivity(DepthChartActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            // Only visible marks count, so the uninjured player's mark may exist as long as it is
            // hidden.
            val shown = marks(chart.window.decorView).filter { it.visibility == View.VISIBLE }
            assertEquals(1, shown.size)
            assertTrue(shown[0].width > 0 && shown[0].height > 0)
        }
    }
}

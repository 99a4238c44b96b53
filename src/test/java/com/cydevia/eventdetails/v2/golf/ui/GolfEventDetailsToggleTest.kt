/*
 * Serves a golf event with a venue, a season and a one-golfer leaderboard, then opens the event
 * screen through its launchActivity. It taps the header toggle by sending a down and an up at its
 * centre through the window's decor view, so the tap goes through the same hit-testing a finger
 * would. After settling again, the location row must be shown with the venue's city and state.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.cydevia.api.Api
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The golf event header's details toggle shows its word from the start, and a touch on it opens the tournament details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class GolfEventDetailsToggleTest {

    /**
     * A fixed wait of five rounds, each 1 s of virtual looper time followed by 300 ms of real
     * sleep for server responses.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun touchingTheToggleShowsTheDetails() {
        val dir = Files.createTempDirectory("golf").toFile()
        File(dir, "primpy/sportsapp/event").mkdirs()
        File(dir, "primpy/sportsapp/event/g1").writeText(
            """{"data":{"eventId":"g1","eventName":"The Masters Tournament","status":"in_progress","prizeMoney":"20000000",
            "venues":[{"name":"Augusta National","city":"Augusta","state":"GA","country":"USA","meta":{"par":"72","yards":"7555"}}],
            "seasons":[{"seasonId":"2026","leagueId":"29","league":"PGA","seasonYear":"2026","isCurrent":1,"seasonType":"regular"}],
            "leaderboard":{"_id":"g1","name":"The Masters","status":"in_progress","current_round":2,"maxrounds":4,"format":"stroke","fieldsize":1,"cutline":1,"cutround":2,
            "golfers":[{"golfer_id":101,"currentpos":"1","sortindex":1,"trnparrelative":"-8","first_name":"Scottie","last_name":"Scheffler","countrycode":"USA"}]}}}"""
        )
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            GolfEventDetailsActivity.launchActivity(app, "g1")
            val screen = Robolectric.buildActivity(GolfEventDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            settle()

            val toggle = screen.findViewById<TextView>(R.id.golf_event_details_hud_detail_toggle)!!
            // Checked before any touch: the toggle must carry its text as soon as the event has
            // loaded.
            assertEquals("Show Tournament Details", toggle.text.toString())
            // getLocationInWindow gives the toggle's top-left corner in window coordinates, the
            // same space the decor view's touch events use.
            val at = IntArray(2).also { toggle.getLocationInWindow(it) }
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // DOWN then UP at the toggle's centre with one shared timestamp, so the press is a
                // tap rather than a long press.
                screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + toggle.width / 2f, at[1] + toggle.height / 2f, 0))
            }
            // Lets the tap's effects and any layout change finish before the details are read.
            settle()

            val location = screen.findViewById<TextView>(R.id.golf_event_details_hud_location_value)!!
            assertTrue(location.isShown)
            // The expected value is the first venue's city and state, joined by a comma.
            assertEquals("Augusta, GA", location.text.toString())
        }
    }
}

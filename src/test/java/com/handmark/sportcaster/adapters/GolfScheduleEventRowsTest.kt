/*
 * Serves league codes with PGA and a schedule holding one tournament that starts a day from now.
 * It launches Navigator twice so the second launch shows PGA scores, finds the tournament's row by
 * its name, and taps the row's centre. The test passes if GameDetails is the next activity
 * Navigator starts. The start time is computed when the test runs, so the tournament is upcoming
 * on every run.
 */
package com.handmark.sportcaster.adapters

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.handmark.sportcaster.GameDetails
import com.handmark.sportcaster.Navigator
import com.handmark.utils.Preferences
import contentserver.ContentServer
import org.junit.Assert.assertEquals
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

/** The older main screen opened on PGA lists the tournaments under their month; touching one opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class GolfScheduleEventRowsTest {

    /**
     * Six one-second looper advances, each followed by 300 ms of real sleep, giving about 1.8 s of
     * real time for fetches.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    /**
     * Returns the first shown TextView with exactly this text, searching depth-first, or null.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun tournamentRowShowsAndOpensTheEvent() {
        val dir = Files.createTempDirectory("pgasched").toFile()
        File(dir, "sports/all").mkdirs()
        File(dir, "sports/all/codes").writeText("""<codes><code id="1" type="league" code="home" name="Home" is-default="1" placement="scores"/>
            <code id="64" type="league" code="pga" name="PGA" is-default="1" placement="scores"/></codes>""")
        // The start is now plus 86,400,000 ms, which is 24 hours, formatted in the default time
        // zone. The Z pattern writes a numeric offset such as -0500, the same form the other event
        // times use.
        val start = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(System.currentTimeMillis() + 86_400_000L)
        // The event is pre-event, with that future start.
        File(dir, "sports/all/scores").writeText("""<sports-content><sports-event><event-metadata event-key="PGA_OPEN" event-name="Test Open"
            start-date-time="$start" event-status="pre-event" site-name="Pebble Beach Golf Links"/></sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // Stored before either launch, so the second launch opens on PGA scores.
            Preferences.setSimplePref("league-action-teamid", "pga-scores-null")
            // the first launch fetches the league codes; the next one opens on PGA
            Robolectric.buildActivity(Navigator::class.java, Intent(app, Navigator::class.java)).setup().get().finish()
            // Gives the codes fetch from the first launch time to finish.
            settle()
            val nav = Robolectric.buildActivity(Navigator::class.java, Intent(app, Navigator::class.java)).setup().visible().get()
            settle()

            // The tournament name's grandparent is taken as the touchable row.
            val row = find(nav.window.decorView, "Test Open")!!.parent.parent as View
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            // The row's centre in window coordinates.
            val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
            val t = SystemClock.uptimeMillis()
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            // Runs the click handler so the started activity is recorded on nav's shadow.
            shadowOf(Looper.getMainLooper()).idle()

            // A null nextStartedActivity makes the safe calls yield null, and the assertion fails.
            assertEquals(GameDetails::class.java.name, shadowOf(nav).nextStartedActivity?.component?.className)
        }
    }
}

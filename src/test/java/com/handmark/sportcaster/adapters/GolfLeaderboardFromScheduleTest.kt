/*
 * Serves three files: league codes that include PGA, a schedule whose finished tournament lists
 * only its leader with a total, and a full event file with two golfers and four rounds each. It
 * launches Navigator twice so the second launch opens on PGA scores, then taps the "Winter
 * Classic" row. It builds GameDetails from the intent Navigator started and searches only the view
 * pager page tagged "LEADERBOARD". There it expects the leader's row with a round score and his
 * total, plus the second golfer. Only the event file has rounds and the second golfer, so passing
 * shows the leaderboard came from that file.
 */
package com.handmark.sportcaster.adapters

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v4.view.TvViewPager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cysario.sclib.R
import com.handmark.sportcaster.GameDetails
import com.handmark.sportcaster.Navigator
import com.handmark.utils.Preferences
import contentserver.ContentServer
import org.junit.Assert.assertNotNull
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

/** A finished tournament touched in the older PGA schedule (which carries only its leader) opens its LEADERBOARD with the served field, rounds and totals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class GolfLeaderboardFromScheduleTest {

    /**
     * Six passes of one looper second each, followed by 300 ms of real sleep, giving 6 s of looper
     * time and 1.8 s of real time for fetches to finish.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    /**
     * Returns the first shown TextView whose text equals text exactly, searching depth-first, or
     * null.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun leaderboardShowsTheServedResults() {
        val dir = Files.createTempDirectory("pgafinal").toFile()
        File(dir, "sports/all").mkdirs()
        // Both codes are marked default and placed under scores.
        File(dir, "sports/all/codes").writeText("""<codes><code id="1" type="league" code="home" name="Home" is-default="1" placement="scores"/>
            <code id="64" type="league" code="pga" name="PGA" is-default="1" placement="scores"/></codes>""")
        // One event-metadata block is shared by the schedule and the event file, so the key and
        // name agree between them.
        val event = """<event-metadata event-key="PGA_20261210_CLASSIC" event-name="Winter Classic" start-date-time="2026-12-10T08:00:00-0500"
            event-status="post-event" round="4" scoring-system="stroke" site-name="Pebble Beach Golf Links">
            <sports-content-codes><sports-content-code code-type="league" code-name="PGA"/></sports-content-codes></event-metadata>"""
        // The schedule entry has only the leader, with no rounds, so finding "68" or "Rory
        // McIlroy" later can only come from the event file.
        File(dir, "sports/all/scores").writeText("""<sports-content><sports-event>$event
            <player id="1"><player-metadata><name full="Scottie Scheffler" first="Scottie" last="Scheffler"/></player-metadata>
            <player-stats total-score="-12"><rank value="1"/></player-stats></player></sports-event></sports-content>""")
        File(dir, "sports/pga/event").mkdirs()
        // The file name is the event key from the shared metadata.
        File(dir, "sports/pga/event/PGA_20261210_CLASSIC").writeText("""<sports-content><sports-event>$event
            <player id="1"><player-metadata><name full="Scottie Scheffler" first="Scottie" last="Scheffler"/></player-metadata>
              <player-stats total-score="-12" cut="made cut"><rank value="1"/></player-stats>
              <stats-golf-round score="68"/><stats-golf-round score="67"/><stats-golf-round score="70"/><stats-golf-round score="71"/></player>
            <player id="2"><player-metadata><name full="Rory McIlroy" first="Rory" last="McIlroy"/></player-metadata>
              <player-stats total-score="-10" cut="made cut"><rank value="2"/></player-stats>
              <stats-golf-round score="69"/><stats-golf-round score="68"/><stats-golf-round score="70"/><stats-golf-round score="71"/></player>
            </sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // Stored before either launch, so the saved page already points at PGA scores when
            // Navigator starts.
            Preferences.setSimplePref("league-action-teamid", "pga-scores-null")
            // the first launch fetches the league codes; the next one opens on PGA
            Robolectric.buildActivity(Navigator::class.java, Intent(app, Navigator::class.java)).setup().get().finish()
            // Lets the codes fetch from the first launch finish before the second launch needs
            // them.
            settle()
            val nav = Robolectric.buildActivity(Navigator::class.java, Intent(app, Navigator::class.java)).setup().visible().get()
            settle()

            // The tournament name's grandparent is taken as the touchable row.
            val row = find(nav.window.decorView, "Winter Classic")!!.parent.parent as View
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            // The row's centre in window coordinates, where the decor view receives the touch.
            val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
            val t = SystemClock.uptimeMillis()
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            // Runs the click handler so the started activity is recorded on nav's shadow.
            shadowOf(Looper.getMainLooper()).idle()
            // GameDetails is built from the exact intent Navigator started, so whatever the row
            // put into that intent reaches the screen.
            val screen = Robolectric.buildActivity(GameDetails::class.java, shadowOf(nav).nextStartedActivity).setup().visible().get()
            settle()

            // Searching from the LEADERBOARD page keeps matches from the pager's other pages out
            // of the assertions.
            val leaderboard = (screen.findViewById(R.id.view_pager) as TvViewPager).findViewWithTag<View>("LEADERBOARD")
            val golfer = find(leaderboard, "1.  Scottie Scheffler")!!.parent as View
            // The let chains two searches, so the result is non-null only if both "68" (the
            // leader's first round) and "-12" are shown in his row.
            assertNotNull("rounds and total in the LEADERBOARD row", find(golfer, "68")?.let { find(golfer, "-12") })
            assertNotNull("the rest of the field", find(leaderboard, "2.  Rory McIlroy"))
        }
    }
}

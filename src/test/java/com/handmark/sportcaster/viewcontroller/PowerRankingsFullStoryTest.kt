/*
 * Reopens the older main screen on a league's power rankings page and taps the FULL STORY tab. The
 * test serves a codes file whose default league is placed on power rankings, plus a rankings feed
 * with one feature. It starts SplashActivity, waits for CodesCache to know that league, and stores
 * the last-screen preferences. Navigator is then launched as the launcher would launch it. After
 * the tap, the pager must be on its second page, and the page tagged FULL STORY must show the
 * feature's title. The preferences must be stored before Navigator is built, since the test relies
 * on them to choose the page it opens on.
 */
package com.handmark.sportcaster.viewcontroller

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
import com.cydevia.splash.SplashActivity
import com.handmark.data.CodesCache
import com.handmark.sportcaster.Navigator
import com.handmark.utils.Preferences
import contentserver.ContentServer
import org.junit.Assert.assertEquals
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

/** The older main screen reopened on NFL Power Rankings: touching FULL STORY shows the served story's headline. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PowerRankingsFullStoryTest {

    /**
     * First shown TextView with exactly this text, depth-first, or null.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Per second: one virtual second on the main looper, then 300 ms of real time for other
     * threads.
     */
    private fun settle(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun fullStoryShowsTheStory() {
        val dir = Files.createTempDirectory("olderrankings").toFile()
        File(dir, "sports/all").mkdirs()
        File(dir, "sports/all/codes").writeText("""<codes><code id="1" code="home" type="league" name="Home" placement="news"/>
            <code id="10" code="nfl" type="league" is-default="1" name="NFL" placement="scores,powerrankings"/></codes>""")
        File(dir, "partners/feeds/cysario").mkdirs()
        // The feature body is escaped HTML inside the XML. The assertion only uses the title
        // attribute.
        File(dir, "partners/feeds/cysario/powerrankings").writeText("""<?xml version="1.0" encoding="UTF-8"?><powerrankings><league name="NFL">
            <feature id="3001" title="NFL Power Rankings: Bills climb to the top" byline="By Pete Prisco">&lt;p&gt;The Bills take over.&lt;/p&gt;</feature>
            </league></powerrankings>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Waits up to 10 settle rounds for the league's code to be cached before the
            // preferences and Navigator depend on it.
            repeat(10) { if (CodesCache.getInstance().getCodeForLeague("nfl") == null) settle(1) }
            // the league page the user was last on, as the drawer records it, which the launcher's start reopens
            Preferences.setSimplePref("league-action-teamid", "nfl-powerrankings-null")
            Preferences.setLeagueLastScreen(app, "nfl", "powerrankings")
            // ACTION_MAIN with an explicit class matches a launcher start. settle(5) then gives
            // the rankings load five rounds to finish.
            val nav = Robolectric.buildActivity(Navigator::class.java, Intent(Intent.ACTION_MAIN).setClass(app, Navigator::class.java)).setup().visible().get()
            settle(5)

            val tab = find(nav.window.decorView, "FULL STORY")!!
            val at = IntArray(2).also { tab.getLocationInWindow(it) }
            // Centre of the tab label in window coordinates, where the DOWN and UP events are
            // sent.
            val (x, y) = at[0] + tab.width / 2f to at[1] + tab.height / 2f
            val t = SystemClock.uptimeMillis()
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            settle(4)

            // the pager moves to the FULL STORY page, which holds the story's headline
            val pager = nav.findViewById(R.id.view_pager) as TvViewPager
            assertEquals(1, pager.currentItem)
            // The page is located by its tag and then searched for the title. A missing tagged
            // page passes null into find and throws instead of failing the assertion.
            assertNotNull(find(pager.findViewWithTag<View>("FULL STORY"), "NFL Power Rankings: Bills climb to the top"))
        }
    }
}

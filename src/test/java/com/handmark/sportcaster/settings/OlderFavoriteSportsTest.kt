/*
 * Drives the older Settings list the way a user would. The test writes a codes file with two
 * league entries into the directory handed to ContentServer and starts SplashActivity. It polls
 * CodesCache until the leagues are known, then opens Settings and touches the centre of the
 * Favorite Sports row. It takes the intent that touch started, builds that activity and expects
 * its list to show exactly the two league names. The ordering matters: Settings is opened only
 * after the cache has the leagues.
 */
package com.handmark.sportcaster.settings

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import com.handmark.data.CodesCache
import contentserver.ContentServer
import org.junit.Assert.assertNotNull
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

/** Older Settings → Favorite Sports: a touch at the row's centre opens the Favorite Sports list, which lists the leagues. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class OlderFavoriteSportsTest {

    /**
     * Searches depth-first for the first TextView whose text matches exactly and that isShown,
     * meaning it and all its ancestors are visible and attached. It returns null when nothing
     * matches.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Each second advances the paused main looper by one virtual second, then sleeps 300 ms of
     * real time so other threads can finish work and post it back.
     */
    private fun settle(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun favoriteSportsListsTheLeagues() {
        val dir = Files.createTempDirectory("leagues").toFile()
        File(dir, "sports/all").mkdirs()
        // The two league entries here are the source of the two list rows and the two names
        // asserted at the end.
        File(dir, "sports/all/codes").writeText("""<codes><code id="10" code="nfl" type="league" name="NFL" placement="scores,news,standings"/>
            <code id="11" code="nba" type="league" name="NBA" placement="scores,news,standings"/></codes>""")
        ContentServer(dir).use { server -> onLeagues(server) }
    }

    private fun onLeagues(server: ContentServer) {
        Api.host = server.url
        val app = RuntimeEnvironment.getApplication()
        // the app started as a user starts it, which loads the leagues
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Waits for at most 10 settle calls, and stops early once the cache returns a code for the
        // second league.
        repeat(10) { if (CodesCache.getInstance().getCodeForLeague("nba") == null) settle(1) }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Assumes the label sits two levels below the row view that takes the touch. A missing
        // label throws at the double-bang before any touch is sent.
        val row = find(settings.window.decorView, "Favorite Sports")!!.parent.parent as View
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // Aims at the row's centre in window coordinates, for example a row at (0, 300) sized 1080
        // by 150 is touched at (540, 375). The DOWN and UP events 50 ms apart then read as a tap.
        val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
        val t = SystemClock.uptimeMillis()
        settings.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        settings.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        // Robolectric records started intents. Null here means the touch opened nothing.
        val intent = shadowOf(settings).nextStartedActivity
        assertNotNull(intent)
        val leagues = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        val list = leagues.findViewById(R.id.listview) as ListView
        assertTrue(list.count == 2)
        assertNotNull(find(leagues.window.decorView, "NFL"))
        assertNotNull(find(leagues.window.decorView, "NBA"))
    }
}

/*
 * Reopens the older main screen on a league's power rankings, as the FULL STORY test does. The
 * feed here has two ranked teams instead of a feature. For each team, the test walks up from its
 * shown nickname to the enclosing content_layout row. It checks that row's rank, its move since
 * the previous week and, for the first team, its city. It then requires the second team's row to
 * start at or below the first row's bottom edge. The setup order matters: the codes must be cached
 * and the last-screen preferences stored before Navigator starts.
 */
package com.handmark.sportcaster.viewcontroller

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import com.handmark.data.CodesCache
import com.handmark.sportcaster.Navigator
import com.handmark.utils.Preferences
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

/** The older main screen reopened on NFL Power Rankings lists each served team as a row: rank, move since last week, city and nickname. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PowerRankingsRowsTest {

    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    private fun settle(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun servedRankingsShowAsRows() {
        val dir = Files.createTempDirectory("olderrankingrows").toFile()
        File(dir, "sports/all").mkdirs()
        File(dir, "sports/all/codes").writeText("""<codes><code id="1" code="home" type="league" name="Home" placement="news"/>
            <code id="10" code="nfl" type="league" is-default="1" name="NFL" placement="scores,powerrankings"/></codes>""")
        File(dir, "partners/feeds/cysario").mkdirs()
        File(dir, "partners/feeds/cysario/powerrankings").writeText("""<?xml version="1.0" encoding="UTF-8"?><powerrankings><league name="NFL">
            <team id="405" rank="1" previous_rank="3" location="Buffalo" nickname="Bills">Josh Allen keeps the Bills rolling.</team>
            <team id="412" rank="2" previous_rank="1" location="Kansas City" nickname="Chiefs">A close loss drops the Chiefs a spot.</team>
            </league></powerrankings>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Up to 10 one-second rounds, stopping once the league code is cached.
            repeat(10) { if (CodesCache.getInstance().getCodeForLeague("nfl") == null) settle(1) }
            Preferences.setSimplePref("league-action-teamid", "nfl-powerrankings-null")
            Preferences.setLeagueLastScreen(app, "nfl", "powerrankings")
            val nav = Robolectric.buildActivity(Navigator::class.java, Intent(Intent.ACTION_MAIN).setClass(app, Navigator::class.java)).setup().visible().get()
            settle(5)

            // generateSequence climbs from the nickname label through its parents to the row
            // container. first throws if no ancestor has that id.
            val bills = generateSequence(find(nav.window.decorView, "Bills")) { it.parent as? View }.first { it.id == R.id.content_layout }
            // The move is expected as previous_rank minus rank with a sign: 3 − 1 shows as +2, and
            // for the second team 1 − 2 shows as -1.
            assertNotNull(find(bills, "1")); assertNotNull(find(bills, "+2")); assertNotNull(find(bills, "Buffalo"))
            val chiefs = generateSequence(find(nav.window.decorView, "Chiefs")) { it.parent as? View }.first { it.id == R.id.content_layout }
            assertNotNull(find(chiefs, "2")); assertNotNull(find(chiefs, "-1"))
            val (a, b) = IntArray(2).also { bills.getLocationInWindow(it) } to IntArray(2).also { chiefs.getLocationInWindow(it) }
            // Index 1 is the top edge in the window: a first row at 200 with height 150 ends at
            // 350, so the second row's top must be 350 or more. A zero-height first row fails.
            assertTrue("Chiefs row ${b[1]} under the Bills row ${a[1]}+${bills.height}", bills.height > 0 && b[1] >= a[1] + bills.height)
        }
    }
}

/*
 * Serves a codes file and an NFL standings feed from a temp directory, starts the splash activity
 * so that league codes load, and records NFL standings as the last screen. It then launches
 * Navigator with a main intent. After settling, it collects every visible text in the window and
 * checks that the division header, the column headings and the one team's values appear. The
 * screen qualifier fixes the layout size, and settle gives the main looper and background loading
 * time between steps.
 */
package com.cydevia.ui.standings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.handmark.data.CodesCache
import com.handmark.sportcaster.Navigator
import com.handmark.utils.Preferences
import contentserver.ContentServer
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

/** The older main screen reopened on NFL Standings shows each served team as a row under its division's header with its column words. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class OlderNflStandingsRowsTest {

    /**
     * A depth-first walk that returns the texts of shown TextViews in view order. A view that is
     * not shown drops its whole subtree, so text in hidden rows or tabs is not counted.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Each round advances the main looper by one second and sleeps 300 ms, so settle(5) gives
     * about five seconds of looper time.
     */
    private fun settle(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun teamRowsShowUnderTheirHeader() {
        val dir = Files.createTempDirectory("olderstandings").toFile()
        File(dir, "sports/all").mkdirs()
        // NFL is marked as the default league and lists standings among its placements, while the
        // Home code has only news.
        File(dir, "sports/all/codes").writeText("""<codes><code id="1" code="home" type="league" name="Home" placement="news"/>
            <code id="10" code="nfl" type="league" is-default="1" name="NFL" placement="scores,news,standings"/></codes>""")
        File(dir, "primpy/sportsapp/standings/league").mkdirs()
        // One AFC East team with 11 wins, 3 losses and a .786 pct. The check below expects the
        // division in upper case, as "AFC EAST", next to the team's nickname, wins and pct.
        File(dir, "primpy/sportsapp/standings/league/nfl").writeText("""{"data":[{"teamId":1,"location":"Buffalo","nickName":"Bills","abbrev":"BUF",
            "standings":{"wins":11,"losses":3,"ties":0,"place":1,"winningPct":".786","gamesBack":"-"},
            "conference":{"conferenceId":1,"name":"AFC","displayName":"AFC"},"division":{"divisionId":11,"name":"AFC East","displayName":"AFC East"}}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Up to ten rounds, each settling for one second while the codes cache has no nfl
            // league. Once it does, the remaining rounds do nothing.
            repeat(10) { if (CodesCache.getInstance().getCodeForLeague("nfl") == null) settle(1) }
            // the league page the user was last on, as the drawer records it, which the launcher's start reopens
            Preferences.setSimplePref("league-action-teamid", "nfl-standings-null")
            Preferences.setLeagueLastScreen(app, "nfl", "standings")
            // Navigator is built with an ACTION_MAIN intent aimed at itself, as a launcher start
            // would be. It is made visible so that its views report isShown.
            val nav = Robolectric.buildActivity(Navigator::class.java, Intent(Intent.ACTION_MAIN).setClass(app, Navigator::class.java)).setup().visible().get()
            settle(5)

            val shown = texts(nav.window.decorView)
            // The failure message is the full list of shown texts, so a failure shows what was on
            // screen.
            assertTrue(shown.toString(), shown.containsAll(listOf("AFC EAST", "W", "PCT", "Bills", "11", ".786")))
        }
    }
}

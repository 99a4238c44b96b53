/*
 * Opens the game details screen against a local server that answers one stubbed game request, and
 * checks what the screen draws from it. open launches through GameDetailsActivity.launchActivity
 * on the application and builds the activity from the started intent. It then pumps the main
 * looper until an awaited text is visible, and texts collects the visible strings. Each test
 * registers its game route before opening, because the screen requests the game while it loads.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import com.cydevia.api.Api
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer
import java.util.concurrent.TimeUnit

/** A football game opened as the scoreboard opens it shows the served game: title, HUD scores and the tabs its data allows; a live one its drive. */
@RunWith(RobolectricTestRunner::class)
class GameDetailsActivityTest {

    /**
     * Visible TextView strings, depth-first; a hidden view contributes nothing from its subtree.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * awaited only paces the wait: all 20 rounds always run, with a real 200 ms sleep added while
     * the text is missing. So this returns even if the text never appears, and the assertions then
     * report what is shown.
     */
    private fun open(gameId: String, awaited: String): GameDetailsActivity {
        val app = RuntimeEnvironment.getApplication()
        // Launching from the application leaves the intent on its shadow, and nextStartedActivity
        // then hands it to the built activity.
        GameDetailsActivity.launchActivity(app, 0, gameId)
        val activity = Robolectric.buildActivity(GameDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            if (texts(activity.window.decorView).none { it == awaited }) Thread.sleep(200)
        }
        return activity
    }

    @Test
    fun aFinishedFootballGameShowsItsScoresAndTabs() {
        LocalServer().use { server ->
            Api.host = server.url
            // The route key is the method and the path. The quarter scores add up to the totals:
            // 7+3+7+3 = 20 for the away side and 0+14+7+6 = 27 for the home side.
            server.on("GET /primpy/sportsapp/game/NFL_20261213_DAL@PHI") {
                """{"data":{"gameStatus":"F",
                "awayTeam":{"teamId":405,"abbrev":"DAL","location":"Dallas","nickName":"Cowboys","mediumName":"Dallas"},
                "homeTeam":{"teamId":418,"abbrev":"PHI","location":"Philadelphia","nickName":"Eagles","mediumName":"Philadelphia"},
                "scoring":{"scoreboard":{"game_status":{"status":"FINAL","quarter":"4",
                  "awayscore":{"total":"20","quarter":{"1":"7","2":"3","3":"7","4":"3"}},
                  "homescore":{"total":"27","quarter":{"1":"0","2":"14","3":"7","4":"6"}}}},
                 "plays":[{"id":"p1","description":"Saquon Barkley up the middle for 3 yards, TOUCHDOWN.","quarter":"2","time_remaining":"12:05","team_in_possession":"418"}]}}}"""
            }
            // Waits for the home total "27" as the sign that the scoreboard has bound.
            val activity = open("NFL_20261213_DAL@PHI", "27")

            val shown = texts(activity.window.decorView)
            // The title joins the away and home abbreviations as "DAL @ PHI", and status FINAL is
            // expected to read "Final".
            assertTrue(shown.toString(), shown.containsAll(listOf("DAL @ PHI", "20", "27", "Final")))
            val tabs = activity.findViewById<TabLayout>(com.cysario.sclib.R.id.game_details_tablayout)!!
            // Only the first two tabs are compared, so any further tabs the data allows may
            // follow.
            assertEquals(listOf("GameTracker", "Box Score"), (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text.toString() }.take(2))
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    fun theGamesTitleReadsInItsBar() {
        LocalServer().use { server ->
            Api.host = server.url
            server.on("GET /primpy/sportsapp/game/NFL_20261213_KC@BUF") {
                """{"data":{"gameStatus":"F",
                "awayTeam":{"teamId":407,"abbrev":"KC","location":"Kansas City","nickName":"Chiefs","mediumName":"Kansas City"},
                "homeTeam":{"teamId":404,"abbrev":"BUF","location":"Buffalo","nickName":"Bills","mediumName":"Buffalo"},
                "scoring":{"scoreboard":{"game_status":{"status":"FINAL","quarter":"4","awayscore":{"total":"20"},"homescore":{"total":"27"}}}}}}"""
            }
            // This response has totals only, with no plays, which is enough for the toolbar title.
            val activity = open("NFL_20261213_KC@BUF", "27")

            val bar = activity.findViewById<Toolbar>(com.cysario.sclib.R.id.game_details_toolbar)!!
            // single fails unless exactly one TextView child of the toolbar carries the title, so
            // a duplicated title also fails.
            val title = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().single { it.text.toString() == "KC @ BUF" }
            // A width above zero shows that the title is laid out and not merely attached.
            assertTrue("title ${title.width} px wide", title.isShown && title.width > 0)
            var under: View = title
            // Walks up the parents to the first view whose background is a fully opaque
            // ColorDrawable, which is the colour the text is actually drawn over.
            while ((under.background as? ColorDrawable)?.alpha != 255) under = under.parent as View
            val contrast = ColorUtils.calculateContrast(title.currentTextColor, (under.background as ColorDrawable).color)
            // calculateContrast returns a ratio from 1 to 21, and 4.5 is the usual minimum for
            // normal-size text.
            assertTrue("title contrast $contrast", contrast >= 4.5)
        }
    }

    @Test
    fun aLiveFootballGameOpensOnItsCurrentDrive() {
        LocalServer().use { server ->
            Api.host = server.url
            // Status P and INPROGRESS in quarter 2. The field position gives down 2, distance 6,
            // side DAL and yardline 35, which the drive label must render as "2nd & 6 at DAL 35".
            server.on("GET /primpy/sportsapp/game/NFL_20261213_DAL@PHI") {
                """{"data":{"gameStatus":"P",
                "awayTeam":{"teamId":405,"abbrev":"DAL","location":"Dallas","nickName":"Cowboys","mediumName":"Dallas"},
                "homeTeam":{"teamId":418,"abbrev":"PHI","location":"Philadelphia","nickName":"Eagles","mediumName":"Philadelphia"},
                "scoring":{"scoreboard":{"game_status":{"status":"INPROGRESS","quarter":"2","time_remaining":"08:14",
                  "field_position":{"side":"DAL","distance":"6","yardline":"35","down":"2","team_in_possession":"418"},
                  "awayscore":{"total":"10"},"homescore":{"total":"14"}}},
                 "plays":[{"id":"p1","description":"Jalen Hurts pass short right to A.J. Brown for 12 yards.","quarter":"2","time_remaining":"08:50","team_in_possession":"418"}]}}}"""
            }
            // Waits on the drive label itself, since it only appears once the live scoreboard has
            // bound.
            val activity = open("NFL_20261213_DAL@PHI", "2nd & 6 at DAL 35")

            val tabs = activity.findViewById<TabLayout>(com.cysario.sclib.R.id.game_details_tablayout)!!
            // The selected tab, not merely the first one, must be GameTracker, because a live game
            // opens on it.
            assertEquals("GameTracker", tabs.getTabAt(tabs.selectedTabPosition)?.text.toString())
            val drive = activity.findViewById<View>(com.cysario.sclib.R.id.live_field_view)!!
            // A height above zero rules out a field view that is attached and visible but
            // collapsed.
            assertTrue(drive.isShown && drive.height > 0)
            assertEquals("2nd & 6 at DAL 35", activity.findViewById<TextView>(com.cysario.sclib.R.id.live_drive_down_distance)!!.text.toString())
        }
    }
}

/*
 * onScores builds the served content and runs SplashActivity until the codes cache knows "nfl". It
 * then saves NFL scores as the last page and launches Navigator with a main-action intent, passing
 * the shown screen to each test's block while the server is still open. The first test climbs from
 * the "BUF" text to the nearest clickable ancestor, taps it, and expects GameDetails to start. The
 * second test draws the window into a bitmap and checks that the "27" text contrasts with its
 * cell's background by at least 4.5 to 1. It uses the sRGB relative-luminance and contrast-ratio
 * formulas.
 */
package com.handmark.sportcaster.adapters

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.handmark.data.CodesCache
import com.handmark.sportcaster.GameDetails
import com.handmark.sportcaster.Navigator
import com.handmark.utils.Preferences
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The older main screen reopened on NFL Scores shows the served game as a row; touching the row opens the older game screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class LeagueScoresGameRowTest {

    /**
     * Returns the first shown TextView with exactly this text, searching depth-first, or null.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Each second advances the looper by one second and sleeps 300 ms. For example, settle(5)
     * gives 5 s of looper time and 1.5 s of real time.
     */
    private fun settle(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    /** Opens the older NFL Scores with one final game, KC 24 at BUF 27, and hands over the main screen. */
    private fun onScores(block: (Navigator) -> Unit) {
        val dir = Files.createTempDirectory("olderscores").toFile()
        File(dir, "sports/all").mkdirs()
        File(dir, "sports/all/codes").writeText("""<codes><code id="1" code="home" type="league" name="Home" placement="news"/>
            <code id="10" code="nfl" type="league" is-default="1" name="NFL" placement="scores,news,standings"/></codes>""")
        // The file name carries the "?l=nfl" query, so this content is tied to the NFL scores
        // request.
        File(dir, "sports/all/scores?l=nfl").writeText("""<?xml version="1.0" encoding="UTF-8"?><sports-content><sports-event>
            <event-metadata event-key="NFL_20261213_KC@BUF" start-date-time="2026-12-13T16:25:00-0500" event-status="post-event" week="15"/>
            <team id="KC"><team-metadata team-key="KC" alignment="away"><name full="Kansas City Chiefs" nickname="Chiefs" abbreviation="KC"/></team-metadata><team-stats score="24"/></team>
            <team id="BUF"><team-metadata team-key="BUF" alignment="home"><name full="Buffalo Bills" nickname="Bills" abbreviation="BUF"/></team-metadata><team-stats score="27"/></team>
            </sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Settles one second at a time, and only while "nfl" is still missing from the cache,
            // for at most ten tries. If the code never arrives, the loop just ends and the steps
            // after it run anyway.
            repeat(10) { if (CodesCache.getInstance().getCodeForLeague("nfl") == null) settle(1) }
            // the league page the user was last on, as the drawer records it, which the launcher's start reopens
            Preferences.setSimplePref("league-action-teamid", "nfl-scores-null")
            // A main-action intent makes the start look like one from the launcher.
            val nav = Robolectric.buildActivity(Navigator::class.java, Intent(Intent.ACTION_MAIN).setClass(app, Navigator::class.java)).setup().visible().get()
            settle(5)
            // The block runs inside use, so the server stays up for any fetch the test triggers.
            block(nav)
        }
    }

    @Test
    fun gameRowShowsAndOpensTheGame() {
        val app = RuntimeEnvironment.getApplication()
        onScores { nav ->
            shadowOf(app).clearNextStartedActivities()

            var row = find(nav.window.decorView, "BUF")
            assertNotNull("no game row", row)
            // Climbs from the text to its nearest clickable ancestor, which is taken as the game
            // row.
            while (!row!!.isClickable) row = row.parent as View
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
            val t = SystemClock.uptimeMillis()
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            // Advancing one second, rather than only draining the looper, also runs work posted
            // with up to a second of delay.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

            // The application's shadow is read here because it was cleared above.
            assertEquals(GameDetails::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }

    /**
     * Scales each channel to 0..1 and linearises it: values at or below 0.03928 are divided by
     * 12.92, and larger ones become ((c + 0.055) / 1.055)^2.4. The channels are then weighted
     * 0.2126, 0.7152 and 0.0722. White gives 1.0 and black gives 0.0.
     */
    private fun lum(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
        .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }

    /** On the final game the winner's score (BUF's 27) reads against its cell. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun finalWinnerScoreReadsOnItsCell() = onScores { nav ->
        val score = find(nav.window.decorView, "27") as TextView
        var cell: View = score
        // Climbs to the nearest clickable ancestor, which is taken as the score's cell.
        while (!cell.isClickable) cell = cell.parent as View
        val root = nav.window.decorView
        // Under NATIVE graphics mode, draw renders real pixels, so the bitmap holds the whole
        // window as shown.
        val b = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { cell.getLocationInWindow(it) }
        // The background is sampled 2 px inside the cell's left edge at its vertical middle.
        // Sorting descending puts the lighter luminance in hi.
        val (hi, lo) = listOf(lum(score.currentTextColor), lum(b.getPixel(at[0] + 2, at[1] + cell.height / 2))).sortedDescending()
        // For example, white on black gives (1.0 + 0.05) / (0.0 + 0.05) = 21, and two equal
        // colours give 1.
        val ratio = (hi + 0.05) / (lo + 0.05)
        // The message prints the measured ratio to two decimals, so a failure shows how far below
        // 4.5 it fell.
        assertTrue("winner's score against its cell is %.2f:1".format(ratio), ratio >= 4.5)
    }
}

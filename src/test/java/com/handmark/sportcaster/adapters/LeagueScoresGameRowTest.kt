package com.handmark.sportcaster.adapters

import android.content.Intent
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

/** The older main screen reopened on NFL Scores shows the served game as a row; touching the row opens the older game screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class LeagueScoresGameRowTest {

    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    private fun settle(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    @Test
    fun gameRowShowsAndOpensTheGame() {
        val dir = Files.createTempDirectory("olderscores").toFile()
        File(dir, "sports/all").mkdirs()
        File(dir, "sports/all/codes").writeText("""<codes><code id="1" code="home" type="league" name="Home" placement="news"/>
            <code id="10" code="nfl" type="league" is-default="1" name="NFL" placement="scores,news,standings"/></codes>""")
        File(dir, "sports/all/scores?l=nfl").writeText("""<?xml version="1.0" encoding="UTF-8"?><sports-content><sports-event>
            <event-metadata event-key="NFL_20261213_KC@BUF" start-date-time="2026-12-13T16:25:00-0500" event-status="post-event" week="15"/>
            <team id="KC"><team-metadata team-key="KC" alignment="away"><name full="Kansas City Chiefs" nickname="Chiefs" abbreviation="KC"/></team-metadata><team-stats score="24"/></team>
            <team id="BUF"><team-metadata team-key="BUF" alignment="home"><name full="Buffalo Bills" nickname="Bills" abbreviation="BUF"/></team-metadata><team-stats score="27"/></team>
            </sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            repeat(10) { if (CodesCache.getInstance().getCodeForLeague("nfl") == null) settle(1) }
            // the league page the user was last on, as the drawer records it, which the launcher's start reopens
            Preferences.setSimplePref("league-action-teamid", "nfl-scores-null")
            val nav = Robolectric.buildActivity(Navigator::class.java, Intent(Intent.ACTION_MAIN).setClass(app, Navigator::class.java)).setup().visible().get()
            settle(5)
            shadowOf(app).clearNextStartedActivities()

            var row = find(nav.window.decorView, "BUF")
            assertNotNull("no game row", row)
            while (!row!!.isClickable) row = row.parent as View
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            val (x, y) = at[0] + row.width / 2f to at[1] + row.height / 2f
            val t = SystemClock.uptimeMillis()
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            nav.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

            assertEquals(GameDetails::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}

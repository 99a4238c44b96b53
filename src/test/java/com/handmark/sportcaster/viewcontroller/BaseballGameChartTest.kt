/*
 * Follows a baseball game from an alert to its pitch chart. A finished game with one batter, one
 * pitch and a scoring at-bat is served from a temp directory. A push-received broadcast must post
 * exactly one notification, whose saved intent opens GameDetails. The test taps the second tab and
 * steps the actions pager right until the current title is GAME CHART. It then draws frames so the
 * page slide completes. On the shown page it checks the pitch markers, the hot/cold zones behind
 * the Zones button and the at-bat row's text. settle, shown, find and touch are shared by every
 * step, and each touch runs the main looper afterwards.
 */
package com.handmark.sportcaster.viewcontroller

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cysario.sclib.R
import com.handmark.sportcaster.GameDetails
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

/**
 * An older MLB alert opens the game; on GameTracker's GAME CHART page the field shows the batter's pitches, its
 * Zones button shows his hot/cold zones, and his at-bat row reads the inning, the pitcher and the plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class BaseballGameChartTest {

    @Test
    fun gameChartFieldAndAtBatRowShowTheBattersPlays() {
        val dir = Files.createTempDirectory("mlb").toFile()
        File(dir, "sports/mlb/event").mkdirs()
        File(dir, "sports/mlb/event/MLB_20260704_NYY@BOS").writeText("""<sports-content><sports-event>
            <event-metadata event-key="MLB_20260704_NYY@BOS" start-date-time="2026-07-04T19:10:00-0400" event-status="post-event"/>
            <team id="NYY"><team-metadata cbs-id="NYY" alignment="away" city="New York"><name full="New York Yankees" abbreviation="NYY"/></team-metadata>
              <player id="a1"><player-metadata cbs-id="a1" position="RF" lineup-slot="10"><name first="Aaron" last="Judge" full="Aaron Judge"/></player-metadata>
                <player-stats><stats-baseball-offensive plate-appearances="1" at-bats="1" hits="1" home-runs="1"/></player-stats></player></team>
            <team id="BOS"><team-metadata cbs-id="BOS" alignment="home" city="Boston"><name full="Boston Red Sox" abbreviation="BOS"/></team-metadata>
              <player id="hp"><player-metadata cbs-id="hp" position="SP"><name first="Brayan" last="Bello" full="Brayan Bello"/></player-metadata></player></team>
            <event-actions provider="cbs-sports">
            <action-baseball-play inning-value="1" inning-half="Top" play-type="Batter-Up" batter-idref="a1" pitcher-idref="hp"/>
            <action-baseball-play inning-value="1" inning-half="Top" play-type="Pitch" batter-idref="a1" pitcher-idref="hp" comment="Ball 1">
              <action-baseball-pitch pitch-result="Ball" drive-result="Ball" pitch-location="x=20,y=40"/></action-baseball-play>
            <action-baseball-play inning-value="1" inning-half="Top" play-type="Batter-End" batter-idref="a1" pitcher-idref="hp"
              comment="Aaron Judge homers to left field." score-on-play="Yes" score-team="1" score-team-opposing="0"/>
            </event-actions></sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // The message carries the league, the event key and the teams as one query-style
            // string. The event key must match the served file name.
            app.sendBroadcast(Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra("message", "alert-id=2&league=mlb&event=1234,MLB_20260704_NYY@BOS&away-team=NYY,NYY&home-team=BOS,BOS&text=Final"))
            shadowOf(Looper.getMainLooper()).idle()
            // single() throws unless exactly one notification was posted, so a duplicate or
            // missing alert fails here.
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            val screen = Robolectric.buildActivity(GameDetails::class.java, shadowOf(notification.contentIntent).savedIntent)
                .setup().visible().get()
            settle()
            touch(screen, screen.findViewById(R.id.tab2)!!)
            val pager = screen.findViewById(R.id.actions_view_pager) as ViewPager
            val titles = screen.findViewById(R.id.actions_titles)!!
            // Each tap lands right of centre, at five sixths of the title strip's width (900 px on
            // a 1080-px strip). The loop stops as soon as the current title is GAME CHART, after
            // at most 4 taps.
            repeat(4) { if (pager.adapter!!.getPageTitle(pager.currentItem) != "GAME CHART") touch(screen, titles, titles.width * 5 / 6f) }
            assertEquals("GAME CHART", pager.adapter!!.getPageTitle(pager.currentItem))
            settle()
            // the pager's slide to the page runs on the frames it draws
            repeat(2) { screen.window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888))) }
            val pitches = shown(pager, R.id.pitches_container) as ViewGroup
            assertEquals(1, pitches.childCount)
            // The served data has one pitch, so one marker is expected, labelled with its number
            // 1.
            assertEquals("1", (pitches.getChildAt(0) as TextView).text.toString())

            touch(screen, shown(pager, R.id.zone)!!)
            assertTrue(shown(pager, R.id.zone_text) != null)
            // Zones are shown only after the zone button is tapped. The top-left cell reads .000
            // when the served data has no stats for that zone.
            assertEquals(".000", (shown(shown(pager, R.id.zone_frame)!!, R.id.top_left) as TextView).text.toString())

            // Only shown name views are searched, and the one chosen starts with the inning text,
            // so rows on hidden pages are skipped.
            val row = find(pager) { it.id == R.id.name && it.isShown && (it as TextView).text.startsWith("1st inning") }
            assertEquals("1st inning, facing Brayan Bello", (row as TextView).text.toString())
        }
    }

    /**
     * Six rounds, each running one virtual second on the main looper and then sleeping 200 ms of
     * real time for work on other threads.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Finds the first view with this id that is actually on screen, so copies of the id on
     * off-screen pages are skipped.
     */
    private fun shown(root: View, id: Int): View? = find(root) { it.id == id && it.isShown }

    /**
     * Depth-first and returns on the first match, so a parent that matches wins over its children.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Taps at atX from the view's left edge, vertically centred, in window coordinates, defaulting
     * to the horizontal centre. DOWN and UP 50 ms apart make a tap, and idling the looper runs the
     * click handlers before returning.
     */
    private fun touch(activity: Activity, view: View, atX: Float = view.width / 2f) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + atX
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

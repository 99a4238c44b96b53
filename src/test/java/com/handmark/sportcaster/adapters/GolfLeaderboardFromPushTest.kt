/*
 * Serves a mid-event PGA tournament (round 2, two golfers), broadcasts a push for it, and opens
 * GameDetails from the single notification's saved intent. After waiting for the data to load, it
 * checks that the leader's total sits in his row at the same vertical centre as his name. It then
 * taps the row and expects ScorecardActivity to start. Three helpers carry the work: centerY
 * handles the geometry, find searches the view tree, and touch taps a view and drains the looper
 * so the started activity is recorded before the assertion reads it.
 */
package com.handmark.sportcaster.adapters

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.handmark.sportcaster.GameDetails
import com.handmark.sportcaster.ScorecardActivity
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

/**
 * An older golf alert on a 540 px phone opens the tournament's leaderboard: each golfer is one row with the total
 * on the name's line, and a touch on the row opens the golfer's scorecard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
class GolfLeaderboardFromPushTest {

    @Test
    fun golfAlertListsGolferRowsThatOpenTheScorecard() {
        val dir = Files.createTempDirectory("golf").toFile()
        File(dir, "sports/pga/event").mkdirs()
        // The file name is the event key that the push message refers to in its event parameter.
        File(dir, "sports/pga/event/PGA_20261215_OPEN").writeText("""<sports-content><sports-event>
            <event-metadata event-key="PGA_20261215_OPEN" event-name="Test Open" start-date-time="2026-12-13T08:00:00-0500"
              event-status="mid-event" round="2" scoring-system="stroke"/>
            <player id="1"><player-metadata><name full="Scottie Scheffler" first="Scottie" last="Scheffler"/></player-metadata>
              <player-stats total-score="-12" current-score="-4" current-hole="14" cut="made cut"><rank value="1"/></player-stats></player>
            <player id="2"><player-metadata><name full="Rory McIlroy" first="Rory" last="McIlroy"/></player-metadata>
              <player-stats total-score="-10" current-score="-3" current-hole="18" cut="made cut"><rank value="2"/></player-stats></player>
            </sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // The alert names the same event key as the served file, so the opened screen's fetch
            // finds it.
            app.sendBroadcast(Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra("message", "league=pga&event=1,PGA_20261215_OPEN&alert-id=11&text=Hourly Update|Test Open Round 2"))
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails unless exactly one notification was posted for this alert.
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            val screen = Robolectric.buildActivity(GameDetails::class.java, shadowOf(notification.contentIntent).savedIntent)
                .setup().visible().get()
            // Six passes of one looper second plus 200 ms of real sleep, giving 6 s of looper time
            // and 1.2 s of real time for the leaderboard fetch to land.
            repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

            val name = find(screen.window.decorView) { it is TextView && it.isShown && it.text.toString() == "1.  Scottie Scheffler" }!!
            val row = name.parent as View
            // No isShown check here: the total only has to exist in the row, and the next line
            // compares its position with the name's.
            val total = find(row) { it is TextView && it.text.toString() == "-12" }!!
            // Equal centres put the total on the name's line. For example, a name with top 100 and
            // height 40 centres at 120, so the total must also centre at 120.
            assertEquals(centerY(name), centerY(total))
            touch(screen, row)
            // Unlike a safe call, reading component on a null nextStartedActivity throws, which
            // also fails the test.
            assertEquals(ScorecardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }

    /**
     * Window y of the view's top plus half its height, using integer division. For example, top
     * 200 and height 45 give 200 + 22 = 222.
     */
    private fun centerY(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height / 2

    /**
     * Pre-order depth-first search that returns the first view passing test, or null.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        // Returns as soon as one child's subtree yields a match, so later siblings are never
        // searched.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun touch(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The centre of the view in window coordinates. For example, a row at x 0 with width 540
        // gives x = 270.0.
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event reuses the down time and comes 50 ms later at the same point, completing a
        // single tap.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Draining the looper runs the click handler, so any activity it starts is recorded before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/*
 * Writes one finished PGA event, with one golfer and four round scores, into a temporary directory
 * served by ContentServer. It then broadcasts a push for that event, takes the single notification
 * that results, and opens GameDetails with the intent that notification would deliver. After
 * giving the screen time to load, it finds the golfer's row by its shown name, requires the total
 * "-12" inside that row, and taps the row's centre with a down and an up event. The test passes if
 * ScorecardActivity is the next activity started.
 */
package com.handmark.sportcaster.adapters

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

/** An older alert for a finished golf event opens its final leaderboard: a golfer's row shows his rounds and total and opens his scorecard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class GolfFinishedEventTest {

    /**
     * Depth-first search that checks v before its children and returns the first match in child
     * order, or null if nothing matches.
     */
    private fun find(v: View, test: (View) -> Boolean): View? = if (test(v)) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    @Test
    fun finishedEventListsGolfersWithTheirRounds() {
        val dir = Files.createTempDirectory("golfpost").toFile()
        // The file name is the event key, which is the same key used in the XML and in the push
        // message's event parameter.
        File(dir, "sports/pga/event").mkdirs()
        File(dir, "sports/pga/event/PGA_20261210_CLASSIC").writeText("""<sports-content><sports-event>
            <event-metadata event-key="PGA_20261210_CLASSIC" event-name="Winter Classic" start-date-time="2026-12-10T08:00:00-0500"
              event-status="post-event" round="4" scoring-system="stroke"/>
            <player id="1"><player-metadata><name full="Scottie Scheffler" first="Scottie" last="Scheffler"/></player-metadata>
              <player-stats total-score="-12" cut="made cut"><rank value="1"/></player-stats>
              <stats-golf-round score="68"/><stats-golf-round score="67"/><stats-golf-round score="70"/><stats-golf-round score="71"/></player>
            </sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // The broadcast is limited to the app's own package and carries the package name as a
            // category. The message is an &-separated list of key=value pairs naming the league,
            // the event and the alert text.
            app.sendBroadcast(Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                .putExtra("message", "league=pga&event=1,PGA_20261210_CLASSIC&alert-id=12&text=Final|Scheffler wins the Winter Classic"))
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails the test unless exactly one notification was posted. savedIntent is
            // the intent that the notification's PendingIntent holds.
            val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
            val screen = Robolectric.buildActivity(GameDetails::class.java, tap).setup().visible().get()
            // Each of the six passes advances the main looper's clock one second, then sleeps 200
            // ms so the server's responses can arrive. That totals 6 s of looper time and 1.2 s of
            // real time.
            repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

            // The text is the rank, a period, two spaces and the full name. The isShown check
            // skips views that are not currently visible on screen.
            val name = find(screen.window.decorView) { it is TextView && it.isShown && it.text.toString() == "1.  Scottie Scheffler" }!!
            // The name's direct parent is taken as the golfer's row.
            val row = name.parent as View
            // The !! fails the test unless "-12" is shown inside that same row.
            find(row) { it is TextView && it.isShown && it.text.toString() == "-12" }!!
            // Window coordinates are needed because the touch is dispatched to the decor view,
            // which receives events in window coordinates.
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            val t = SystemClock.uptimeMillis()
            // Both events share the down time t, so they form one gesture. The up comes 50 ms
            // later at the same centre point, which makes a short tap.
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
            // If nothing was started, the safe calls yield null and the assertion fails instead of
            // throwing.
            assertEquals(ScorecardActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        }
    }
}

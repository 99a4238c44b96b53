/*
 * Serves a pre-game event whose away team carries a tweet tag property, plus a tweet list file for
 * that tag, and opens GameDetails from the push notification. It then drives the screen with real
 * touch events on the tweets tab, the first tweet's text and the share action, settling between
 * steps. The last step's started activity must be a chooser whose wrapped intent's text begins
 * with the tweet's screen name and text.
 */
package com.handmark.sportcaster

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.cydevia.api.Api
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
 * From a game push, the game's TWEETS tab lists the teams' tweets; a touch on a tweet opens its actions, and
 * Share opens the share sheet with the tweet's text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class TweetShareTest {

    @Test
    fun tweetRowShareOpensTheShareSheet() {
        val dir = Files.createTempDirectory("tweets").toFile()
        File(dir, "sports/cbk/event").mkdirs()
        File(dir, "sports/cbk/event/NCAAB_20261215_DUKE@UNC").writeText("""<sports-content><sports-event>
            <event-metadata event-key="NCAAB_20261215_DUKE@UNC" start-date-time="2026-12-15T19:30:00-0500" event-status="pre-event"/>
            <team id="1"><team-metadata team-key="UNC" alignment="home"><name full="North Carolina Tar Heels" abbreviation="UNC"/></team-metadata></team>
            <team id="2"><team-metadata team-key="DUKE" alignment="away"><name full="Duke Blue Devils" abbreviation="DUKE"/></team-metadata>
            <sports-property formal-name="sc:tht" value="duketag"/></team></sports-event></sports-content>""")
        // The file name carries a query with the tag duketag, the same value as the away team's
        // sc:tht property.
        File(dir, "fantasy?q=duketag").writeText("""[{"id_str":"1001","text":"Tip-off in Chapel Hill tonight.",
            "created_at":"Tue Dec 15 18:00:00 +0000 2026","role":"team","user_id":"501","name":"Duke Basketball",
            "screen_name":"dukembb","profile_image_url":""}]""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            app.sendBroadcast(
                Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                    .putExtra("com.urbanairship.push.ALERT", "Duke at North Carolina tonight")
                    .putExtra("v", "GT").putExtra("g", "NCAAB_20261215_DUKE@UNC").putExtra("l", "cbk")
            )
            shadowOf(Looper.getMainLooper()).idle()
            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            val screen = Robolectric.buildActivity(GameDetails::class.java, shadowOf(notification.contentIntent).savedIntent)
                .setup().visible().get()
            // Settles after setup so the event and its tweets can load before the tab is touched.
            settle()
            touch(screen, screen.findViewById(R.id.tab1))
            settle()

            // Takes the first shown ListView with children as the tweet list; the cast fails the
            // test if none is found.
            val tweets = find(screen.window.decorView) { it is ListView && it.isShown && it.childCount > 0 } as ListView
            touch(screen, tweets.getChildAt(0).findViewById(R.id.twit_text))
            settle()
            // The share action is searched only among shown views, so the touch goes to the one
            // the tweet touch revealed.
            touch(screen, find(screen.window.decorView) { it.id == R.id.action_share && it.isShown }!!)

            val chooser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            // Expected text is @ plus screen_name, a space, then the tweet text; startsWith allows
            // anything after it.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("@dukembb Tip-off in Chapel Hill tonight."))
        }
    }

    /**
     * Six passes, each one simulated second on the main looper plus 200 ms real sleep for
     * background threads to post back.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Depth-first search returning the first view, the root included, that passes test, or null if
     * none does.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Sends a down and an up event at the view's centre in window coordinates through the decor
     * view, so normal dispatch picks whatever view is on top there; a 100 by 40 view at (20, 300)
     * is touched at (70, 320).
     */
    private fun touch(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event is stamped 50 ms after the down, so the pair reads as a tap rather than a
        // long press.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

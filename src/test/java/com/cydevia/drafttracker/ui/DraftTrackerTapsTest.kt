/*
 * Drives the NFL draft tracker with real screen taps and checks what each tap opens. openTracker
 * serves configuration, a draft state and a posts feed from a temporary directory, runs the splash
 * screen, and launches DraftActivity the way a deep link would. The first test expands a pick,
 * checks that its worded actions sit below the player's name, and taps War Room. The second test
 * switches the pager to the Posts tab and taps a post. In both tests tap clears earlier started
 * activities first, so the only intent left queued is the one the tap produced.
 */
package com.cydevia.drafttracker.ui

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydevia.api.Api
import com.cydevia.drafttracker.DraftActivity
import com.cydevia.drafttracker.teampage.ui.TeamWarRoomActivity
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * What a user taps in the NFL draft tracker, opened as the app opens it with the draft state sent over the Torq
 * websocket: the worded actions of an expanded pick, and a post on the Posts tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DraftTrackerTapsTest {

    /**
     * Eight rounds of one virtual second on the main looper plus a real sleep, for the network and
     * database work the tracker starts.
     */
    private fun settle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Depth-first search that returns the first view, in child order, that matches; it returns
     * null when nothing matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** A finger's tap at the middle of [view], dispatched to the window as the screen would; what it starts is all that is left queued. */
    private fun tap(activity: Activity, view: View) {
        // Launches from setup must not be mistaken for what the tap starts.
        shadowOf(activity).clearNextStartedActivities()
        // Window coordinates, because the event is dispatched to the decor view, whose origin is
        // the window's.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // DOWN and UP share one timestamp, so the gesture counts as a tap and not a long press.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Dispatching through the decor view makes the touch go through normal hit testing, so
            // an overlapping view would take it instead of the label.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // Click handlers run after the UP event is processed, so the looper is drained before the
        // caller reads started activities.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openTracker(dir: File): DraftActivity {
        File(dir, "appconfig/api/codes").mkdirs()
        // The NFL entry holds a Posts placement whose list value, nfl-draft, is the events query
        // of the feed file below.
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"nativeScores":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},
            {"id":"nfl","displayName":"NFL","displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,
            "placements":[{"id":"nfl-tweets","type":"tweets","displayName":"Posts","list":"nfl-draft"}]}]}""")
        // Turns on the scoreboard's torq flag, which is the one value in this configuration.
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"scoreboard":{"torq":{"active":true}}}}""")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "torq/drafttracker/nfl").mkdirs()
        // Pick 1 is made, with a player and a grade. Pick 2 is the current pick, which the current
        // block names by round 1 and selectNum 2.
        File(dir, "torq/drafttracker/nfl/1.setState.json").writeText("""{"current":{"round":"1","selectNum":"2"},
            "teams":[{"abbr":"TEN","name":"Tennessee","nickname":"Titans","needs":["QB"]}],
            "picks":[{"round":"1","selectNum":"1","teamAbbr":"TEN","status":"IN",
            "player":{"id":"11","firstName":"Cal","lastName":"Warner","schoolName":"Miami","position":{"abbr":"QB"}},
            "grades":[{"grade":"A-","authorName":"Pat Ellis","analysis":"A ready starter."}]},
            {"round":"1","selectNum":"2","teamAbbr":"TEN"}]}""")
        File(dir, "twitter/feed").mkdirs()
        // The feed is served under events=nfl-draft, the list named by the Posts placement.
        File(dir, "twitter/feed/?events=nfl-draft").writeText("""[{"id_str":"9001","name":"Draft Desk","screen_name":"draftdesk",
            "text":"Titans are on the clock.","created_at":"Thu Apr 23 20:15:00 +0000 2026"}]""")

        // The splash screen loads the served configuration that the tracker's tabs and feeds
        // depend on.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The deep link is turned into a NavigationSpec2 the same way an incoming link would be; a
        // null spec fails here.
        DraftActivity.launchActivity(host, NavigationSpec2.build(Uri.parse("cbssportsapp://nfldrafttracker"))!!)
        // The tracker is built from the intent that launchActivity started on the host.
        val tracker = Robolectric.buildActivity(DraftActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle()
        return tracker
    }

    @Test
    fun anExpandedPickShowsItsWordedActionsBelowItAndWarRoomOpensTheTeam() {
        val dir = Files.createTempDirectory("draft").toFile()
        ContentServer(dir).use { server ->
            Api.host = server.url
            val tracker = openTracker(dir)
            val list = tracker.findViewById<RecyclerView>(R.id.draft_picks_list)!!
            val row = list.findViewHolderForAdapterPosition(2)!!.itemView // after the round filter and the round's header
            // A click on the row expands the pick.
            row.performClick()
            settle()

            // The holder is looked up again after the settle, because expanding can rebind the
            // position to a different view.
            val expanded = list.findViewHolderForAdapterPosition(2)!!.itemView
            val name = find(expanded) { it is TextView && it.text.toString() == "Cal Warner" }!!
            // isShown skips labels that are present in the tree but hidden, so each word must
            // really be visible on the expanded pick.
            val words = listOf("War Room", "Profile", "Share").map { word ->
                val label = find(expanded) { it is TextView && it.isShown && it.text.toString() == word }
                assertNotNull("no $word on the expanded pick", label)
                label as TextView
            }
            // The name's bottom edge in window coordinates; each label's top must be at or below
            // it.
            val nameBottom = IntArray(2).also { name.getLocationInWindow(it) }[1] + name.height
            for (label in words) {
                assertTrue("${label.text} is not below the row", IntArray(2).also { label.getLocationInWindow(it) }[1] >= nameBottom)
            }

            // words[0] is the War Room label.
            tap(tracker, words[0])
            assertEquals(TeamWarRoomActivity::class.java.name, shadowOf(tracker).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun aPostOnThePostsTabOpensOnTap() {
        val dir = Files.createTempDirectory("draft").toFile()
        ContentServer(dir).use { server ->
            Api.host = server.url
            val tracker = openTracker(dir)
            // Page 4 is taken as the Posts tab. Switching without smooth scrolling makes it the
            // current page at once.
            tracker.findViewById<ViewPager>(R.id.draft_viewpager)!!.setCurrentItem(4, false)
            settle()

            // The search starts at the decor view because the post sits inside a pager page that a
            // fixed id doesn't reach.
            val post = find(tracker.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Titans are on the clock." }
            assertNotNull("the post is not listed", post)
            tap(tracker, post!!)
            // A post opens in WebViewActivity.
            assertEquals(WebViewActivity::class.java.name, shadowOf(tracker).nextStartedActivity?.component?.className)
        }
    }
}

/*
 * Serves one finished fight as a GraphQL response file, opens the fight tracker, switches to the
 * Stats tab and then picks a round from the round filter popup. The JSON is built from two
 * helpers, one for each corner and one for each fighter's strike figures, so the totals and round
 * 1 differ in every number. touch sends a down and an up at a view's centre and idles the looper,
 * and settle then lets loading and layout finish. Only visible text is read, so figures behind a
 * hidden selection never count.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.eventdetails.v2.mma.fight.ui.FightTrackerStartupInfo
import com.cydevia.eventdetails.v2.mma.fight.ui.MMAFightTrackerActivity
import com.cysario.sclib.R
import com.google.android.material.tabs.TabLayout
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

/** On a fight's Stats tab, choosing "Round 1" in the round filter shows round 1's figures in place of the fight's totals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class FightStatsRoundFilterTest {

    /**
     * A fixed wait of six rounds, each 1 s of virtual looper time plus 200 ms of real sleep.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Visible strings, depth-first; a hidden view contributes nothing from its subtree.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Dispatches at the given root so the event is hit-tested like a finger. The view's position
     * is taken in its own window, so root must belong to that same window.
     */
    private fun touch(root: View, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // UP comes 50 ms after DOWN, far below the long-press timeout, so the pair is handled as a
        // click.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the work the click has already posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * One fighter's significant-strike figures, which the screen is expected to show as
     * landed/attempted; for example, 23 and 41 appear as "23/41".
     */
    private fun stats(fighter: String, landed: Int, attempted: Int) =
        """{"__typename":"MMAFighterStats","sigStrikesLanded":$landed,"sigStrikesAttempted":$attempted,"fighter":{"__typename":"MMAFighter","id":"$fighter"}}"""

    /**
     * One corner entry; its fighter id links it to the stats entries that carry the same id.
     */
    private fun corner(corner: String, id: String, first: String, last: String) =
        """{"__typename":"MMAMatchFighterDetails","corner":"$corner","faceoffView":{"__typename":"Image","url":"","isPlaceholder":true},
           "fighter":{"__typename":"MMAFighter","id":"$id","firstName":"$first","lastName":"$last"}}"""

    @Test
    fun roundOneShowsRoundOnesFigures() {
        val dir = Files.createTempDirectory("fight").toFile()
        File(dir, "helios").mkdirs()
        // Round 1 plus round 2 equals the totals (23+48 = 71, 41+89 = 130 for red; 17+35 = 52,
        // 39+79 = 118 for blue). No round 1 figure equals a total, so the final check can tell the
        // two views apart.
        File(dir, "helios/graphql?operationName=MMAFightById").writeText("""{"data":{"sportsMatch":{"__typename":"MMAFight","id":"f1","status":"FINAL","order":1,
            "weightClass":{"__typename":"WeightClass","name":"Lightweight","gender":"MALE"},
            "fighterDetails":[${corner("RED", "r", "Islam", "Makhachev")},${corner("BLUE", "b", "Dustin", "Poirier")}],
            "scoreboard":{"__typename":"MMAScoreboard","currentRound":2,
              "totalFighterStats":[${stats("r", 71, 130)},${stats("b", 52, 118)}],
              "rounds":[{"__typename":"MMARound","number":1,"fighterStats":[${stats("r", 23, 41)},${stats("b", 17, 39)}]},
                        {"__typename":"MMARound","number":2,"fighterStats":[${stats("r", 48, 89)},${stats("b", 35, 79)}]}]}}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // Opens fight f1 with the two last names as startup info.
            val intent = MMAFightTrackerActivity.buildIntent(app, FightTrackerStartupInfo("f1", "Makhachev", "Poirier"))
            // visible() attaches the window so the views get positions and sizes for the touches
            // below.
            val activity = Robolectric.buildActivity(MMAFightTrackerActivity::class.java, intent).setup().visible().get()
            settle()
            val root = activity.window.decorView
            val tabs = activity.findViewById<TabLayout>(R.id.fight_tracker_tab_layout)!!
            // Finds the Stats tab by its string resource rather than by a fixed index, so a change
            // in tab order does not break the test.
            val stats = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == activity.getString(R.string.stats_tab) }
            // A TabLayout's first child is the strip holding one view per tab, so the tab index
            // picks the view to touch.
            touch(root, (tabs.getChildAt(0) as ViewGroup).getChildAt(stats))
            settle()
            // Before any filtering, the Total selection shows the fight's totals.
            assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Total", "71/130", "52/118")))

            touch(root, activity.findViewById(R.id.round_selector_background)!!)
            // The filter opens a PopupWindow, and the application's shadow records the latest one.
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
            // The popup content is either the ListView itself or a group whose first child is that
            // list.
            val list = popup.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
            // Picks the list row whose visible texts include "Round 1", not a fixed position.
            val roundOne = (0 until list.childCount).map { list.getChildAt(it) }.first { "Round 1" in texts(it) }
            // The popup has its own window, so the touch goes to that window's root and not to the
            // activity's.
            touch(popup.contentView.rootView, roundOne)
            settle()

            val shown = texts(root)
            // After the choice, the selector label must read "Round 1".
            assertEquals(shown.toString(), "Round 1", activity.findViewById<TextView>(R.id.round_selector)!!.text.toString())
            // Round 1's figures must be shown and neither total may remain, so the totals are
            // replaced rather than shown beside the round.
            assertTrue(shown.toString(), shown.containsAll(listOf("23/41", "17/39")) && "71/130" !in shown && "52/118" !in shown)
        }
    }
}

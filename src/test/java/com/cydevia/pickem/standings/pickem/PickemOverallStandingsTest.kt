/*
 * Drives the pick'em standings screen in Robolectric against a ContentServer that serves JSON
 * files written under a temporary directory, and checks what the screen lays out. Each screen test
 * follows the same steps: write the response file, point Api.host at the server, add
 * PickemStandingsFragment to a bare FragmentActivity, then call settle so the main looper and the
 * background loads finish before any view is searched. The views and cells helpers walk the view
 * tree so that assertions read cell texts in child order. The last test binds a view holder
 * directly, with no server.
 */
package com.cydevia.pickem.standings.pickem

import android.os.Looper
import android.view.View
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cydevia.api.Api
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsTableBodyRowModel
import com.cydevia.pickem.standings.pickem.ui.model.PicksStandingsTiebreakerStatusEnum
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemWeeklyStandingsTableBodyViewHolder
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** A pool's overall standings, opened with the arguments the pool's standings graph gives them, show each week's score beside the total. */
@RunWith(RobolectricTestRunner::class)
class PickemOverallStandingsTest {

    /**
     * Each of five rounds advances the main looper's clock by one second and runs what falls due,
     * then sleeps 200 ms so work on other threads, such as the HTTP load, can post its result
     * back. That is about one second of real waiting in all.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Depth-first search that returns every view whose id matches, in layout order. A match is not
     * searched below, and a leaf that does not match gives an empty list. A matching view that is
     * not a ViewGroup throws ClassCastException.
     */
    private fun views(v: View, id: Int): List<ViewGroup> =
        if (v.id == id) listOf(v as ViewGroup) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } }.orEmpty()

    /**
     * Gives the direct children in child index order. The position check further down ties this
     * order to left-to-right placement.
     */
    private fun cells(row: ViewGroup) = (0 until row.childCount).map { row.getChildAt(it) }

    @Test
    fun overallRowsShowTheScoresOfEachWeekSideBySide() {
        // The directory is the server's root. The file name written below keeps the query string,
        // so the response is chosen by operationName.
        val dir = Files.createTempDirectory("standings").toFile()
        File(dir, "picks").mkdirs()
        // Builds one ranked entry. The id prefixes keep the ids of the row, the entry and the
        // period scores distinct. The total is passed in separately and is not summed from the
        // weeks. The first entry has 7 in w1 and 5 in w2 with a total of 12; the second has 3 and
        // 6 with a total of 9.
        fun entry(id: String, name: String, total: Int, wk1: Int, wk2: Int) = """{"id":"r$id","score":$total,"entry":{"id":"e$id","name":"$name","isMine":false},
            "periodScores":[{"id":"a$id","weeklyLeader":false,"poolPeriodId":"w1","periodScore":{"periodScore":$wk1,"isAdjusted":false}},
            {"id":"b$id","weeklyLeader":false,"poolPeriodId":"w2","periodScore":{"periodScore":$wk2,"isAdjusted":false}}],"rank":{"formattedValue":"$id"}}"""
        // Two periods are defined: w1 with order 1, and w2 with order 2, which is the current one.
        // The screen is expected to put the total first and then the weeks from latest to
        // earliest.
        File(dir, "picks/graphql?operationName=FootballPickemOverallStandings").writeText("""{"data":{"commonPool":{"__typename":"FootballPickemManagerPool",
            "poolSettings":{"sportTypes":["NFL"],"missedPeriods":"ZERO","gamesPerPeriod":"ALL"},
            "allPoolPeriods":[{"__typename":"PoolPeriod","id":"w1","description":"Week 1","isCurrent":false,"order":1,"isPlayOff":false,"playoffWeekNumber":null},
            {"__typename":"PoolPeriod","id":"w2","description":"Week 2","isCurrent":true,"order":2,"isPlayOff":false,"playoffWeekNumber":null}],
            "standings":{"overall":{"rankedEntries":[${entry("1", "Pat", 12, 7, 5)},${entry("2", "Sam", 9, 3, 6)}]}}}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // commitNow attaches the fragment and builds its view at once, so the first settle can
            // run the initial load.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, PickemStandingsFragment::class.java, PickemStandingsFragment.buildArgs("p1", false))
                .commitNow()
            settle()
            // The overall tab is found by its label text rather than by an id. find returns the
            // first TextView in depth-first order whose text equals the label, and the !! fails
            // the test if there is none.
            val overall = activity.getString(R.string.picks_standings_overall)
            val root = activity.window.decorView
            fun find(v: View): View? = if (v is TextView && v.text.toString() == overall) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            // The click switches the screen to the overall standings, which requests
            // FootballPickemOverallStandings. The second settle lets that load and the layout
            // finish.
            find(root)!!.performClick()
            settle()

            // single also asserts that there is exactly one header row.
            val header = views(root, R.id.overall_standings_column_header_layout).single()
            assertEquals(listOf("PTS", "Wk 2", "Wk 1"), cells(header).map { (it as? TextView)?.text?.toString() })
            val rows = views(root, R.id.overall_standings_table_body_layout)
            // The rows follow the header order. The first entry reads 12 for the total, 5 for week
            // 2 and 7 for week 1; the second reads 9, 6 and 3.
            assertEquals(listOf(listOf("12", "5", "7"), listOf("9", "6", "3")), rows.map { row -> cells(row).map { (it as? TextView)?.text?.toString() } })
            // Each cell must end at or before the point where the next one starts and must have a
            // nonzero width, so the scores sit side by side and are neither stacked nor collapsed.
            // The width of the last cell is not checked.
            rows.forEach { row -> cells(row).zipWithNext { a, b -> assertTrue(a.right <= b.left && a.width > 0) } }
        }
    }
    @Test
    fun weeklyStandingsOfAPoolWithNoPeriodsYetOpenWithoutCrashing() {
        val dir = Files.createTempDirectory("standings").toFile()
        File(dir, "picks").mkdirs()
        // The pool has an empty poolPeriods list and a null current period. The test passes if the
        // screen lays out and the entry's name appears.
        File(dir, "picks/graphql?operationName=FootballPickemWeeklyStandings").writeText("""{"data":{"commonPool":{"__typename":"FootballPickemManagerPool","id":"p1",
            "isUsingSpread":false,"areGamesAvailable":false,"poolPeriods":[],"poolPeriod":null,"currentPoolPeriod":null,
            "poolSettings":{"id":"s1","weights":{"weightingOption":"NONE"},"sportTypes":["NFL"],"gamesPerPeriod":"ALL"},
            "standings":{"weekly":{"rankedEntries":[{"periodScore":0,"score":0,"trendingScore":0,"entry":{"name":"Pat","isMine":false,"id":"e1"},
            "picks":[],"rank":{"formattedValue":"1","value":1},"tiebreakerAnswers":[]}]}}}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, PickemStandingsFragment::class.java, PickemStandingsFragment.buildArgs("p1", false))
                .commitNow()
            settle()
            // Collects the text of every TextView, depth first. The assertion message prints the
            // whole list when the name is missing.
            fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
            assertTrue(texts(activity.window.decorView).toString(), "Pat" in texts(activity.window.decorView))
        }
    }
    @Test
    fun aWeeklyRowReboundForAWeekWithoutTiebreakerShowsNoTiebreakerPill() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = PickemWeeklyStandingsTableBodyViewHolder(FrameLayout(activity), 1)
        val row = holder.itemView.findViewById<ViewGroup>(R.id.picks_standings_table_row_body)
        // The first bind passes a spannable value of 41 and true, which gives four cells in the
        // row. Rebinding the same holder with false and null must leave three cells, so the pill
        // added for the earlier row has to be removed, as it would be when a holder is recycled.
        holder.bind(PickemWeeklyStandingsTableBodyRowModel("e1", "3", "7", null, true, SpannableStringBuilder("41"), PicksStandingsTiebreakerStatusEnum.DISPLAYED))
        assertEquals(4, row.childCount)
        holder.bind(PickemWeeklyStandingsTableBodyRowModel("e1", "5", "9", null, false, null, PicksStandingsTiebreakerStatusEnum.DISPLAYED))
        assertEquals(3, row.childCount)
    }
}

/*
 * Stubs the pool standings endpoint on a LocalServer with two ranked teams and opens
 * OpmStandingsActivity for team t2. It polls the view tree until that team's name appears. From
 * the name's TextView it climbs to the row that is a direct child of the recycler view. It then
 * checks the row's highlight colour against the name's text colour for contrast, and checks that
 * the row's per-week scores lie left to right on one line.
 */
package com.handmark.sportcaster

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.cydevia.api.Api
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalServer

/** An office pool's standings, opened as its Standings button opens them: the user's own row reads on its highlight, its week scores side by side. */
@RunWith(RobolectricTestRunner::class)
class OpmStandingsActivityTest {

    /**
     * Returns the first TextView, depth first, whose text equals text exactly; unlike the text
     * walkers in the other tests it ignores visibility.
     */
    private fun find(v: View, text: String): TextView? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun ownRowReadsWithItsWeeksInARow() {
        LocalServer().use { server ->
            server.on("GET /fantasy/mobile/league/opm/standings") { """{"body":{"period":"2","rules":{"rules":{"uses_weights":"0","must_pick_games":"all",
                "uses_overall_standings_pick_percentage":"0","show_pick_percentages":"1","uses_spreads":"1","is_survivor":"0","uses_tiebreaker_mnf":"1"}},
                "standings":{"rankings":[{"team_id":"t1","team_name":"Aces","rank":"1","score_total":"21","meet_minimum_weeks":"1","num_picks_correct_total":"21",
                "num_weeks_picks_made":"2","pick_percentage":"65","picks_denominator_total":"32","period_scores":[{"score":"12","rank":"1","period":"1"},{"score":"9","rank":"2","period":"2"}]},
                {"team_id":"t2","team_name":"My Team","rank":"2","score_total":"19","meet_minimum_weeks":"1","num_picks_correct_total":"19","num_weeks_picks_made":"2",
                "pick_percentage":"59","picks_denominator_total":"32","period_scores":[{"score":"8","rank":"2","period":"1"},{"score":"11","rank":"1","period":"2"}]}]}}}""" }
            // Set before the activity is built so its standings request reaches the stub.
            Api.host = server.url
            // team_id t2 is the second ranking in the stub, My Team, so that row is the user's
            // own.
            val intent = Intent(RuntimeEnvironment.getApplication(), OpmStandingsActivity::class.java)
                .putExtra("league_id", "L1").putExtra("team_id", "t2").putExtra("league_name", "Office Picks")
            val standings = Robolectric.buildActivity(OpmStandingsActivity::class.java, intent).setup().get()
            var name: TextView? = null
            // Up to 100 passes of idling plus 100 ms real sleep, about 10 s, for the response to
            // arrive and the list to bind; name stays null if it never does.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                name = find(standings.window.decorView, "My Team")
                if (name != null) break
                Thread.sleep(100)
            }

            var row: View = name!!
            // Walks up parents until the next parent is the list itself, leaving row as the list
            // item view; the cast throws if the name is not inside recycler_view.
            while ((row.parent as View).id != R.id.recycler_view) row = row.parent as View
            val highlight = (row.background as ColorDrawable).color
            // 4.5:1 is the WCAG AA minimum contrast ratio for normal text; the cast above requires
            // the row background to be a plain ColorDrawable.
            assertTrue("contrast", ColorUtils.calculateContrast(name.currentTextColor, highlight) >= 4.5)
            val weeks = row.findViewById<ViewGroup>(R.id.values_container)
            // The stub serves period 1 as 8 and period 2 as 11, so the expected 11 then 8 puts the
            // later week first.
            assertEquals(listOf("11", "8"), (0 until weeks.childCount).map { (weeks.getChildAt(it) as TextView).text.toString() })
            // Equal tops and the second child starting at or right of the first's right edge mean
            // both weeks share one line without overlapping.
            assertEquals(weeks.getChildAt(0).top, weeks.getChildAt(1).top)
            assertTrue(weeks.getChildAt(1).left >= weeks.getChildAt(0).right)
        }
    }
}

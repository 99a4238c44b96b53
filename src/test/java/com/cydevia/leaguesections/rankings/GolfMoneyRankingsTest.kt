/*
 * Serves a rankings placement whose first ranking is earnings, plus one golfer's standings, and
 * opens it the way the app launches an ArenaActivity. It then checks the on-screen geometry of the
 * golfer's name, his earnings text and the money header. The earnings must lie inside the screen,
 * share the name's line to its right, be centred under the header and sit below it.
 */
package com.cydevia.leaguesections.rankings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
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

/** Golf → Rankings → Money: each golfer's row shows his earnings on screen, beside his name and under the MONEY column title. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class GolfMoneyRankingsTest {

    /**
     * Six rounds of one second of looper time and a 200 ms real sleep, enough for the served
     * requests to finish and their results to be shown.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Depth-first search returning the first TextView whose text matches exactly and that isShown,
     * meaning it and all its ancestors are visible. Matches in hidden pages are skipped, and null
     * means no shown match.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Returns left, top, right and bottom in window coordinates, so boxes of views in different
     * parents can be compared.
     */
    private fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { intArrayOf(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    @Test
    fun moneyListShowsEarningsUnderTheirColumn() {
        val dir = Files.createTempDirectory("rankings").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home",
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"pga","displayName":"PGA",
            "displayNameShort":"PGA","leagueId":64,"placements":[{"id":"pga-rankings","type":"rankings","displayName":"Rankings",
            "rankings":[{"rankId":"earnings","rankName":"Money"},{"rankId":"rank","rankName":"FedEx Cup"}]}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/standings/league").mkdirs()
        // ${'$'} puts a literal dollar sign into the raw string; amountDesc is the formatted text
        // expected on screen.
        File(dir, "primpy/sportsapp/standings/league/pga").writeText("""{"data":[{"id":101,"firstName":"Scottie","lastName":"Scheffler",
            "standings":[{"assets":{"earnings":{"amountDesc":"${'$'}29,228,357"},"earningsRanking":{"earningsAmount":29228357,"earningsRank":1},
            "eventsPlayed":{"events":19},"points":{"points":5000},"scoringAvg":{"avg":"68.65"},"strokes":{"strokes":5048},"rounds":{"rounds":73}}}],
            "encyclopedia":{"season":{"wins":"7","top10Finishes":"16","top25Finishes":"17"}}}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The splash run loads the navigation config that the arena needs to find the rankings
            // placement.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // launchActivity starts an intent through the host, and nextStartedActivity reads it
            // back from the shadow so ArenaActivity is built with that same intent.
            ArenaActivity.launchActivity(host, NavigationSpec2("pga", "PGA", "pga-rankings", "pga-rankings"))
            val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
            settle()

            val root = arena.window.decorView
            // The golfer's name is looked up in its shortened form, first initial and last name.
            val name = box(find(root, "S. Scheffler")!!)
            val money = box(find(root, "${'$'}29,228,357")!!)
            val title = box(root.findViewById(R.id.rankings_header_money))
            // the earnings sit on screen, on the golfer's line, right of his name, and under the MONEY title
            assertTrue("money at ${money.toList()}, name at ${name.toList()}", money[2] <= 1080 && money[0] >= name[2] && money[1] < name[3] && money[3] > name[1])
            // Centres use integer division; a box from 900 to 1000 centres at 950, and both
            // centres must match exactly.
            assertEquals((title[0] + title[2]) / 2, (money[0] + money[2]) / 2)
            // The header's bottom edge must be at or above the earnings' top edge.
            assertTrue(title[3] <= money[1])
        }
    }
}

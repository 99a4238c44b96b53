/*
 * Writes bracket XML responses into a temporary directory served by ContentServer and drives the
 * app's bracket code against them. The first test hosts BracketRegionFragment in FragmentActivity
 * with region "all", reads a region's shown text and touches it through the window so real
 * hit-testing runs, then checks the region id carried by the next started activity. The second
 * runs AutofillPickListRequest on the test thread and checks which picks it keeps. Api.host must
 * point at the server before any request, and the active fantasy team is set before the screen is
 * built.
 */
package com.cydevia.fantasy

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cysario.sclib.R
import com.handmark.data.ScCode
import com.handmark.server.HttpRequestListener
import com.handmark.server.ServerBase
import com.handmark.sportcaster.FragmentActivity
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

/** An older bracket entry opens on the all-regions view: each region shows its Final Four pick, and touching a region opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class BracketAllRegionsTest {

    /**
     * Collects trimmed, non-empty texts in pre-order; a view that isn't shown adds nothing, not
     * even from its children.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun regionsShowTheirPicksAndATouchOpensTheRegion() {
        val dir = Files.createTempDirectory("brackets").toFile()
        // Each pair is a region name and the team picked out of it.
        val regions = listOf("East" to "DUKE", "West" to "ZAGA", "South" to "HOU", "Midwest" to "PUR")
        File(dir, "fantasy/mobile/league/brackets").mkdirs()
        // Builds four seed-1 teams, regions with ids 1 to 4 each holding its game i-4-1 and pick,
        // and three later games linking them, e.g. 5-5-1 takes its sides from 1-4-1 and 2-4-1.
        File(dir, "fantasy/mobile/league/brackets/game-and-pick-list").writeText("<result><locked>0</locked><teams>" +
            regions.joinToString("") { "<team><abbr>${it.second}</abbr><ceng_abbr>${it.second}</ceng_abbr><seed>1</seed></team>" } + "</teams><regions>" +
            regions.withIndex().joinToString("") { (i, r) -> "<region id=\"${i + 1}\"><name>${r.first}</name></region><game id=\"${i + 1}-4-1\"><pick>${r.second}</pick></game>" } +
            "<game id=\"5-5-1\"><top_from>1-4-1</top_from><bottom_from>2-4-1</bottom_from><pick>DUKE</pick></game>" +
            "<game id=\"5-5-2\"><top_from>3-4-1</top_from><bottom_from>4-4-1</bottom_from><pick>HOU</pick></game>" +
            "<game id=\"5-6-1\"><top_from>5-5-1</top_from><bottom_from>5-5-2</bottom_from><pick>DUKE</pick></game></regions></result>")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // the entry row's intent, as MyBracketsController builds it
            val team = FantasyTeam()
            listOf("sport" to "mayhem", "team_id" to "t1", "league_id" to "opm.1", "type" to "opm", "name" to "Office Pool", "bracket_number" to "1")
                .forEach { team.setProperty(it.first, it.second) }
            // Set globally before the fragment starts, matching the team passed in the arguments.
            FantasyHelper.setActiveFantasyTeam(team)
            val arguments = Bundle().apply { putString("region", "all"); putParcelable("codeitem", ScCode("My Brackets", "mybrackets")); putParcelable("fantasyTeam", team) }
            // FragmentActivity hosts the fragment named by classname, in the layout given by
            // activity-layout-id, with arguments as its Bundle.
            val intent = Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java).putExtra("classname", BracketRegionFragment::class.java.name)
                .putExtra("activity-layout-id", R.layout.bracket_activity).putExtra("arguments", arguments)
            val screen = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().visible().get()
            // Five rounds of looper time and sleep let the served pick list load and render.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

            val region1 = screen.findViewById(R.id.region1) as View
            // Region 1 shows its name upper-cased and its pick with the seed before it: East and
            // DUKE with seed 1 give "EAST" and "1 DUKE".
            assertEquals(listOf("EAST", "1 DUKE"), texts(region1))
            val at = IntArray(2).also { region1.getLocationInWindow(it) }
            val t = SystemClock.uptimeMillis()
            // Down and up at the region's centre in window coordinates, sent through the decor
            // view so the touch reaches the region by hit-testing.
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + region1.width / 2f, at[1] + region1.height / 2f, 0))
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + region1.width / 2f, at[1] + region1.height / 2f, 0))
            // Runs the click posted by the touch before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The opened region is identified by its id "1" from the XML, not by its name.
            assertEquals("1", shadowOf(screen).nextStartedActivity?.getBundleExtra("arguments")?.getString("region"))
        }
    }

    @Test
    fun anImportSkipsAGameTheOtherBracketLeftUnpicked() {
        val dir = Files.createTempDirectory("picks").toFile()
        File(dir, "fantasy/league/brackets").mkdirs()
        // The middle pick has a game_id and no pick element.
        File(dir, "fantasy/league/brackets/pick-list").writeText("<result><picks><pick><game_id>1-1-1</game_id><pick>DUKE</pick></pick>" +
            "<pick><game_id>1-1-2</game_id></pick><pick><game_id>1-1-3</game_id><pick>ZAGA</pick></pick></picks></result>")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // the import of the user's second bracket, as BracketRegionFragment requests it
            val request = AutofillPickListRequest(object : HttpRequestListener {
                override fun onStartProgress(request: ServerBase) {}
                override fun onFinishedProgress(request: ServerBase, code: Int) {}
            }, "opm.1", "2")
            // Runs synchronously on the test thread; the listener's callbacks are ignored.
            request.run()
            // The unpicked game is left out and the others keep their order and picks.
            assertEquals(listOf("1-1-1" to "DUKE", "1-1-3" to "ZAGA"), request.getPicks().map { it.getID() to it.getPropertyValue("pick") })
        }
    }
}

/*
 * Sets up one NFL league with a Teams placement and two teams. Each test runs the splash, opens
 * the teams arena from the Intent that ArenaActivity.launchActivity starts, and drives the search
 * item in the arena toolbar. The first test types a query and counts the list's rows. The second
 * keeps the ActivityController, recreates the activity and reads the search item from the new
 * instance. Both tests write the same files into their own temporary directory.
 */
package com.cydevia.leaguesections.teams

import android.app.Activity
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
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
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * A league's Teams tab (opened as in LeagueTeamsTabTest) takes a query in its "Search teams" field and lists the matching teams;
 * the search stays open with its query when the screen is recreated (a rotation).
 */
@RunWith(RobolectricTestRunner::class)
class LeagueTeamsSearchTest {

    /**
     * Eight rounds of one simulated main-looper second and a 200 ms real sleep, about 1.6 s of
     * wall time.
     */
    private fun settle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun searchTeamsNarrowsTheList() {
        val dir = Files.createTempDirectory("teams").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        // Two teams, of which only Eagles contains "Eag", so one row should remain.
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[
            {"teamId":"1001","abbrev":"KC","location":"Kansas City","nickName":"Chiefs","mediumName":"Kansas City","status":"C"},
            {"teamId":"1002","abbrev":"PHI","location":"Philadelphia","nickName":"Eagles","mediumName":"Philadelphia","status":"C"}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // Run only for its startup work; its controller is not kept.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ArenaActivity.launchActivity(host, NavigationSpec2("nfl", "NFL", "nfl-teams", "nfl-teams"))
            // Robolectric records the launch without starting it, so the arena is built from the
            // captured Intent.
            val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            val toolbar = arena.findViewById<Toolbar>(R.id.arena_toolbar)!!
            // findItem looks the item up in the toolbar's menu; expandActionView opens its
            // SearchView before the query is set.
            val search = toolbar.menu.findItem(R.id.search_teams)
            search.expandActionView()
            (search.actionView as SearchView).setQuery("Eag", false)
            settle()
            // childCount counts attached rows, so two served teams narrowed to one give 1.
            assertEquals(1, arena.findViewById<RecyclerView>(R.id.teams_recycler_view)!!.childCount)
        }
    }

    @Test
    fun searchStaysOpenWithItsQueryAfterRotation() {
        val dir = Files.createTempDirectory("teams").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[
            {"teamId":"1001","abbrev":"KC","location":"Kansas City","nickName":"Chiefs","mediumName":"Kansas City","status":"C"},
            {"teamId":"1002","abbrev":"PHI","location":"Philadelphia","nickName":"Eagles","mediumName":"Philadelphia","status":"C"}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ArenaActivity.launchActivity(host, NavigationSpec2("nfl", "NFL", "nfl-teams", "nfl-teams"))
            // The controller is kept so the same activity can be recreated.
            val controller = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            settle()
            val typed = controller.get().findViewById<Toolbar>(R.id.arena_toolbar)!!.menu.findItem(R.id.search_teams)
            typed.expandActionView()
            (typed.actionView as SearchView).setQuery("eag", false)
            settle()

            // Destroys the activity and builds a new one from its saved state, as a configuration
            // change does.
            controller.recreate()
            settle()
            // controller.get() now returns the new instance, so the toolbar and item are looked up
            // again.
            val search = controller.get().findViewById<Toolbar>(R.id.arena_toolbar)!!.menu.findItem(R.id.search_teams)
            assertTrue(search.isActionViewExpanded)
            // The exact lower-case text typed before must come back.
            assertEquals("eag", (search.actionView as SearchView).query.toString())
        }
    }
}

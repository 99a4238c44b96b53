/*
 * Checks that a tap on an NBA game cell opens the red zone. The strip lists the league's games and
 * the sheet below it shows the tapped game's page. Configuration, a calendar, two final games and
 * one game detail are served from a temporary directory. After the splash screen the scores
 * placement opens in ArenaActivity, and the test taps the BOS cell and reads the single
 * ScoresRedZoneFragment's dialog window.
 */
package com.cydevia.eventdetails.redzone.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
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

/** A tap on a game cell of a league's scores opens the red zone: the league's games in its strip, the tapped game's page in its sheet. */
@RunWith(RobolectricTestRunner::class)
class ScoresRedZoneTest {

    /**
     * Advances the main looper in one-second steps with real sleeps, so loads on other threads
     * finish.
     */
    private fun settle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Gathers the visible text in depth-first order; hidden subtrees add nothing.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * mediumName repeats the location, for example BOS gives "Boston" for both fields.
     */
    private fun team(id: Int, abbrev: String, location: String, nickName: String) =
        """{"teamId":$id,"abbrev":"$abbrev","location":"$location","nickName":"$nickName","mediumName":"$location"}"""

    @Test
    fun aGameCellTapOpensTheRedZoneOverTheLeaguesGames() {
        val dir = Files.createTempDirectory("redzone").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nba","displayName":"NBA",
            "displayNameShort":"NBA","leagueId":54,"priority":true,"nativeScores":true,
            "placements":[{"id":"nba-scores","type":"scores","displayName":"Scores"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/league/games/calendar").mkdirs()
        // A calendar date one minute in the past keeps the games on the current day's page.
        File(dir, "primpy/sportsapp/league/games/calendar/nba").writeText("""{"data":[{"scheduledTimeEpoch":${System.currentTimeMillis() / 1000 - 60}}]}""")
        val bos = team(101, "BOS", "Boston", "Celtics")
        val lal = team(102, "LAL", "Los Angeles", "Lakers")
        // Two final games. The untapped one, MIA at NY, must still appear in the strip with its
        // scores.
        File(dir, "primpy/sportsapp/league/games/nba").writeText("""{"data":[
            {"gameId":1000,"gameAbbr":"NBA_BOS@LAL","leagueId":54,"gameStatus":"F","awayTeam":$bos,"homeTeam":$lal,"awayTeamScore":"98","homeTeamScore":"104"},
            {"gameId":1001,"gameAbbr":"NBA_MIA@NY","leagueId":54,"gameStatus":"F","awayTeam":${team(103, "MIA", "Miami", "Heat")},
             "homeTeam":${team(104, "NY", "New York", "Knicks")},"awayTeamScore":"55","homeTeamScore":"61"}]}""")
        File(dir, "primpy/sportsapp/game").mkdirs()
        // Only the tapped game 1000 has a detail file.
        File(dir, "primpy/sportsapp/game/1000").writeText("""{"data":{"gameStatus":"F","awayTeam":$bos,"homeTeam":$lal}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ArenaActivity.launchActivity(host, NavigationSpec2("nba", "NBA", "nba-scores", "nba-scores"))
            // This test doesn't call visible(), so it relies on layout positions and not on-screen
            // coordinates.
            val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get() as FragmentActivity
            settle()

            val scores = arena.findViewById<RecyclerView>(R.id.league_scores_recycler_view)!!
            (0 until scores.childCount).map { scores.getChildAt(it) }.first { "BOS" in texts(it) }.performClick()
            settle()

            // Recursive, because the red zone fragment can be nested under child fragment
            // managers.
            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            val redZone = all(arena.supportFragmentManager).filterIsInstance<ScoresRedZoneFragment>().single()
            // The red zone shows as a dialog, so its views are looked up in the dialog's window.
            val root = redZone.dialog!!.window!!.decorView
            val strip = root.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)
            // Both games' abbreviations and scores must be visible text in the strip; the failure
            // message prints what was found.
            assertTrue(texts(strip).toString(), texts(strip).containsAll(listOf("BOS", "LAL", "98", "104", "MIA", "NY", "55", "61")))
            val sheet = root.findViewById<View>(R.id.redzone_sheet)
            // The sheet begins exactly at the strip's bottom, with no gap or overlap.
            assertEquals(strip.bottom, sheet.top)
            // The sheet's title is the away and home abbreviations joined by " @ ", BOS then LAL.
            assertTrue(texts(sheet).toString(), "BOS @ LAL" in texts(sheet))
        }
    }
}

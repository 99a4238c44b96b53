/*
 * Checks that tapping a live MLB game in the league scores opens the red zone, with a compact cell
 * in the strip and the game's tabs inside the window. The scores, calendar and game detail are
 * served from a temporary directory. After the splash screen, ArenaActivity opens the MLB scores
 * placement and the test taps the cell showing NYY. It then finds the single ScoresRedZoneFragment
 * among all nested fragments and reads its dialog window. Finally it measures the live cell and
 * the on-screen tab layout against that window's height.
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

/** A touch on a live MLB game's cell opens the red zone: its cell in the strip keeps a cell's height, so the game's tabs are on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class RedZoneLiveBaseballCellTest {

    /**
     * Each round advances one virtual second and sleeps in real time, letting background loads
     * post their results.
     */
    private fun settle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Collects the text of visible TextViews only, depth first, so a hidden label can't satisfy an
     * "in" check.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLiveGamesCellKeepsACellsHeightAndTheTabsAreOnScreen() {
        val dir = Files.createTempDirectory("mlb").toFile()
        // Creates any missing parent folders before writing, so each path can be written in one
        // call.
        fun write(path: String, text: String) = File(dir, path).apply { parentFile.mkdirs() }.writeText(text)
        // Seconds, matching the scheduledTimeEpoch field.
        val now = System.currentTimeMillis() / 1000
        write("appconfig/api/codes/model?configType=navigation", """{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"mlb","displayName":"MLB",
            "displayNameShort":"MLB","leagueId":52,"priority":true,"nativeScores":true,"placements":[{"id":"mlb-scores","type":"scores","displayName":"Scores"}]}]}""")
        write("appconfig/api/codes/model?configType=configurations", "{}")
        write("appconfig/api/codes/model?configType=conferences", "{}")
        // The one calendar date is a minute before now, so the scores page shows the current day's
        // games.
        write("primpy/sportsapp/league/games/calendar/mlb", """{"data":[{"scheduledTimeEpoch":${now - 60}}]}""")
        val bos = """{"teamId":101,"abbrev":"BOS","location":"Boston","nickName":"Red Sox","mediumName":"Boston"}"""
        val nyy = """{"teamId":102,"abbrev":"NYY","location":"New York","nickName":"Yankees","mediumName":"New York"}"""
        // Game 1 carries an inning, its half and runners on first and third, which the baseball
        // cell draws. Game 2 has no scoreboard.
        write("primpy/sportsapp/league/games/mlb", """{"data":[{"gameId":1,"gameAbbr":"MLB_1","leagueId":52,"gameStatus":"P","status":"P","innings":9,
            "awayTeam":$bos,"homeTeam":$nyy,"awayTeamId":101,"homeTeamId":102,"awayTeamScore":"2","homeTeamScore":"1",
            "scoring":{"scoreboard":{"game_status":{"inning":"5","inning_status":"Top","runners":{"on_base":"OnFirstAndThird"}}}}},
            {"gameId":2,"gameAbbr":"MLB_2","leagueId":52,"gameStatus":"F","status":"F","innings":9,
            "awayTeam":{"teamId":103,"abbrev":"TB","location":"Tampa Bay"},"homeTeam":{"teamId":104,"abbrev":"TOR","location":"Toronto"},
            "awayTeamId":103,"homeTeamId":104,"awayTeamScore":"4","homeTeamScore":"3"}]}""")
        // Only game 1 has a detail file, since only it is tapped.
        write("primpy/sportsapp/game/1", """{"data":{"gameStatus":"P","awayTeam":$bos,"homeTeam":$nyy}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ArenaActivity.launchActivity(host, NavigationSpec2("mlb", "MLB", "mlb-scores", "mlb-scores"))
            // visible() attaches the window, so isShown and on-screen locations below reflect a
            // real layout.
            val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get() as FragmentActivity
            settle()

            val scores = arena.findViewById<RecyclerView>(R.id.league_scores_recycler_view)!!
            (0 until scores.childCount).map { scores.getChildAt(it) }.first { "NYY" in texts(it) }.performClick()
            settle()

            // Walks every fragment manager recursively, because the red zone can sit under a child
            // manager and not the activity's own.
            fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            // single fails when no red zone fragment exists and also when more than one does.
            val redZone = all(arena.supportFragmentManager).filterIsInstance<ScoresRedZoneFragment>().single()
            // The red zone is a dialog fragment, so its views live in the dialog's own window.
            val root = redZone.dialog!!.window!!.decorView
            val strip = root.findViewById<RecyclerView>(R.id.redzone_tracker_scores_redzone_recycler)!!
            val cells = (0 until strip.childCount).map { strip.getChildAt(it) }
            val live = cells.first { "NYY" in texts(it) }
            // The runners view must be shown on the live cell.
            assertTrue(live.findViewById<View>(R.id.rz_baseball_base_occupied_view)!!.isShown)
            // At xxhdpi (3x), 780 dp gives a window of at most about 2340 px, so the cell must
            // stay under about 585 px.
            assertTrue("cell ${live.height} px, window ${root.height} px", live.height < root.height / 4)

            // Flattens the whole tree, hidden views included, because two tab layouts can carry
            // the same id.
            fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
            // the sheet's pager holds the tapped game's page on screen (x 0) beside the next game's
            val (tabs, at) = views(root).filter { it.id == R.id.game_details_tablayout }
                .map { it to IntArray(2).also { at -> it.getLocationOnScreen(at) } }.first { it.second[0] == 0 }
            // The tapped game's tabs must be shown with a nonzero height.
            assertTrue(tabs.isShown && tabs.height > 0)
            // The tabs' bottom edge must be inside the window, so they can be seen without
            // scrolling.
            assertTrue("tabs at ${at[1]}, window ${root.height}", at[1] + tabs.height <= root.height)
        }
    }
}

/*
 * Writes canned JSON answers into a temporary directory, serves them through ContentServer with
 * Api pointed at it, runs the splash, then opens the MLB scores arena and checks the cell of the
 * one served game. Data goes from those files through the app's requests into the RecyclerView,
 * and the test reads it back by walking shown TextViews. Each screen is settled before the next
 * step reads its views.
 */
package com.cydevia.leaguesections.scores

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.leaguesections.scores.ui.views.BasesView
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

/** A live MLB game on the league's scores shows its cell with the bases its runners are on (the theme's colours resolve). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class LiveBaseballBasesTest {

    /**
     * Each of the 8 rounds advances the paused main looper by one second, running what is due,
     * then sleeps 200 ms of real time so background threads can post their results: 8 simulated
     * seconds and about 1.6 real ones in all.
     */
    private fun settle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Collects the text of shown TextViews under v, depth first. isShown also needs every ancestor
     * visible, so a hidden branch yields nothing, and a view that is neither a TextView nor a
     * ViewGroup gives an empty list.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLiveGameShowsItsBases() {
        val dir = Files.createTempDirectory("mlb").toFile()
        fun write(path: String, text: String) = File(dir, path).apply { parentFile.mkdirs() }.writeText(text)
        // Epoch seconds; the calendar entry below is scheduled 60 seconds before this.
        val now = System.currentTimeMillis() / 1000
        write("appconfig/api/codes/model?configType=navigation", """{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"mlb","displayName":"MLB",
            "displayNameShort":"MLB","leagueId":52,"priority":true,"nativeScores":true,"placements":[{"id":"mlb-scores","type":"scores","displayName":"Scores"}]}]}""")
        write("appconfig/api/codes/model?configType=configurations", "{}")
        write("appconfig/api/codes/model?configType=conferences", "{}")
        write("primpy/sportsapp/league/games/calendar/mlb", """{"data":[{"scheduledTimeEpoch":${now - 60}}]}""")
        write("primpy/sportsapp/league/games/mlb", """{"data":[{"gameId":1,"gameAbbr":"MLB_1","leagueId":52,"gameStatus":"P","status":"P","innings":9,
            "awayTeam":{"teamId":101,"abbrev":"BOS","location":"Boston"},"homeTeam":{"teamId":102,"abbrev":"NYY","location":"New York"},
            "awayTeamId":101,"homeTeamId":102,"awayTeamScore":"2","homeTeamScore":"1",
            "scoring":{"scoreboard":{"game_status":{"inning":"5","inning_status":"Top","runners":{"on_base":"OnFirstAndThird"}}}}}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // Built only for its startup work; its controller is not kept and nothing is asserted
            // on it.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            // A plain host activity lets the Intent that launchActivity starts be captured, since
            // Robolectric records the launch without starting it; the arena is then built from
            // that Intent.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ArenaActivity.launchActivity(host, NavigationSpec2("mlb", "MLB", "mlb-scores", "mlb-scores"))
            val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            val scores = arena.findViewById<RecyclerView>(R.id.league_scores_recycler_view)!!
            // Only attached rows are children of the RecyclerView; first throws if no row shows
            // NYY.
            val cell = (0 until scores.childCount).map { scores.getChildAt(it) }.first { "NYY" in texts(it) }
            assertTrue(texts(cell).toString(), texts(cell).containsAll(listOf("BOS", "NYY", "2", "1")))
            val bases = cell.findViewById<BasesView>(R.id.baseball_base_occupied_view)
            // A width above zero shows the view was laid out, not only present.
            assertTrue(bases.isShown && bases.width > 0)
        }
    }
}

/*
 * Serves a finished baseball game and the app's config from files in a temporary directory. It
 * runs the splash screen so the config loads, then opens the game's details from a plain host
 * activity, as the app would. texts reads the visible screen, and settle pumps the main looper
 * while background loads finish. The final check takes every visible text from "Match Details"
 * onward and compares it, in order, with the game type, attendance and venue rows.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.recap

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.splash.SplashActivity
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** A finished MLB game opens on its Recap, whose match details show the game's type and facts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class RecapMatchDetailsTest {

    /**
     * Collects visible TextView strings depth-first in child order. A hidden view drops its whole
     * subtree, so off-screen tabs never reach the list.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs 40 rounds of 500 ms virtual main-looper time. While the condition is still false, each
     * round also sleeps 100 ms of real time so network threads can deliver. Nothing breaks out of
     * the repeat, so all 40 rounds always run.
     */
    private fun settle(until: () -> Boolean) = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        if (!until()) Thread.sleep(100)
    }

    @Test
    fun aFinishedMlbGamesRecapShowsItsMatchDetails() {
        val dir = Files.createTempDirectory("recap").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        // Each file is named after its request path with the query included; the navigation lists
        // home and a baseball league with leagueId 52.
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"mlb","displayName":"MLB",
            "displayNameShort":"MLB","leagueId":52,"priority":true,"nativeScores":true,"placements":[{"id":"mlb-scores","type":"scores","displayName":"Scores"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/game").mkdirs()
        // Attendance is served as the plain string "36512"; the assertion below expects it shown
        // with grouping as "36,512".
        File(dir, "primpy/sportsapp/game/MLB_20250601_NYY@BOS").writeText("""{"data":{"gameStatus":"F","meta":{"gameType":"Regular Season"},
            "awayTeam":{"teamId":301,"abbrev":"NYY","location":"New York","nickName":"Yankees","mediumName":"New York"},
            "homeTeam":{"teamId":302,"abbrev":"BOS","location":"Boston","nickName":"Red Sox","mediumName":"Boston"},
            "venue":{"name":"Fenway Park","city":"Boston","state":"MA"},"scoring":{"boxscores":{"game_data":{"attendance":"36512"}}}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // The condition is always false, so the full 40 rounds run and the splash screen has
            // time to load config before the game opens.
            settle { false }
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            GameDetailsActivity.launchActivity(host, 3, "MLB_20250601_NYY@BOS")
            // Builds the details activity from the intent that launchActivity started on the host,
            // so it receives the same extras as in the app.
            val game = Robolectric.buildActivity(GameDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle { "Match Details" in texts(game.window.decorView) }

            val shown = texts(game.window.decorView)
            // dropWhile discards everything above the header, so only the rows from "Match
            // Details" down must match exactly and in this order. The full list serves as the
            // failure message.
            assertEquals(shown.toString(), listOf("Match Details", "Regular Season", "Attendance", "36,512", "Location", "Fenway Park, Boston, MA"),
                shown.dropWhile { it != "Match Details" })
        }
    }
}

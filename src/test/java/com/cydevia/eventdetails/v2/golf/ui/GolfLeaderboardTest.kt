/*
 * Serves one golf event from a temporary directory and opens the event screen the way the app
 * launches it. It checks that a served golfer's name shows up in the visible text. texts walks the
 * decor view for shown TextViews, and the loop before it gives the main looper and the background
 * loads time to finish.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import contentserver.ContentServer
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

/** A golf event opened as the app opens it shows its leaderboard rows from the served event. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GolfLeaderboardTest {

    @Test
    fun leaderboardShowsServedGolfers() {
        val dir = Files.createTempDirectory("golf").toFile()
        File(dir, "primpy/sportsapp/event").mkdirs()
        // Serves one current season and a single golfer sorted first at -8, with no venue data.
        File(dir, "primpy/sportsapp/event/g1").writeText(
            """{"data":{"eventId":"g1","eventName":"The Masters Tournament","status":"in_progress",
            "seasons":[{"seasonId":"2026","leagueId":"29","league":"PGA","seasonYear":"2026","isCurrent":1,"seasonType":"regular"}],
            "leaderboard":{"_id":"g1","name":"The Masters","status":"in_progress","current_round":2,"maxrounds":4,"format":"stroke","fieldsize":1,"cutline":1,"cutround":2,
            "golfers":[{"golfer_id":101,"currentpos":"1","sortindex":1,"trnparrelative":"-8","first_name":"Scottie","last_name":"Scheffler","countrycode":"USA"}]}}}"""
        )
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            GolfEventDetailsActivity.launchActivity(app, "g1")
            // nextStartedActivity takes the intent that launchActivity placed on the application,
            // so the screen gets the same extras as in the app.
            val screen = Robolectric.buildActivity(GolfEventDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // A fixed wait of five 1 s looper rounds, each with a 300 ms real sleep, and no early
            // exit.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

            val shown = texts(screen.window.decorView)
            // Any visible text containing the last name counts, whether it is shown alone or
            // inside a longer string.
            assertTrue(shown.toString(), shown.any { it.contains("Scheffler") })
        }
    }

    /**
     * Recurses into every ViewGroup but keeps a TextView only when isShown, which is already false
     * under any hidden ancestor.
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
}

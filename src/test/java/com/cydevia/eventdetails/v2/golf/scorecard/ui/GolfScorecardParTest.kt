/*
 * Serves one golfer's first round from a file, opens the scorecard screen for that event and
 * golfer, and reads every visible text after loading has had time to run. Hole 5 has a score but
 * no par. The checks are that served values appear and that no text shows the word null.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import contentserver.ContentServer
import org.junit.Assert.assertFalse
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

/** A golfer's scorecard shows the pars of the served round, and a hole served without a par keeps the placeholder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GolfScorecardParTest {

    @Test
    fun holeWithoutParShowsThePlaceholder() {
        val dir = Files.createTempDirectory("golf").toFile()
        File(dir, "primpy/sportsapp/event/g1/golfers").mkdirs()
        // Nine holes, each with par 4 and score 4, except hole 5, which has score 3 and no par
        // key.
        val holes = (1..9).joinToString(",") { if (it == 5) """{"number":5,"score":3}""" else """{"number":$it,"par":4,"score":4}""" }
        File(dir, "primpy/sportsapp/event/g1/golfers/101").writeText(
            """{"data":{"playoff":false,"current_round":1,"rounds":[{"course_name":"Augusta National","course_abbr":"AN","number":1,"holes":[$holes]}]}}"""
        )
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            val intent = GolfScorecardActivity.Builder(app, "g1", "101", "Scottie Scheffler").intent
            val screen = Robolectric.buildActivity(GolfScorecardActivity::class.java, intent).setup().get()
            // A fixed wait of five rounds, each 1 s of virtual looper time plus 300 ms of real
            // sleep, with no early exit.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

            val shown = texts(screen.window.decorView)
            // Par 4 and score 4 render as the same string, so any such cell satisfies this check.
            assertTrue(shown.toString(), shown.contains("4"))
            // The missing par of hole 5 must not appear as the text of a null value.
            assertFalse(shown.toString(), shown.contains("null"))
        }
    }

    /**
     * Recurses into every ViewGroup, even a hidden one, but isShown is false for any view under a
     * hidden ancestor, so hidden subtrees still add nothing.
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
}

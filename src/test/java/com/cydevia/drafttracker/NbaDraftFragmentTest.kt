/*
 * Serves navigation with an NBA entry, a configuration with two NBA draft start times and empty
 * conferences from a temporary directory. It sets up the splash so the config loads, then opens
 * DraftActivity with an NBA draft tracker spec. It reads the visible texts of the header container
 * to check that both configured days show and the TBA label doesn't. It then compares window
 * positions to check that the header sits above the view pager.
 */
package com.cydevia.drafttracker

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The NBA draft tracker, opened as a draft placement opens it, shows the two draft days of the app config in its header card, above the tabs. */
@RunWith(RobolectricTestRunner::class)
class NbaDraftFragmentTest {

    /**
     * Six rounds of one second of looper time plus 150 ms of sleep, so the config fetch and the
     * tracker's setup can finish.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(150) }

    private fun texts(v: View): List<String> = when {
        // Hidden views and all their children are skipped, so a TBA label that is present but
        // hidden doesn't fail the check.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun headerCardShowsTheConfiguredDraftDaysOnTop() {
        val dir = Files.createTempDirectory("nbadraft").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nba","displayName":"NBA",
            "displayNameShort":"NBA","leagueId":54,"priority":true,"nativeScores":true,"placements":[{"id":"nba-teams","type":"teams","displayName":"Teams"}]}]}""")
        // Noon GMT on June 25 and 26, 2026: the same days in the time zones of the test machines.
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText(
            """{"configurations":{"draftTracker":{"nbaDraft":{"day1start":1782388800,"day2start":1782475200}}}}""")
        // An empty conferences object, so that config request also has a file to answer it.
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // Loads the served config before the tracker opens; the splash activity itself is not
            // kept.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            DraftActivity.launchActivity(host, NavigationSpec2("nba", "NBA", "nbadrafttracker", "Draft Tracker"))
            val draft = Robolectric.buildActivity(DraftActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            // The !! fails the test at once if the header container isn't in the layout.
            val hud = draft.findViewById<ViewGroup>(R.id.hud_container)!!
            val card = texts(hud)
            // Matches the month/day form anywhere inside a longer text, such as a label holding a
            // full date.
            assertTrue(card.toString(), card.any { "6/25" in it } && card.any { "6/26" in it })
            // An exact match against the whole TBA string, not a substring.
            assertFalse(card.toString(), card.contains(draft.getString(R.string.draft_tba)))

            // Only the y coordinate of each view's top-left corner, in window coordinates, is
            // used.
            val hudAt = IntArray(2).also { hud.getLocationInWindow(it) }[1]
            val pagerAt = IntArray(2).also { draft.findViewById<View>(R.id.draft_viewpager)!!.getLocationInWindow(it) }[1]
            // Strictly less, so the header card must start above the pager's top edge.
            assertTrue("header card at $hudAt, pages at $pagerAt", hudAt < pagerAt)
        }
    }
}

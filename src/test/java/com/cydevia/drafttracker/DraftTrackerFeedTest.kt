/*
 * Two tests open the draft tracker the way the app does. openTracker sets up the splash activity
 * so the app config loads from Api.host, then starts DraftActivity from a deep-link spec through a
 * bare host. The first test serves navigation, a configuration with torq switched on, conferences
 * and a draft state file from a temporary directory, then checks the picks list. The second serves
 * only config from a LocalServer, so the feed can't be had, and counts the requests made to /torq.
 */
package com.cydevia.drafttracker

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import testsupport.LocalServer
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

/**
 * The NFL draft tracker, opened as the app opens it, lists the picks of the draft state sent over the Torq websocket;
 * when the feed can't be had, a new connection manager tries once more after the first one's retries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DraftTrackerFeedTest {

    /**
     * Eight rounds of one second of looper time plus 200 ms of sleep, giving the splash, the
     * config fetch and the feed time to finish between idles.
     */
    private fun settle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Depth-first collection of every TextView's text, hidden ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openTracker(): DraftActivity {
        // The splash activity is not kept; the test relies only on what it loads.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The !! fails the test if the deep link doesn't parse into a navigation spec.
        DraftActivity.launchActivity(host, NavigationSpec2.build(Uri.parse("cbssportsapp://nfldrafttracker"))!!)
        val tracker = Robolectric.buildActivity(DraftActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle()
        return tracker
    }

    @Test
    fun picksTabListsThePicksOfTheTorqDraftState() {
        val dir = Files.createTempDirectory("draft").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"nativeScores":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"scoreboard":{"torq":{"active":true}}}}""")
        // An empty conferences object, so that config request also has a file to answer it.
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "torq/drafttracker/nfl").mkdirs()
        // The current pick is round 1, selection 3, and its entry has no player, so only picks 1
        // and 2 carry names.
        File(dir, "torq/drafttracker/nfl/1.setState.json").writeText("""{"current":{"round":"1","selectNum":"3"},
            "teams":[{"abbr":"TEN","name":"Tennessee","nickname":"Titans"},{"abbr":"CLE","name":"Cleveland","nickname":"Browns"}],
            "picks":[{"round":"1","selectNum":"1","teamAbbr":"TEN","player":{"id":"11","firstName":"Cal","lastName":"Warner","position":{"abbr":"QB"}}},
            {"round":"1","selectNum":"2","teamAbbr":"CLE","player":{"id":"12","firstName":"Trey","lastName":"Hunt","position":{"abbr":"WR"}}},
            {"round":"1","selectNum":"3","teamAbbr":"TEN"}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val tracker = openTracker()

            val list = tracker.findViewById<RecyclerView>(R.id.draft_picks_list)!!
            assertEquals(5, list.adapter!!.itemCount) // the round filter, the round's header and its three picks
            // Scrolls to the top so the first rows are laid out before their texts are read.
            list.scrollToPosition(0)
            settle()
            val picks = texts(list)
            // Checks the full names built from the served first and last names.
            assertTrue(picks.toString(), picks.contains("Cal Warner") && picks.contains("Trey Hunt"))
        }
    }

    @Test
    fun aFeedThatCannotBeHadIsTriedOnceMoreWithANewManager() = LocalServer().use { server ->
        server.on("GET /appconfig/api/codes/model") {
            """{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]}],
            "configurations":{"scoreboard":{"torq":{"active":true}}}}"""
        }
        // Must be set before openTracker, because the splash fetches config as soon as it starts.
        Api.host = server.url
        // The returned activity isn't needed; the settles inside openTracker give both managers
        // time to make their tries.
        openTracker()

        // three tries of the first manager (one and its two retries), then three of the new one
        assertEquals(6, server.requests.count { it.path == "/torq" })
    }
}

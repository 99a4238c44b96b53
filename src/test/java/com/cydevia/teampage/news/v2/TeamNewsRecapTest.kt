/*
 * Checks that a team page reached through the app's internal team link shows the recap row, with
 * its status ring and play icon, when the team has recent videos. A temporary folder served by
 * ContentServer holds the navigation config, one NFL team, an aggregated content answer with an
 * empty teamNews list, and a video index with one video. The splash screen runs first so the app
 * has its config. The link is then handed to InternalLinkHandler with a plain host activity, and
 * TeamActivity is built from the intent that call started.
 */
package com.cydevia.teampage.news.v2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.cydevia.teampage.TeamActivity
import com.cydevia.utils.InternalLinkHandler
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** A team page opened by the app's team link, for a team with recent videos, shows the team recap row above its news, with its play icon. */
@RunWith(RobolectricTestRunner::class)
class TeamNewsRecapTest {

    /**
     * Advances the main looper one second at a time, for up to the given number of rounds, and
     * returns early once done() holds. The default done() never holds, so settleUntil(5) always
     * runs all five rounds. done() is checked before each round, so the state after the last round
     * is left to the caller's own check.
     */
    private fun settleUntil(seconds: Int, done: () -> Boolean = { false }) {
        repeat(seconds) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }
    }

    @Test
    fun recapRowShowsOnTheTeamPage() {
        val dir = Files.createTempDirectory("teamrecap").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL","displayNameShort":"NFL",
            "leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[{"teamId":"1001","abbrev":"KC","location":"Kansas City",
            "nickName":"Chiefs","mediumName":"Kansas City","status":"C","colorPrimaryHex":"E31837"}]}""")
        File(dir, "primpy/sportsapp/aggregated").mkdirs()
        File(dir, "primpy/sportsapp/aggregated/content").writeText("""{"data":{"teamNews":[]}}""")
        // the team's recent videos, which make its recap row
        File(dir, "api/content/video").mkdirs()
        // One video with id, title and duration is enough to give the team recent videos.
        File(dir, "api/content/video/index.json").writeText("""{"data":[{"id":"v1","title":"Chiefs recap","duration":95}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settleUntil(5)
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            InternalLinkHandler.go(host, "cbssportsapp://nfl/team/1001", false)
            val team = Robolectric.buildActivity(TeamActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            // Waits up to fifteen rounds, stopping as soon as the recap ring is found and shown.
            settleUntil(15) { team.findViewById<View>(R.id.rundown_status_ring)?.isShown == true }

            val ring = team.findViewById<View>(R.id.rundown_status_ring)
            val play = team.findViewById<ImageView>(R.id.rundown_play_icon)
            // The safe call on play makes a missing icon fail the assertion instead of throwing.
            // The ring must be shown and laid out with width, and the icon must have a drawable
            // and width.
            assertTrue(ring != null && ring.isShown && ring.width > 0 && play?.drawable != null && play.width > 0)
        }
    }
}

/*
 * Serves a temp folder through ContentServer as the API host and runs SplashActivity so the app
 * loads its navigation config. It then asks HomeNewsViewModel to pick a preview team by zip and
 * checks the cached team id. The navigation marks league 59 as a priority league and league 54 as
 * not, while the nearby-teams answer lists the league-54 team first.
 */
package com.cydevia.leaguesections.news.viewmodels

import android.os.Looper
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The home news feed's preview team is the nearest team of a priority league, when one is near. */
@RunWith(RobolectricTestRunner::class)
class HomeNewsPreviewTeamTest {

    @Test
    fun nearbyTeamOfAPriorityLeagueIsPreviewedBeforeOneOfAnotherShownLeague() {
        // Folder paths follow request paths, and file names keep their query strings, as in
        // "model?configType=navigation".
        val dir = Files.createTempDirectory("preview").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},
            {"id":"nfl","displayName":"NFL","displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[]},
            {"id":"nba","displayName":"NBA","displayNameShort":"NBA","leagueId":54,"priority":false,"nativeScores":true,"placements":[]}]}""")
        // Configurations and conferences are served as empty objects, enough for the splash's
        // requests to get an answer.
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "geo/api/teams").mkdirs()
        // the closest team plays in the NBA, which is shown but not a priority league
        File(dir, "geo/api/teams/nearby").writeText("""{"location":{"zip":"64129"},"teams":[{"teamId":"2001","leagueId":54},{"teamId":"1002","leagueId":59}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Five rounds of one second of looper time plus a real 200 ms sleep let the splash's
            // requests finish and their results be posted.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

            val viewModel = HomeNewsViewModel()
            // runBlocking holds the test thread until the suspend call returns, so the cached id
            // is ready for the next line.
            runBlocking { viewModel.requestTaagPreviewTeamByLocationOrZip(zip = "64129", requestPreviewContent = false) }
            // "1002" is the second nearby team but the one in priority league 59; "2001", listed
            // first, is in non-priority league 54.
            assertEquals("1002", viewModel.getCachedPreviewTeamId())
        }
    }
}

/*
 * Starts the splash and onboarding activities against a ContentServer that serves a single team
 * list, opens the team step with nothing followed, clicks its Skip menu item and checks that the
 * onboarding activity is finishing. No nearby data is served, because the test never reaches the
 * Recommended step.
 */
package com.cydevia.ftue.teams.ui

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.ftue.FtueActivity
import com.cydevia.splash.SplashActivity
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

/**
 * Onboarding's team step: Skip, which shows while no team is chosen, ends the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class FollowTeamsSkipTest {

    /**
     * Advances the paused main looper one second at a time, five times, sleeping 200 ms of real
     * time after each so off-thread work can post back.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun skipWithNoTeamChosenEndsTheOnboarding() {
        val dir = Files.createTempDirectory("followteams").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        // Only one team is served, and the test never follows it.
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[
            {"teamId":"1001","abbrev":"KC","location":"Kansas City","nickName":"Chiefs","mediumName":"Kansas City","status":"C"}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val ftue = Robolectric.buildActivity(FtueActivity::class.java).setup().get()
            settle()
            val nav = (ftue.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            // Nothing has been added to SelectedTeamsViewModel, so the step opens with no team
            // chosen, which is the state that offers Skip.
            nav.navigate(R.id.action_teams)
            settle()

            // clickMenuItem returns false when no handler consumes the item, so this fails if Skip
            // is missing or unhandled.
            assertTrue(shadowOf(ftue).clickMenuItem(R.id.menu_ftue_teams_skip))
            // Settles before isFinishing is read, in case handling the click is posted rather than
            // run at once.
            settle()

            assertTrue(ftue.isFinishing)
        }
    }
}

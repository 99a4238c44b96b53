/*
 * Builds the same served data as RecommendedReturnTest inline, starts the splash and onboarding
 * activities against a ContentServer over it, follows one team and opens the Recommended step for
 * the served zip. It then checks how many rows the list lays out and how the Continue tray sits
 * against the list: the tray is drawn above the list, and the list is padded so its last row can
 * scroll out from under the tray.
 */
package com.cydevia.ftue.recommended.ui

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.database.SportsDatabase
import com.cydevia.ftue.FtueActivity
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.SectionType
import com.cydevia.ftue.teams.viewmodel.SelectedTeamsViewModel
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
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
 * Onboarding's Recommended step, reached as the teams step reaches it (a followed team and its zip code), lists the
 * served nearby teams above the Continue tray.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendedStepTest {

    /**
     * Five one-second advances of the paused main looper, each followed by 200 ms of real sleep so
     * requests and database work on other threads can finish and post back.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun recommendedTeamsShowAboveTheTray() {
        val dir = Files.createTempDirectory("recommended").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[
            {"teamId":"1001","abbrev":"KC","location":"Kansas City","nickName":"Chiefs","mediumName":"Kansas City","status":"C"},
            {"teamId":"1002","abbrev":"PHI","location":"Philadelphia","nickName":"Eagles","mediumName":"Philadelphia","status":"C"},
            {"teamId":"1003","abbrev":"DEN","location":"Denver","nickName":"Broncos","mediumName":"Denver","status":"C"}]}""")
        File(dir, "geo/api/teams").mkdirs()
        // Two nearby teams, 1002 and 1003, which is where the expected row count of 2 comes from.
        File(dir, "geo/api/teams/nearby").writeText("""{"location":{"zip":"64129"},"teams":[{"teamId":"1002","leagueId":59},{"teamId":"1003","leagueId":59}]}""")
        // use closes the server even if an assertion fails.
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val ftue = Robolectric.buildActivity(FtueActivity::class.java).setup().get()
            settle()
            // This lookup needs the served teams stored during the start-ups above; the !! throws
            // otherwise.
            val chiefs = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId("1001")!!
            ViewModelProvider(ftue)[SelectedTeamsViewModel::class.java].addTeam(FtueTeam.build(SectionType.MY_TEAMS, true, chiefs))
            val nav = (ftue.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            // The zip must match the one in the served nearby answer.
            nav.navigate(R.id.action_recommended, RecommendedFragment.buildArgs("64129"))
            settle()

            val list = ftue.findViewById<RecyclerView>(R.id.recycler_view)!!
            // childCount counts rows laid out on screen, not adapter items, so both rows must also
            // fit.
            assertEquals(2, list.childCount)
            // The tray stays over the list, which keeps room below its last row to scroll clear of the tray.
            val tray = ftue.findViewById<View>(R.id.bottom_tray)!!
            val root = tray.parent as android.view.ViewGroup
            // Later children of a ViewGroup draw over earlier ones, so the tray's higher index
            // within its parent puts it on top of the list.
            assertTrue(root.indexOfChild(tray) > root.indexOfChild(list))
            // For example, a tray 168 px tall needs a bottom padding of at least 168 px so the
            // last row can scroll fully above it.
            assertTrue(list.paddingBottom >= tray.height)
        }
    }
}

/*
 * Checks, against teams served from a temporary directory, that a team picked on the Recommended
 * step is still marked picked after the step's view is rebuilt. servedData writes the files, and
 * the test points Api.host at a ContentServer over them. It runs the splash and onboarding
 * activities so the served teams reach SportsDatabase, follows one team, opens the Recommended
 * step for the served zip, picks a nearby team, then leaves the step and returns. settle runs
 * after every step, so posted main-thread work and work on other threads both finish before the
 * next step reads state.
 */
package com.cydevia.ftue.recommended.ui

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.database.SportsDatabase
import com.cydevia.ftue.FtueActivity
import com.cydevia.ftue.recommended.ui.adapter.RecommendedRecyclerAdapter
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.ftue.teams.ui.model.SectionType
import com.cydevia.ftue.teams.viewmodel.SelectedTeamsViewModel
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

/**
 * Onboarding's Recommended step keeps the teams the user chose marked when the user comes back to it.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendedReturnTest {

    /**
     * Each of the five rounds advances the paused main looper by one second, running every task
     * due by then, and then sleeps 200 ms of real time so work off the main thread, such as
     * requests to the local server, can finish and post its result; five rounds give 5 s of looper
     * time and about 1 s of wall time.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /** Serves the navigation, NFL teams and nearby teams of RecommendedStepTest. */
    private fun servedData(): File {
        // Each call makes a fresh temporary directory, so no test sees another's files; the file
        // names under it follow the request paths, query string included.
        val dir = Files.createTempDirectory("recommended").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        // The second navigation entry's leagueId 59 matches the leagueId of each team in the
        // nearby answer below.
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        // Three teams: 1001 is the one followed before the step opens, and 1002 and 1003 are the
        // two the nearby answer lists.
        File(dir, "primpy/sportsapp/teams/league/nfl").writeText("""{"data":[
            {"teamId":"1001","abbrev":"KC","location":"Kansas City","nickName":"Chiefs","mediumName":"Kansas City","status":"C"},
            {"teamId":"1002","abbrev":"PHI","location":"Philadelphia","nickName":"Eagles","mediumName":"Philadelphia","status":"C"},
            {"teamId":"1003","abbrev":"DEN","location":"Denver","nickName":"Broncos","mediumName":"Denver","status":"C"}]}""")
        File(dir, "geo/api/teams").mkdirs()
        // This zip is the one later passed to RecommendedFragment.buildArgs, and only 1002 and
        // 1003 are listed, so 1001 never appears as a recommendation.
        File(dir, "geo/api/teams/nearby").writeText("""{"location":{"zip":"64129"},"teams":[{"teamId":"1002","leagueId":59},{"teamId":"1003","leagueId":59}]}""")
        return dir
    }

    @Test
    fun aChosenRecommendedTeamStaysChosenWhenTheScreenIsShownAgain() {
        // use closes the server even when an assertion throws.
        ContentServer(servedData()).use { server ->
            Api.host = server.url
            // Api.host is already set at this point, so the activities' first requests go to the
            // local server.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            // Once both start-ups have settled, the served teams must be in SportsDatabase, or the
            // !! lookups below throw.
            val ftue = Robolectric.buildActivity(FtueActivity::class.java).setup().get()
            settle()
            // Taken from the activity's ViewModelStore, so this instance lives as long as
            // FtueActivity and outlasts the fragment view rebuilt below.
            val selected = ViewModelProvider(ftue)[SelectedTeamsViewModel::class.java]
            // Following 1001 first reaches the step the same way RecommendedStepTest does.
            selected.addTeam(FtueTeam.build(SectionType.MY_TEAMS, true, SportsDatabase.getDatabase().teamsDao().getTeamByCbsId("1001")!!))
            val nav = (ftue.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            nav.navigate(R.id.action_recommended, RecommendedFragment.buildArgs("64129"))
            settle()
            // The user picks the Eagles from the recommended list.
            val eagles = SportsDatabase.getDatabase().teamsDao().getTeamByCbsId("1002")!!
            selected.addTeam(FtueTeam.build(SectionType.RECOMMENDED, true, eagles))
            settle()

            // The user leaves for another step and comes back: the screen's view is made anew.
            nav.navigate(R.id.action_leagues)
            settle()
            // popBackStack returns to the Recommended destination, whose view is then created
            // again from the current state.
            nav.popBackStack()
            settle()

            // Looked up after popBackStack has settled, so this is the RecyclerView of the rebuilt
            // view, not the one from the first visit.
            val list = ftue.findViewById<RecyclerView>(R.id.recycler_view)!!
            val items = (list.adapter as RecommendedRecyclerAdapter).dataList!!.items
            // first throws if the id is missing, so each check also requires the team to be
            // listed; 1003 was never picked and must stay unmarked, so a list that marks every row
            // fails.
            assertTrue(items.first { it.cbsId == "1002" }.isSelected)
            assertFalse(items.first { it.cbsId == "1003" }.isSelected)
        }
    }
}

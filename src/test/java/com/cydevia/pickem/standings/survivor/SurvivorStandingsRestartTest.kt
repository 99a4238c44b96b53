/*
 * Opens the picks flow the way the app does, navigates to a survivor pool's home, and checks that
 * restarting the pool through the home fragment's view model fetches the survivor standings again.
 * A LocalServer answers every GET and POST to the GraphQL path with a fixed body and records each
 * request. The test counts the standings queries before and after the restart. settle lets loads
 * and navigation finish between steps, and all gathers fragments at every nesting depth.
 */
package com.cydevia.pickem.standings.survivor

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.pickem.lobby.PicksActivity
import com.cydevia.pickem.pool.PicksPoolHomeContainerFragment
import com.cysario.sclib.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.LocalServer
import java.util.concurrent.TimeUnit

/** A survivor pool's standings tab reloads the standings once the manager restarts the pool. */
@RunWith(RobolectricTestRunner::class)
class SurvivorStandingsRestartTest {

    /**
     * Five rounds, each advancing the main looper one simulated second and then sleeping 200 ms of
     * real time for work on other threads.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Recursive, listing each parent before its children, so fragments held in child fragment
     * managers at any depth are included.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun restartingThePoolReloadsTheStandings() {
        LocalServer().use { server ->
            // every GET of the pool's queries gets the pool's common data; the standings themselves are not needed
            server.on("GET /picks/graphql") { """{"data":{"commonPool":{"__typename":"FootballSurvivorPool",
                "url":"https://example.com/pool1","name":"Office Pool","season":{"year":2025,"maxGamesToPickFrom":null},
                "winnerCount":0,"password":null,"inviteUrl":"https://example.com/invite","usesMagicLink":true,"parentPoolId":null,"hasEnded":false,
                "inviteAllEmailSent":false,"poolSettings":{"restartPoolIfWinner":false,"openInvites":true},
                "myMembership":{"id":"m1","name":"Pat","isManager":false},"poolRounds":[{"id":"r1","isCurrent":true}]}}}""" }
            // Any POST, including the mutation the restart sends, gets back a new current round
            // r2.
            server.on("POST /picks/graphql") { """{"data":{"createSurvivorPoolRound":{"id":"r2","poolId":"pool1",
                "round":2,"description":"Round 2","startPoolPeriodId":"w5","endPoolPeriodId":null,"isCurrent":true}}}""" }
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // PicksActivity is started from a bare host so that its own launch intent is used.
            // nextStartedActivity takes that intent off the host's queue.
            PicksActivity.launchActivity(host)
            val picks = Robolectric.buildActivity(PicksActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()
            val navHost = picks.supportFragmentManager.findFragmentById(R.id.picks_fragment) as NavHostFragment
            navHost.navController.navigate(R.id.action_picks_lobby_to_pool_home, PicksPoolHomeContainerFragment.buildArgs("pool1", "entry1", "Office Pool", null, 1))
            settle()
            // Checks the premise: the standings fragment has to be present before its reload can
            // be counted.
            assertTrue(all(picks.supportFragmentManager).any { it is SurvivorStandingsFragment })
            // Counts recorded requests whose query string names the survivor active standings
            // operation. orEmpty makes a request without a query count as no match.
            fun standingsRequests() = server.requests.count { "FootballPickemSurvivorActiveStandings" in it.query.orEmpty() }
            val before = standingsRequests()

            val home = all(picks.supportFragmentManager).filterIsInstance<PicksPoolHomeContainerFragment>().single()
            home.getViewModel().restartSurvivorPoolClicked("pool1")
            settle()
            // Requires strictly more requests after the restart than before it. The failure
            // message prints both counts.
            assertTrue("standings requests: $before, then ${standingsRequests()}", standingsRequests() > before)
        }
    }
}

/*
 * Starts a LocalServer that answers the "nfl" games path with an empty object and records every
 * value posted to primpyErrorLiveData. It then makes a daily scores request and expects the
 * request to reach the server and the recorded values to be exactly one null.
 */
package com.cydevia.leaguesections.scores

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.cydevia.api.Api
import com.cydevia.leaguesections.scores.server.ErrorPayload
import com.cydevia.leaguesections.scores.server.RequestSpec
import com.cydevia.leaguesections.scores.viewmodels.LeagueScoresViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.LocalServer
import java.util.concurrent.TimeUnit

/** A scores request clears the scoreboard's error first: its observers get "no error" (null) and the answer is fetched. */
@RunWith(RobolectricTestRunner::class)
class LeagueScoresErrorTest {

    @Test
    fun aScoresRequestClearsTheErrorForItsObservers() {
        LocalServer().use { server ->
            Api.host = server.url
            // Any body is enough here; the test looks at the request and the error values, not at
            // the parsed games.
            server.on("GET /primpy/sportsapp/league/games/nfl") { "{}" }
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val viewModel = ViewModelProvider(activity)[LeagueScoresViewModel::class.java]
            val errors = mutableListOf<ErrorPayload?>()
            // The observer is tied to the activity, which setup leaves resumed, so LiveData
            // delivers each value to it.
            viewModel.primpyErrorLiveData.observe(activity) { error -> errors += error }

            viewModel.requestScores(RequestSpec.Builder(RequestSpec.RequestType.DAILY).setLeague("nfl").build(), false, true)
            val path = "/primpy/sportsapp/league/games/nfl"
            // Polls up to 20 times, 200 ms each, about four seconds, until the server has logged
            // the games path.
            repeat(20) { if (server.requests.none { it.path == path }) Thread.sleep(200) }
            // One second of main-looper time delivers the posted values to the observer.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

            assertTrue(server.requests.any { it.path == path })
            // A single null means one clearing emission and no error from the answer; any later
            // error would add a second entry.
            assertEquals(listOf<ErrorPayload?>(null), errors)
        }
    }
}

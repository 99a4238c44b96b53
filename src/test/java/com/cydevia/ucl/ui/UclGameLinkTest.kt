/*
 * Serves an app configuration with one game entry from a temp directory through ContentServer,
 * points Api.host at it, and walks the app from its splash screen to the main screen. It then
 * follows the game's internal link and checks which fragment the picks web game container of the
 * opened activity shows. openMain, next and settle share the Robolectric main looper. Each
 * activity is read from the intent the previous one started and is built by hand, and settle lets
 * posted and delayed work finish between steps.
 */
package com.cydevia.ucl.ui

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.common.roadblock.RoadblockFragment
import com.cydevia.splash.SplashActivity
import com.cydevia.utils.InternalLinkHandler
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
 * The UCL game link that the app builds, followed from the main screen (reached as in MainScreenTabsTest), opens the
 * configured game (for a signed-out user its sign-in lobby) rather than the "Coming Soon" roadblock.
 */
@RunWith(RobolectricTestRunner::class)
class UclGameLinkTest {

    @Test
    fun uclGameLinkOpensTheGame() {
        val dir = Files.createTempDirectory("ucl").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        // The file is named with the request's path and query. The game's action is the same link
        // that is followed below.
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"games":[{"id":"uclgame",
            "displayName":"UCL Bracket","action":"cbssportsapp://uclgame","picksWebGame":{"path":"/ucl/bracket","pageTitle":"UCL Bracket"}}]}}""")
        ContentServer(dir).use { server ->
            val main = openMain(server)
            InternalLinkHandler.go(main, "cbssportsapp://uclgame", false)
            // The link is expected to start a new activity, which is built here from that started
            // intent.
            val game = next(main) as FragmentActivity
            settle()

            // The navigation host's primary navigation fragment must be the web game container, or
            // the cast fails the test. Inside it, the fragment in web_game_fragment must not be
            // the roadblock, and it must be the lobby that a signed-out user gets.
            val container = pane(game).childFragmentManager.primaryNavigationFragment as PicksWebGameContainerFragment
            val shown = container.childFragmentManager.findFragmentById(R.id.web_game_fragment)
            assertFalse(shown is RoadblockFragment)
            assertTrue(shown is PicksWebGameUnauthLobbyFragment)
        }
    }

    /**
     * Five rounds, each advancing the main looper clock by one second and sleeping 200 ms. This
     * gives both delayed main-thread work and work on other threads time to finish.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Takes the intent the given activity last started, failing on the !! if there is none. It
     * loads that component's class by name and builds and sets up the activity with the intent,
     * because Robolectric records a start but does not perform it.
     */
    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The splash screen starts the next activity. Pressing back there leads to a third activity
     * being started, and that third activity is returned as the main screen after it settles.
     */
    private fun openMain(server: ContentServer): FragmentActivity {
        Api.host = server.url
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        val ftue = next(splash) as ComponentActivity
        settle()
        ftue.onBackPressedDispatcher.onBackPressed()
        settle()
        return (next(ftue) as FragmentActivity).also { settle() }
    }

    /**
     * The main activity's navigation host sits in main_fragment_pane; the cast fails if anything
     * else is there.
     */
    private fun pane(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as NavHostFragment
}

/*
 * Reaches the main screen as a new user does: the splash, then the screen the splash starts, left
 * with back, then the activity that screen starts. It then opens the picks tab's more screen and
 * checks that back returns to the picks destination without finishing the activity. next() turns
 * each recorded start intent into a running activity, and settle() runs between steps.
 */
package com.cydevia.mainscreen

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The main screen reached as in MainScreenTabsTest: system back from a sub-screen of a tab goes back to the tab. */
@RunWith(RobolectricTestRunner::class)
class MainScreenBackTest {

    /**
     * Five rounds of one virtual second on the main looper plus 200 ms of real sleep, leaving time
     * for work on other threads.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Builds the activity named by the component of the next intent the given activity started;
     * the !! throws if nothing was started.
     */
    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun openMain(server: ContentServer): FragmentActivity {
        Api.host = server.url
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        val ftue = next(splash) as ComponentActivity
        settle()
        // The main screen is expected as the next start recorded after this back press.
        ftue.onBackPressedDispatcher.onBackPressed()
        settle()
        return (next(ftue) as FragmentActivity).also { settle() }
    }

    /**
     * The nav host in the main pane; the cast throws if that pane holds any other fragment.
     */
    private fun pane(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as NavHostFragment

    @Test
    fun backFromATabSubScreenReturnsToTheTab() = ContentServer(Files.createTempDirectory("main").toFile()).use { server ->
        val main = openMain(server)
        // Selects the picks tab through the menu's action, as a tap on it would.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.menu.performIdentifierAction(R.id.main_picks, 0)
        settle()
        val nav = pane(main).navController
        nav.navigate(R.id.action_picks_to_picks_more)
        settle()

        main.onBackPressedDispatcher.onBackPressed()
        settle()
        // Back must be handled by the nav controller: a finishing activity would mean it fell
        // through to the activity.
        assertFalse(main.isFinishing)
        assertEquals(R.id.home_picks_dest, nav.currentDestination!!.id)
    }
}

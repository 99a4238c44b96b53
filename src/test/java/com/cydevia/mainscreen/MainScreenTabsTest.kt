package com.cydevia.mainscreen

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.leaguesections.scores.ui.HomeScoresFragment
import com.cydevia.splash.SplashActivity
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The main screen as a new user reaches it (splash, first-run screen left with back): its bottom bar holds the five
 * tabs, and tapping Scores shows the scores tab in the main pane.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTabsTest {

    @Test
    fun bottomTabsSwitchTheMainPane() {
        ContentServer(File(System.getProperty("sportcaster.data", "target/data"))).use { server ->
            Api.host = server.url
            // Crashlytics (started by the manifest's FirebaseInitProvider) ends the JVM on an uncaught background
            // exception when no default handler is set, as under JUnit; the app's test hook lists them instead.
            SportCaster.sBrownfieldFallbackHandlerForTest = Thread.UncaughtExceptionHandler { thread, e -> println("Uncaught on ${thread.name}: $e") }
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            val ftue = next(splash) as ComponentActivity
            settle()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle()
            val main = next(ftue) as FragmentActivity
            settle()

            val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.menu
            assertEquals(5, tabs.size())

            tabs.performIdentifierAction(R.id.main_scores, 0)
            settle()
            val pane = main.supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as NavHostFragment
            assertTrue(pane.childFragmentManager.primaryNavigationFragment is HomeScoresFragment)
            SportCaster.sBrownfieldFallbackHandlerForTest = null
        }
    }

    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun settle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        Thread.sleep(200)
    }
}

/*
 * Boots the app in Robolectric from its splash screen to the football pick'em lobby, with its API
 * host pointed at a local ContentServer that answers from files in a temp directory. The test
 * moves only through three helpers: touch taps a view through the window, next starts whichever
 * activity the previous one launched, and find looks up shown views. Every step is followed by
 * settle, because the next lookup depends on what the app posted or fetched in the meantime.
 */
package com.cydevia.pickem.createpool

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.splash.SplashActivity
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentserver.ContentServer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** From the pick'em lobby's Create Pool, a touch on the Pick'em card opens the pool form (name, game type). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class CreatePoolGameModeTest {

    /**
     * Four rounds of one virtual second on the main looper plus a real 200 ms sleep. Tasks posted
     * up to about four seconds ahead get run, and work on other threads gets real time to post its
     * results before the next round idles them.
     */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Pops the intent the activity started from its shadow and builds an activity of the class it
     * names, using that intent, through setup (create to resume). The !! fails the test when
     * nothing was started.
     */
    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
    }

    /**
     * Depth-first, parent before children, it returns the first view that is shown and has the id,
     * or null. isShown also needs every ancestor to be visible, so nothing under a hidden view
     * matches.
     */
    private fun find(v: View, id: Int): View? =
        if (v.isShown && v.id == id) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), id) } }

    /**
     * Sends ACTION_DOWN and, 50 ms later, ACTION_UP at the view's centre in window coordinates to
     * the decor view, so normal hit testing decides who gets the tap. For example, a 300 px wide
     * view at x 30 is hit at x 180.
     */
    private fun touch(activity: Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f; val t = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    @Test
    fun touchingThePickemCardOpensThePoolForm() {
        // Responses are files under this directory, named after the requests they answer, query
        // strings included. The directory is handed to ContentServer below.
        val dir = Files.createTempDirectory("createpool").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "picks").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"games":[{"id":"opm","displayName":"Football Pick'em"}]}}""")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "picks/graphql?operationName=PicksLobbyQuery").writeText("""{"data":{"currentUser":{"id":"u1","picksDbId":1,"firstName":"Pat","lastName":"Lee","email":"pat@example.com","memberships":[]}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // Installs a handler that only prints the thread name and the exception it is given.
            // It is cleared again at the end of the block.
            SportCaster.sBrownfieldFallbackHandlerForTest = Thread.UncaughtExceptionHandler { thread, e -> println("Uncaught on ${thread.name}: $e") }
            FantasyHelper.setAccessToken("token")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            val ftue = next(splash) as ComponentActivity
            settle()
            // Going back from the screen the splash opened makes it start the main activity, which
            // next then picks up.
            ftue.onBackPressedDispatcher.onBackPressed()
            settle()
            val main = next(ftue) as FragmentActivity
            settle()
            // Selects the picks tab as a tap on it would. The nav action below then opens the
            // football pick'em screen in the main pane.
            main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.menu.performIdentifierAction(R.id.main_picks, 0)
            settle()
            (main.supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as NavHostFragment)
                .navController.navigate(R.id.action_home_picks_to_football_picks)
            settle()
            touch(main, find(main.window.decorView, R.id.create_pool_button)!!)
            // Guards the order of steps: the game type field is absent after the create button
            // alone, so the assertNotNull below proves that the card touch opened it.
            assertNull(find(main.window.decorView, R.id.pickem_create_pool_game_type))

            touch(main, find(main.window.decorView, R.id.pickem_game_mode_card_view)!!)
            assertNotNull(find(main.window.decorView, R.id.pickem_create_pool_game_type))
            // The handler is set on SportCaster itself, so it is cleared here to keep it out of
            // later tests.
            SportCaster.sBrownfieldFallbackHandlerForTest = null
        }
    }
}

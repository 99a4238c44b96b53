/*
 * Reaches the Scores settings dialog with real touches. touch sends a DOWN and an UP at a view's
 * centre through the root of that view's window, and settle runs posted work between steps. The
 * dialog is found as the HomeScoresPreferencesFragment under the main NavHostFragment, and its own
 * window root is used for touches and lookups from then on. assertReadable walks each preview and
 * requires every named text to be visibly drawn, first with Expanded selected and then with
 * Compact.
 */
package com.cydevia.leaguesections.scores.ui.settings

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentserver.ContentServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * Scores tab -> Scores settings, as a user reaches it: touching Expanded shows the expanded sample game with
 * readable team names, and touching Compact shows the two compact samples instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ScoresLayoutPreviewTest {

    @Test
    fun compactAndExpandedShowTheirSampleGames() {
        val dir = Files.createTempDirectory("scoreslayout").toFile()
        File(dir, "appconfig/api/codes/model?configType=navigation").apply { parentFile.mkdirs() }.writeText(
            """{"navigation":[{"id":"nfl","displayName":"NFL","displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,
            "placements":[{"id":"nfl-scores","type":"scores","displayName":"Scores"}]}]}""")
        File(dir, "primpy/sportsapp/aggregated/games").apply { parentFile.mkdirs() }.writeText("""{"data":{"leagues":[]}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            SportCaster.sBrownfieldFallbackHandlerForTest = Thread.UncaughtExceptionHandler { thread, e -> println("Uncaught on ${thread.name}: $e") }
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            val ftue = next(splash) as ComponentActivity
            settle()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle()
            val main = next(ftue) as FragmentActivity
            settle()
            // The item view inside the BottomNavigationView carries the menu item's id, so
            // touching it goes through the same handling as a finger.
            touch(main.window.decorView, main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.findViewById(R.id.main_scores)!!)
            settle()
            // Looked up in the main activity once Scores has opened; the !! throws if it is not
            // there.
            touch(main.window.decorView, main.findViewById(R.id.menu_scores_settings)!!)
            settle()

            val pane = main.supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as NavHostFragment
            // single() throws unless exactly one such fragment is among the child fragments. Its
            // dialog has its own window, so that decor view is the root for what follows.
            val root = pane.childFragmentManager.fragments.filterIsInstance<HomeScoresPreferencesFragment>().single().dialog!!.window!!.decorView
            val segments = root.findViewById<ViewGroup>(R.id.scores_preferences_themed_segment_control)!!
            val compact = root.findViewById<View>(R.id.scores_layout_modes_compact_preview)!!
            val expanded = root.findViewById<View>(R.id.scores_layout_modes_expanded_preview)!!

            // Child 1 of the segment control is Expanded and child 0 is Compact, as the checks
            // that follow require.
            touch(root, segments.getChildAt(1))
            settle()
            // The expected names are read from string resources, so the check holds whatever those
            // strings say.
            assertReadable(expanded, root.context.getString(R.string.scoreboard_layout_mode_preview_away_team),
                root.context.getString(R.string.scoreboard_layout_mode_preview_home_team))
            assertFalse("compact samples still shown with Expanded", compact.isShown)

            touch(root, segments.getChildAt(0))
            settle()
            assertReadable(compact, "HOU", "NE", "KC", "LAC")
            assertFalse("expanded sample still shown with Compact", expanded.isShown)
            SportCaster.sBrownfieldFallbackHandlerForTest = null
        }
    }

    /** Each team name is on screen inside [preview], with a size and a colour that is not transparent. */
    private fun assertReadable(preview: View, vararg names: String) {
        // Collects only texts that are drawn. Each must be VISIBLE all the way down the walk,
        // shown, and wider and taller than zero. It also needs a text colour with alpha above zero
        // and some part on screen. A label whose colour has alpha 0 is left out even though it is
        // laid out.
        val shown = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.isShown && v.width > 0 && v.height > 0 && Color.alpha(v.currentTextColor) > 0 && v.getGlobalVisibleRect(Rect())) shown += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(preview)
        val texts = shown.map { it.text.toString() }
        assertTrue("readable texts: $texts", texts.containsAll(names.toList()))
    }

    /**
     * getLocationInWindow gives v's top-left in window pixels, and adding half the width and
     * height aims at its centre: a 300 by 120 view at (30, 600) is touched at (180, 660). root
     * must be in the same window, since the coordinates are window-relative. The UP comes 50 ms
     * after the DOWN, at the same point.
     */
    private fun touch(root: View, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Builds the activity that the given one started next; the later cast to FragmentActivity
     * requires main to be one.
     */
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

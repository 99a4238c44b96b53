/*
 * Checks that the Favorite Experts settings screen removes only the expert whose row's remove
 * control is touched. A temporary folder holds a minimal navigation config, and ContentServer
 * serves the app's requests from it. The splash screen runs first so the app loads that config;
 * then two experts are stored and SettingsActivity is opened from a plain host activity. The test
 * clicks the favorite-experts preference to reach the list. The touch is sent to the window's
 * decor view as real down and up events, so hit testing and click handling run as on a device, and
 * settle() follows each step so queued main-thread work finishes.
 */
package com.cydevia.settings.experts

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.settings.SettingsActivity
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** Settings' Favorite Experts, with two followed experts, removes one with a touch on its row's remove control. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class FavoriteExpertRemoveTest {

    /**
     * Advances the paused main looper by one second, five times, with a 200 ms real sleep after
     * each round, about one second of wall time in all. The advance lets delayed posts run, and
     * the sleep gives work on other threads time to post its results back.
     */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    private fun touch(root: View, v: View) {
        // Touches the centre of v. getLocationInWindow gives v's top-left corner in window
        // coordinates, and the events are dispatched to the root so hit testing routes them down.
        // For example, a 100 × 40 view at (20, 300) is touched at (70, 320).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f; val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event keeps down time t and comes 50 ms later, so the pair reads as one short tap
        // and not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    @Test
    fun aTouchOnTheRemoveControlRemovesTheExpert() {
        val dir = Files.createTempDirectory("experts").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-teams","type":"teams","displayName":"Teams"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            FavoriteExpertsManager.addFavoriteExpert(11, "Pat Picker", null)
            FavoriteExpertsManager.addFavoriteExpert(12, "Sam Spread", null)
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            SettingsActivity.launchActivity(host)
            // launchActivity only records the started intent on the host's shadow; building
            // SettingsActivity from nextStartedActivity runs it with the extras the app put in
            // that intent.
            val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()
            val navHost = settings.supportFragmentManager.findFragmentById(R.id.settings_host_fragment) as NavHostFragment
            val top = navHost.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
            // The !! makes the test fail at once if the favorite-experts key is not on the top
            // settings screen.
            top.findPreference<Preference>(settings.getString(R.string.pref_key_favorite_experts))!!.performClick()
            settle()

            // Takes whichever expert the first row shows and reads its name, so the check doesn't
            // depend on the list's order.
            val row = settings.findViewById<RecyclerView>(R.id.favorite_experts_recycler_view)!!.getChildAt(0)!!
            val name = row.findViewById<TextView>(R.id.favorite_expert_name)!!.text.toString()
            touch(settings.window.decorView, row.findViewById<View>(R.id.favorite_expert_remove)!!)
            // Subtracting name from the list drops that one entry; if row 0 shows the second
            // expert, only the first expert's name is expected to remain, in the manager's order.
            assertEquals(listOf("Pat Picker", "Sam Spread") - name, FavoriteExpertsManager.currentExperts.map { it.name })
        }
    }
}

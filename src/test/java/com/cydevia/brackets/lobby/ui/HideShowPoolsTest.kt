/*
 * Serves the user's pools from a file, sets an access token, and starts HideShowPoolsActivity
 * directly with the arguments buildArgs makes for pool ids 11 and 12. It taps the hide action on
 * rows and then SAVE. The last PUT the server received is then read: its form field is stripped
 * and URL-decoded to JSON, and the JSON is searched for the expected mpid and visible values. The
 * second test taps two rows without idling between them, so both clicks are still queued when the
 * looper runs. It clears the cached service before and after, because the service holds on to the
 * first base URL it was built with.
 */
package com.cydevia.brackets.lobby.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.brackets.common.FantasySportEnum
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.games.common.hideshow.ui.HideShowPoolsActivity
import com.cydevia.retrofit.fantasy.RetrofitFantasyMayhemServiceProvider
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URLDecoder
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The bracket lobby's Hide/Show Pools lists the served pools as rows; hiding one and touching SAVE sends it hidden. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class HideShowPoolsTest {

    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * A tap followed by settle, so the click and its effects have run when this returns.
     */
    private fun touch(activity: Activity, v: View) {
        tap(activity, v)
        settle()
    }

    /** A touch whose click is left queued on the main thread, as when a second tap comes before it runs. */
    private fun tap(activity: Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f; val t = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Ignores children that aren't shown or have no height, so only rows on screen count. Returns
     * null when no row has that pool name.
     */
    private fun row(list: RecyclerView, name: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.isShown && it.height > 0 && it.findViewById<TextView>(R.id.pool_name)?.text?.toString() == name }

    @Test
    fun servedPoolsShowAsRowsAndAHiddenOneIsSaved() {
        val dir = Files.createTempDirectory("hideshow").toFile()
        File(dir, "fantasy/users").mkdirs()
        // Both pools are served as visible "1". Their mpid values match the ids handed to
        // buildArgs.
        File(dir, "fantasy/users/spoe").writeText("""{"body":{"sports":[{"abbrev":"mayhem","teams":[
            {"visible":"1","team_name":"Office Bracket","league_name":"Pat","mpid":"11","url":"https://picks.example/p11","type":"opm"},
            {"visible":"1","team_name":"Family Bracket","league_name":"Pat","mpid":"12","url":"https://picks.example/p12","type":"opm"}]}]}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The token is set before the screen is built.
            FantasyHelper.setAccessToken("token")
            // the destination the lobby's Hide/Show Pools navigates to (men's bracket lobby), with the args it builds
            val intent = Intent(RuntimeEnvironment.getApplication(), HideShowPoolsActivity::class.java)
                .putExtras(HideShowPoolsActivity.buildArgs(FantasySportEnum.BASKETBALL_M, arrayListOf(11, 12)))
            // visible() attaches the window, which getLocationInWindow and touch dispatch need.
            val screen = Robolectric.buildActivity(HideShowPoolsActivity::class.java, intent).setup().visible().get()
            settle()

            val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
            val office = row(list, "Office Bracket")
            // Both served pools must appear as rows before anything is toggled.
            assertTrue("no row for a served pool", office != null && row(list, "Family Bracket") != null)

            touch(screen, office!!.findViewById(R.id.action))
            touch(screen, screen.findViewById(R.id.save))
            // If several PUT requests were made, the last one is taken.
            val put = server.requests.lastOrNull { it.method == "PUT" }
            assertTrue("nothing saved", put != null)
            // Strips the form field name, then URL-decodes the rest into the JSON that is
            // searched.
            val payload = URLDecoder.decode(put!!.body.removePrefix("payload="), "UTF-8")
            // The hidden pool must be sent with visible "0".
            assertTrue(payload, payload.contains("\"mpid\":\"11\"") && payload.contains("\"visible\":\"0\""))
            // The untouched pool must not be in the payload at all.
            assertEquals(false, payload.contains("\"mpid\":\"12\""))
        }
    }

    @Test
    fun twoPoolsHiddenInQuickSuccessionAreBothSaved() {
        val dir = Files.createTempDirectory("hideshow").toFile()
        File(dir, "fantasy/users").mkdirs()
        File(dir, "fantasy/users/spoe").writeText("""{"body":{"sports":[{"abbrev":"mayhem","teams":[
            {"visible":"1","team_name":"Office Bracket","league_name":"Pat","mpid":"11","url":"https://picks.example/p11","type":"opm"},
            {"visible":"1","team_name":"Family Bracket","league_name":"Pat","mpid":"12","url":"https://picks.example/p12","type":"opm"}]}]}}""")
        // try/finally encloses use, so the service is cleared even when an assertion or the
        // server's close throws.
        try { ContentServer(dir).use { server ->
            Api.host = server.url
            // The service keeps the base url it was first built with; built anew for this server.
            RetrofitFantasyMayhemServiceProvider.clearService()
            FantasyHelper.setAccessToken("token")
            val intent = Intent(RuntimeEnvironment.getApplication(), HideShowPoolsActivity::class.java)
                .putExtras(HideShowPoolsActivity.buildArgs(FantasySportEnum.BASKETBALL_M, arrayListOf(11, 12)))
            val screen = Robolectric.buildActivity(HideShowPoolsActivity::class.java, intent).setup().visible().get()
            settle()

            val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
            val office = row(list, "Office Bracket")!!
            val family = row(list, "Family Bracket")!!
            // The second hide is tapped before the main thread has run the first one.
            tap(screen, office.findViewById(R.id.action))
            tap(screen, family.findViewById(R.id.action))
            // Lets both queued clicks run before SAVE is touched.
            settle()
            touch(screen, screen.findViewById(R.id.save))
            val put = server.requests.lastOrNull { it.method == "PUT" }
            assertTrue("nothing saved", put != null)
            val payload = URLDecoder.decode(put!!.body.removePrefix("payload="), "UTF-8")
            // Checks only that both pools are in the payload, not the visible value of each.
            assertTrue(payload, payload.contains("\"mpid\":\"11\"") && payload.contains("\"mpid\":\"12\""))
        } } finally {
            // Not left pointing at this closed server for the next test.
            RetrofitFantasyMayhemServiceProvider.clearService()
        }
    }
}

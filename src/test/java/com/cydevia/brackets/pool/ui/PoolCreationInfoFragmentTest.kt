/*
 * Drives pool creation end to end. A LocalServer answers the create-pool GraphQL POST with a pool
 * that has custom round bonuses, and the creation activity is launched from a bare host. The test
 * types a name and taps Custom Rules and then CREATE POOL with synthetic touches. It then polls
 * until the first-round points field is shown, because the create request is answered on the
 * server's own thread.
 */
package com.cydevia.brackets.pool.ui

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.cydevia.api.Api
import com.cysario.sclib.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer
import java.util.concurrent.TimeUnit

/** Create a bracket pool: a tap on Custom Rules, then CREATE POOL, leads to the page for setting the pool's own rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PoolCreationInfoFragmentTest {

    /**
     * Unlike the other tap helpers in these tests, this one stamps the events with the current
     * uptime and puts the up 50 ms after the down. It only idles the looper, with no sleep.
     */
    private fun tap(page: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the click handlers the two events queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tapOnCustomRulesLeadsToTheRulesPage() {
        LocalServer().use { server ->
            server.on("POST /picks/graphql") {
                """{"data":{"createNcaaBasketballManagerPool":{"__typename":"NcaaBasketballBracketManagerPool","id":"bp2","parentPoolId":null,
                "name":"Lunch Bracket","url":"https://picks.example/bp2","inviteUrl":"https://picks.example/i/bp2","seasonId":"s1","season":{"isCurrent":true},
                "password":null,"usesMagicLink":true,"constitution":null,"myEntries":[],"poolSettings":{"__typename":"PoolSettingsNCAABasketballBracketManager",
                "maxEntriesPerUser":1,"tiebreaker":"TOTAL_SCORE","roundBonuses":[1,2,4,8,16,32],
                "roundModifiers":["NONE","NONE","NONE","NONE","NONE","NONE"],"openInvites":false}}}}"""
            }
            // Api.host must be set before the activity is launched, so that the create request
            // reaches this server.
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            PoolCreationActivity.launchActivity(host, "s1", true, "cbs-ncaab-tournament-manager", 5)
            val page = Robolectric.buildActivity(PoolCreationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The name is set directly on the field, with no key events.
            page.findViewById<EditText>(R.id.pool_creation_name_edittext).setText("Lunch Bracket")
            tap(page, page.findViewById(R.id.custom_rules_title))
            tap(page, page.findViewById(R.id.bracket_pool_create_btn))

            // Polls up to 100 times, each time advancing the looper 100 ms and sleeping 100 ms,
            // which is about 10 s of real time at most. It stops as soon as the rules field is
            // shown.
            var rules: View? = null
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                rules = page.findViewById(R.id.round_1_points)
                if (rules?.isShown == true) break
                // The real sleep lets the server's reply arrive off the main thread before the
                // next idle.
                Thread.sleep(100)
            }
            // rules stays null or hidden if the polling runs out.
            assertTrue(rules?.isShown == true)
        }
    }
}

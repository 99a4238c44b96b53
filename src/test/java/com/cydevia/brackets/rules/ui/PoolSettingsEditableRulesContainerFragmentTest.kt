/*
 * Checks that a manager's pool settings switch to editable rule fields. A LocalServer answers the
 * pool GraphQL GET with round bonuses starting at 10. The settings activity is launched through a
 * bare host, and its Edit menu item is clicked through the shadow. Polling then waits until the
 * first-round points field is shown and holds the first served bonus.
 */
package com.cydevia.brackets.rules.ui

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.cydevia.api.Api
import com.cydevia.brackets.PoolType
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer
import java.util.concurrent.TimeUnit

/** A bracket pool's manager, before the tournament: Settings, then Edit, shows the pool's rules as fields to change. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PoolSettingsEditableRulesContainerFragmentTest {

    @Test
    fun editShowsTheEditableRules() {
        LocalServer().use { server ->
            server.on("GET /picks/graphql") {
                """{"data":{"commonPool":{"__typename":"NcaaBasketballBracketManagerPool","id":"bp1","parentPoolId":null,"name":"Office Bracket",
                "url":"https://picks.example/bp1","inviteUrl":"https://picks.example/i/bp1","seasonId":"s1","season":{"isCurrent":true},"password":null,
                "usesMagicLink":true,"constitution":null,"myEntries":[],"poolSettings":{"__typename":"PoolSettingsNCAABasketballBracketManager",
                "maxEntriesPerUser":1,"tiebreaker":"TOTAL_SCORE","roundBonuses":[10,20,40,80,160,320],
                "roundModifiers":["NONE","NONE","NONE","NONE","NONE","NONE"],"openInvites":true}}}}"""
            }
            // Set before the launch, so that the pool fetch reaches this server.
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            PoolSettingsActivity.launchActivity(host, "bp1", PoolType.MANAGER, 5, true, false)
            val settings = Robolectric.buildActivity(PoolSettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // clickMenuItem invokes the activity's options-item handling directly; no view is
            // touched.
            shadowOf(settings).clickMenuItem(R.id.pool_settings_edit)

            var points: EditText? = null
            for (i in 0 until 100) {
                // Each of up to 100 rounds advances the looper 100 ms and then sleeps 100 ms, so
                // the server's reply can arrive.
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                points = settings.findViewById(R.id.round_1_points)
                // Waits for the text as well as for visibility, so a field that is shown but not
                // yet filled does not end the loop.
                if (points?.isShown == true && points.text.toString() == "10") break
                Thread.sleep(100)
            }
            // takeIf turns a hidden field into null, so a failure reports null rather than the
            // text of a view nobody sees.
            assertEquals("10", points?.takeIf { it.isShown }?.text?.toString())
        }
    }
}

/*
 * Sends a rundown request for one team with a publish-after time given by the caller to a
 * LocalServer. It then checks that the decoded query carries that time in the pubDate filter and
 * not the relative NOW-7DAY bound.
 */
package com.cydevia.rundown.server

import android.os.Looper
import com.cydevia.api.Api
import com.cydevia.database.teams.Team
import com.cydevia.retrofit.fly.FlyServiceProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.LocalServer
import java.net.URLDecoder

/** The rundown request filters by the publish-after time its caller gives. */
@RunWith(RobolectricTestRunner::class)
class RundownRequestManagerTest {

    @Test
    fun requestUsesCallersPublishedAfterTime() {
        LocalServer().use { server ->
            Api.host = server.url
            // Drops any cached service so that it is rebuilt against the local Api.host.
            FlyServiceProvider.clearService()
            val team = Team("12", null, 1, null, null, null, null, null, 0, null, null, null, null, null, null)
            RundownRequestManager().requestRundown(listOf(team), 1_699_308_800L)
            // Polls up to 50 times, idling the main looper and sleeping 100 ms while no request
            // has arrived, for about five seconds at most. Once a request is recorded, the
            // remaining iterations do nothing.
            repeat(50) { if (server.requests.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }

            val query = URLDecoder.decode(server.requests.single().query, "UTF-8")
            // The filter must hold the seconds value exactly as it was passed in, with no
            // conversion.
            assertTrue(query, query.contains("pubDate|1699308800~") && !query.contains("NOW-7DAY"))
        }
    }
}

/*
 * Builds the team alerts activity and the golfer alerts activity from the intents their builders
 * start, as the app launches them, and checks that each activity's list has laid-out rows. Both
 * launches use one bare host. Each nextStartedActivity call takes the next queued intent, so each
 * activity is built right after its own launch. A single settle after both are set up lets both
 * lists fill.
 */
package com.cydevia.settings.alerts

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cysario.sclib.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The alert settings of a followed team and of a followed golfer, opened as the app opens them, list their rows. */
@RunWith(RobolectricTestRunner::class)
class AlertsFavoriteListsTest {

    /**
     * Three rounds, each advancing the main looper one simulated second and then sleeping 200 ms
     * of real time.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun teamAndPlayerAlertsShowTheirRows() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlertsFavoriteTeamActivity.launchActivity(
            AlertsFavoriteTeamActivity.AlertsFavoriteTeamActivityBuilder(host).setCbsId("1001").setLeagueName("nfl").setTeamName("Chiefs")
        )
        val team = Robolectric.buildActivity(AlertsFavoriteTeamActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        AlertsFavoritePlayerActivity.launchActivity(
            AlertsFavoritePlayerActivity.AlertsFavoritePlayerActivityBuilder(host).setCbsId("2001")
                .setLeagueInt(Constants.leagueFromCode("pga")).setPlayerName("Scottie Scheffler")
        )
        val player = Robolectric.buildActivity(AlertsFavoritePlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle()

        // childCount counts laid-out rows, so each list must have bound at least one item.
        assertTrue(team.findViewById<RecyclerView>(R.id.recycler_view)!!.childCount > 0)
        assertTrue(player.findViewById<RecyclerView>(R.id.recycler_view)!!.childCount > 0)
    }
}

/*
 * Checks that an injured player's row starts loading the logo of the player's team. The team is
 * inserted into the local database, a player with a matching team-id is bound, and the test polls
 * until Glide has attached a target to the icon.
 */
package com.cydevia.eventdetails.v1.ui.viewholders

import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.cydevia.data.sports.InjuredPlayer
import com.cydevia.data.sports.Player
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the league that shows team logos, an injured player's row loads the logo of the player's team. */
@RunWith(RobolectricTestRunner::class)
class InjuredPlayerViewHolderTest {

    @Test
    fun theRowLoadsThePlayersTeamLogo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The team's id "7" matches the player's team-id, and its third argument, 5, matches the
        // last argument of InjuredPlayer below.
        SportsDatabase.getDatabase().teamsDao().insertTeams(listOf(Team("7", null, 5, "Blue Devils", "Duke", "Duke", "Duke", "DUKE",
            0, null, null, null, "Duke", null, null)))
        // The row looks up the team through the player's team-id property.
        val player = Player().apply { setProperty("cbs-id", "100"); setProperty("team-id", "7") }
        val holder = InjuredPlayerViewHolder(FrameLayout(activity))
        holder.bind(InjuredPlayer(player, true, 0, 5))

        // The icon's id comes from a different library's R class, not from the app's.
        val icon = holder.itemView.findViewById<ImageView>(tv.belsario.R.id.icon)
        // The load is asynchronous. The loop polls up to 20 times, about two seconds, and stops
        // draining once Glide has tagged the icon with a target.
        repeat(20) { if (icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        // The tag is only set once a load has been started into the icon.
        assertNotNull(icon.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
    }
}

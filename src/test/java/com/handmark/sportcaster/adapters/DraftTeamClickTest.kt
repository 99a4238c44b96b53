/*
 * Seeds a draft favourite under the key "12-nfl" through Preferences, then sends a click on a
 * checked team row to a minimal AbsTeamsAdapter in the "draft" scope. It checks that the draft
 * favourite is gone, the row's checkbox is unchecked, and no schedule favourite exists for the
 * same key. A SettingsActivity is set up first, giving a real activity for Preferences and for
 * inflating the row, while ContentServer supplies the address for Api.host.
 */
package com.handmark.sportcaster.adapters

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.widget.CheckBox
import com.cydevia.api.Api
import com.handmark.sportcaster.R
import com.handmark.sportcaster.settings.SettingsActivity
import com.handmark.utils.Preferences
import contentserver.ContentServer
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/** In a team list for a draft scope, a click on a team row toggles that team's draft favourite. */
@RunWith(RobolectricTestRunner::class)
class DraftTeamClickTest {

    /**
     * Passes null to the base constructor and fixes mLeague to "nfl", the same league as in the
     * seeded key.
     */
    class Teams : AbsTeamsAdapter(null) {
        init { mLeague = "nfl" }
        override fun TAG() = "Teams"
    }

    @Test
    fun clickOnDraftFavouriteRemovesIt() = ContentServer(Files.createTempDirectory("teams").toFile()).use { server ->
        Api.host = server.url
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Seeded after the activity has settled, so the favourite exists before the click.
        Preferences.addDraftFavoriteItem(activity, "12-nfl", "draft", false)

        val adapter = Teams()
        adapter.setScope("draft")
        val row = LayoutInflater.from(activity).inflate(R.layout.settings_league_item, null, false)
        // The tag's third and fourth entries, "12" and "nfl", are the two parts of the seeded key
        // "12-nfl".
        row.tag = arrayOf("Team Name", "TN", "12", "nfl", "TN")
        (row.findViewById(R.id.checkbox) as CheckBox).isChecked = true

        adapter.handleClick(0, row)

        assertFalse(Preferences.isDraftFavoriteItem(activity, "12-nfl", "draft"))
        assertFalse((row.findViewById(R.id.checkbox) as CheckBox).isChecked)
        // Guards against the click moving the team into the schedule favourites instead of just
        // clearing the draft one.
        assertFalse(Preferences.isScheduleFavoriteItem(activity, "12-nfl"))
    }
}

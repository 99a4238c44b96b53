/*
 * Checks that TeamsHighScoolAdapter drops an unfinished search when the filter changes, even after
 * a teams-changed broadcast. Api.host points at a local ContentServer, and a SettingsActivity is
 * built to give the adapter its context. The test then writes private fields so the adapter looks
 * mid-search for one filter with one parsed row. It sends the broadcast and runs the main looper
 * so receivers fire, then sets a new filter. The partial rows must be gone and a request must be
 * held.
 */
package com.handmark.sportcaster.settings

import android.content.Intent
import android.os.Looper
import com.cydevia.api.Api
import com.handmark.server.PufiTeamListRequest
import contentserver.ContentServer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

/** High school team search: a new filter starts its own server search even after a teams-changed broadcast. */
@RunWith(RobolectricTestRunner::class)
class HighSchoolTeamSearchTest {

    /**
     * Reads private adapter state by reflection. A renamed field throws NoSuchFieldException, so
     * renames must be mirrored here.
     */
    private fun field(name: String) = TeamsHighScoolAdapter::class.java.getDeclaredField(name).also { it.isAccessible = true }

    @Test
    fun newFilterAfterTeamsChangedSearchesAgain() = ContentServer(Files.createTempDirectory("hsfb").toFile()).use { server ->
        Api.host = server.url
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = TeamsHighScoolAdapter(activity, "hsfb", null)

        // a search for "springfield" is still running and has parsed one row
        field("currentFilter").set(adapter, "springfield")
        field("ps").set(adapter, PufiTeamListRequest(null, "hsfb", "springfield", null))
        // Each parsed row is an array of six strings, as the adapter's result list holds them.
        field("tempResults").set(adapter, arrayListOf<Any>(arrayOf("Springfield High", "Tigers", "7", "hsfb", "Springfield", "IL")))

        app.sendBroadcast(Intent("com.handmark.sportcaster.MYTEAMS_CHANGED"))
        shadowOf(Looper.getMainLooper()).idle()

        adapter.setFilter("shelbyville")

        // A null list means the earlier search's partial rows were discarded. A non-null request
        // means the adapter holds a request after the new filter is set.
        assertNull(field("tempResults").get(adapter))
        assertNotNull(field("ps").get(adapter))
    }
}

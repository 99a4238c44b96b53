/*
 * Serves one pool's two entries from a LocalServer, opens PlayerSearchActivity for that pool and
 * counts the recycler's rows before and after a query is typed into the toolbar search field. GET
 * and POST on the picks GraphQL path return the same body, so the counts do not depend on which
 * method the screen uses.
 */
package com.cydevia.pickem.playersearch

import android.app.Activity
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cysario.sclib.R
import testsupport.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Pick'em player search, opened for a pool whose players are served, narrows the list to the typed query. */
@RunWith(RobolectricTestRunner::class)
class PlayerSearchActivityTest {

    /**
     * Three rounds of one simulated second on the main looper, each followed by a 200 ms real
     * sleep, so replies from background threads can post back before the next round drains them.
     */
    private fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun typedQueryNarrowsThePlayers() {
        LocalServer().use { server ->
            val players = """{"data":{"commonPool":{"__typename":"FootballPickemManagerPool","allEntries":[
                {"__typename":"FootballPickemEntry","id":"e1","name":"Mahomes Magic"},{"__typename":"FootballPickemEntry","id":"e2","name":"Eagles Nest"}]}}}"""
            server.on("GET /picks/graphql") { players }
            server.on("POST /picks/graphql") { players }
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val search = Robolectric.buildActivity(PlayerSearchActivity::class.java, PlayerSearchActivity.buildIntent(host, "pool-1", null)).setup().get()
            settle()
            val list = search.findViewById<RecyclerView>(R.id.player_search_recycler_view)!!
            assertEquals(2, list.childCount)

            val field = search.findViewById<Toolbar>(R.id.player_search_tool_bar)!!.menu.findItem(R.id.action_search).actionView as SearchView
            // Of the two served names only "Mahomes Magic" contains "Mah", so one row is expected;
            // false sets the text without submitting it.
            field.setQuery("Mah", false)
            settle()
            assertEquals(1, list.childCount)
        }
    }
}

/*
 * Serves one finished game's event XML from a temp directory and opens GameTracker on it with an
 * event key matching the served file. The test polls until a ViewPager with pages appears and
 * expects three pages. For each page it jumps there without animation, picks the child view now at
 * the scroll position and requires that page's RecyclerView to hold at least one item. A failure
 * names the page title.
 */
package com.handmark.sportcaster.ui.gametracker

import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.cydevia.api.Api
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** A finished game's tracker opens on its served event, and each of its pages lists rows. */
@RunWith(RobolectricTestRunner::class)
class GameTrackerPagesTest {

    /**
     * Depth-first search returning the first view that satisfies the predicate, or null.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = if (match(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    @Test
    fun eachPageOfAFinishedGameListsRows() {
        val dir = Files.createTempDirectory("tracker").toFile()
        File(dir, "sports/nfl/event").mkdirs()
        File(dir, "sports/nfl/event/NFL_20241201_KC@BUF").writeText("""<?xml version="1.0" encoding="UTF-8"?>
            <sports-content><sports-event>
            <event-metadata event-key="NFL_20241201_KC@BUF" start-date-time="2024-12-01T16:25:00-0500" event-status="post-event"/>
            <team id="KC"><team-metadata team-key="KC" alignment="away"><name full="Kansas City Chiefs" nickname="Chiefs" abbreviation="KC"/></team-metadata>
              <team-stats score="14"/></team>
            <team id="BUF"><team-metadata team-key="BUF" alignment="home"><name full="Buffalo Bills" nickname="Bills" abbreviation="BUF"/></team-metadata>
              <team-stats score="21"/></team>
            </sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The event key in the string array matches the served file's name and event-key
            // attribute.
            val intent = Intent(RuntimeEnvironment.getApplication(), GameTracker::class.java).putExtra("type", 0)
                .putExtra("data", arrayOf("1733088300000", "KC", "BUF", "", "", "nfl", "NFL_20241201_KC@BUF", "1"))
            val screen = Robolectric.buildActivity(GameTracker::class.java, intent).setup().get()
            var pager: ViewPager? = null
            // Polls for up to 100 rounds. Each round advances the main looper 100 ms of virtual
            // time and, if no filled pager exists yet, sleeps 100 ms of real time so loading off
            // the main thread can finish. A pager with zero pages does not count.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                pager = find(screen.window.decorView) { it is ViewPager && (it.adapter?.count ?: 0) > 0 } as ViewPager?
                if (pager != null) break
                Thread.sleep(100)
            }
            assertEquals(3, pager!!.adapter!!.count)
            for (page in 0 until pager.adapter!!.count) {
                pager.setCurrentItem(page, false)
                shadowOf(Looper.getMainLooper()).idle()
                // ViewPager places pages side by side, so the displayed one has its left edge at
                // scrollX. With 1080-px pages and page 2 selected, scrollX is 2160 and the child
                // whose left is 2160 is chosen.
                val shown = (0 until pager.childCount).map { pager.getChildAt(it) }.minByOrNull { Math.abs(it.left - pager.scrollX) }!!
                val list = find(shown) { it is RecyclerView } as RecyclerView
                // A page without a RecyclerView makes the cast fail rather than the assertion.
                assertTrue("page ${pager.adapter!!.getPageTitle(page)}", list.adapter!!.itemCount > 0)
            }
        }
    }
}

/*
 * Serves a finished college basketball event from a temporary directory and posts a game-tracker
 * push for it. It then opens GameDetails from the notification's tap intent and checks the first
 * page of the Game Info pager. The event lists one away player with offensive stats. The test
 * waits for the pager's adapter to fill, selects the third tab and shows page 0. It then reads the
 * page's visible text in on-screen order and compares a header row and the player's row against
 * the served numbers.
 */
package com.handmark.sportcaster

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** An older game alert opens the game; its Game Info tab's team players page reads each player's name and stats. */
@RunWith(RobolectricTestRunner::class)
class OlderBoxScorePlayersTest {

    /**
     * Collects the text of every shown TextView under v, depth first in child order, so the list
     * follows layout order; any subtree whose isShown is false contributes nothing.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTeamsPlayersPageShowsEachPlayersStats() {
        val dir = Files.createTempDirectory("boxscore").toFile()
        File(dir, "sports/cbk/event").mkdirs()
        // Its player-stats attributes supply the numbers asserted at the end in column order:
        // points 31, assists 6, rebounds 9, blocks 1, turnovers 3, fouls 2.
        File(dir, "sports/cbk/event/NCAAB_20250315_DUKE@UNC").writeText("""<?xml version="1.0" encoding="UTF-8"?>
            <sports-content><sports-event>
            <event-metadata event-key="NCAAB_20250315_DUKE@UNC" start-date-time="2025-03-15T20:30:00-0400" event-status="post-event"/>
            <team id="DUKE"><team-metadata team-key="DUKE" alignment="away"><name full="Duke Blue Devils" abbreviation="DUKE"/></team-metadata>
              <team-stats score="98"/>
              <player id="p1"><player-metadata player-key="p1"><name first="Cooper" last="Flagg" full="Cooper Flagg"/></player-metadata>
                <player-stats><stats-basketball-offensive games-started="1" points-scored-total="31" assists-total="6" rebounds-total="9"
                  blocks-total="1" turnovers-total="3" personal-fouls="2"/></player-stats></player></team>
            <team id="UNC"><team-metadata team-key="UNC" alignment="home"><name full="North Carolina Tar Heels" abbreviation="UNC"/></team-metadata>
              <team-stats score="104"/></team>
            </sports-event></sports-content>""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            app.sendBroadcast(
                Intent("com.urbanairship.push.RECEIVED").addCategory(app.packageName).setPackage(app.packageName)
                    .putExtra("com.urbanairship.push.ALERT", "Final: North Carolina 104 - Duke 98")
                    .putExtra("v", "GT").putExtra("g", "NCAAB_20250315_DUKE@UNC").putExtra("l", "ncaab")
            )
            shadowOf(Looper.getMainLooper()).idle()
            val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
            val screen = Robolectric.buildActivity(GameDetails::class.java, tap).setup().get()
            val pager = screen.findViewById(R.id.gameinfo_view_pager) as ViewPager
            // Polls up to 100 times: each pass advances the main looper 100 ms and, while the
            // adapter is still empty, sleeps 100 ms of real time so background loading can post
            // back; after 100 passes the loop ends silently and the assertions below fail instead.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                if ((pager.adapter?.count ?: 0) > 0) break
                Thread.sleep(100)
            }
            // Clicks the third tab, then forces page 0 without animation so the idle below lays
            // that page out before it is read.
            screen.findViewById(R.id.tab3)!!.performClick()
            pager.setCurrentItem(0, false)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("DUKE PLAYERS", pager.adapter!!.getPageTitle(0))
            // Drops everything before the STARTERS header, so indices count from it: 0 to 6 are
            // the header and six column labels, 7 is the player's name, 8 to 13 are the six stats.
            val rows = texts(pager).dropWhile { it != "STARTERS" }
            assertEquals(listOf("STARTERS", "PTS", "A", "R", "BK", "TO", "PF"), rows.take(7))
            // Only the ending is checked, so the row may show a first name or initial before the
            // last name.
            assertTrue(rows[7], rows[7].endsWith("Flagg"))
            assertEquals(listOf("31", "6", "9", "1", "3", "2"), rows.subList(8, 14))
        }
    }
}

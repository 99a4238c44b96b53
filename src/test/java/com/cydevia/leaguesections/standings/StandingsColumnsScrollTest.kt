/*
 * Serves NFL standings for two teams, opens the standings arena through a captured launch Intent,
 * and swipes the STRK row left four times. find locates the first shown streak text, whose centre
 * line gives the swipe's y. The same view is measured again afterwards to check that it sits
 * inside its row and on the screen. Each swipe idles the main looper so its scroll can finish.
 */
package com.cydevia.leaguesections.standings

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** NFL standings, swiped sideways to their end, bring the last column (STRK) onto the screen, inside its row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class StandingsColumnsScrollTest {

    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Depth first: returns the view itself when it is shown and matches, else searches its
     * children in order. A view that is not shown fails, and so do its children, since isShown
     * covers ancestors.
     */
    private fun find(v: View, pred: (View) -> Boolean): View? =
        if (v.isShown && pred(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pred) } }

    /**
     * DOWN at x 1000, then ten MOVEs 90 px apart ending at 1000 - 900 = 100 over 200 ms, then UP
     * at 100 after 400 ms, all at height y. The screen is 360dp at xxhdpi, 3 px per dp, so it is
     * 1080 px wide and x 1000 lies on it.
     */
    private fun swipeLeft(page: Activity, y: Float) {
        val t = SystemClock.uptimeMillis(); val root = page.window.decorView
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000f, y, 0))
        for (i in 1..10) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, 1000f - 90f * i, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100f, y, 0))
        // Lets the scroll or fling started by the swipe run for one simulated second.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
    }

    @Test
    fun swipingSidewaysReachesTheLastColumn() {
        val dir = Files.createTempDirectory("standings").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"nfl","displayName":"NFL",
            "displayNameShort":"NFL","leagueId":59,"priority":true,"nativeScores":true,"placements":[{"id":"nfl-standings","type":"standings","displayName":"Standings"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("""{"conferences":{"nfl":[{"type":"all","name":"Conference",
            "conferenceId":"nfl-conf","standings":true,"default":true,"groupBy":"conference"}]}}""")
        File(dir, "primpy/sportsapp/standings/league").mkdirs()
        // Losses are 12 - wins, so KC is 10 and 2 and LV is 6 and 6; both teams get the same
        // two-game W streak data.
        fun team(id: Int, abbrev: String, name: String, wins: Int) = """{"teamId":$id,"abbrev":"$abbrev","nickName":"$name","location":"$name","mediumName":"$name",
            "standings":{"wins":$wins,"losses":${12 - wins},"ties":0,"winningPct":".500","gamesBack":"-","streakKind":"W","streakGames":2,"place":1,"conferenceSeed":1},
            "conference":{"conferenceId":1,"leagueId":59,"abbrev":"AFC","name":"AFC"},"division":{"divisionId":11,"leagueId":59,"conferenceId":1,"abbrev":"West","name":"West"}}"""
        File(dir, "primpy/sportsapp/standings/league/nfl").writeText("""{"data":[${team(1001, "KC", "Chiefs", 10)},${team(1002, "LV", "Raiders", 6)}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ArenaActivity.launchActivity(host, NavigationSpec2("nfl", "NFL", "nfl-standings", "nfl-standings"))
            val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            // The non-empty text check keeps a view with this id but no text from being taken.
            val streak = find(arena.window.decorView) { it.id == R.id.streak && it is TextView && it.text.isNotEmpty() }!!
            val y = IntArray(2).also { streak.getLocationInWindow(it) }[1] + streak.height / 2f
            // Four swipes of 900 px each.
            repeat(4) { swipeLeft(arena, y) }

            val at = IntArray(2).also { streak.getLocationInWindow(it) }
            val row = streak.parent as View
            // streak.right is measured in its parent's coordinates, so it is compared with the
            // row's own width.
            assertTrue("STRK lies inside its row (${streak.right} of ${row.width})", streak.right <= row.width)
            assertTrue("STRK is on the screen after the swipe (x ${at[0]}..${at[0] + streak.width})", at[0] >= 0 && at[0] + streak.width <= arena.window.decorView.width)
        }
    }
}

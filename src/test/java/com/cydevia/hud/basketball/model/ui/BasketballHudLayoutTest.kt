/*
 * Serves one game from a LocalServer and starts GameDetailsActivity for it from the intent that
 * launchActivity records. It polls until the first left timeout view is shown, then compares the
 * on-screen positions of the six timeout views on each side. Away and home report different
 * numbers of timeouts remaining, 4 and 2.
 */
package com.cydevia.hud.basketball.model.ui

import android.os.Looper
import android.view.View
import com.cydevia.api.Api
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalServer
import java.util.concurrent.TimeUnit

/** A live NBA game's header shows each team's timeouts as one row on that team's side. */
@RunWith(RobolectricTestRunner::class)
class BasketballHudLayoutTest {

    @Test
    fun eachTeamsTimeoutsLieInARowOnItsSide() {
        LocalServer().use { server ->
            Api.host = server.url
            // The handler answers only this method and path, and the game id in it is the same one
            // launchActivity is given below.
            server.on("GET /primpy/sportsapp/game/NBA_20250301_BOS@LAL") {
                """{"data":{"gameStatus":"P",
                "awayTeam":{"teamId":101,"abbrev":"BOS","location":"Boston","nickName":"Celtics","mediumName":"Boston"},
                "homeTeam":{"teamId":102,"abbrev":"LAL","location":"Los Angeles","nickName":"Lakers","mediumName":"Los Angeles"},
                "scoring":{"scoreboard":{"game_status":{"status":"INPROGRESS","quarter":"3","time_remaining":"05:42",
                  "awayscore":{"total":"78","full_timeouts_remaining":"4"},"homescore":{"total":"81","full_timeouts_remaining":"2"}}}}}}"""
            }
            val app = RuntimeEnvironment.getApplication()
            GameDetailsActivity.launchActivity(app, 4, "NBA_20250301_BOS@LAL")
            // nextStartedActivity is the intent launchActivity started, so the activity is built
            // with that intent's extras.
            val game = Robolectric.buildActivity(GameDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // Runs up to 20 rounds of 500 ms looper time, 10 s in all; real sleep is added only
            // while left_timeout_1 is absent or not shown, which gives the request time to come
            // back, and the loop never exits early.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
                if (game.findViewById<View>(R.id.left_timeout_1)?.isShown != true) Thread.sleep(200)
            }

            val width = game.window.decorView.width
            // getLocationOnScreen fills [x, y] with the view's top-left corner.
            fun screenPos(id: Int) = IntArray(2).also { game.findViewById<View>(id)!!.getLocationOnScreen(it) }
            val left = listOf(R.id.left_timeout_1, R.id.left_timeout_2, R.id.left_timeout_3, R.id.left_timeout_4, R.id.left_timeout_5, R.id.left_timeout_6).map(::screenPos)
            val right = listOf(R.id.right_timeout_1, R.id.right_timeout_2, R.id.right_timeout_3, R.id.right_timeout_4, R.id.right_timeout_5, R.id.right_timeout_6).map(::screenPos)
            // Every top must equal either the first left top or the first right top, so the twelve
            // views sit on at most two lines; a view wrapped to another y adds a third value and
            // fails.
            assertEquals(setOf(left[0][1], right[0][1]), (left + right).map { it[1] }.toSet())
            // Compares left edges with the midline: on a 720 px wide decor view, every left x must
            // be under 360 and every right x over 360.
            assertTrue(left.all { it[0] < width / 2 } && right.all { it[0] > width / 2 })
        }
    }
}

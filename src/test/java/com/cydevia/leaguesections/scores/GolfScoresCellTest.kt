/*
 * Serves a league whose only placement is scores, with one calendar date and two in-progress
 * events: a stroke-play event and a team-match event. It opens the scores page through
 * ArenaActivity, collects the visible texts of the cell holding each event name, and checks for
 * the header, golfer names and scores. The team event must show both golfers of each team with
 * their shared score.
 */
package com.cydevia.leaguesections.scores

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** A golf tournament on a league's scores shows its cell: the event, the table header and its leading golfers (or teams, for a team event). */
@RunWith(RobolectricTestRunner::class)
class GolfScoresCellTest {

    /**
     * Eight rounds of one second of looper time and a 200 ms real sleep, enough for the splash or
     * arena requests to finish.
     */
    private fun settle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Collects texts depth-first in child order. A view that is not shown contributes nothing, nor
     * does its subtree, and blank texts are kept.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun golfEventsShowTheirLeaders() {
        val dir = Files.createTempDirectory("golf").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"pga","displayName":"PGA",
            "displayNameShort":"PGA","leagueId":64,"priority":true,"nativeScores":true,
            "placements":[{"id":"pga-scores","type":"scores","displayName":"Scores"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/league/games/calendar").mkdirs()
        // The only calendar entry is stamped sixty seconds before the test runs, in epoch seconds,
        // as the API sends it.
        File(dir, "primpy/sportsapp/league/games/calendar/pga").writeText("""{"data":[{"scheduledTimeEpoch":${System.currentTimeMillis() / 1000 - 60}}]}""")
        // The events differ in leaderboard format. In the teammatch one, golfers with the same
        // team_id share currentpos and trnparrelative, which is the score the cell should show
        // once per team.
        File(dir, "primpy/sportsapp/league/games/pga").writeText("""{"data":[{"eventId":5001,"eventName":"The Masters","status":"P",
            "leaderboard":{"format":"stroke","status":"In Progress","current_round":2,"maxrounds":4,"golfers":[
              {"golfer_id":101,"currentpos":"1","sortindex":1,"trnparrelative":"-9","today":"-4","first_name":"Scottie","last_name":"Scheffler"},
              {"golfer_id":102,"currentpos":"2","sortindex":2,"trnparrelative":"-7","today":"-2","first_name":"Rory","last_name":"McIlroy"}]}},
            {"eventId":5002,"eventName":"Zurich Classic","status":"P",
            "leaderboard":{"format":"teammatch","status":"In Progress","current_round":2,"maxrounds":4,"golfers":[
              {"golfer_id":201,"team_id":"1","currentpos":"1","sortindex":1,"trnparrelative":"-15","today":"-6","first_name":"Sam","last_name":"Burns"},
              {"golfer_id":202,"team_id":"1","currentpos":"1","sortindex":2,"trnparrelative":"-15","today":"-6","first_name":"Patrick","last_name":"Cantlay"},
              {"golfer_id":203,"team_id":"2","currentpos":"2","sortindex":3,"trnparrelative":"-13","today":"-5","first_name":"Shane","last_name":"Lowry"},
              {"golfer_id":204,"team_id":"2","currentpos":"2","sortindex":4,"trnparrelative":"-13","today":"-5","first_name":"Tom","last_name":"Kim"}]}}]}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ArenaActivity.launchActivity(host, NavigationSpec2("pga", "PGA", "pga-scores", "pga-scores"))
            // The intent read back from the host's shadow is what starts ArenaActivity on the
            // scores placement.
            val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            // The !! fails straight away if the arena has no scores list.
            val scores = arena.findViewById<RecyclerView>(R.id.league_scores_recycler_view)!!
            // Takes the first attached row whose texts include the event name and returns that
            // row's texts. first throws when no laid-out row matches, for example when the cell is
            // scrolled off.
            fun cell(event: String) = texts((0 until scores.childCount).map { scores.getChildAt(it) }.first { event in texts(it) })
            val shown = cell("The Masters")
            // containsAll ignores order and extra texts; on failure the message prints everything
            // the cell showed.
            assertTrue(shown.toString(), shown.containsAll(listOf("The Masters", "Pos", "Player", "Score", "Scottie Scheffler", "-9", "Rory McIlroy", "-7")))
            // A team event's cell shows each team's two golfers on one row.
            val teams = cell("Zurich Classic")
            // containsAll does not count repeats, so this checks that each golfer and each team
            // score appear, not how often.
            assertTrue(teams.toString(), teams.containsAll(listOf("Zurich Classic", "Pos", "Player", "Score",
                "Sam Burns", "Patrick Cantlay", "-15", "Shane Lowry", "Tom Kim", "-13")))
        }
    }
}

/*
 * Serves a tennis tournament's info and one date's matches as GraphQL response files. It then
 * opens the tournament screen from a plain host activity at phone size, with native graphics so
 * that text is really measured. The served match is in progress with four sets and a long away
 * name. For each side, the test compares the name's right edge with the left edge of that side's
 * score line. left and right both work in window coordinates, so the two views are measured in the
 * same space.
 */
package com.cydevia.eventdetails.v2.tennis.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cydevia.api.Api
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files
import java.util.Date
import java.util.concurrent.TimeUnit

/** A live match on a tennis tournament's day, at a phone's size: each player's name ends before that player's set scores. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class TennisMatchRowTest {

    /**
     * A fixed wait of six rounds, each 1 s of virtual looper time plus 300 ms of real sleep.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(300) }

    /**
     * One competitor. The seed is written unquoted, so null gives JSON null and 12 gives a number.
     */
    private fun player(id: String, first: String, last: String, seed: Int?) =
        """{"__typename":"MatchCompetitorProfile","playerId":"$id","seed":$seed,"player":{"__typename":"Player","id":"$id","firstName":"$first","lastName":"$last","nationalityCountryCode":"USA"}}"""

    @Test
    fun namesEndBeforeTheScores() {
        // Start time one minute ago, in epoch seconds, so the match falls on the current day.
        val epoch = System.currentTimeMillis() / 1000 - 60
        // Four sets as home-to-away games, numbered from 1: 6-4, 3-6, 7-5 and 1-3, with set 4 the
        // current one, so each side shows four set scores.
        val sets = listOf(6 to 4, 3 to 6, 7 to 5, 1 to 3).mapIndexed { i, (h, a) ->
            """{"__typename":"SetScore","home":$h,"homeTieBreakScore":null,"away":$a,"awayTieBreakScore":null,"number":${i + 1}}""" }
        // The away player is seeded 12 and has the two-word last name, so the away row needs the
        // most room for its name.
        val match = """{"__typename":"Match","id":"m1","status":"IN_PROGRESS","extendedStatus":null,"scheduledTimeEpoch":$epoch,"isEstimated":false,
            "venue":{"__typename":"Venue","name":"Arthur Ashe Stadium"},"tvNetworks":[],"round":"ROUND_OF_16","winnerPlayer":[],
            "competitors":{"__typename":"MatchCompetitors","home":[${player("p1", "Alex", "Michelsen", null)}],"away":[${player("p2", "Alejandro", "Davidovich Fokina", 12)}]},
            "scores":{"__typename":"MatchScores","currentStatus":{"__typename":"CurrentStatus","set":4,"serving":"AWAY","advantage":null,"tieBreak":false,
              "gameScore":{"__typename":"GameScore","home":15,"away":30}},"setScores":{"__typename":"SetScores","sets":[${sets.joinToString(",")}]}}}"""
        val dir = Files.createTempDirectory("tennis").toFile()
        File(dir, "helios").mkdirs()
        // The tournament info lists the same epoch as its only match date.
        File(dir, "helios/graphql?operationName=GetTennisTournamentInfo").writeText("""{"data":{"matchDates":{"__typename":"Tournament","childTournaments":[
            {"__typename":"Competition","season":{"__typename":"CompetitionSeasonConnection","edges":[{"__typename":"CompetitionSeasonEdge","node":{"__typename":"CompetitionSeason",
            "matches":{"__typename":"MatchConnection","edges":[{"__typename":"MatchEdge","node":{"__typename":"Match","scheduledTimeEpoch":$epoch}}]}}}]}}]},
            "tournament":{"__typename":"Tournament","name":"US Open","alternateName":null,"season":null,"childTournaments":[]}}}""")
        // The matches for the date hold the single match on one page, with hasNextPage false.
        File(dir, "helios/graphql?operationName=GetTennisTournamentMatchesForDate").writeText("""{"data":{"tournament":{"__typename":"Tournament","id":"t1","name":"US Open",
            "alternateName":null,"childTournaments":[{"__typename":"Competition","name":"Men's Singles","type":"SINGLES","level":"GRAND_SLAM","season":null,
            "matches":{"__typename":"MatchConnection","edges":[{"__typename":"MatchEdge","node":$match}],"pageInfo":{"__typename":"PageInfo","hasNextPage":false}}}]}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Launched with today's Date(), the same day as the served epoch.
            TennisTournamentEventDetailsActivity.launchActivity(host, 13, "t1", "2026", Date())
            val screen = Robolectric.buildActivity(TennisTournamentEventDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            // Each triple holds the name view id, the score line id for the same side and the
            // expected full name.
            for ((name, scores, shown) in listOf(
                Triple(R.id.scoreboard_tennis_away_name, R.id.away_team_score_line, "Alejandro Davidovich Fokina"),
                Triple(R.id.scoreboard_tennis_home_name, R.id.home_team_score_line, "Alex Michelsen"))) {
                val nameView = screen.findViewById<TextView>(name)!!
                assertEquals(shown, nameView.text.toString())
                assertTrue("$shown is not shown", nameView.isShown && nameView.width > 0)
                // The right edge of the name must not pass the left edge of the score line; equal
                // edges still pass.
                assertTrue("$shown runs under the scores", right(nameView) <= left(screen.findViewById(scores)!!))
            }
        }
    }

    /**
     * The x position of the view in window coordinates.
     */
    private fun left(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0]
    /**
     * Right edge in window coordinates: the left position plus the laid-out width.
     */
    private fun right(v: View) = left(v) + v.width
}

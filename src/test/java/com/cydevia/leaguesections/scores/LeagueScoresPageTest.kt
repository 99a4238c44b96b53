/*
 * Builds one ContentServer lazily from a temp folder on first use, shares it across every test and
 * closes it after the class. Every timestamp in the served files derives from one captured now, so
 * the calendar, game, draft window and leaders agree with each other. openScores points Api.host
 * at the server, runs the splash to load config, launches ArenaActivity on the league's scores
 * placement and waits. The tests then read the date tabs, visible list texts, conference title and
 * the server's request log.
 */
package com.cydevia.leaguesections.scores

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cydevia.api.Api
import com.cydevia.arenapage.ArenaActivity
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.splash.SplashActivity
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * A league's scores page, opened as the app opens a league's scores placement, with its served schedule, games and
 * leaders. The app keeps its server host in statics, so the class serves one folder (NBA with a draft entry component,
 * college basketball with two conferences) to all its tests; a tall screen shows the whole list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class LeagueScoresPageTest {

    companion object {
        /**
         * Epoch seconds, captured once per class load.
         */
        private val now = System.currentTimeMillis() / 1000
        /**
         * Created on first access, which happens in openScores, and then reused by every later
         * test.
         */
        private val server by lazy { ContentServer(data()) }

        @AfterClass @JvmStatic
        fun close() = server.close()

        private fun data(): File {
            val dir = Files.createTempDirectory("scores").toFile()
            // Creates each file's parent folders, so paths can be written in any order.
            fun write(path: String, text: String) = File(dir, path).apply { parentFile.mkdirs() }.writeText(text)
            write("appconfig/api/codes/model?configType=navigation", """{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
                "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},
                {"id":"nba","displayName":"NBA","displayNameShort":"NBA","leagueId":54,"priority":true,"colorPrimary":"1d428a","nativeScores":true,
                "placements":[{"id":"nba-scores","type":"scores","displayName":"Scores"}]},
                {"id":"ncaab","displayName":"NCAAB","displayNameShort":"NCAAB","leagueId":55,"priority":true,"colorPrimary":"0b3d91","nativeScores":true,
                "placements":[{"id":"ncaab-scores","type":"scores","displayName":"Scores"}]}]}""")
            // The draft day starts two days ahead. The entry component's window runs from a day
            // back to ten days ahead, so the current time falls inside it, and leaguesScores lists
            // "nba".
            write("appconfig/api/codes/model?configType=configurations", """{"configurations":{"draftTracker":{"nbaDraft":{"day1start":${now + 2 * 86400},
                "entryComponent":{"startTime":${now - 86400},"endTime":${now + 10 * 86400},"leagueEnabled":false,"leaguesScores":["nba"],"preDraftText":"Who goes first?"}}}}}""")
            // ACC is the default conference and carries cbsConferenceId 3, which the college test
            // expects in its request.
            write("appconfig/api/codes/model?configType=conferences", """{"conferences":{"ncaab":[
                {"type":"conference","conferenceId":"acc","cbsConferenceId":3,"name":"ACC","scores":true,"default":true},
                {"type":"conference","conferenceId":"big-ten","cbsConferenceId":4,"name":"Big Ten","scores":true,"default":false}]}}""")
            // The game starts sixty seconds after now, formatted in UTC so the string does not
            // depend on the machine's zone.
            val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date((now + 60) * 1000))
            for ((league, cbsLeagueId) in listOf("nba" to 54, "ncaab" to 55)) {
                // Three calendar dates, two days back, a minute ahead and two days ahead, give the
                // date strip three tabs, with the middle one in the current day.
                write("primpy/sportsapp/league/games/calendar/$league", """{"data":[{"scheduledTimeEpoch":${now - 2 * 86400}},{"scheduledTimeEpoch":${now + 60}},{"scheduledTimeEpoch":${now + 2 * 86400}}],"meta":{}}""")
                // Both leagues get the same single scheduled game between teams in conference 3.
                write("primpy/sportsapp/league/games/$league", """{"data":[{"gameId":1,"gameAbbr":"G_1","leagueId":$cbsLeagueId,"gameStatus":"S","status":"S","scheduledTime":"$time",
                    "awayTeam":{"teamId":101,"abbrev":"BOS","location":"Boston","conferenceId":3},"homeTeam":{"teamId":102,"abbrev":"NYK","location":"New York","conferenceId":3},
                    "awayTeamId":101,"homeTeamId":102}],"meta":{}}""")
            }
            // The leaders entry is dated with today's local date as yyyyMMdd, holding one points
            // leader for "BOS".
            write("primpy/sportsapp/league/leaders/daily/nba", """{"data":[{"date":"${SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())}","categories":[
                {"category":"points","label":"Points","player":[{"position":"F","id":"9","first_name":"Jay","last_name":"Tatum","team_abbr":"BOS","team_id":"101","stat":"41"}]}]}]}""")
            return dir
        }
    }

    /**
     * Eight rounds of one second of looper time and a 200 ms real sleep.
     */
    private fun settle() = repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Appends non-blank texts depth-first to out. Unlike isShown, it checks only each view's own
     * visibility, and a non-visible view hides its whole subtree.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Every test opens its page through this, pointing the shared static host at the class server
     * first.
     */
    private fun openScores(league: String): Activity {
        Api.host = server.url
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The title is the upper-cased id, and the placement id follows the served
        // "<league>-scores" pattern.
        ArenaActivity.launchActivity(host, NavigationSpec2(league, league.uppercase(), "$league-scores", "$league-scores"))
        val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        settle()
        return arena
    }

    @Test
    fun dailyScheduleShowsItsDateStripAndLeadersOnFirstOpen() {
        val arena = openScores("nba")

        val tabs = arena.findViewById<TabLayout>(R.id.scores_date_header_tabs)
        // One tab per served calendar date.
        assertEquals(3, tabs.tabCount)
        assertTrue(tabs.isShown)
        // The selected tab must read the app's today string, the date the middle calendar entry
        // falls on.
        assertEquals(arena.getString(R.string.today), tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        val list = texts(arena.findViewById(R.id.league_scores_recycler_view))
        assertTrue(list.toString(), list.contains("Jay Tatum, BOS"))
        assertTrue(list.toString(), list.contains("NYK"))
    }

    @Test
    fun returningToTodayHighlightsTodayInTheDateStripAgain() {
        val arena = openScores("nba")
        val tabs = arena.findViewById<TabLayout>(R.id.scores_date_header_tabs)
        // Selecting the first tab moves the page to the date two days back.
        tabs.getTabAt(0)!!.view.performClick()
        settle()
        assertEquals(0, tabs.selectedTabPosition)

        // Searches fragments recursively through child managers, since the scores fragment sits
        // inside the arena's nested fragments.
        fun scores(fm: FragmentManager): LeagueScoresFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? LeagueScoresFragment ?: scores(it.childFragmentManager) }
        // Calls returnToTodayTop directly, without a user gesture.
        scores((arena as FragmentActivity).supportFragmentManager)!!.returnToTodayTop()
        settle()

        assertEquals(arena.getString(R.string.today), tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }

    @Test
    fun aServedDraftEntryComponentShowsTheDraftCard() {
        val arena = openScores("nba")

        val list = texts(arena.findViewById(R.id.league_scores_recycler_view))
        // The draft card must show its title, the served preDraftText and the remind label
        // together.
        assertTrue(list.toString(), list.containsAll(listOf("NBA Draft", "Who goes first?", arena.getString(R.string.remind))))
    }

    @Test
    fun aCollegeLeagueShowsTheScoresOfItsConference() {
        val arena = openScores("ncaab")

        // The conference title shows the default conference from the served list.
        assertEquals("ACC", arena.findViewById<TextView>(R.id.arena_title_college_conference).text.toString())
        // The request log must contain a games request for the college league carrying
        // conferenceIds=3, the default conference's cbsConferenceId.
        assertTrue(server.requests.toString(), server.requests.any { it.uri.startsWith("/primpy/sportsapp/league/games/ncaab?") && it.uri.contains("conferenceIds=3") })
    }
}

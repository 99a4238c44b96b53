/*
 * Starts the app as a new user would, using next to build each started activity and settle between
 * steps, opens the Scores tab and checks that today's served NBA game appears. It then taps the
 * tab before the selected one, for which no scores file is written, and reads the same scores list
 * view again. It expects the error text and no trace of today's game. The file for today is named
 * with RequestSpec's own date pattern and prepDateForRequest.
 */
package com.cydevia.leaguesections.scores.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.cydevia.api.Api
import com.cydevia.leaguesections.scores.server.RequestSpec
import com.cydevia.splash.SplashActivity
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import contentserver.ContentServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URLEncoder
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The main Scores tab with today's games served and UFC shown: the day before, whose scores answer 404, shows
 * "Scores could not be loaded." and not today's games (the UFC answer for that day must not bring them back).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScoresFailedDayTest {

    @Test
    fun aDayWhoseScoresFailShowsTheErrorNotAnotherDaysGames() {
        val dir = Files.createTempDirectory("homescores").toFile()
        fun write(path: String, text: String) = File(dir, path).apply { parentFile.mkdirs() }.writeText(text)
        write("appconfig/api/codes/model?configType=navigation", """{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},
            {"id":"nba","displayName":"NBA","displayNameShort":"NBA","leagueId":54,"priority":true,"colorPrimary":"1d428a","nativeScores":true,
            "placements":[{"id":"nba-scores","type":"scores","displayName":"Scores"}]},
            {"id":"ufc","displayName":"UFC","displayNameShort":"UFC","leagueId":2093367,"priority":true,"nativeScores":true,
            "placements":[{"id":"ufc-scores","type":"scores","displayName":"Scores"}]}]}""")
        // An empty UFC events answer; its path carries no date.
        write("helios/graphql?operationName=MMAEventsByDate",
            """{"data":{"leagueByAbbrev":{"__typename":"League","abbrev":"UFC","events":{"__typename":"MMAEventConnection","nodes":[]}}}}""")
        // Formatted with RequestSpec.dateFormatPattern after prepDateForRequest on the current
        // time. The encoded result becomes the startDate of the only dated scores file, so no day
        // but this one has a scores file.
        val today = SimpleDateFormat(RequestSpec.dateFormatPattern, Locale.US).format(RequestSpec.prepDateForRequest(System.currentTimeMillis()))
        // take(10) keeps the yyyy-MM-dd part for the game's scheduledTime.
        write("primpy/sportsapp/aggregated/games?startDate=" + URLEncoder.encode(today, "UTF-8"), """{"data":{"leagues":[{"league":"nba","games":[
            {"gameId":11,"gameAbbr":"NBA_11_BOS@NYK","leagueId":54,"gameStatus":"F","status":"F","scheduledTime":"${today.take(10)}T01:00:00+00:00",
            "awayTeam":{"teamId":101,"abbrev":"BOS","location":"Boston"},"homeTeam":{"teamId":102,"abbrev":"NYK","location":"New York"},
            "awayTeamId":101,"homeTeamId":102,"awayTeamScore":"112","homeTeamScore":"104"}]}]}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            SportCaster.sBrownfieldFallbackHandlerForTest = Thread.UncaughtExceptionHandler { thread, e -> println("Uncaught on ${thread.name}: $e") }
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            val ftue = next(splash) as ComponentActivity
            settle()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle()
            val main = next(ftue)
            settle()
            main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.menu.performIdentifierAction(R.id.main_scores, 0)
            settle()
            // The same view is read before and after the tap.
            val list = main.findViewById<View>(R.id.league_scores_recycler_view)!!
            // Confirms today's game is listed first, so a missing BOS later comes from the tap.
            assertTrue(texts(list).toString(), texts(list).contains("BOS"))

            val tabs = main.findViewById<TabLayout>(R.id.scores_date_header_tabs)!!
            // The tab before the selected one; the !! throws if the selected tab is the first.
            tabs.getTabAt(tabs.selectedTabPosition - 1)!!.view.performClick()
            settle()
            val shown = texts(list)
            assertTrue(shown.toString(), shown.contains("Scores could not be loaded."))
            assertFalse(shown.toString(), shown.contains("BOS"))
            SportCaster.sBrownfieldFallbackHandlerForTest = null
        }
    }

    /**
     * Depth first. It stops at a view that is not VISIBLE and skips blank text, as the date strip
     * test does.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Builds the activity named by the next captured Intent. It is used twice: splash to ftue, and
     * ftue to main.
     */
    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Five rounds of one simulated second on the main looper, each followed by a 200 ms real
     * sleep.
     */
    private fun settle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        Thread.sleep(200)
    }
}

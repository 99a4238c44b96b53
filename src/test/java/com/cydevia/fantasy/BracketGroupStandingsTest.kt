/*
 * Serves rules, lock state and standings XML from a temporary directory and opens
 * BracketStandingsFragment for the user's challenge entry in FragmentActivity. The first test runs
 * LockStateRequest before building the screen, collects every shown text, checks the own-entry
 * section, the leaderboard and derived numbers, and touches a member row through the window to
 * check that an activity hosting BracketRegionFragment starts. The second leaves out the rules
 * file and checks the standings still leave the loading state. Api.host and the active fantasy
 * team are both set before the screen is built.
 */
package com.cydevia.fantasy

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.handmark.data.ScCode
import com.handmark.server.HttpRequestListener
import com.handmark.server.ServerBase
import com.handmark.sportcaster.FragmentActivity
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** After the lock, the older group standings show the user's own challenge entry with its numbers and every member row; touching a row opens that bracket. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class BracketGroupStandingsTest {

    /**
     * Pre-order list of trimmed, non-empty texts from shown views; a hidden subtree gives nothing.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the first TextView, depth-first, whose untrimmed text equals the string and that is
     * itself shown; unlike texts, it descends into groups without checking whether they are shown.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun afterTheLockEntriesAndMembersShowAndARowOpens() {
        val dir = Files.createTempDirectory("standings").toFile()
        File(dir, "fantasy/league/brackets").mkdirs()
        File(dir, "fantasy/mobile/league/brackets").mkdirs()
        // Rules and weights come from the mobile path, lock state and standings from the other
        // one.
        File(dir, "fantasy/mobile/league/brackets/rules-and-weights").writeText("<result><uses_final_game_score_tiebreaker>1</uses_final_game_score_tiebreaker><number_of_brackets>1</number_of_brackets></result>")
        // Both locked and available are 1 under bpc, the after-lock case this test covers.
        File(dir, "fantasy/league/brackets/lock-state").writeText("<result><bpc><locked>1</locked><available>1</available></bpc></result>")
        val members = listOf("Gail's Office Bracket", "Dunk City", "Chalk Talk")
        // Member i gets team id "t" plus i, rank i+1, correct picks 30-i, score 192-10i and best
        // possible 1400-i: index 1 gives rank 2, 29 correct, 182 points and 1399.
        File(dir, "fantasy/league/brackets/standings").writeText("<result><current_round>1</current_round><round id=\"1\">" +
            members.withIndex().joinToString("") { (i, n) ->
                "<team id=\"t$i\"><name>$n</name><rank>${i + 1}</rank><correct_picks>${30 - i}</correct_picks><score>${192 - 10 * i}</score><best_possible_score>${1400 - i}</best_possible_score><bracket_number>1</bracket_number></team>"
            } + "</round></result>")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // the lock state as the app fetches it
            LockStateRequest(object : HttpRequestListener {
                override fun onStartProgress(request: ServerBase) {}
                override fun onFinishedProgress(request: ServerBase, code: Int) {}
            }).run()
            // GROUP STANDINGS of the user's challenge entry, as MyBracketsController opens it
            val team = FantasyTeam()
            // team_id t0 matches the first standings team, which makes that row the user's own
            // entry.
            listOf("sport" to "mayhem", "team_id" to "t0", "league_id" to "opc.1", "type" to "opc", "name" to "Gail's Office Bracket", "league_name" to "Bracket Challenge")
                .forEach { team.setProperty(it.first, it.second) }
            FantasyHelper.setActiveFantasyTeam(team)
            val args = Bundle().apply { putString("league-id", "opc.1"); putParcelable("codeitem", ScCode("My Brackets", "mybrackets")); putParcelable("fantasyTeam", team) }
            val intent = Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java)
                .putExtra("classname", BracketStandingsFragment::class.java.name).putExtra("arguments", args)
            val screen = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().visible().get()
            // Five rounds of looper time and sleep let the served requests finish and render.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

            val shown = texts(screen.window.decorView)
            // "192" is the own entry's score and "1399" the second member's best possible score;
            // the server's request log goes into the failure message.
            assertTrue("$shown ${server.requests}", shown.containsAll(listOf("YOUR ENTRY", "LEADERBOARD", "Dunk City", "Chalk Talk", "192", "1399")))
            // the own entry shows its name and its rank, correct picks and points
            assertEquals(2, shown.count { it == "Gail's Office Bracket" })

            // The row is the parent of the name text, touched at its centre in window coordinates.
            val row = find(screen.window.decorView, "Dunk City")!!.parent as View
            val at = IntArray(2).also { row.getLocationInWindow(it) }
            val x = at[0] + row.width / 2f; val y = at[1] + row.height / 2f; val t = SystemClock.uptimeMillis()
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            // Runs the click posted by the touch before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The opened bracket screen is identified by the classname extra of the started
            // intent.
            assertEquals(BracketRegionFragment::class.java.name, shadowOf(screen).nextStartedActivity?.getStringExtra("classname"))
        }
    }

    @Test
    fun standingsShowWhenTheRulesRequestFails() {
        val dir = Files.createTempDirectory("standings").toFile()
        File(dir, "fantasy/league/brackets").mkdirs()
        // no rules-and-weights file: the rules request fails
        File(dir, "fantasy/league/brackets/standings").writeText("<result><current_round>1</current_round><round id=\"1\">" +
            "<team id=\"t1\"><name>Dunk City</name><rank>1</rank><correct_picks>30</correct_picks><score>192</score><best_possible_score>1400</best_possible_score><bracket_number>1</bracket_number></team></round></result>")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val team = FantasyTeam()
            listOf("sport" to "mayhem", "team_id" to "t0", "league_id" to "opc.1", "type" to "opc", "name" to "Gail's Office Bracket", "league_name" to "Bracket Challenge")
                .forEach { team.setProperty(it.first, it.second) }
            FantasyHelper.setActiveFantasyTeam(team)
            val args = Bundle().apply { putString("league-id", "opc.1"); putParcelable("codeitem", ScCode("My Brackets", "mybrackets")); putParcelable("fantasyTeam", team) }
            val intent = Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java)
                .putExtra("classname", BracketStandingsFragment::class.java.name).putExtra("arguments", args)
            val screen = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().visible().get()
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

            val shown = texts(screen.window.decorView)
            // The member must show and the loading text must be gone, so a failed rules request
            // can't hold the screen in its loading state.
            assertTrue("$shown ${server.requests}", "Dunk City" in shown && "Loading... please wait" !in shown)
        }
    }
}

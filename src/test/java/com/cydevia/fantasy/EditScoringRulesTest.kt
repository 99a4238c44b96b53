/*
 * Serves a rules-and-weights XML from a temporary directory and opens BracketRulesFragment in
 * FragmentActivity as the standings' RULES button would. The first test touches EDIT, builds the
 * activity that touch started, checks its shown texts, then touches a "None" bonus and checks the
 * dialog's choices; the second checks how a seed bonus text is laid out. touch sends real down and
 * up events at a view's centre, so hit-testing and click handling run, and settle lets loaded data
 * render between steps.
 */
package com.cydevia.fantasy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cysario.sclib.R
import com.handmark.data.ScCode
import com.handmark.sportcaster.FragmentActivity
import contentserver.ContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** A commissioner opens the older bracket rules, touches EDIT, and a round's bonus opens the bonus choices. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class EditScoringRulesTest {

    /**
     * Four rounds of one second of main-looper time plus a short sleep, so background loads can
     * post their results.
     */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * First shown TextView whose untrimmed text equals the string, depth-first; groups are
     * searched whether or not they are shown.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.isShown && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * root must be the window's decor view, since the coordinates come from getLocationInWindow;
     * the final idle runs any click the events posted.
     */
    private fun touch(root: View, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f; val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun editShowsTheRoundsAndABonusOpensItsChoices() {
        val dir = Files.createTempDirectory("rules").toFile()
        File(dir, "fantasy/mobile/league/brackets").mkdirs()
        // can_edit is 1, and the six rounds weigh 1 shl (round - 1), so rounds 1 to 6 weigh 1, 2,
        // 4, 8, 16 and 32, each with bonus none.
        File(dir, "fantasy/mobile/league/brackets/rules-and-weights").writeText("<result><can_edit>1</can_edit><text>Points per correct pick.</text>" +
            "<uses_final_game_score_tiebreaker>1</uses_final_game_score_tiebreaker><number_of_brackets>2</number_of_brackets>" +
            (1..6).joinToString("") { "<round id=\"$it\"><weight>${1 shl (it - 1)}</weight><bonus>none</bonus></round>" } + "</result>")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val team = FantasyTeam()
            listOf("sport" to "mayhem", "team_id" to "t1", "league_id" to "opm.1", "type" to "opm", "name" to "Office Pool").forEach { team.setProperty(it.first, it.second) }
            // the RULES button of the group standings
            val args = Bundle().apply { putParcelable("codeitem", ScCode("My Brackets", "mybrackets")); putParcelable("fantasyTeam", team); putString("type", "opm") }
            val intent = Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java)
                .putExtra("classname", BracketRulesFragment::class.java.name).putExtra("arguments", args)
            val rules = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().visible().get()
            settle()

            // The !! fails the test if no shown EDIT text exists.
            touch(rules.window.decorView, find(rules.window.decorView, "EDIT")!!)
            val next = shadowOf(rules).nextStartedActivity
            // EDIT starts a new FragmentActivity; building it from the recorded intent runs the
            // edit screen with the extras the rules screen put in.
            val edit: Activity = Robolectric.buildActivity(FragmentActivity::class.java, next).setup().visible().get()
            settle()
            val screen = edit.window.decorView
            // Championship is asserted among the shown round texts along with the DONE and HELP
            // buttons.
            assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("DONE", "HELP", "Championship")))

            // Touches the first shown None found in tree order.
            touch(screen, find(screen, "None")!!)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            // The dialog's own window is searched, as it is not part of the activity's view tree.
            assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("None", "+ Seed", "x Seed")))
        }
    }

    @Test
    fun theSeedBonusTextKeepsItsTwoParagraphs() {
        val dir = Files.createTempDirectory("rules").toFile()
        File(dir, "fantasy/mobile/league/brackets").mkdirs()
        // No can_edit element here, and only round 1, with the plus_seed bonus.
        File(dir, "fantasy/mobile/league/brackets/rules-and-weights").writeText("<result><text>Points per correct pick.</text>" +
            "<number_of_brackets>2</number_of_brackets><round id=\"1\"><weight>1</weight><bonus>plus_seed</bonus></round></result>")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val team = FantasyTeam()
            listOf("sport" to "mayhem", "team_id" to "t1", "league_id" to "opm.1", "type" to "opm", "name" to "Office Pool").forEach { team.setProperty(it.first, it.second) }
            val args = Bundle().apply { putParcelable("codeitem", ScCode("My Brackets", "mybrackets")); putParcelable("fantasyTeam", team); putString("type", "opm") }
            val intent = Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java)
                .putExtra("classname", BracketRulesFragment::class.java.name).putExtra("arguments", args)
            val rules = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().visible().get()
            settle()

            val shown = texts(rules.window.decorView)
            // texts trims only the ends, so the blank line between the two paragraphs is checked
            // as shown.
            assertTrue(shown.toString(), shown.any { it.contains("(12+1).\n\nMultiply (x) Seed bonus") })
        }
    }
}

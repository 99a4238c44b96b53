/*
 * Fixes the screen size so views get real sizes and positions for touch() to aim at. Serves entry
 * b1 with no champion and one pick, plus a lobby whose only membership holds a second entry, b2,
 * with a champion and all its picks. It also serves one autofill section with a single enabled
 * option. The test opens the tools sheet, goes into Import and touches the row of the other
 * bracket, then goes back into Autofill and touches the option's row. Real touch events go through
 * the decor view instead of performClick, so the view that the framework hit-tests at the row's
 * center is the one that must react.
 */
package com.cydevia.brackets.entry.ui

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.brackets.PoolType
import com.cysario.sclib.R
import com.google.android.material.button.MaterialButton
import contentserver.ContentServer
import org.junit.Assert.assertFalse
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

/** In the bracket tools' Import and Autofill, a touch on a choice's row selects it and turns the screen's button on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ImportAutofillRowTest {

    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Returns the first shown match, depth-first. Hidden views never match, because isShown also
     * checks ancestors.
     */
    private fun find(v: View, pred: (View) -> Boolean): View? =
        if (v.isShown && pred(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pred) } }

    private fun touch(activity: Activity, v: View) {
        // Aims at the view's center in window coordinates. DOWN and UP, 50 ms apart, go to the
        // decor view, which routes them to whatever view lies at that point, as a finger would.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f; val t = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the posted click and any fragment change it starts run before the caller asserts.
        settle()
    }

    /**
     * The !! fails when no shown TextView has exactly this text.
     */
    private fun text(activity: Activity, s: String) = find(activity.window.decorView) { it is TextView && it.text.toString() == s }!!
    /**
     * Assumes the label is a direct child of its row, so its parent is the whole row.
     */
    private fun row(activity: Activity, s: String) = text(activity, s).parent as View
    /**
     * Reads the enabled state of the first shown MaterialButton inside the container with this id.
     */
    private fun buttonOn(activity: Activity, id: Int) = find(activity.findViewById<View>(id)!!) { it is MaterialButton }!!.isEnabled

    @Test
    fun touchingAChoiceRowSelectsIt() {
        val dir = Files.createTempDirectory("bracketimport").toFile()
        File(dir, "picks").mkdirs()
        File(dir, "primpy/sportsapp/tournament/brackets").mkdirs()
        File(dir, "primpy/sportsapp/tournament/brackets/index.json").writeText("""{"data":[{"groups":[{"name":"East","position":"top_left","rounds":[]},
            {"name":"South","position":"bottom_left","rounds":[]},{"name":"West","position":"top_right","rounds":[]},{"name":"Midwest","position":"bottom_right","rounds":[]}]}]}""")
        File(dir, "picks/graphql?operationName=CentralBracketsState").writeText("""{"data":{"mensBracketState":{"id":"m","isPreTournament":true,"locksAt":4102444800000,"isLocked":false},
            "womensBracketState":{"id":"w","isPreTournament":true,"locksAt":4102444800000,"isLocked":false}}}""")
        // Shared by the entry and lobby responses. myEntries lists b1 and b2, and
        // maxEntriesPerUser is 2, so the user has a second bracket to import from.
        val pool = """{"__typename":"NcaaBasketballBracketManagerPool","id":"bp1","parentPoolId":null,"name":"Office Bracket","url":"https://picks.example/bp1",
            "inviteUrl":"https://picks.example/i/bp1","seasonId":"s1","season":{"isCurrent":true},"password":null,"usesMagicLink":false,"constitution":null,"myEntries":[{"id":"b1"},{"id":"b2"}],
            "poolSettings":{"__typename":"PoolSettingsNCAABasketballBracketManager","maxEntriesPerUser":2,"tiebreaker":"NONE","roundBonuses":null,"roundModifiers":null,"openInvites":true}}"""
        // A null champion gives picksCount 1 and needsToMakePicks true. Any other value gives 63
        // picks and a championTeam with that abbrev. The object is left open so the caller can add
        // fields before closing it.
        fun entry(id: String, name: String, champion: String?) = """{"__typename":"NcaaBasketballBracketManagerEntry","gameInstanceUid":"cbs-ncaab-tournament-manager",
            "id":"$id","name":"$name","poolRank":null,"championTeam":${champion?.let { """{"id":"t1","abbrev":"$it"}""" }},"isVisible":true,"url":"https://picks.example/$id",
            "maxPicksCount":63,"picksCount":${if (champion == null) 1 else 63},"needsToMakePicks":${champion == null},"tiebreakerAnswers":[],"avatarUrl":"","member":{"isManager":true},"canDeleteEntry":true"""
        // Appends the pool and an empty managerPicks inside commonEntry, then closes it. The
        // current entry, b1, has no champion.
        File(dir, "picks/graphql?operationName=BracketEntryDetails").writeText("""{"data":{"commonEntry":${entry("b1", "Pat's Bracket", null)},"pool":$pool,"managerPicks":[]}}}""")
        // The lobby's entry b2 is closed with an extra brace inside the entries array. It is the
        // bracket offered for import.
        File(dir, "picks/graphql?operationName=NcaaBasketballBracketLobby").writeText("""{"data":{"currentUser":{"id":"u1","picksDbId":"1","firstName":"Pat","lastName":"Lee",
            "preferredEntryName":null,"memberships":[{"id":"m1","isVisible":true,"isManager":true,"pool":$pool,"entries":[${entry("b2", "Chalk Bracket", "DUKE")}}]}]}}}""")
        // One quick section holding one enabled option, the row touched later in Autofill.
        File(dir, "picks/graphql?operationName=BracketsAutoPickSources").writeText("""{"data":{"ncaaBasketballAutofillSources":[{"description":"Quick picks","id":"QUICK_SECTION",
            "isExpert":false,"isSportsline":false,"options":[{"id":"q1","name":"Higher Seeds","description":"The better seed wins every game","disabled":false}]}]}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            EntryActivity.launchActivity(host, "cbs-ncaab-tournament-manager", "b1", PoolType.MANAGER)
            val page = Robolectric.buildActivity(EntryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()
            // Dismisses the optional first-visit hint with a real touch, so it doesn't cover the
            // screen.
            page.findViewById<View>(R.id.tip_container)?.let { tip ->
                find(tip) { it is TextView && it.text.toString() == page.getString(R.string.brackets_entry_settings_hint_button_text) }?.let { touch(page, it) }
            }
            shadowOf(page).clickMenuItem(R.id.menu_item_entry_settings)
            settle()

            touch(page, text(page, "Import Picks"))
            // Before any choice, the Import button must be off.
            assertFalse(buttonOn(page, R.id.import_btn))
            // Touches the row's center, not its label, so the row itself must take the touch.
            touch(page, row(page, "Chalk Bracket"))
            assertTrue("Import is on after a touch on the bracket's row", buttonOn(page, R.id.import_btn))

            // Back returns to the tools sheet so Autofill can be opened.
            page.onBackPressedDispatcher.onBackPressed()
            settle()
            touch(page, text(page, "Autofill"))
            // Before any choice, the Autofill button must be off.
            assertFalse(buttonOn(page, R.id.autofill_button))
            touch(page, row(page, "Higher Seeds"))
            assertTrue("Autofill is on after a touch on the option's row", buttonOn(page, R.id.autofill_button))
        }
    }
}

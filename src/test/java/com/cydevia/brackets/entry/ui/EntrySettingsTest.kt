/*
 * Serves the bracket index, both tournament states and one entry's details from files, then
 * launches EntryActivity for a manager entry through its launchActivity helper. It dismisses the
 * first-visit hint if one is shown, then clicks the entry settings menu item. The exact labels
 * visible in the tools sheet are compared in layout order, so adding, hiding or reordering an
 * action changes the expected list.
 */
package com.cydevia.brackets.entry.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.brackets.PoolType
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The bracket entry's tools sheet, opened from the entry's menu, lists its actions and the delete button. */
@RunWith(RobolectricTestRunner::class)
class EntrySettingsTest {

    /**
     * Four simulated seconds, with real sleeps so background loads can post back to the main
     * thread.
     */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Prunes every subtree that isn't shown. A view's isShown is false when any ancestor is
     * hidden, so hidden actions never appear in the list.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        // Buttons are TextViews, so the delete button's label is collected along with the rows.
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun toolsSheetListsItsActions() {
        val dir = Files.createTempDirectory("brackettools").toFile()
        File(dir, "picks").mkdirs()
        File(dir, "primpy/sportsapp/tournament/brackets").mkdirs()
        // Four regions with empty rounds give the entry screen a bracket layout with no games.
        File(dir, "primpy/sportsapp/tournament/brackets/index.json").writeText("""{"data":[{"groups":[{"name":"East","position":"top_left","rounds":[]},
            {"name":"South","position":"bottom_left","rounds":[]},{"name":"West","position":"top_right","rounds":[]},{"name":"Midwest","position":"bottom_right","rounds":[]}]}]}""")
        // Both tournaments are pre-tournament and unlocked.
        File(dir, "picks/graphql?operationName=CentralBracketsState").writeText("""{"data":{"mensBracketState":{"id":"m","isPreTournament":true,"locksAt":4102444800000,"isLocked":false},
            "womensBracketState":{"id":"w","isPreTournament":true,"locksAt":4102444800000,"isLocked":false}}}""")
        // Each GraphQL operation's response sits in a file named by the path plus its
        // operationName query. This entry has canDeleteEntry true and a manager member, and one of
        // its 63 picks is made.
        File(dir, "picks/graphql?operationName=BracketEntryDetails").writeText("""{"data":{"commonEntry":{"__typename":"NcaaBasketballBracketManagerEntry",
            "gameInstanceUid":"cbs-ncaab-tournament-manager","id":"b1","name":"Pat's Bracket","poolRank":null,"championTeam":null,"isVisible":true,"url":"https://picks.example/b1",
            "maxPicksCount":63,"picksCount":1,"needsToMakePicks":true,"tiebreakerAnswers":[],"avatarUrl":"","member":{"isManager":true},"canDeleteEntry":true,
            "pool":{"__typename":"NcaaBasketballBracketManagerPool","id":"bp1","parentPoolId":null,"name":"Office Bracket","url":"https://picks.example/bp1",
            "inviteUrl":"https://picks.example/i/bp1","seasonId":"s1","season":{"isCurrent":true},"password":null,"usesMagicLink":false,"constitution":null,"myEntries":[{"id":"b1"}],
            "poolSettings":{"__typename":"PoolSettingsNCAABasketballBracketManager","maxEntriesPerUser":1,"tiebreaker":"NONE","roundBonuses":null,"roundModifiers":null,"openInvites":true}},
            "managerPicks":[{"cbsItemId":101,"bracketMatchupSlotIds":[1,17]}]}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The bare host activity captures the intent that launchActivity starts.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            EntryActivity.launchActivity(host, "cbs-ncaab-tournament-manager", "b1", PoolType.MANAGER)
            val entry = Robolectric.buildActivity(EntryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()
            // The first visit points at the tools with a hint; its button closes it.
            entry.findViewById<View>(R.id.tip_container)?.let { tip ->
                val button = entry.getString(R.string.brackets_entry_settings_hint_button_text)
                // Matches on the button text from the string resource, so renaming the text does
                // not break the search.
                fun find(v: View): View? = if (v is TextView && v.text.toString() == button) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
                find(tip)?.performClick()
                settle()
            }
            shadowOf(entry).clickMenuItem(R.id.menu_item_entry_settings)
            settle()

            // Takes the parent of the fragment container as the sheet, so the delete button
            // outside the container is included in the texts.
            val sheet = entry.findViewById<View>(R.id.bracket_tools_fragment_container).parent as View
            assertEquals(listOf("Clear Picks", "Autofill", "Import Picks", entry.getString(R.string.brackets_delete_entry)), texts(sheet))
        }
    }
}

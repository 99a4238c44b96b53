/*
 * Runs two checks of the bracket matchup analysis sheet under Robolectric. The first serves canned
 * JSON from a temporary directory through ContentServer, seeds the team table on a worker thread,
 * and launches EntryActivity from a bare host activity. It then navigates to the sheet and checks
 * the title, the rows and the close button, using synthetic taps. Api.host must point at the
 * server before the activity starts, so that its requests reach those files. The second check
 * builds MatchupUserPickModel straight from models, with no UI, to check the pick percentages when
 * a shown team has no served analysis.
 */
package com.cydevia.brackets.matchup.ui

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.ui.EntryActivity
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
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

/** A bracket game's Matchup Analysis sheet opens over the entry with its title, lists the served analysis, and its finger-sized close X closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class BracketMatchupAnalysisSheetTest {

    /**
     * Four rounds, each advancing the main looper one second and then sleeping 200 ms of real
     * time. The sleep gives work on other threads time to post its results, so the next idle can
     * run them before any assertion.
     */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Sends a down and an up at the view's centre, in window coordinates, to the root view, so the
     * tap goes through normal hit testing as a finger's would. It then settles, so click handlers
     * and dismiss transitions can run.
     */
    private fun tap(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events have time 0 and meta state 0. For example, a 144 by 144 view at window
            // (600, 40) is tapped at (672, 112).
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        settle()
    }

    @Test
    fun sheetOpensAndClosesByItsX() {
        // File names under this folder carry the request path and the query string, such as
        // operationName=..., so each GraphQL operation gets its own response file.
        val dir = Files.createTempDirectory("bracketmatchup").toFile()
        // Creates the parent folders first, because the paths are nested; writeText replaces any
        // earlier content.
        fun write(path: String, text: String) = File(dir, path).apply { parentFile.mkdirs() }.writeText(text)
        // Four regions with empty rounds give the bracket its layout without any games.
        write("primpy/sportsapp/tournament/brackets/index.json", """{"data":[{"groups":[{"name":"East","position":"top_left","rounds":[]},
            {"name":"South","position":"bottom_left","rounds":[]},{"name":"West","position":"top_right","rounds":[]},{"name":"Midwest","position":"bottom_right","rounds":[]}]}]}""")
        write("picks/graphql?operationName=CentralBracketsState", """{"data":{"mensBracketState":{"id":"m","isPreTournament":true,"locksAt":4102444800000,"isLocked":false},
            "womensBracketState":{"id":"w","isPreTournament":true,"locksAt":4102444800000,"isLocked":false}}}""")
        // The entry id b1 and the game instance uid match the arguments given to launchActivity
        // and buildArgs below; no picks are made yet (picksCount 0, managerPicks empty).
        write("picks/graphql?operationName=BracketEntryDetails", """{"data":{"commonEntry":{"__typename":"NcaaBasketballBracketManagerEntry",
            "gameInstanceUid":"cbs-ncaab-tournament-manager","id":"b1","name":"Pat's Bracket","poolRank":null,"championTeam":null,"isVisible":true,"url":"https://picks.example/b1",
            "maxPicksCount":63,"picksCount":0,"needsToMakePicks":true,"tiebreakerAnswers":[],"avatarUrl":"","member":{"isManager":true},"canDeleteEntry":true,
            "pool":{"__typename":"NcaaBasketballBracketManagerPool","id":"bp1","parentPoolId":null,"name":"Office Bracket","url":"https://picks.example/bp1",
            "inviteUrl":"https://picks.example/i/bp1","seasonId":"s1","season":{"isCurrent":true},"password":null,"usesMagicLink":false,"constitution":null,"myEntries":[{"id":"b1"}],
            "poolSettings":{"__typename":"PoolSettingsNCAABasketballBracketManager","maxEntriesPerUser":1,"tiebreaker":"NONE","roundBonuses":null,"roundModifiers":null,"openInvites":true}},
            "managerPicks":[]}}}""")
        // Builds one side of the analysis, with the abbreviation used as both id and abbrev, a 50
        // pick percent, a 20-5-0 record and empty statistics lists.
        fun side(abbrev: String, name: String) = """{"__typename":"NcaaBasketballMatchupAnalysisTeamAnalysis","id":"$abbrev","userPickPercent":50,"situationalStatistics":[],
            "team":{"abbrev":"$abbrev","wins":20,"losses":5,"ties":0,"sportType":"NCAAB","mediumName":"$name","location":"$name"},"teamComparison":[],"teamStatistics":[]}"""
        // UNC is served as the home side and DUKE as the away side, while buildArgs below passes
        // DUKE first.
        write("picks/graphql?operationName=BracketsMatchupAnalysis",
            """{"data":{"ncaaBasketballTournamentMatchupAnalysis":{"id":"ma1","homeTeamAnalysis":${side("UNC", "North Carolina")},"awayTeamAnalysis":${side("DUKE", "Duke")}}}}""")
        // the teams lookup reads the app's team table (Room refuses the main thread)
        Thread { SportsDatabase.getDatabase().teamsDao().insertTeams(listOf("DUKE" to "Duke", "UNC" to "North Carolina").map { (a, n) ->
            Team(a, null, Constants.SPORT_BASKETBALL_COLLEGE_M, n, n, a, n, a, 0, null, "003087", "active", n, "003087", "FFFFFF") }) }.apply { start(); join() }
        // use closes the server when the block ends, even if an assertion fails.
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The bare activity only launches EntryActivity; the started intent is read back from
            // its shadow and used to build the real activity.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            EntryActivity.launchActivity(host, "cbs-ncaab-tournament-manager", "b1", PoolType.MANAGER)
            val entry = Robolectric.buildActivity(EntryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()
            // as a game's info icon does (RegionFragment.gameInfoClickListener)
            val nav = (entry.supportFragmentManager.findFragmentById(R.id.bracket_entry_fragment_container) as NavHostFragment).navController
            // Passes the two abbreviations, the seeds "1" and "16", the round name, pool bp1 and
            // entry b1, all matching the served files.
            nav.navigate(R.id.bracket_matchup_analysis_dest, MatchupAnalysisFragment.buildArgs("DUKE", "UNC", null, null, "1", "16", "First Round", "bp1", 1, 2, "b1", "cbs-ncaab-tournament-manager"))
            settle()

            // The sheet is a child of the NavHostFragment, so it is looked up in that fragment's
            // childFragmentManager. single() fails if there is no sheet or more than one.
            val sheet = entry.supportFragmentManager.findFragmentById(R.id.bracket_entry_fragment_container)!!.childFragmentManager.fragments
                .filterIsInstance<MatchupAnalysisFragment>().single()
            // When the sheet is shown as a dialog, its views live in the dialog window's decor
            // view; otherwise they are in the fragment's own view.
            val view = sheet.dialog?.window?.decorView ?: sheet.requireView()
            val title = view.findViewById<View>(R.id.brackets_matchup_analysis_toolbar_title)
            val at = IntArray(2).also { title.getLocationInWindow(it) }
            // The title must be shown, and its top must fall inside the sheet's height rather than
            // be pushed above or below it.
            assertTrue("title at ${at.toList()}", title.isShown && at[1] >= 0 && at[1] < view.height)
            // the payload and the teams selection land in the same turn; the list must still be built
            val list = view.findViewById<RecyclerView>(R.id.brackets_matchup_analysis_recycler)
            assertTrue("rows ${list.childCount}", list.isShown && list.childCount > 0)
            val close = view.findViewById<View>(R.id.brackets_matchup_analysis_toolbar_close)
            // At xxhdpi, 144 px is 48 dp, and both the width and the height must reach it.
            assertTrue(close.width >= 144 && close.height >= 144)
            tap(close)
            // After the tap on the X, the sheet must no longer be added to its fragment manager.
            assertFalse(sheet.isAdded)
        }
    }

    @Test
    fun missingTeamAnalysisShowsNoPickPercentage() {
        // Builds a team analysis whose pick percentage is 61.0; only the abbreviation is filled in
        // among the names, and the lists are empty.
        fun analysis(abbrev: String) = com.cydevia.brackets.matchup.viewmodel.model.TeamAnalysisModel(abbrev, 61.0, null, emptyList(),
            com.cydevia.brackets.matchup.viewmodel.model.TeamInfoModel(abbrev, null, null, null, null, 20, 5, 0, com.cydevia.picks.type.GameSportTypeEnumType.NCAAB, abbrev, abbrev),
            emptyList(), null, emptyList(), null, null)
        // Builds a selection team whose fields all repeat the abbreviation, apart from the numeric
        // 1 and the string "1".
        fun team(abbrev: String) = com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionTeam(abbrev, abbrev, 1, abbrev, abbrev, "1")
        // the left side shows a play-in team the served analysis does not cover
        val model = com.cydevia.brackets.matchup.ui.model.MatchupUserPickModel.build(
            com.cydevia.brackets.matchup.viewmodel.model.MatchupAnalysisModel("ma1", analysis("UNC"), analysis("DUKE")),
            com.cydevia.brackets.matchup.ui.model.MatchupAnalysisSelectionStateModel(team("FDU"), team("UNC"), null, null, false, false, false, false))
        // FDU matches neither served analysis (UNC, DUKE), so the left side gets no percentage at
        // all rather than a zero.
        assertEquals(null, model.leftTeamPickPercentage)
        // UNC on the right matches the home analysis, and its 61.0 is formatted as "61.0%".
        assertEquals("61.0%", model.rightTeamPickPercentage)
    }
}

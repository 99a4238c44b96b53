/*
 * Writes canned JSON files into a temporary directory that a local ContentServer serves, points
 * Api.host at that server, and runs the splash so the navigation config is loaded. It then opens
 * the World Cup league's bracket placement through ArenaActivity. After one forced frame, it walks
 * the semantics tree of the knockout ComposeView and gathers every content description. The
 * expected strings use the abbreviations that the teams file serves for the two sides of the
 * single game.
 */
package com.cydevia.bracket.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** A tournament's knockout bracket, opened from its league, draws each side of a matchup with its flag. */
@RunWith(RobolectricTestRunner::class)
class MatchupCardTest {

    /**
     * Advances the main looper's clock by one second, six times. A short real sleep follows each
     * step so work on other threads can post its results back before the next idle.
     */
    private fun settle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(150) }

    /**
     * Flattens the tree depth-first, each parent before its children, so a description on any node
     * below the root is found.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Draws the screen once, as the display would, so the composition takes the loaded bracket. */
    private fun frame(activity: Activity) {
        val root = activity.window.decorView
        // Draws the decor view into an off-screen bitmap of the view's own size. The window must
        // already be laid out, because Bitmap.createBitmap throws on a zero width or height.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        settle()
    }

    @Test
    fun matchupSidesShowTheirFlags() {
        // A fresh directory for each run, so files written by another test are never served here.
        val dir = Files.createTempDirectory("knockout").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        // The ids "worldcup" and "wc-bracket" are the ones the test later passes to
        // NavigationSpec2. The bracket placement carries the season query that matches seasonId
        // 2026 in the bracket file.
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]},{"id":"worldcup","displayName":"World Cup",
            "displayNameShort":"WC","leagueId":71,"priority":true,"nativeScores":true,"placements":[{"id":"wc-teams","type":"teams","displayName":"Teams"},
            {"id":"wc-bracket","type":"bracket","displayName":"Bracket","primpyTournamentBrackets":"seasonId=2026"}]}]}""")
        // The other two config types get empty objects, so startup's requests for them are
        // answered.
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/teams/league").mkdirs()
        // The teamId values 3001 and 3002 are the same ids the bracket's game and participants
        // refer to.
        File(dir, "primpy/sportsapp/teams/league/wcs").writeText("""{"data":[
            {"teamId":"3001","abbrev":"BRA","location":"Brazil","nickName":"Brazil","shortName":"BRA","status":"C"},
            {"teamId":"3002","abbrev":"ARG","location":"Argentina","nickName":"Argentina","shortName":"ARG","status":"C"}]}""")
        File(dir, "primpy/sportsapp/tournament/brackets").mkdirs()
        File(dir, "primpy/sportsapp/tournament/brackets/index.json").writeText("""{"data":[{"seasonId":2026,"groups":[{"position":"top_left",
            "rounds":[{"name":"Round of 16","games":[{"gameId":501,"homeTeamId":3001,"awayTeamId":3002,
              "gameParticipants":[{"seed":1,"teamId":3001,"slotId":1},{"seed":2,"teamId":3002,"slotId":2}],
              "game":{"homeTeamId":3001,"awayTeamId":3002,"homeTeamScore":2,"awayTeamScore":1,"winningTeamId":3001,"gameStatus":"F"}}]}]}]}]}""")
        // use closes the server even when the assertion fails.
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The splash has to run first so the navigation config, and with it the worldcup
            // entry, is loaded before the arena asks for it.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            // A bare Activity stands in as the caller, so the intent that launchActivity starts
            // can be taken with nextStartedActivity and replayed into a real ArenaActivity.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            ArenaActivity.launchActivity(host, NavigationSpec2("worldcup", "World Cup", "wc-bracket", "Bracket"))
            val arena = Robolectric.buildActivity(ArenaActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            frame(arena)
            // The !! fails right here if the knockout view is not in the arena's layout.
            val compose = arena.findViewById<ComposeView>(R.id.knockout_compose)!!
            // Relies on the ComposeView's first child being its Compose root, so the semantics can
            // be read without a Compose test rule; the cast throws otherwise.
            val root = (compose.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
            // A node's content description is a list; orEmpty covers nodes that have none.
            val descriptions = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            // containsAll ignores order and extra descriptions. The message prints everything that
            // was found when the check fails.
            assertTrue(descriptions.toString(), descriptions.containsAll(listOf("BRA flag", "ARG flag")))
        }
    }
}

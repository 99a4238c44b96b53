/*
 * Drives the app from the splash screen to a pool's settings summary as a member who is not a
 * manager. It then checks that touching the Pick Deadline info mark opens a bottom sheet whose
 * text covers the each-game deadline. Every backend reply is a file in a temp directory served by
 * ContentServer, named after the request path and query it answers. next() follows started intents
 * into real activities, find() and texts() walk the view tree, and touch() sends raw touch events,
 * with settle() after each step. The screen is fixed at 360x780 dp, xxhdpi.
 */
package com.cydevia.pickem.poolsettings

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInfoBottomSheetFragment
import com.cydevia.splash.SplashActivity
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentserver.ContentServer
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

/** A member opens the pool's settings and touches the Pick Deadline info mark: the sheet that opens explains the deadline. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class PoolSettingsInfoSheetTest {

    /**
     * Four rounds of one simulated main-looper second and a 200 ms real sleep each, so results
     * posted from background threads are drained before the next step looks at views.
     */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Takes the intent the given activity started (the shadow hands each one out once), builds
     * that class by name with the intent and runs it through setup; the !! fails if nothing was
     * started.
     */
    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
    }

    /**
     * Depth-first, parent before children: returns the first view that is shown and matches pred.
     * isShown is false under any hidden ancestor, so hidden subtrees are walked but never match.
     */
    private fun find(v: View, pred: (View) -> Boolean): View? =
        if (v.isShown && pred(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pred) } }

    /**
     * Collects the text of every TextView in the subtree, shown or not, in depth-first order; a
     * view that is neither a TextView nor a group gives an empty list.
     */
    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /**
     * Flattens a fragment manager and all nested child managers, each fragment listed before its
     * own children, so a sheet added from a child fragment is still found.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A finger's touch at the view's centre. */
    private fun touch(activity: Activity, v: View) {
        // Window coordinates of the view's top-left corner; adding half the size gives its centre,
        // e.g. a 48x48 px view at (1000, 600) is touched at (1024, 624).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        // A DOWN then an UP at the same spot, sent through the decor view so normal hit-testing
        // picks the target rather than calling performClick on a known view.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        settle()
    }

    /**
     * Touches the first shown TextView whose text equals text exactly; the !! fails if there is
     * none.
     */
    private fun tap(activity: Activity, text: String) = touch(activity, find(activity.window.decorView) { it is TextView && it.text.toString() == text }!!)

    @Test
    fun theDeadlineInfoMarkOpensASheetThatExplainsIt() {
        val dir = Files.createTempDirectory("poolinfo").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "picks").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"games":[{"id":"opm","displayName":"Football Pick'em"}]}}""")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        // Lobby reply with one membership holding one entry in the pool named Office Pool, the
        // text later tapped to open it.
        File(dir, "picks/graphql?operationName=PicksLobbyQuery").writeText("""{"data":{"currentUser":{"id":"u1","picksDbId":1,"firstName":"Pat","lastName":"Lee","email":"pat@example.com",
            "memberships":[{"id":"m1","isVisible":true,"entries":[{"__typename":"FootballPickemEntry","id":"e1","name":"Pat","avatarUrl":null,
            "pool":{"__typename":"FootballPickemManagerPool","id":"p1","gameInstanceUid":"cbs-football-pickem-manager","season":{"year":2025,"isCurrent":true,"masterProductId":1},
            "name":"Office Pool","url":"https://picks.example/p1","parentPoolId":null,"hasEnded":false,"currentPoolPeriod":{"id":"w1"}},
            "pickStatus":"COMPLETE","entryScore":{"periodRankFormatted":"1st"},"poolRankFormatted":"1st"}]}]}}}""")
        File(dir, "picks/graphql?operationName=PicksGetPoolCommonDataQuery").writeText("""{"data":{"commonPool":{"__typename":"FootballPickemManagerPool",
            "url":"https://picks.example/p1","name":"Office Pool","season":{"year":2025,"maxGamesToPickFrom":null},"password":null,"inviteUrl":"https://picks.example/i/p1",
            "usesMagicLink":false,"parentPoolId":null,"hasEnded":false,"inviteAllEmailSent":true,"myMembership":{"id":"m1","name":"Pat","isManager":false},
            "poolSettings":{"gamesPerPeriod":"ALL","openInvites":true}}}}""")
        // Settings reply where the member is not a manager and the deadline type is
        // BEFORE_START_OF_EACH_GAME, matching the each-game title and subtitle the sheet is
        // expected to show.
        File(dir, "picks/graphql?operationName=PickemPoolSettingsQuery").writeText("""{"data":{"commonPool":{"__typename":"FootballPickemManagerPool","name":"Office Pool",
            "season":{"id":"s1","maxGamesToPickFrom":null},"hasEnded":false,"password":null,"usesMagicLink":true,"constitution":null,"canPoolStillEditSettings":true,
            "hasAnyGameStarted":false,"myMembership":{"id":"m1","isManager":false},"settingsLockedStatus":{"missedPeriods":false},
            "poolSettings":{"openInvites":true,"sportTypes":["NFL"],"periodLength":"WEEKLY","spreadType":"STRAIGHT_UP","includeMessageBoard":false,
            "picksDeadlineType":"BEFORE_START_OF_EACH_GAME","maxEntriesPerUser":1,"gamesPerPeriod":"ALL","showPickPercentages":true,"numPicksPerPeriodCount":null,
            "missedPeriods":"ZERO","enableAutoPilot":false,"startWeek":1,"playoffs":{"sportTypesToInclude":[],"includePlayoffs":false},"tiebreaker":{"totalScore":true},
            "pickemFinances":{"fees":{"entryFee":0,"frequency":"ONE_TIME"},"managerPlaysForFree":false,"payout":{
            "season":{"distributionUnit":"PERCENTAGE","prizes":[],"usesSeasonPayout":false},
            "weekly":{"distributionUnit":"PERCENTAGE","includeNFLPostseason":false,"prizes":[],"usesWeeklyPayout":false}},"trackWinnings":"MANUAL"},
            "weights":{"weightingOption":"NONE"}},"managersForPool":[{"name":"Pat"}]},
            "pickemGameInstance":{"currentSeason":{"id":"s1","allWeeksFor":{"__typename":"AllWeeksForOPM","nfl":[
            {"id":"w1","isCurrent":true,"order":1,"startsAt":1757000000000,"endsAt":1757600000000,"isPlayOff":false,"playoffWeekNumber":null}],"combo":[],"ncaaf":[]}}}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            SportCaster.sBrownfieldFallbackHandlerForTest = Thread.UncaughtExceptionHandler { thread, e -> println("Uncaught on ${thread.name}: $e") }
            FantasyHelper.setAccessToken("token")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            // Pressing back on the splash's next screen makes it start the main activity, which
            // the next call to next() picks up.
            val ftue = next(splash) as ComponentActivity
            settle()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle()
            val main = next(ftue) as FragmentActivity
            settle()
            main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.menu.performIdentifierAction(R.id.main_picks, 0)
            settle()
            (main.supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as NavHostFragment)
                .navController.navigate(R.id.action_home_picks_to_football_picks)
            settle()
            tap(main, "Office Pool")
            // Pool settings is an options menu item, so it is clicked through the shadow rather
            // than found in the view tree.
            shadowOf(main).clickMenuItem(R.id.pool_settings_item)
            settle()
            tap(main, main.getString(R.string.pickem_pool_settings_title))

            // The info mark is found by id, not text, and reached by a real touch at its centre.
            val mark = find(main.window.decorView) { it.id == R.id.pickem_pool_settings_view_item_info }!!
            touch(main, mark)

            // single() fails the test if the sheet was not added or was added more than once.
            val sheet = fragments(main.supportFragmentManager).filterIsInstance<PickemPoolSettingsInfoBottomSheetFragment>().single()
            val shown = texts(sheet.requireView())
            // The shown list is the failure message, so a mismatch reports what the sheet actually
            // holds.
            assertTrue(shown.toString(), shown.containsAll(listOf(main.getString(R.string.opm_create_deadline_title),
                main.getString(R.string.label_pickem_pool_settings_deadline_each_game_title), main.getString(R.string.label_pickem_pool_settings_deadline_each_game_subtitle))))
            // Clears the static hook so it does not carry over to later tests in the same process.
            SportCaster.sBrownfieldFallbackHandlerForTest = null
        }
    }
}

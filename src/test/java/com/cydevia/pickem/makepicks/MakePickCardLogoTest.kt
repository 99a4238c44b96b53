/*
 * Boots the app against a local ContentServer that also serves two 90×90 PNG logos, then opens a
 * manager pool's Make Picks screen with two games and measures the MaterialCardView around a
 * loaded team logo. As in the other screen tests, touch taps a view's centre and settles, next
 * launches whatever an activity started, and find searches shown views by a predicate. Native
 * graphics mode is on so the PNGs decode into bitmaps with real sizes that layout can measure.
 * After the size check, a recursive collect counts the cards that hold a logo, to show that both
 * games reached the screen.
 */
package com.cydevia.pickem.makepicks

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.cydevia.api.Api
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.splash.SplashActivity
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import contentserver.ContentServer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Make Picks with the teams' logos served: each game card keeps a card's size (it grew a screen taller per logo). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class MakePickCardLogoTest {

    /**
     * Each of four rounds advances the main looper one virtual second, then sleeps 200 ms of real
     * time. This gives work off the main thread, such as replies from the server, time to land
     * between rounds.
     */
    private fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Consumes the shadow's next started intent and returns a set-up activity of that intent's
     * class. A missing intent or an unknown class fails the test here.
     */
    private fun next(activity: Activity): Activity {
        val intent = shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
    }

    /**
     * Matches on any predicate instead of an id. It returns the first shown view in
     * parent-before-children order, or null. Because of the && order, the predicate is only asked
     * about shown views.
     */
    private fun find(v: View, pred: (View) -> Boolean): View? =
        if (v.isShown && pred(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pred) } }

    /**
     * Taps the view's centre through the decor view with a down and an up 50 ms apart, then
     * settles. Any overlay lying over that point takes the tap instead of the view.
     */
    private fun touch(activity: Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f; val t = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    @Test
    fun cardKeepsItsSizeWithTeamLogos() {
        val dir = Files.createTempDirectory("makepicklogo").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "picks").mkdirs()
        // Logo files are named by the teams' abbrev values, KC and PHI, which the game JSON below
        // uses.
        File(dir, "images/nfl/logos/90x90").mkdirs()
        // Each PNG is a 90×90 RGB image, all black, since nothing is drawn on it.
        listOf("KC", "PHI").forEach { ImageIO.write(BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB), "png", File(dir, "images/nfl/logos/90x90/$it.png")) }
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home","displayNameShort":"Home","priority":true,"nativeScores":true,
            "placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"home","topic":"home"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"games":[{"id":"opm","displayName":"Football Pick'em"}]}}""")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        // One membership with one incomplete entry in a manager pool named Office Pool; that name
        // is the text the test taps below.
        File(dir, "picks/graphql?operationName=PicksLobbyQuery").writeText("""{"data":{"currentUser":{"id":"u1","picksDbId":1,"firstName":"Pat","lastName":"Lee","email":"pat@example.com",
            "memberships":[{"id":"m1","isVisible":true,"entries":[{"__typename":"FootballPickemEntry","id":"e1","name":"Pat","avatarUrl":null,
            "pool":{"__typename":"FootballPickemManagerPool","id":"p1","gameInstanceUid":"cbs-football-pickem-manager","season":{"year":2025,"isCurrent":true,"masterProductId":1},
            "name":"Office Pool","url":"https://picks.example/p1","parentPoolId":null,"hasEnded":false,"currentPoolPeriod":{"id":"w1"}},
            "pickStatus":"INCOMPLETE","entryScore":{"periodRankFormatted":"1st"},"poolRankFormatted":"1st"}]}]}}}""")
        // The pool's common data marks the user's membership as its manager.
        File(dir, "picks/graphql?operationName=PicksGetPoolCommonDataQuery").writeText("""{"data":{"commonPool":{"__typename":"FootballPickemManagerPool",
            "url":"https://picks.example/p1","name":"Office Pool","season":{"year":2025,"maxGamesToPickFrom":null},"password":null,"inviteUrl":"https://picks.example/i/p1",
            "usesMagicLink":false,"parentPoolId":null,"hasEnded":false,"inviteAllEmailSent":true,"myMembership":{"id":"m1","name":"Pat","isManager":true},
            "poolSettings":{"gamesPerPeriod":"ALL","openInvites":true}}}}""")
        // Every team gets the same record and colour; only the id, abbrev and names vary, and
        // imageUrl is always null.
        fun team(id: Int, abbrev: String, name: String) = """{"id":"t$id","cbsTeamId":$id,"imageUrl":null,"nickName":"$name","shortName":"$abbrev","mediumName":"$name",
            "location":"$name","ties":0,"wins":1,"losses":0,"colorPrimaryHex":"E31837","abbrev":"$abbrev"}"""
        // One scheduled, unlocked game. The second game is a copy of this string with "ev1"
        // replaced by "ev2" and 5001 replaced by 5002, the only places those values occur in it.
        val game = """{"__typename":"PoolEvent","id":"ev1","awayTeam":${team(1001, "KC", "Chiefs")},"homeTeam":${team(1002, "PHI", "Eagles")},"extra":{"awayTeamRank":null,"homeTeamRank":null,
            "homeTeamPickemPercentOwned":0.5,"awayTeamPickemPercentOwned":0.5,"homeTeamPickemPercentOwnedAgainstSpread":0.5,"awayTeamPickemPercentOwnedAgainstSpread":0.5},
            "awayTeamId":"t1001","startsAt":4102444800000,"tvNetworks":[],"awayTeamScore":0,"gamePeriod":null,"markedFinalAt":null,"homeTeamScore":0,"homeTeamSpread":"-2.5",
            "timeRemaining":null,"homeTeamId":"t1002","gameStatus":"SCHEDULED","cbsEventId":5001,"sportType":"NFL","isLocked":false,"tiebreakerOrder":null}"""
        // The current period's poolEvents hold the template game and its ev2 copy, so Make Picks
        // has two games to show, with weighting NONE.
        File(dir, "picks/graphql?operationName=EntryPicks").writeText("""{"data":{"commonEntry":{"__typename":"FootballPickemEntry","pickStatus":"INCOMPLETE","entryPicks":[],
            "entryTiebreakersAnswers":[],"defaultAvailableWeights":[],"name":"Pat","id":"e1","pool":{"__typename":"FootballPickemManagerPool","id":"p1","name":"Office Pool",
            "url":"https://picks.example/p1","password":null,"usesMagicLink":false,"parentPoolId":null,"hasStarted":false,"hasEnded":false,"areGamesAvailable":true,
            "canSelectCustomGames":false,"inviteUrl":"https://picks.example/i/p1","entryTiebreakerQuestions":[],"myMembership":{"id":"m1","isManager":true},
            "poolSettings":{"gamesPerPeriod":"ALL","showPickPercentages":true,"spreadType":"STRAIGHT_UP","sportTypes":["NFL"],"numPicksPerPeriodCount":null,
            "tiebreaker":{"totalScore":false},"openInvites":true,"weights":{"weightingOption":"NONE"},"startWeek":1},"poolPeriods":[{"__typename":"PoolPeriod","id":"w1","description":"Week 1"}],
            "currentPoolPeriod":{"__typename":"PoolPeriod","id":"w1","order":1,"isPlayOff":false,"poolEvents":[$game,${game.replace("\"ev1\"", "\"ev2\"").replace("5001", "5002")}]},
            "isUsingSpread":false,"season":{"year":2025,"id":"s1"}}}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The handler only prints each uncaught exception it receives, and it is cleared
            // before the block ends.
            SportCaster.sBrownfieldFallbackHandlerForTest = Thread.UncaughtExceptionHandler { thread, e -> println("Uncaught on ${thread.name}: $e") }
            FantasyHelper.setAccessToken("token")
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            val ftue = next(splash) as ComponentActivity
            settle()
            // Leaving the screen the splash opened is what starts the main activity.
            ftue.onBackPressedDispatcher.onBackPressed()
            settle()
            val main = next(ftue) as FragmentActivity
            settle()
            // Switches to the picks tab; the navigation below then opens the football pick'em
            // lobby, where the pool row appears.
            main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)!!.menu.performIdentifierAction(R.id.main_picks, 0)
            settle()
            (main.supportFragmentManager.findFragmentById(R.id.main_fragment_pane) as NavHostFragment).navController.navigate(R.id.action_home_picks_to_football_picks)
            settle()
            // The pool's name is a TextView; the row to touch is its first clickable ancestor.
            var pool = find(main.window.decorView) { it is TextView && it.text.toString() == "Office Pool" }
            // The walk stops at a clickable view, or at null once the parent is not a View (the
            // top of the tree), in which case the !! below fails.
            while (pool != null && !pool.isClickable) pool = pool.parent as? View
            touch(main, pool!!)
            // An extra settle on top of the one inside touch, giving Make Picks a further round to
            // load its games and logos.
            settle()
            // When a highlight overlay is shown over the screen, a touch on it dismisses it; when
            // it is absent, this step does nothing.
            find(main.window.decorView) { it.id == R.id.highlight_background }?.let { touch(main, it) }

            // The id is checked before the cast, so only team_logo views are cast to ImageView,
            // and a logo counts only once its drawable is set.
            val logo = find(main.window.decorView) { it.id == R.id.team_logo && (it as ImageView).drawable != null } as ImageView?
            assertNotNull("a team logo is drawn", logo)
            // Walks up from the logo to the MaterialCardView that encloses it. With no such card,
            // the walk reaches a parent that is not a View and the cast throws.
            var card: View = logo!!
            while (card !is MaterialCardView) card = card.parent as View
            // without logos a card is about 350 px; a logo taking the loader's size made it 2,688 px
            assertTrue("card is ${card.height} px high", card.height < 700)
            // both games' cards are on the screen
            val cards = ArrayList<View>()
            // Adds each MaterialCardView that has a shown team_logo inside and stops there, so a
            // card's inner views are not searched again. Any other view is descended into.
            fun collect(v: View) { if (v is MaterialCardView && find(v) { it.id == R.id.team_logo } != null) cards.add(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { collect(g.getChildAt(it)) } } }
            collect(main.window.decorView)
            // At least two cards, one for each game in the EntryPicks reply.
            assertTrue("cards shown: ${cards.size}", cards.size >= 2)
            // Cleared inside the server block so later tests start without the printing handler.
            SportCaster.sBrownfieldFallbackHandlerForTest = null
        }
    }
}

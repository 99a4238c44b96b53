/*
 * Serves a one-headline recommender answer whose article is tied to a game, plus a scoreboard
 * answer for that game, then runs the first launch from splash through onboarding into
 * MainActivity. It finds the For You RecyclerView, takes the one row bound by
 * HeadlineWithGTHudViewHolder and checks the four texts of its game strip. It also checks their
 * left-to-right order and that they all lie inside the gradient band image. bounds turns each view
 * into a Rect in window coordinates so positions can be compared across views.
 */
package com.cydevia.leaguesections.home.common.ui.viewholder

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.ftue.FtueActivity
import com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouListAdapter
import com.cydevia.mainscreen.MainActivity
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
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
import java.util.concurrent.TimeUnit

/** For You's headline about a live game carries the game's card: both teams side by side, their names and scores on the card's dark team-colour band. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class HomeLiveGameCardTest {

    /**
     * Runs the given number of one-second advances of the paused main looper, each with 200 ms of
     * real sleep so off-thread requests can post back.
     */
    private fun settle(seconds: Int = 6) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Returns every view under v: v first, then each child's subtree in order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Window coordinates from getLocationInWindow plus the view's width and height; for example, a
     * 120×40 view at (60, 900) gives Rect(60, 900, 180, 940).
     */
    private fun bounds(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    @Test
    fun liveGameCardShowsBothTeamsSideBySideOnItsBand() {
        val dir = Files.createTempDirectory("livecard").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"arena=home"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"abTests":[{"name":"daylight","variants":[{"name":"daylight"}]}]}}""")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "helios").mkdirs()
        // the recommender's one headline, about the Chiefs-Bills game
        File(dir, "helios/graphql").writeText("""{"data":{"userRecommendedContentInit":{"__typename":"UserRecommendedContent","recommenderRequestId":"r1",
            "slate":{"__typename":"Slate","createdAt":"2026-01-01T00:00:00Z","expiresAt":"2099-01-01T00:00:00Z"},
            "page":{"__typename":"Page","index":0,"token":"t0","nextToken":"t1","endOfFeed":true},"composition":null,"items":[
            {"__typename":"Item","contentId":"art-1","contentType":"CMS_ARTICLE","origin":"recommended","pagePosition":0}]},
            "cmsRecommendedContent":[
            {"__typename":"CMSArticle","cmsContentId":"art-1","headline":"Chiefs lead the Bills at the half","promoHed":null,"dek":null,"promoDek":null,
             "promoImage":null,"graphicsCard":null,"displayUpdatedAt":null,"displayPublishedAt":null,"labels":[],"tags":[],"primaryTopic":null,
             "relatedContent":[{"__typename":"CMSRelatedContent","category":"primary","object":{"__typename":"Game","id":"3001","league":{"__typename":"League","id":"59"}}}]}]}}""")
        // the scoreboard's answer for that game: live, KC 17 at BUF 14
        File(dir, "primpy/sportsapp/aggregated").mkdirs()
        // gameId 3001 and leagueId 59 match the Game id and league id in the article's related
        // content above, which ties the headline to this game; away teamId 410 and home teamId 403
        // repeat in awayTeamId and homeTeamId.
        File(dir, "primpy/sportsapp/aggregated/games").writeText("""{"data":{"favorites":{"games":[
            {"gameId":3001,"gameAbbr":"NFL_20261213_KC@BUF","leagueId":59,"gameStatus":"P","status":"P","scheduledTime":"2026-12-13T18:00:00+00:00",
            "awayTeam":{"teamId":410,"abbrev":"KC","location":"Kansas City","nickName":"Chiefs","mediumName":"Kansas City","colorPrimaryHex":"E31837"},
            "homeTeam":{"teamId":403,"abbrev":"BUF","location":"Buffalo","nickName":"Bills","mediumName":"Buffalo","colorPrimaryHex":"00338D"},
            "awayTeamId":410,"homeTeamId":403,"awayTeamScore":"17","homeTeamScore":"14"}]}}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            // the first run's onboarding, left with back, then the main screen's Home tab
            val ftue = Robolectric.buildActivity(FtueActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle(2)
            // nextStartedActivity hands over the intent each activity started, so each screen is
            // built from the one before it, as on a real launch.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(ftue).nextStartedActivity).setup().get()
            settle()

            // The For You list is picked out by its adapter type; first throws if no such list is
            // in the hierarchy.
            val feed = views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is ForYouListAdapter }
            // single throws unless exactly one laid-out row is bound by
            // HeadlineWithGTHudViewHolder.
            val card = (0 until feed.childCount).map { feed.getChildAt(it) }.single { feed.getChildViewHolder(it) is HeadlineWithGTHudViewHolder }
            val names = listOf(R.id.left_side_team_name, R.id.left_team_score, R.id.right_team_score, R.id.right_side_team_name).map { card.findViewById<TextView>(it) }
            // The expected texts are the served away abbrev, away score, home score and home
            // abbrev, in the same order as the views listed above.
            assertEquals(listOf("KC", "17", "14", "BUF"), names.map { it.text.toString() })
            // side by side: the away team's name and score left of the home team's score and name
            val boxes = names.map { bounds(it) }
            // Each right edge must be at or before the next left edge, so touching boxes pass and
            // overlapping ones fail.
            assertTrue(boxes.toString(), boxes.zipWithNext().all { (a, b) -> a.right <= b.left })
            // the white text lies on the card's team-colour band, not on the white feed
            val band = card.findViewById<ImageView>(R.id.horizontal_gradient)
            // The band must hold a GradientDrawable, not a bitmap or nothing.
            assertTrue(band.drawable is GradientDrawable)
            // Rect.contains needs each text box fully inside; for example, on this 1080 px wide
            // screen (360 dp at 3×), a band of (0, 850, 1080, 1000) holds a box of (60, 900, 180,
            // 940) but not one reaching y 1010.
            assertTrue("band ${bounds(band)} texts $boxes", boxes.all { bounds(band).contains(it) })
        }
    }
}

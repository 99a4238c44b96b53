/*
 * Drives the app under Robolectric from splash through onboarding to the main screen, with every
 * backend response served from canned files. It then checks which For You cards show a live label.
 * The temp directory is written first and handed to ContentServer, and its url becomes Api.host
 * before any activity is built. Each activity is built from the intent the previous one started,
 * so the steps must run in this order. The last step walks the view tree to the feed's
 * RecyclerView and maps each attached card's title to whether its live label is shown.
 */
package com.cydevia.leaguesections.home.foryou.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.ftue.FtueActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The Home tab's For You feed: of its top stories and headlines, only the live blog that is updating reads "Live". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ForYouTopStoriesTest {

    /**
     * Advances the main looper one simulated second at a time and sleeps 200 ms of real time
     * between steps, so work on other threads has time to post back. The default of 6 gives six
     * simulated seconds and about 1.2 s of wall time.
     */
    private fun settle(seconds: Int = 6) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Flattens a view tree depth-first in pre-order, and a non-ViewGroup contributes only itself.
     * For example, a FrameLayout holding two TextViews yields [frame, text1, text2].
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun onlyTheLiveBlogReadsLive() {
        // Serves as the content root handed to ContentServer below, and the file names under it
        // carry query strings such as model?configType=navigation.
        val dir = Files.createTempDirectory("foryou").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        // Navigation config with a single Home entry holding one news placement.
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"arena=home"}]}]}""")
        // Configurations listing one A/B test, daylight, with one variant of the same name.
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"abTests":[{"name":"daylight","variants":[{"name":"daylight"}]}]}}""")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        // One graphql body carries both the ordered item list (blog-1, art-1, art-2 at page
        // positions 0 to 2) and the CMS content for each id. Only blog-1 has a label ("Updating
        // now") and a non-null eventEnd, while both articles have empty labels, and the final
        // assertion rests on that difference.
        File(dir, "helios").mkdirs()
        // the recommender's two pinned top stories, and their content
        File(dir, "helios/graphql").writeText("""{"data":{"userRecommendedContentInit":{"__typename":"UserRecommendedContent","recommenderRequestId":"r1",
            "slate":{"__typename":"Slate","createdAt":"2026-01-01T00:00:00Z","expiresAt":"2099-01-01T00:00:00Z"},
            "page":{"__typename":"Page","index":0,"token":"t0","nextToken":"t1","endOfFeed":true},"composition":null,"items":[
            {"__typename":"Item","contentId":"blog-1","contentType":"CMS_LIVE_BLOG","origin":"pin-headline_stack","pagePosition":0},
            {"__typename":"Item","contentId":"art-1","contentType":"CMS_ARTICLE","origin":"pin-headline_stack","pagePosition":1},
            {"__typename":"Item","contentId":"art-2","contentType":"CMS_ARTICLE","origin":"recommended","pagePosition":2}]},
            "cmsRecommendedContent":[
            {"__typename":"CMSLiveBlog","id":"blog-1","headline":"Chiefs-Bills live","promoHed":null,"slug":null,"eventEnd":"2099-01-01T00:00:00Z",
             "labels":[{"__typename":"CMSLabel","name":"Updating now"}],"items":{"__typename":"Items","edges":[]},"relatedContent":[],"tags":[],
             "displayUpdatedAt":null,"displayPublishedAt":null,"promoImage":null,"deepLink":null,"primaryTopic":null},
            {"__typename":"CMSArticle","cmsContentId":"art-1","headline":"Eagles set a sacks record","promoHed":null,"dek":null,"promoDek":null,
             "promoImage":null,"graphicsCard":null,"displayUpdatedAt":null,"displayPublishedAt":null,"labels":[],"tags":[],"primaryTopic":null,"relatedContent":[]},
            {"__typename":"CMSArticle","cmsContentId":"art-2","headline":"Bills sign a new kicker","promoHed":null,"dek":null,"promoDek":null,
             "promoImage":null,"graphicsCard":null,"displayUpdatedAt":null,"displayPublishedAt":null,"labels":[],"tags":[],"primaryTopic":null,"relatedContent":[]}]}}""")
        // The use block closes the server when the block ends, even when an assertion throws.
        // Api.host is pointed at it before the splash is built, so the first requests already
        // reach it.
        ContentServer(dir).use { server ->
            Api.host = server.url
            // setup() runs create, start and resume. The settle below lets the splash's startup
            // work finish before its started intent is read.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            // the first run's onboarding, left with back, then the main screen's Home tab
            val ftue = Robolectric.buildActivity(FtueActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            // Back leaves onboarding, and the shorter settle is enough before reading the intent
            // it started.
            ftue.onBackPressedDispatcher.onBackPressed()
            settle(2)
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(ftue).nextStartedActivity).setup().get()
            settle()

            // first() throws if no RecyclerView has a ForYouListAdapter, which fails the test. The
            // adapter class is named in full because it is not imported.
            val feed = views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is com.cydevia.leaguesections.home.foryou.ui.adapter.ForYouListAdapter }
            // Only the RecyclerView's attached children are visited, not every adapter item. A
            // card with neither a top-story nor a headline live label is dropped, and the elvis
            // chain picks whichever layout's ids the card has. isShown is true only when the label
            // and all its ancestors are visible, and toMap keeps the last card when two share a
            // title.
            val liveByTitle = (0 until feed.childCount).map { feed.getChildAt(it) }.mapNotNull { card ->
                val live = card.findViewById<View>(R.id.top_story_league_live_label) ?: card.findViewById(R.id.metadata_live_label) ?: return@mapNotNull null
                (card.findViewById<TextView>(R.id.top_story_title) ?: card.findViewById(R.id.headline_title)).text.toString() to live.isShown
            }.toMap()
            // Map equality also requires exactly these three titles, so a missing card or an extra
            // card with a live label fails as well.
            assertEquals(mapOf("Chiefs-Bills live" to true, "Eagles set a sacks record" to false, "Bills sign a new kicker" to false), liveByTitle)
        }
    }
}

/*
 * Serves a recommender answer with one live blog and two posts, then runs the app's first launch
 * from splash through onboarding, left with back, into MainActivity. It finds the shown live blog
 * ComposeView and reads every text in its semantics tree. A watchdog thread bounds the run: if the
 * test thread is still inside a wait after 90 s of real time, an error is put at the front of the
 * main queue, and the finally block interrupts the watchdog once the test ends.
 */
package com.cydevia.leaguesections.home.common.ui.compose

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cydevia.api.Api
import com.cydevia.ftue.FtueActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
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
import kotlin.concurrent.thread

/** For You's live blog card, with its latest post's bar animating, reads its headline and posts at a phone's size. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class LiveBlogCardTest {

    /**
     * Runs the given number of rounds, each one second of paused-looper time followed by 200 ms of
     * real sleep so off-thread requests can post back; defaults to 6.
     */
    private fun settle(seconds: Int = 6) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Pre-order walk: the view itself, then each child's subtree in child order, so the result
     * holds every view under v.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects each node's Text values, then those of its children, depth first; nodes without
     * Text add nothing.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    @Test
    fun theLiveBlogCardReadsItsHeadlineAndPosts() {
        // With the device's animator setting on, the latest post's endless bar animation asks for frame after frame at
        // the same instant, so a wait never returns; this fails the test in place of hanging.
        val watchdog = thread(isDaemon = true) {
            // An interrupt means the test ended in time, so the thread quits without posting.
            try { Thread.sleep(90_000) } catch (e: InterruptedException) { return@thread }
            // At the front of the queue, this error runs as the next task the looper takes, inside
            // whatever wait the test thread is in, so the test fails at that point.
            Handler(Looper.getMainLooper()).postAtFrontOfQueue { throw AssertionError("For You's waits did not return in 90 s: frames kept coming") }
        }
        val dir = Files.createTempDirectory("liveblog").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"arena=home"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"abTests":[{"name":"daylight","variants":[{"name":"daylight"}]}]}}""")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "helios").mkdirs()
        // One item, blog-1, whose contentId ties it to the CMSLiveBlog entry below; p1 is
        // published after p2, so p1 is the latest post.
        File(dir, "helios/graphql").writeText("""{"data":{"userRecommendedContentInit":{"__typename":"UserRecommendedContent","recommenderRequestId":"r1",
            "slate":{"__typename":"Slate","createdAt":"2026-01-01T00:00:00Z","expiresAt":"2099-01-01T00:00:00Z"},
            "page":{"__typename":"Page","index":0,"token":"t0","nextToken":"t1","endOfFeed":true},"composition":null,"items":[
            {"__typename":"Item","contentId":"blog-1","contentType":"CMS_LIVE_BLOG","origin":"recommended","pagePosition":0}]},
            "cmsRecommendedContent":[
            {"__typename":"CMSLiveBlog","id":"blog-1","headline":"Chiefs-Bills live","promoHed":null,"slug":null,"eventEnd":"2099-01-01T00:00:00Z",
             "labels":[{"__typename":"CMSLabel","name":"Updating now"}],"items":{"__typename":"Items","edges":[
             {"__typename":"Edge","cursor":"c1","node":{"__typename":"CMSLiveBlogItem","id":"p1","headline":"Mahomes finds Kelce for a touchdown","publishedAt":"2026-12-15T16:00:00Z"}},
             {"__typename":"Edge","cursor":"c2","node":{"__typename":"CMSLiveBlogItem","id":"p2","headline":"Bills answer with a long field goal","publishedAt":"2026-12-15T15:50:00Z"}}]},
             "relatedContent":[],"tags":[],"displayUpdatedAt":null,"displayPublishedAt":null,"promoImage":null,"deepLink":null,"primaryTopic":null}]}}""")
        // The finally stops the watchdog however the block ends, so its error cannot fire into a
        // later test.
        try { ContentServer(dir).use { server ->
            Api.host = server.url
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            // the first run's onboarding, left with back, then the main screen's Home tab, For You
            val ftue = Robolectric.buildActivity(FtueActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle(2)
            // nextStartedActivity hands over the intent each activity started, so each screen is
            // built from the one before it, as on a real launch.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(ftue).nextStartedActivity).setup().get()
            settle()

            // Only the shown blog_entry_compose counts, and first throws if none is on screen.
            val card = views(main.window.decorView).filterIsInstance<ComposeView>().first { it.id == R.id.blog_entry_compose && it.isShown }
            // A ComposeView's child is the view that hosts the composition and implements
            // ViewRootForTest; the unmerged tree keeps each Text node separate, so the three
            // strings are read one by one.
            val read = texts((card.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            // containsAll ignores order and any other text on the card; the message prints what
            // was read.
            assertTrue("card reads $read", read.containsAll(listOf("Chiefs-Bills live", "Mahomes finds Kelce for a touchdown", "Bills answer with a long field goal")))
        } } finally { watchdog.interrupt() }
    }
}

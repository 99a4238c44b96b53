/*
 * Serves one article from a local server route and opens ArticleActivity through its launch helper
 * with a feed image URL. It then polls until the media pager shows text. texts() gathers the
 * visible text under a view and serves both as the wait condition and as what the assertions read.
 */
package com.cydevia.news.article.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.api.Api
import com.cydevia.retrofit.fly.FlyServiceProvider
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalServer
import java.util.concurrent.TimeUnit

/**
 * An article with a video, opened as the news feed opens it (with the headline's image), shows its media header: the
 * video first (its title and length), then the feed's image and the article's own, with a dot for each.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleActivityTest {

    /**
     * Depth-first walk that skips any view not shown, so hidden pages add nothing. A shown
     * TextView yields its text, and a shown group yields its children's texts in child order.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anArticleWithAVideoShowsItsMediaHeader() {
        LocalServer().use { server ->
            server.on("GET /feeds/content/article/parsed/v4/") {
                """{"data":[{"id":"art-1004","title":"Watch: Barkley breaks loose for 60-yard score","author":{"name":"Casey Moore"},
                "body":"<p>Saquon Barkley found a seam up the middle and was gone.</p>","primaryTopic":"nfl",
                "promoImage":{"path":"${server.url}/img/barkley.png"},
                "video":{"id":"v-55","title":"Barkley 60-yard touchdown run","duration":95,"guid":"guid-55",
                 "thumbnail":"${server.url}/img/barkley-video.png","isLive":0}}]}"""
            }
            // Set before the launch so the article request goes to the local server.
            Api.host = server.url
            FlyServiceProvider.clearService()
            val app = RuntimeEnvironment.getApplication()
            ArticleActivity.launchActivityWithArticleId(app, "art-1004", "home", "${server.url}/img/feed.png")
            // Built from the intent the launch helper started on the application context.
            val activity = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val pager = activity.findViewById<ViewPager2>(R.id.media_view_pager)!!
            // Up to 20 rounds of half a second of main-looper time. The 200 ms real sleep is added
            // only while nothing is shown yet, so once text appears the remaining rounds run fast.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
                if (texts(pager).isEmpty()) Thread.sleep(200)
            }

            assertEquals(3, pager.adapter?.itemCount)
            val shown = texts(pager)
            // Duration 95 is expected as 1:35, one minute and 35 seconds; the list itself is the
            // failure message.
            assertTrue(shown.toString(), shown.containsAll(listOf("Barkley 60-yard touchdown run", "1:35")))
            val dots = activity.findViewById<TabLayout>(R.id.media_item_dots)!!
            assertTrue(dots.isShown)
            // One dot for each of the three pager items.
            assertEquals(3, dots.tabCount)
        }
    }
}

/*
 * Serves two home feed headlines, each with a promo image and a parsed article, then drives splash
 * and onboarding to the main screen and clicks the row holding the second headline. In the
 * fragment tree it finds the single NewsRedZoneFragment and the ArticleFragment visible on screen,
 * and checks the article's id and that it has media. It also checks that both headlines show in
 * the strip and that the strip ends above the article pager. Last, it registers a share target,
 * taps the red zone's share button and checks that the shared text is that article's url.
 */
package com.cydevia.leaguesections.news.redzone

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cydevia.api.Api
import com.cydevia.ftue.FtueActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.news.article.ui.ArticleFragment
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
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * A headline tapped in the home news feed opens in the news red zone: that article with its header image, under the
 * strip of the feed's headlines, and the red zone's share button shares it.
 */
@RunWith(RobolectricTestRunner::class)
class NewsRedZoneFragmentTest {

    private fun settle(seconds: Int = 6) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Returns the given fragments followed by all their nested child fragments, recursively, so
     * fragments hosted inside other fragments are found too.
     */
    private fun fragments(f: List<Fragment>): List<Fragment> = f + f.flatMap { fragments(it.childFragmentManager.fragments) }

    /**
     * getGlobalVisibleRect is false for a view wholly clipped or off screen, so only texts
     * actually on screen are kept.
     */
    private fun shownTexts(v: View) = views(v).filterIsInstance<TextView>().filter { it.getGlobalVisibleRect(Rect()) }.map { it.text.toString() }

    @Test
    fun aFeedHeadlineOpensItsArticleUnderTheHeadlineStrip() {
        val dir = Files.createTempDirectory("redzone").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"arena=home"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        // Only the directory is made here, because the article files need server.url and are
        // written inside the block.
        File(dir, "feeds/content/article/parsed/v4").mkdirs()
        ContentServer(dir).use { server ->
            val headlines = listOf("art-1" to "Chiefs hold off Bills in overtime", "art-2" to "Eagles set a sacks record")
            File(dir, "primpy/sportsapp/aggregated").mkdirs()
            // joinToString wraps the entries in the prefix and suffix and separates them with
            // commas, giving {"data":{"arenaNews":[{…art-1…},{…art-2…}]}}. Each url and image path
            // points back at the server.
            File(dir, "primpy/sportsapp/aggregated/content?arena=home").writeText(headlines.joinToString(",", """{"data":{"arenaNews":[""", "]}}") {
                """{"category":"content","id":"${it.first}","promoTitle":"${it.second}","url":"${server.url}/news/${it.first}/","promoImage":{"path":"${server.url}/img/${it.first}.png"}}"""
            })
            // Writes one parsed article file per id, with the id in the file's query string.
            headlines.forEach { (id, title) ->
                File(dir, "feeds/content/article/parsed/v4/?ids=$id").writeText("""{"data":[{"id":"$id","title":"$title","body":"<p>$title.</p>",
                    "promoImage":{"path":"${server.url}/img/$id.png"}}]}""")
            }
            // Set after all files exist and before the splash is built.
            Api.host = server.url
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            // the first run's onboarding, left with back, then the main screen's Home news
            val ftue = Robolectric.buildActivity(FtueActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle(2)
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(ftue).nextStartedActivity).setup().get()
            settle()
            // first() throws if the second headline is not shown.
            val title = views(main.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Eagles set a sacks record" }
            // Climbs from the title until its parent is a RecyclerView, giving the row itself. A
            // parent that is not a View before that point throws a ClassCastException.
            var row: View = title
            while (row.parent !is RecyclerView) row = row.parent as View
            row.performClick()
            settle()

            // single() requires exactly one red zone fragment anywhere in the fragment tree.
            val redZone = fragments((main as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<NewsRedZoneFragment>().single()
            val root = redZone.requireView()
            val pager = root.findViewById<ViewPager2>(R.id.redzone_tracker_viewpager)
            // Several ArticleFragments can exist at once, so only the one shown and on screen is
            // picked, and single() fails on zero or more than one.
            val article = redZone.childFragmentManager.fragments.filterIsInstance<ArticleFragment>().single { it.view?.isShown == true && it.view!!.getGlobalVisibleRect(Rect()) }
            // art-2 is the id of the headline clicked above.
            assertEquals("art-2", article.requireArguments().getString("articleId"))
            // The header image shows up as at least one page in the article's media pager.
            assertTrue(article.requireView().findViewById<ViewPager2>(R.id.media_view_pager).adapter!!.itemCount > 0)
            // the strip of headlines sits above the article, on the screen
            val strip = root.findViewById<RecyclerView>(R.id.redzone_tracker_news_redzone_recycler)
            assertTrue(shownTexts(strip).containsAll(headlines.map { it.second }))
            // Uses screen coordinates. For example, a strip at y 200 with height 120 ends at 320,
            // so the pager must start at 320 or below.
            val stripBottom = IntArray(2).also { strip.getLocationOnScreen(it) }[1] + strip.height
            assertTrue(stripBottom <= IntArray(2).also { pager.getLocationOnScreen(it) }[1])

            // a device has an app that takes a shared text
            shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.app"; name = "share.app.Share" } })
            // The share target is registered just before the click, so a text/plain send can
            // resolve.
            root.findViewById<View>(R.id.redzone_article_share_button).performClick()
            // The started intent is a chooser, and the shared intent sits in its EXTRA_INTENT.
            val shared = shadowOf(main).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
            // The url is the one the feed gave for art-2, built from server.url.
            assertEquals("${server.url}/news/art-2/", shared?.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}

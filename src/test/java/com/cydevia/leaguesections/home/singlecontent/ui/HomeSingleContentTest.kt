/*
 * Serves one CMS article from canned files and runs the splash so the app's startup work happens.
 * It then opens a feed link through InternalLinkHandler from a bare host activity and builds
 * HomeSingleContentActivity from the intent that call started. Finally it compares window y
 * coordinates: the first list child's top must not sit above the app bar's bottom.
 */
package com.cydevia.leaguesections.home.singlecontent.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.splash.SplashActivity
import com.cydevia.utils.InternalLinkHandler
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

/** The app's feed link opens one article on its own page, its card starting below the toolbar rather than under it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class HomeSingleContentTest {

    /**
     * Same stepping as elsewhere, with five one-second rounds by default.
     */
    private fun settle(seconds: Int = 5) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    @Test
    fun cardStartsBelowTheToolbar() {
        val dir = Files.createTempDirectory("singlecontent").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"arena=home"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "helios").mkdirs()
        // Only cmsRecommendedContent is present, with the single article art-1, the id the link
        // below asks for.
        File(dir, "helios/graphql").writeText("""{"data":{"cmsRecommendedContent":[
            {"__typename":"CMSArticle","cmsContentId":"art-1","headline":"Eagles set a sacks record","promoHed":null,
             "dek":"The defence took the quarterback down nine times.","promoDek":null,"promoImage":null,"graphicsCard":null,
             "displayUpdatedAt":null,"displayPublishedAt":"2026-12-15T12:00:00Z","labels":[],"tags":[],"primaryTopic":null,"relatedContent":[]}]}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            // The splash runs only for its startup, and the activity it starts is never followed.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            settle()
            // A plain Activity is used only as the caller whose next started intent can be read.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            InternalLinkHandler.go(host, "cbssportsapp://feed/art-1", false)
            val page = Robolectric.buildActivity(HomeSingleContentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            settle()

            val list = page.findViewById<RecyclerView>(R.id.home_single_content_recycler_view)
            val appBar = page.findViewById<View>(R.id.home_single_content_appbar)
            // getChildAt(0) is null when the list has no laid-out rows, and the next line then
            // throws, failing the test.
            val card = list.getChildAt(0)
            // getLocationInWindow fills [x, y], so index 1 is the top. For example, a bar at y 0
            // with height 168 gives barBottom 168, and the card's top must then be 168 or more.
            val cardTop = IntArray(2).also { card.getLocationInWindow(it) }[1]
            val barBottom = IntArray(2).also { appBar.getLocationInWindow(it) }[1] + appBar.height
            // The height check keeps a zero-height bar from passing the comparison trivially.
            assertTrue("card top $cardTop, toolbar bottom $barBottom", appBar.height > 0 && cardTop >= barBottom)
        }
    }
}

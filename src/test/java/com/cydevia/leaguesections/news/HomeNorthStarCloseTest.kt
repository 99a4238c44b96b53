/*
 * Serves a Home news feed with one headline and a configuration holding one NorthStar promo, then
 * drives splash and onboarding to a visible main screen. It confirms the promo's title is shown,
 * then sends a down and up touch at the centre of the promo's close view through the decor view.
 * The test then expects the promo text gone and the headline still shown, so removing the whole
 * feed would also fail.
 */
package com.cydevia.leaguesections.news

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.ftue.FtueActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import contentserver.ContentServer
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

/** The Home tab's news feed shows a NorthStar promo; a touch on its X takes the promo out of the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class HomeNorthStarCloseTest {

    private fun settle(seconds: Int = 6) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Pre-order flattening of the view tree, used both to find the close view and to check which
     * texts are shown.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theCloseXRemovesThePromo() {
        val dir = Files.createTempDirectory("northstar").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"arena=home"}]}]}""")
        // One northstar promo aimed at league home and the news placement, and promoShown looks
        // for the start of its title.
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"promos":{"northstar":[{"id":"ns-1",
            "title":"Stream every NFL game","description":"Live games and highlights.","action":"https://example.invalid/ns","league":["home"],
            "locale":"all","placements":["news"],"startTime":1700000000,"endTime":4102444800}]}}}""")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        File(dir, "primpy/sportsapp/aggregated").mkdirs()
        // The single headline that must still be on screen after the promo is closed.
        File(dir, "primpy/sportsapp/aggregated/content?arena=home").writeText("""{"data":{"arenaNews":[
            {"category":"content","id":"art-1","promoTitle":"Chiefs hold off Bills in overtime","url":"/news/art-1/"}]}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            settle()
            // the first run's onboarding, left with back, then the main screen's Home news
            val ftue = Robolectric.buildActivity(FtueActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            ftue.onBackPressedDispatcher.onBackPressed()
            settle(2)
            // visible() attaches the window, which isShown and touch dispatch both rely on.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(ftue).nextStartedActivity).setup().visible().get()
            settle()
            // Walks the tree again on each call, so it reflects the current state, and it matches
            // the title by prefix.
            fun promoShown() = views(main.window.decorView).any { it is TextView && it.isShown && it.text.startsWith("Stream every NFL game") }
            assertTrue(promoShown())

            // a finger on the X's centre
            val close = views(main.window.decorView).single { it.id == R.id.northstar_small_close && it.isShown }
            // The centre in window coordinates matches what the decor view receives. For example,
            // a 48 by 48 view at (600, 300) gives (624, 324).
            val xy = IntArray(2).also { close.getLocationInWindow(it) }
            val x = xy[0] + close.width / 2f
            val y = xy[1] + close.height / 2f
            // Both events share this downTime, the up arrives 50 ms later at the same point, and
            // metaState is 0.
            val t = SystemClock.uptimeMillis()
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            settle(3)

            assertFalse(promoShown())
            // Checks by exact text that the feed's headline is still shown.
            assertTrue(views(main.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "Chiefs hold off Bills in overtime" })
        }
    }
}

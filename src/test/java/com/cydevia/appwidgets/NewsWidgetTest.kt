package com.cydevia.appwidgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.api.Api
import com.cydevia.ftue.FtueActivity
import com.cydevia.appwidgets.ui.WidgetConfigureNews
import com.cydevia.leaguesections.news.HomeNewsFragment
import com.cydevia.leaguesections.news.redzone.NewsRedZoneFragment
import com.cydevia.mainscreen.MainActivity
import com.cydevia.splash.SplashActivity
import com.cysario.sclib.R
import com.handmark.sportcaster.FourByTwoNews
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * The news widget, set up on its configure screen for a league: its rows are the league's headlines, a row's tap opens
 * that article over the News tab, and a refresh shows the new headlines.
 */
@RunWith(RobolectricTestRunner::class)
class NewsWidgetTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val dir = Files.createTempDirectory("widget").toFile()
    private val news = File(dir, "primpy/sportsapp/aggregated/content?arena=nfl").apply { parentFile.mkdirs() }

    private fun settle(seconds: Int = 6) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    private fun serveHeadlines(vararg items: Pair<String, String>) = news.writeText(items.joinToString(",", """{"data":{"arenaNews":[""", "]}}") {
        """{"category":"content","id":"${it.first}","promoTitle":"${it.second}"}"""
    })

    /** Serves the app config, starts the app, places a widget and picks NFL on its configure screen; returns its id. */
    private fun placeNflWidget(server: ContentServer): Int {
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=navigation").writeText("""{"navigation":[{"id":"home","displayName":"Home",
            "displayNameShort":"Home","priority":true,"placements":[{"id":"home-news","type":"news","displayName":"Top News","arena":"arena=home"}]},
            {"id":"nfl","displayName":"NFL","displayNameShort":"NFL","leagueId":59,"priority":true,
            "placements":[{"id":"nfl-news","type":"news","displayName":"News","arena":"arena=nfl"}]}]}""")
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("{}")
        File(dir, "appconfig/api/codes/model?configType=conferences").writeText("{}")
        Api.host = server.url
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        // the first run's onboarding, left with back
        val ftue = Robolectric.buildActivity(FtueActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        ftue.onBackPressedDispatcher.onBackPressed()
        settle(2)
        shadowOf(ftue).nextStartedActivity
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FourByTwoNews::class.java, R.layout.widget_news_4x2_scrollable_lt)
        val configure = Robolectric.buildActivity(WidgetConfigureNews::class.java, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        settle(2)
        val leagues = configure.findViewById<RecyclerView>(R.id.widget_list)
        (0 until leagues.childCount).map { leagues.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.widget_label)?.text == "NFL" }.performClick()
        return id
    }

    /** The system runs the refresh job that the widget enqueued (JobScheduler runs nothing under Robolectric). */
    private fun runRefreshJob(id: Int) {
        val job = Robolectric.buildService(WidgetRefreshJobIntentService::class.java).create().get()
        WidgetRefreshJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(job, Intent().putExtra("widgetId", id))
    }

    private fun titles(rows: RemoteViewsService.RemoteViewsFactory) = (0 until rows.count).map {
        rows.getViewAt(it).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.headline_title_1).text.toString()
    }

    @Test
    fun rowsOpenTheirArticleAndRefreshToTheNewHeadlines() = ContentServer(dir).use { server ->
        serveHeadlines("art-1" to "Chiefs hold off Bills in overtime", "art-2" to "Eagles set a sacks record")
        val id = placeNflWidget(server)
        runRefreshJob(id)
        // the launcher's list asks the widget's service for its rows
        val rows = Robolectric.buildService(NewsWidgetRemoteViewsService::class.java).create().get()
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        rows.onCreate()
        rows.onDataSetChanged()
        assertEquals(listOf("Chiefs hold off Bills in overtime", "Eagles set a sacks record"), titles(rows))

        // a tap on the second row: the launcher delivers its intent to the widget, which opens the News tab's link
        FourByTwoNews().onReceive(app, Intent("ACTION_ITEM_CLICK").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra(FourByTwoNews.EXTRA_ARTICLE_ID, "art-2"))
        // a link started in a new task: the navigation restarts the task at the link, as on a device
        val first = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        settle()
        val homeNews = (main as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeNewsFragment>().single()
        val article = homeNews.childFragmentManager.fragments.filterIsInstance<NewsRedZoneFragment>().single()
        assertEquals("art-2", article.requireArguments().getString("extraArticleId"))

        // new headlines; the user taps the widget's refresh
        serveHeadlines("art-3" to "Lions clinch the division", "art-4" to "Ravens quarterback cleared to play")
        FourByTwoNews().onReceive(app, Intent("ACTION_MANUAL_REFRESH").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        runRefreshJob(id)
        rows.onDataSetChanged()
        assertEquals(listOf("Lions clinch the division", "Ravens quarterback cleared to play"), titles(rows))
    }
}

/*
 * Serves a video index with one live entry, plus a segments feed for it, from a temp directory. It
 * loads the app config and the events through EventsManager and launches the video player for the
 * HQ event found there. The player is built from the intent that VideoPlayerLaunchHelper started.
 * After settling, the test checks that the subtitle TextSwitcher shows the headline of the segment
 * typed live, and that an earlier segment's headline is among the shown texts. All times come from
 * the current clock so that the entry is on air.
 */
package com.cydevia.videoplayer.player.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import com.cydevia.api.Api
import com.cydevia.data.video.EventsManager
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The live CBS Sports HQ stream opens its player: the current segment's headline reads under the title and the HQ playlist lists the earlier segments. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class HqLivePlayerTest {

    /**
     * Each round advances the main looper by one second and sleeps 200 ms; the default is one
     * round.
     */
    private fun settle(n: Int = 1) = repeat(n) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200) }

    /**
     * Collects the shown texts depth-first, trimming each and dropping blank ones. Views that are
     * not shown are skipped together with their children.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun hqPlayerShowsTheLiveHeadlineAndThePlaylist() {
        val dir = Files.createTempDirectory("hq").toFile()
        // Seconds since the epoch; every time in the feeds below is built from this value.
        val now = System.currentTimeMillis() / 1000
        File(dir, "vms/kitchen-sink/v5").mkdirs()
        // The live entry runs from an hour ago to an hour from now. Its programInfo source is the
        // path of the segments file written below.
        File(dir, "vms/kitchen-sink/v5/index.json").writeText("""{"page":{"rows":{"live":[{"id":"hq-1","order":1,"video":{
            "about":{"title":"CBS Sports HQ"},"identifiers":{"id":"hq-1","trackingId":"hq-1","slug":"cbs-sports-hq"},"playback":"openHLS",
            "properties":{"programInfo":{"source":"/hq/segments","frequency":60}},
            "sources":{"hls":{"url":"/hq/live.m3u8","urlNoAd":"/hq/live.m3u8"}},
            "schedule":{"videoStartDate":${now - 3600},"videoEndDate":${now + 3600}}}}]}}}""")
        File(dir, "hq").mkdirs()
        val headlines = listOf("Chiefs rally past Bills", "Knicks win fourth straight", "Top 25 poll reaction")
        // Segment i runs from now − 600·(3 − i) to now − 600·(2 − i). So i = 0 covers 30 to 20
        // minutes ago and i = 1 covers 20 to 10 minutes ago; both are typed dvr. i = 2, the last,
        // runs from 10 minutes ago until now and is the only one typed live.
        File(dir, "hq/segments").writeText("""{"navigation":{"data":[""" + headlines.withIndex().joinToString(",") { (i, h) ->
            """{"story_id":"s$i","dvr_slug":"seg-$i","mpxId":"m$i","headline":"$h","headlineshort":"$h","type":"${if (i == headlines.lastIndex) "live" else "dvr"}","startDate":${now - 600 * (3 - i)},"endDate":${now - 600 * (2 - i)}}"""
        } + "]}}")
        ContentServer(dir).use { server ->
            Api.host = server.url
            val app = RuntimeEnvironment.getApplication()
            // the app's start (its config), the Watch tab's live row (the events feed), then a touch on the HQ event
            com.cydevia.common.appconfig.AppConfigManager.fetchAppConfig()
            // An observer that does nothing keeps the events live data active during the fetches
            // below.
            EventsManager.getEventsLiveData().observeForever { }
            // Up to thirty rounds of forcing an events fetch and settling for one second, ending
            // as soon as any event is HQ.
            for (i in 0 until 30) { if (EventsManager.getAllEvents().any { it.isHq }) break; EventsManager.fetchAllEvents(true); settle() }
            // If no HQ event arrived, this fails with the log of requests the server saw.
            // Otherwise it hands the first HQ event to the launch helper, which starts an activity
            // from the application.
            VideoPlayerLaunchHelper.handleEventData(app, EventsManager.getAllEvents().firstOrNull { it.isHq } ?: error("no HQ event: ${server.requests}"), false)
            // The started intent is read from the application's shadow and used to build the
            // player. The player is made visible so that isShown holds for its views.
            val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
            settle(6)

            val subtitle = player.findViewById<TextSwitcher>(R.id.video_player_hq_meta_data_subtitle)
            // The live segment is the last headline, so the subtitle's current view must read "Top
            // 25 poll reaction".
            assertEquals("Top 25 poll reaction", (subtitle.currentView as TextView).text.toString())
            // The middle, dvr, segment's headline must appear among the visible texts, and the
            // failure message lists them all.
            assertTrue(texts(player.window.decorView).toString(), texts(player.window.decorView).containsAll(listOf("Knicks win fourth straight")))
        }
    }
}

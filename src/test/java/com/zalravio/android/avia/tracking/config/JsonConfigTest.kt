/*
 * Fetches a tracking configuration from a local server into a JsonConfig. It checks each tracker's
 * enabled flag, category and resolved params against two map data sources. Fresh instances then
 * load from the cache file when the server fails, and from an app-given JSON string when there is
 * no cache either.
 */
package com.zalravio.android.avia.tracking.config

import android.app.Application
import com.zalravio.android.avia.tracking.TrackerCategory
import com.zalravio.avia.tracking.data.MapDataSource
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import testsupport.LocalServer

/** The video SDK's tracking configuration: fetched, cached, and each tracker's params resolved from the player's data. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class JsonConfigTest {
    private val server = LocalServer()
    /**
     * Only the temp file's path is kept: deleting the file at once means no cache exists before
     * the first load.
     */
    private val cache = File.createTempFile("tracking", ".json").apply { delete() }
    private val sources = mapOf(
        "app" to MapDataSource(mapOf("tracking" to true)),
        "video" to MapDataSource(mapOf("title" to "Game 7", "live" to "true", "pos" to 12)),
    )
    /**
     * dataType gives types to play.live and settings.rate, and the key 'pause, stop' gives its pos
     * to both leaves. {a.b} reads a data source or another param of the same tracker. '| none' is
     * a fallback and '? live : vod' a condition.
     */
    private val body = """{
        "comscore": {"enabled": "{app.tracking}", "category": "app", "params": {
            "dataType": {"play.live": "BOOLEAN", "settings.rate": "INT"},
            "settings": {"rate": "10"},
            "play": {"title": "{video.title}", "live": "{video.live}", "show": "{video.show} | none",
                     "rate": "r{settings.rate}", "kind": "{video.live} ? live : vod"},
            "pause, stop": {"pos": "{video.pos}"}}},
        "nielsen": {"enabled": false, "params": {}}}"""

    @After
    fun tearDown() {
        server.close()
        cache.delete()
    }

    @Test
    fun configIsFetchedCachedAndResolvedPerTracker() = runBlocking {
        server.on("GET /config.json") { body }
        val config = JsonConfig(dataSources = sources)
        assertTrue(config.loadConfig("${server.url}/config.json", cache).isSuccess)
        assertEquals(Config.Source.Remote, config.source)
        assertEquals(listOf("comscore"), config.getEnabledConfigs())

        val snapshot = config.getSnapshot("comscore")
        assertTrue(snapshot.enabled)
        assertEquals(TrackerCategory.APP, snapshot.category)
        assertEquals("Game 7", snapshot.get("play.title"))
        // The source's string 'true' becomes Boolean true through play.live's BOOLEAN dataType.
        // pos has no dataType, so its 12 comes back as the string '12'.
        assertEquals(true, snapshot.get("play.live"))
        assertEquals("none", snapshot.get("play.show"))
        assertEquals("r10", snapshot.get("play.rate"))
        assertEquals("live", snapshot.get("play.kind"))
        assertEquals("12", snapshot.get("pause.pos"))
        assertEquals("12", snapshot.get("stop.pos"))
        // settings.rate is declared INT, so its '10' is read back as 10, yet inside
        // 'r{settings.rate}' it yields the text r10.
        assertEquals(10, snapshot.get("settings.rate"))

        // The server fails next time: the cached copy is used and the failure still reported.
        val offline = JsonConfig(dataSources = sources)
        // The first load wrote the cache file, so this instance serves its configs from that file,
        // while loadConfig still reports the failed fetch.
        assertFalse(offline.loadConfig("${server.url}/missing.json", cache).isSuccess)
        assertEquals(Config.Source.Cached, offline.source)
        assertEquals(listOf("comscore"), offline.getEnabledConfigs())

        // With no cache either, the fallback given by the app is loaded.
        val local = JsonConfig(dataSources = sources)
        assertTrue(local.loadConfig("${server.url}/missing.json", null, """{"mux":{"enabled":"true"}}""").isSuccess)
        assertEquals(Config.Source.Local, local.source)
        assertEquals(listOf("mux"), local.getEnabledConfigs())
    }
}

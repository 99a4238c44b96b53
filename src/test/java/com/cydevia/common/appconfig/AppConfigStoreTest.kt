/*
 * Serves a configurations payload from a temporary directory, calls fetchAppConfig and waits for
 * configReady to hold a result. It then checks that the result succeeded and that the preference
 * stored under APP_CONFIG_PREF_KEY holds the fetched content.
 */
package com.cydevia.common.appconfig

import android.os.Looper
import com.cydevia.api.Api
import com.cydevia.utils.Preferences
import contentserver.ContentServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The config the server sent is kept, so the next start restores it before the server answers. */
@RunWith(RobolectricTestRunner::class)
class AppConfigStoreTest {

    @Test
    fun aFetchedConfigIsStoredForTheNextStart() {
        // The file path under this folder, query included, is the request path the config fetch
        // uses.
        val dir = Files.createTempDirectory("appconfig").toFile()
        File(dir, "appconfig/api/codes").mkdirs()
        File(dir, "appconfig/api/codes/model?configType=configurations").writeText("""{"configurations":{"games":[{"id":"uclgame",
            "displayName":"UCL Bracket","action":"cbssportsapp://uclgame"}]}}""")
        ContentServer(dir).use { server ->
            Api.host = server.url
            AppConfigManager.fetchAppConfig()
            // Up to 30 rounds of one second of looper time plus 200 ms of sleep. It leaves early
            // once configReady holds any value, whether success or failure.
            for (i in 0 until 30) {
                if (AppConfigManager.configReady.value != null) break
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(200)
            }
            // The message prints the value, so a failure shows what came back.
            assertTrue(AppConfigManager.configReady.value.toString(), AppConfigManager.configReady.value!!.isSuccess)

            // "uclgame" appears only in the served payload, so finding it shows the fetched
            // content was written to the preference.
            assertTrue(Preferences.getSimplePref("APP_CONFIG_PREF_KEY", "").contains("uclgame"))
        }
    }
}

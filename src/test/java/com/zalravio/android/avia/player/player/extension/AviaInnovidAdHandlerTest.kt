/*
 * Starts the interactive ad handler inside a container and lets the main looper run. It then reads
 * the startup parameters back out of the fragment of the URL that the created WebView loaded, and
 * checks the key map they carry.
 */
package com.zalravio.android.avia.player.player.extension

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.player.core.AviaPlayer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video SDK's interactive ad overlay loads the ad page with its startup parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AviaInnovidAdHandlerTest {
    /**
     * Creates the player's playback handlers during construction, before the player is passed to
     * the ad handler.
     */
    private class HandlerPlayer(context: Context) : AviaPlayer(context, AbstractAviaPlayer.Config()) {
        init {
            playbackHandlers.create()
        }
    }

    @Test
    fun adPageGetsTheKeyMapInItsStartupParameters() {
        val context = RuntimeEnvironment.getApplication()
        val container = FrameLayout(context)
        val handler = AviaInnovidAdHandler(HandlerPlayer(context), container, "ad-id", "androidtv", null)

        handler.start("https://ads.example/iroll/ad.html")
        // Anything start posts to the paused Robolectric main looper runs only when it is idled
        // here, before the WebView is read.
        shadowOf(Looper.getMainLooper()).idle()

        val url = shadowOf(container.getChildAt(0) as WebView).lastLoadedUrl
        // Uri.decode leaves '+' as it is, so pluses are turned into spaces before the fragment is
        // parsed as JSON; the JSON is also the assertion message.
        val params = JSONObject(Uri.decode(url.substringAfter("#params=")).replace('+', ' '))
        assertEquals(params.toString(), 19, params.optJSONObject("keyMap")?.optInt("UP"))
    }
}

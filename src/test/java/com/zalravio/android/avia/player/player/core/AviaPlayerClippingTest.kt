/*
 * Checks that a restricted DVR asset still starts the video player when it goes through the
 * clipping path. StartPlayer sets the asset directly and replaces startExoplayer with a flag, so
 * only the final start call is observed. startClipped runs the clipping path with a null source,
 * then drains the player's handler looper and the main looper in that order, so work posted on
 * either has run before the flag is read.
 */
package com.zalravio.android.avia.player.player.core

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.source.MediaSource
import com.zalravio.android.avia.common.ContentType
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video SDK's player starts a restricted DVR asset through the clipping path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AviaPlayerClippingTest {
    private class StartPlayer(context: Context) : AviaPlayer(context, AbstractAviaPlayer.Config()) {
        var started = false

        init {
            // Creates the playback handlers, including the one whose looper startClipped drains.
            playbackHandlers.create()
            // A DVR content type with an mp4 url. This is the restricted case that goes through
            // the clipping path.
            mediaAsset = AviaMediaAsset().apply {
                uri = "https://cdn.example/dvr/video.mp4"
                contentType = ContentType.DVR
            }
        }

        /**
         * Records the call instead of starting real playback.
         */
        override fun startExoplayer(mediaSource: MediaSource?) {
            started = true
        }

        fun startClipped() {
            updateMediaSourceIfClippingIsRequiredAndStartExoplayer(null)
            // The handler looper is drained first, so anything its work posts to the main looper
            // is still run by the next line.
            shadowOf(_getHandler(false).looper).idle()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun restrictedDvrAssetWithoutManifestParserStillStartsThePlayer() {
        val player = StartPlayer(RuntimeEnvironment.getApplication())
        player.startClipped()
        // The flag is only set if the clipping path reached startExoplayer.
        assertTrue(player.started)
    }
}

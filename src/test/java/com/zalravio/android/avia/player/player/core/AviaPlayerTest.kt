/*
 * Checks under Robolectric that the player turns an asset holding only a URI and a content type
 * into a playable item, with the item's MIME type worked out from the URI.
 */
package com.zalravio.android.avia.player.player.core

import android.app.Application
import com.zalravio.android.avia.common.ContentType
import com.zalravio.android.avia.player.player.core.dao.AviaMediaAsset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The video SDK's player turns a media asset into the item that it plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AviaPlayerTest {
    @Test
    fun assetWithoutVideoFormatTakesItsMimeTypeFromTheUri() {
        val player = AviaPlayer(RuntimeEnvironment.getApplication(), AbstractAviaPlayer.Config())
        val asset = AviaMediaAsset().apply {
            uri = "https://cdn.example/vod/master.m3u8"
            contentType = ContentType.VOD
        }
        // The asset sets no video format, so the expected HLS MIME type matches the .m3u8 ending
        // of the URI. The safe calls turn a null item into a failed assertion instead of an
        // exception.
        val item = player.createMediaItem(asset)
        assertEquals("application/x-mpegURL", item?.localConfiguration?.mimeType)
    }
}

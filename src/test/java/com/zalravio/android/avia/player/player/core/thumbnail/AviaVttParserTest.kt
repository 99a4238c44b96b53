/*
 * Feeds the parser one WebVTT text and checks which cues become thumbnail entries. Cues before the
 * header, cues with no sprite line and cues with a malformed time yield nothing, and relative
 * sprite names resolve against the base URL.
 */
package com.zalravio.android.avia.player.player.core.thumbnail

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video SDK's thumbnail sprite files (WebVTT) become timed tiles of sprite images. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AviaVttParserTest {
    @Test
    fun thumbnailCuesNeedAHeaderThenASpriteLine() {
        val vtt = """
            NOTE ignored before the header
            00:00:00.000 --> 00:00:05.000
            WEBVTT

            00:00:00.000 --> 00:00:05.000
            sprite1.jpg#xywh=0,0,160,90

            00:00:05.000 --> 00:00:10.000
            00:00:10.000 --> 00:00:12.000
            https://cdn.example/s2.jpg#xywh=160,0,160,90
            0:00:12 --> 00:00:14.000
            sprite3.jpg#xywh=0,90,160,90
            01:02:03.450 --> 01:02:04.000
            sprite4.jpg#xywh=320,0,160,90
        """.trimIndent()
        // Expected: sprite1.jpg joins the base as .../thumbs/sprite1.jpg, and the 5-second cue
        // pairs with the absolute s2.jpg. The cue starting 0:00:12 is dropped with sprite3.
        // 01:02:03.450 gives 3,600,000 + 120,000 + 3,450 = 3,723,450 ms, and the duration is
        // 04.000 − 03.450 = 550 ms.
        val entries = AviaVttParser(null).parse("https://cdn.example/thumbs", vtt)
        assertEquals(
            listOf(
                ThumbnailEntry(0, 5_000, 0, 0, 160, 90, "https://cdn.example/thumbs/sprite1.jpg"),
                ThumbnailEntry(5_000, 5_000, 160, 0, 160, 90, "https://cdn.example/s2.jpg"),
                ThumbnailEntry(3_723_450, 550, 320, 0, 160, 90, "https://cdn.example/thumbs/sprite4.jpg"),
            ),
            entries,
        )
    }
}

/*
 * Serves VMAP and VAST documents from a local HTTP server and checks what the static parseAd
 * builds from them. Breaks keep their offsets, types and tracking. Each break's VAST is fetched
 * and parsed into ads, creatives and media files. An ad that fails to parse is left out, with its
 * error kept on the node. A wrapper ad is merged with the ad it points to.
 */
package com.zalravio.android.avia.player.player.extension

import android.app.Application
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCreative
import com.zalravio.android.avia.player.player.extension.dao.AviaVastNode
import com.zalravio.android.avia.player.player.extension.dao.AviaVmapNode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

/** The video SDK's client-side ad schedule: VMAP and VAST fetched from a server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AviaVastParserTest {
    /**
     * Each test instance gets its own server; each test registers responses on it with on, and
     * tearDown closes it.
     */
    private val server = LocalServer()

    @After
    fun tearDown() = server.close()

    @Test
    fun adScheduleLoadsEachBreaksVastAndSkipsBadAdsAndLoops() {
        // Dropping the http: prefix leaves a scheme-relative //host:port reference, which must be
        // resolved for the pre-roll to reach vast.xml.
        val host = server.url.removePrefix("http:")
        // Two breaks: a pre-roll whose AdTagURI points at vast.xml, and a break at 00:10:00.000
        // whose AdTagURI points back at this same VMAP.
        server.on("GET /vmap.xml") {
            """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
              <vmap:AdBreak timeOffset="start" breakType="linear">
                <vmap:AdSource id="pre" allowMultipleAds="true"><AdTagURI><![CDATA[$host/vast.xml]]></AdTagURI></vmap:AdSource>
                <vmap:TrackingEvents><vmap:Tracking event="breakStart">http://t/bs</vmap:Tracking></vmap:TrackingEvents>
              </vmap:AdBreak>
              <vmap:AdBreak timeOffset="00:10:00.000" breakType="linear">
                <vmap:AdSource id="loop"><AdTagURI>${server.url}/vmap.xml</AdTagURI></vmap:AdSource>
              </vmap:AdBreak>
            </vmap:VMAP>"""
        }
        // One complete inline ad, and one ad whose MediaFile width is the non-numeric 'wide'.
        server.on("GET /vast.xml") {
            """<VAST version="3.0">
              <Ad id="a1"><InLine><AdSystem>S</AdSystem><AdTitle>Spot</AdTitle><Impression><![CDATA[http://t/imp]]></Impression>
                <Creatives><Creative id="c1" AdID="x1"><Linear><Duration>00:00:15.250</Duration>
                  <TrackingEvents><Tracking event="start">http://t/start</Tracking></TrackingEvents>
                  <VideoClicks><ClickThrough>http://t/click</ClickThrough></VideoClicks>
                  <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360" bitrate="800">http://t/a.mp4</MediaFile></MediaFiles>
                </Linear></Creative></Creatives></InLine></Ad>
              <Ad id="bad"><InLine><Creatives><Creative><Linear><MediaFiles><MediaFile width="wide">http://t/b.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad>
            </VAST>"""
        }

        val vmap = AbstractAviaPlayer.parseAd("${server.url}/vmap.xml") as AviaVmapNode
        assertNull(vmap.exception)
        // Destructuring needs at least two breaks and names them in document order.
        val (pre, loop) = vmap.adBreaks
        assertEquals("start", pre.timeOffset)
        assertEquals("linear", pre.type)
        assertEquals("breakStart" to "http://t/bs", pre.tracking.single().let { it.type to it.value })
        assertTrue(pre.adSource.isAllowMultipleAds)
        // The break that points back at the VMAP itself is left with no content.
        assertNull(loop.adSource.content)

        val vast = pre.adSource.content as AviaVastNode
        assertEquals("3.0", vast.version)
        // The 'wide' width fails to parse as a number. That ad is dropped, leaving one ad, and the
        // error is kept on the VAST node instead of failing the whole parse.
        assertTrue(vast.exception is NumberFormatException)
        val ad = vast.ads.single()
        assertEquals("Spot", ad.title)
        assertEquals("http://t/imp", ad.impressions.single().value)
        val creative = ad.creatives.single()
        assertEquals(AviaVastCreative.CreativeTypeEnum.LINEAR, creative.type)
        assertEquals("x1", creative.adId)
        // 00:00:15.250 becomes milliseconds: 15 × 1000 + 250 = 15,250.
        assertEquals(15_250L, creative.duration)
        assertEquals("start", creative.trackings.single().type)
        assertEquals("http://t/click", creative.creativeClicks.single().uri)
        val media = creative.media.single()
        // Width and height come back as Int and bitrate as Long, so 800L is needed for the lists
        // to compare equal.
        assertEquals(listOf("http://t/a.mp4", "video/mp4", 640, 360, 800L), listOf(media.uri, media.mimeType, media.width, media.height, media.bitrate))
    }

    @Test
    fun wrapperWithSchemeLessAdTagUriMergesTheWrappedAd() {
        val host = server.url.removePrefix("http:")
        server.on("GET /wrapper.xml") {
            """<VAST version="3.0">
              <Ad id="w1"><Wrapper><AdSystem>S</AdSystem><Impression><![CDATA[http://t/wrap-imp]]></Impression>
                <VASTAdTagURI><![CDATA[$host/inline.xml]]></VASTAdTagURI></Wrapper></Ad>
            </VAST>"""
        }
        server.on("GET /inline.xml") {
            """<VAST version="3.0">
              <Ad id="a1"><InLine><AdSystem>S</AdSystem><AdTitle>Spot</AdTitle><Impression><![CDATA[http://t/imp]]></Impression>
                <Creatives><Creative id="c1" AdID="x1"><Linear><Duration>00:00:15.000</Duration>
                  <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="640" height="360" bitrate="800">http://t/a.mp4</MediaFile></MediaFiles>
                </Linear></Creative></Creatives></InLine></Ad>
            </VAST>"""
        }

        // The wrapper's scheme-relative VASTAdTagURI is followed to inline.xml, and the result is
        // still a single ad.
        val ad = (AbstractAviaPlayer.parseAd("${server.url}/wrapper.xml") as AviaVastNode).ads.single()
        // Impressions list the wrapper's first, then the inline ad's, while the creative comes
        // from the inline ad.
        assertEquals(listOf("http://t/wrap-imp", "http://t/imp"), ad.impressions.map { it.value })
        assertEquals("x1", ad.creatives.single().adId)
    }
}

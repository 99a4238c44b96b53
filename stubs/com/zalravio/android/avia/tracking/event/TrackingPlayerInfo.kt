package com.zalravio.android.avia.tracking.event

import com.zalravio.android.avia.common.ContentType
import com.zalravio.android.avia.common.DrmType
import kotlinx.serialization.Serializable

/**
 * Stands in for the com.zalravio video SDK's player state that each tracking event carries:
 * content, ad break and ad, view size, stream properties and player identity.
 */
@Serializable
class TrackingPlayerInfo internal constructor(
    val contentInfo: TrackingContentInfo? = null,
    val adPodInfo: TrackingAdPodInfo? = null,
    val adInfo: TrackingAdInfo? = null,
    internal val viewInfo: VideoViewInfo? = null,
    val hdr: Boolean = false,
    val adBreakCount: Int? = null,
    val audioBitrate: Long? = null,
    val videoBitrate: Long? = null,
    val frameRate: Float? = null,
    val cdnName: String? = null,
    val drm: DrmType? = null,
    val contentType: ContentType? = null,
    val playerName: String? = null,
    val playerVersion: String? = null,
    val inAdPod: Boolean = false,
    val isChildProtection: Boolean = false,
    val playerSessionId: String? = null,
    val contentPlaybackElapsed: Long = 0
) {
    val live: Boolean
        get() = contentType == ContentType.LIVE

    val dvr: Boolean
        get() = contentType == ContentType.DVR

    val vod: Boolean
        get() = contentType == ContentType.VOD

    val drmType: DrmType?
        get() = drm

    val isHdr: Boolean
        get() = hdr

    /** The size the video is shown at (the view), when known. */
    internal val videoViewInfo: VideoViewInfo?
        get() = viewInfo

    /** An ad is playing when the player reports ad info. */
    val inAd: Boolean
        get() = adInfo != null
}

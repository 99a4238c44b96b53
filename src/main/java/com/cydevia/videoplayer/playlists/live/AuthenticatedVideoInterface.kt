/*
 * Adapts a live stream known only by id, GUID, title and URL to LiveVideoInterface, and answers
 * every other property with a fixed value.
 */
package com.cydevia.videoplayer.playlists.live

import com.cydevia.common.video.LiveVideoInterface

class AuthenticatedVideoInterface(
    override val id: String,
    override val videoGuid: String,
    override val title: String,
    override val videoUrl: String
) : LiveVideoInterface {
    override val videoDescription: String?
        get() = null
    override val videoThumbnailUrl: String?
        get() = null
    /**
     * The high-quality URL and the prefixed title simply mirror the given URL and title.
     */
    override val highQualityUrl: String
        get() = videoUrl
    override val slug: String
        get() = ""
    override val networkAbbreviation: String
        get() = ""
    override val networkName: String?
        get() = null
    override val titleWithPrefix: String
        get() = title
    /**
     * The stream is always reported as live and restricted, and never as HQ, Golazo or
     * preroll-suppressed.
     */
    override val isLive: Boolean
        get() = true
    override val isHq: Boolean
        get() = false
    override val isGolazo: Boolean
        get() = false
    override val isRestricted: Boolean
        get() = true
    override val isSuppressPreroll: Boolean
        get() = false
    override val league: String?
        get() = null
    override val startTimeInSeconds: Long?
        get() = null
    override val autoplayUrl: String
        get() = ""
    override val dvrUrl: String?
        get() = null
    override val dvrUrlTTL: Long
        get() = 0
    override val daiAssetKey: String
        get() = ""
    override val daiIU: String
        get() = ""
    override val daiOT: String
        get() = ""
    override val daiOV: String
        get() = ""
    override val daiApto: String?
        get() = null
    /**
     * DAI is reported as disabled, which matches the empty DAI strings and null daiApto above.
     */
    override val isDaiEnabled: Boolean
        get() = false
}

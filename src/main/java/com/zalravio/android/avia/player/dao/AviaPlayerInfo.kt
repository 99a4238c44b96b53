/*
 * Holds a mutable snapshot of one player's playback, buffering, track, ad, manifest and
 * resource-usage state in a single data class whose fields default to zero, false or null. Callers
 * can take an independent copy with clone(), which goes deeper than the data class copy() for the
 * ad and statistics fields. They can also wipe most state in place with resetForPlayerUpdate(). A
 * few computed properties derive liveness, HDR and audio flags and a rendition label from the
 * stored configuration and formats.
 */
package com.zalravio.android.avia.player.dao

import com.google.common.collect.ImmutableMap
import com.zalravio.android.avia.player.dao.ad.AviaAd
import com.zalravio.android.avia.player.dao.ad.AviaAdPod
import com.zalravio.android.avia.player.player.core.ContentAssetType
import com.zalravio.android.avia.player.player.core.PlayerState
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration
import java.util.Locale

/**
 * Every field is a constructor var, so equals, hashCode and copy() cover all of them, and any
 * field can be changed after construction.
 */
data class AviaPlayerInfo(

    var bufferSize: Long = 0,

    var absoluteDuration: Long = 0,
    var absolutePosition: Long = 0,
    var isPlaying: Boolean = false,
    var isMuted: Boolean = false,
    var isBuffering: Boolean = false,

    //-- Tracks
    var captionTracks: ImmutableMap<AviaFormat, TrackIndex>? = null,
    var audioTracks: ImmutableMap<AviaFormat, TrackIndex>? = null,
    var videoTracks: ImmutableMap<AviaFormat, TrackIndex>? = null,

    var mediaFormat: AviaFormat? = null,
    var mediaFormatPresentationTime: Long = 0,

    //-- Time to first frame
    var timeToFirstFrame: Long = 0,

    var videoFormat: AviaFormat? = null,
    var audioFormat: AviaFormat? = null,
    var speed: Double = 0.0,
    var bitrateEstimate: Long = 0,

    //-- Specific to live streams only
    var manifestTimeForLive: AviaManifestTime? = null,

    /**
     * CDN being used
     */
    var cdn: String? = null,
    /**
     * Content position
     */
    var contentPosition: Long = 0,
    var contentDuration: Long = 0,

    /**
     * Ad position
     */
    var adPosition: Long = 0,

    /**
     * Ad Pods
     */
    var adPods: List<AviaAdPod>? = null,

    /**
     * Current AdPod
     */
    var adPod: AviaAdPod? = null,

    /**
     * Current Ad
     */
    var ad: AviaAd? = null,

    /**
     * isLiveEdge
     */
    var isLiveEdge: Boolean = false,

    /**
     * Stream Id
     */
    var streamId: String? = null,

    /**
     * Resource configuration
     */
    var resourceConfiguration: AviaBaseResourceConfiguration? = null,
    var isBufferLoading: Boolean = false,

    var memoryUsage: Long = 0,
    var volume: Int = 100,
    var frameRate: Double = 0.0,
    var thumbnailMemoryUsage: Long = 0,
    var thumbnailFileUsage: Long = 0,
    var cacheFileUsage: Long = 0,
    var isStartPlayback: Boolean = false,
    var isOmidCalls: Boolean = false,
    var manifestRefreshInterval: Long = 0,
    var manifestDuration: Long = 0,
    var isMultiPeriod: Boolean = false,
    var droppedFrames: Long = 0,
    var frameSize: AviaFrameSize? = null,
    var playerSize: AviaFrameSize? = null,
    var maxVideoSize: Int = 0,
    var minBitrate: Long = 0,
    var maxBitrate: Long = 0,
    var isCriticalError: Boolean = false,
    var forcedCaption: String? = null,
    var mediaAssetStartTime: Long = 0,
    var tickerTimeDiff: Long = 0,
    var playerState: PlayerState? = null,
    var manifestType: ContentAssetType? = null,
    var bufferDuration: Long = 0,
    var combinedBitrate: Long = 0,
    var bestAudioTrack: String? = null,
    var mimeType: String? = null,
    var isSsai: Boolean = false,
    var isDebug: Boolean = false,
    var manifestMinBuffer: Long = 0,
    var isHdr: Boolean = false,
    var colorSpace: String? = null,
    var isColorRangeFull: Boolean = false,
    var statistics: AviaPlayerStatistics = AviaPlayerStatistics(),
    var liveOffset: Long = 0,
    var bufferedPosition: Long = 0,
    var isCustomABR: Boolean = false,
    var isFallback: Boolean = false,
    var drmLevel: String? = null,
    var playerId: String? = null,
    var multiViewTileIndex: String? = null
) : Cloneable {

    // copy() alone shares every object reference with the original. Re-cloning the ad pods,
    // current pod, current ad and statistics keeps later changes to those objects on one instance
    // from showing on the other. The track maps, formats, frame sizes and resource configuration
    // stay shared.
    public override fun clone(): AviaPlayerInfo {
        val aviaPlayerInfo = this.copy()
        aviaPlayerInfo.adPods = adPods?.map { it.clone() }
        aviaPlayerInfo.adPod = adPod?.clone()
        aviaPlayerInfo.ad = ad?.clone()
        aviaPlayerInfo.statistics = statistics.clone()
        return aviaPlayerInfo
    }

    // Returns null rather than false when no resource configuration is set, so callers can tell
    // "unknown" apart from "not live". DVR content counts as live.
    val isLive: Boolean?
        get() {
            return resourceConfiguration?.let { config ->
                config.contentType.isLive() || config.contentType.isDvr()
            }
        }

    // This flag and the two below read false whenever the matching format is null.
    val isHdr10: Boolean
        get() = videoFormat?.isHdr10() ?: false

    val isDolbyVision: Boolean
        get() = videoFormat?.isDolbyVision() ?: false

    val isPremiumAudio: Boolean
        get() = audioFormat?.isPremiumAudio() ?: false

    val rendition: String?
        get() {
            val resolution = frameSize?.let { "${it.width}x${it.height}" }
            val bitrate = videoFormat?.bitrate?.let { rate ->
                when {
                    // The threshold is inclusive, so exactly 1_000_000 gives "1.0Mbps" and 999_999
                    // gives "1000.0kbps". Locale.US keeps the decimal point a dot on every device
                    // locale.
                    rate >= 1_000_000L -> "${"%.1f".format(Locale.US, rate / 1_000_000.0)}Mbps"
                    // A zero or negative bitrate yields no bitrate part.
                    rate > 0 -> "${"%.1f".format(Locale.US, rate / 1_000.0)}kbps"
                    else -> null
                }
            }

            // takeIf makes the result null instead of an empty string when neither resolution nor
            // bitrate is known.
            return listOfNotNull(resolution, bitrate).takeIf { it.isNotEmpty() }?.joinToString("@")
        }

    /**
     * Clears the previous player info before a player update.
     */
    fun resetForPlayerUpdate() {
        // Most numeric fields are set to -1 instead of their constructor default of 0, so a reset
        // instance does not equal a fresh AviaPlayerInfo(). Fields not listed here keep their
        // values across the reset, including volume, playerSize, playerId, drmLevel, mimeType,
        // isSsai, isHdr and colorSpace.
        playerState = PlayerState.IDLE
        tickerTimeDiff = -1
        resourceConfiguration = null
        maxBitrate = -1
        bitrateEstimate = -1
        mediaAssetStartTime = -1
        minBitrate = -1
        isCriticalError = false
        maxVideoSize = -1
        droppedFrames = -1
        ad = null
        adPod = null
        adPods = null
        adPosition = -1
        audioFormat = null
        videoFormat = null
        audioTracks = null
        isBuffering = false
        isBufferLoading = false
        bufferSize = -1
        bufferedPosition = -1L
        cacheFileUsage = -1
        captionTracks = null
        cdn = null
        contentDuration = -1
        // Unlike most numeric fields, contentPosition, liveOffset and the thumbnail usage counters
        // reset to 0 rather than -1.
        contentPosition = 0
        forcedCaption = null
        frameRate = -1.0
        frameSize = null
        isLiveEdge = false
        liveOffset = 0
        manifestDuration = -1
        manifestRefreshInterval = -1
        manifestTimeForLive = null
        manifestType = null
        mediaFormat = null
        mediaFormatPresentationTime = -1
        memoryUsage = -1
        isMultiPeriod = false
        isMuted = false
        isOmidCalls = false
        isPlaying = false
        speed = -1.0
        isStartPlayback = false
        streamId = null
        thumbnailFileUsage = 0
        thumbnailMemoryUsage = 0
        timeToFirstFrame = -1
        videoTracks = null
        absoluteDuration = -1
        absolutePosition = -1
        // A new statistics object replaces the old one, so any reference obtained earlier keeps
        // its previous values.
        statistics = AviaPlayerStatistics()
        multiViewTileIndex = null
    }
}

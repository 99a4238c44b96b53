/*
 * Flattens a player-state snapshot, an optional error and caller-supplied extras into one
 * string-keyed map for tracking. The generate function reads ad, content, format, DRM, device and
 * error fields from AviaPlayerInfo. Private extension properties supply the derived names, and a
 * Context extension builds the device capability label. Caller values are merged last. No state is
 * kept between calls, and each call builds a new map.
 */
package com.zalravio.android.avia.player.tracking

import android.content.Context
import com.zalravio.android.avia.common.ContentType
import com.zalravio.android.avia.common.VideoResolution
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.util.AviaTime
import com.zalravio.android.avia.player.dao.AviaDeviceCapabilities
import com.zalravio.android.avia.player.dao.AviaPlayerInfo
import com.zalravio.android.avia.player.dao.error.AviaError
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration
import com.zalravio.android.avia.player.resource.dai.DAIResourceConfiguration
import com.zalravio.android.avia.player.resource.uri.UriResourceConfiguration
import com.zalravio.android.avia.tracking.data.NetworkType
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Builds the tracking data map from the current player state.
 */
class DataSourceGenerator {
    /**
     * Members live in the companion object, so callers reach them as DataSourceGenerator members
     * without creating an instance.
     */
    companion object {

        /**
         * True only for a DAIResourceConfiguration that serves pods and is not live; any other
         * configuration type gives false, and the smart cast after the is check lets isPodServing
         * and isLive be read.
         */
        val AviaBaseResourceConfiguration.isDaiPodServing: Boolean
            get() = (this is DAIResourceConfiguration) && this.isPodServing && this.isLive.not()

        /**
         * Maps the frame size to a name through VideoResolution; with no frame size it yields
         * "Unknown" instead of null, so this key always holds a string.
         */
        private val AviaPlayerInfo.videoResolutionName: String
            get() = this.frameSize?.let {
                VideoResolution.getVideoResolutionName(
                    it.width,
                    it.height
                )
            } ?: "Unknown"

        /**
         * HDR10 is tested before Dolby Vision, so a format flagging both reports "HDR10"; with
         * neither flag, or no video format, the result is an empty string.
         */
        private val AviaPlayerInfo.hdrTypeName: String
            get()
            = when {
                this.videoFormat?.isHdr10 == true -> "HDR10"
                this.videoFormat?.isDolbyVision == true -> "Dolby Vision"
                else -> ""
            }

        /**
         * Every entry is evaluated when called, and HashMap keeps null values, so keys whose
         * source field is absent are still present with null. Durations and positions appear
         * twice: the Ms keys hold the raw value and the plain keys divide it by 1000, so an
         * integral 12500 gives 12.
         */
        fun generate(context: Context, aviaPlayerInfo: AviaPlayerInfo, error: AviaError?, additionalValues: Map<String, Any?>)
                : HashMap<String, Any?> {
            // hasAds needs non-null, non-empty adPods. isDvr is nullable, from contentType.isDvr,
            // while isDVR is always a Boolean comparison with ContentType.DVR. captionsEnabled is
            // null without caption tracks, else true when any track key is selected.
            // trimmedMediaUrl strips the whole query because no keys are passed.
            // multiViewTileIndex prefers the player info value over the resource configuration's.
            val values: HashMap<String, Any?> = hashMapOf(
                "adPodCount" to aviaPlayerInfo.adPods?.size,
                "adPodDuration" to aviaPlayerInfo.adPod?.duration?.div(1000),
                "adPodDurationMs" to aviaPlayerInfo.adPod?.duration,
                "adPodIndex" to aviaPlayerInfo.adPod?.index,
                "adPodType" to aviaPlayerInfo.adPod?.type?.toString(),
                "adsInPod" to aviaPlayerInfo.adPod?.adCount,
                "adPodStartTime" to aviaPlayerInfo.adPod?.startTime,
                "adClickThroughUrl" to aviaPlayerInfo.ad?.clickThroughUri,
                "adCreativeId" to aviaPlayerInfo.ad?.creativeId,
                "adDescription" to aviaPlayerInfo.ad?.description,
                "adDuration" to aviaPlayerInfo.ad?.duration?.div(1000),
                "adDurationMs" to aviaPlayerInfo.ad?.duration,
                "adId" to aviaPlayerInfo.ad?.adId,
                "adType" to aviaPlayerInfo.ad?.type?.toString(),
                "adIndex" to aviaPlayerInfo.ad?.index,
                "adPlayhead" to aviaPlayerInfo.adPosition.div(1000),
                "adPlayheadMs" to aviaPlayerInfo.adPosition,
                "adResourceUrl" to aviaPlayerInfo.ad?.uri,
                "adStitcher" to aviaPlayerInfo.isSsai,
                "adSystem" to aviaPlayerInfo.ad?.adSystem,
                "adTitle" to aviaPlayerInfo.ad?.title,
                "advertiserName" to aviaPlayerInfo.ad?.advertiserName,
                "customAbr" to aviaPlayerInfo.isCustomABR,
                "firstAdCreativeId" to aviaPlayerInfo.ad?.adWrapperCreativeIds?.firstOrNull(),
                "firstAdId" to aviaPlayerInfo.ad?.adWrapperIds?.firstOrNull(),
                "firstAdSystem" to aviaPlayerInfo.ad?.adWrapperSystems?.firstOrNull(),
                "hasAds" to (aviaPlayerInfo.adPods?.isNotEmpty() == true),
                "hasCaptions" to (aviaPlayerInfo.captionTracks?.isNotEmpty() ?: false),
                "isAd" to (aviaPlayerInfo.ad != null),
                "isDvr" to aviaPlayerInfo.resourceConfiguration?.contentType?.isDvr,
                "isSsai" to aviaPlayerInfo.isSsai,
                "isDaiPodServing" to (aviaPlayerInfo.resourceConfiguration?.isDaiPodServing ?: false),
                "daiStreamId" to aviaPlayerInfo.streamId,
                "duration" to aviaPlayerInfo.contentDuration.div(1000),
                "durationMs" to aviaPlayerInfo.contentDuration,
                "playhead" to aviaPlayerInfo.contentPosition.div(1000),
                "playheadMs" to aviaPlayerInfo.contentPosition,
                "apiFramework" to aviaPlayerInfo.resourceConfiguration?.customResourceProvider?.let { it::class.java.simpleName },
                "drmEnabled" to (aviaPlayerInfo.resourceConfiguration?.drmType?.enabled ?: false),
                "drmType" to aviaPlayerInfo.resourceConfiguration?.drmType?.str,
                "drmLevel" to aviaPlayerInfo.drmLevel,
                "isDVR" to (aviaPlayerInfo.resourceConfiguration?.contentType == ContentType.DVR),
                "isLive" to aviaPlayerInfo.isLive,
                "isShortForm" to ((aviaPlayerInfo.resourceConfiguration as? UriResourceConfiguration)?.isShortForm
                    ?: false),
                "mediaTitle" to aviaPlayerInfo.resourceConfiguration?.title,
                "mediaType" to aviaPlayerInfo.resourceConfiguration?.contentType?.toString(),
                "mediaUrl" to aviaPlayerInfo.resourceConfiguration?.uri,
                "playerSessionId" to aviaPlayerInfo.resourceConfiguration?.playerSessionId,
                "trimmedMediaUrl" to aviaPlayerInfo.resourceConfiguration?.uri?.stripQueryParams(),
                "bitrate" to aviaPlayerInfo.videoFormat?.bitrate,
                "cdn" to aviaPlayerInfo.cdn,
                "frameHeight" to aviaPlayerInfo.frameSize?.height,
                "frameSize" to aviaPlayerInfo.frameSize?.toString(),
                "frameWidth" to aviaPlayerInfo.frameSize?.width,
                "isUhd" to aviaPlayerInfo.frameSize?.uhd,
                "networkType" to NetworkType.getNetworkType(context).toString(),
                "playbackFrameRate" to aviaPlayerInfo.frameRate,
                "playerHeight" to aviaPlayerInfo.playerSize?.height,
                "playerSize" to aviaPlayerInfo.playerSize?.toString(),
                "playerWidth" to aviaPlayerInfo.playerSize?.width,
                "rendition" to aviaPlayerInfo.rendition,
                "videoVariantId" to aviaPlayerInfo.videoFormat?.id,
                "videoVariantName" to aviaPlayerInfo.videoFormat?.label,
                "streamDeviceSupportedFormat" to context.deviceCapabilities(),
                "audioChannels" to aviaPlayerInfo.audioFormat?.channelCount,
                "audioCodec" to aviaPlayerInfo.audioFormat?.codec,
                "audioLanguage" to aviaPlayerInfo.audioFormat?.language,
                "audioMimeType" to aviaPlayerInfo.audioFormat?.mimeType,
                "captionId" to aviaPlayerInfo.captionTracks?.keys?.find { it.selected }?.id,
                "captionsEnabled" to aviaPlayerInfo.captionTracks?.let { (it.isNotEmpty() && it.keys.any { track -> track.selected }) },
                "colorSpace" to aviaPlayerInfo.colorSpace,
                "hdrType" to aviaPlayerInfo.hdrTypeName,
                "isHdr" to aviaPlayerInfo.isHdr,
                "videoCodec" to aviaPlayerInfo.videoFormat?.codec,
                "videoResolutionName" to aviaPlayerInfo.videoResolutionName,
                "errorCode" to error?.code,
                "errorDescription" to error?.description,
                "errorMessage" to error?.exceptionMessage(),
                "errorName" to error?.name,
                "playerId" to aviaPlayerInfo.playerId,
                "playerName" to AbstractAviaPlayer.getPlayerName(),
                "playerVersion" to AbstractAviaPlayer.getPlayerVersion(),
                "frameworkName" to "avia-media3",
                "frameworkVersion" to "1.8.0",
                "clientTimestamp" to AviaTime.nowIsoUtc(),
                "debug" to false,
                "isFallback" to aviaPlayerInfo.isFallback,
                "multiViewTileIndex" to (aviaPlayerInfo.multiViewTileIndex
                    ?: aviaPlayerInfo.resourceConfiguration?.multiViewTileIndex)
            )

            // Merged after the built-in entries, so a caller key equal to a built-in one replaces
            // it; passing "debug" to true overrides the fixed false.
            values.putAll(additionalValues)
            return values
        }

        /**
         * Collects capability labels in the fixed order of the checks below and returns them as
         * one string rather than a list.
         */
        private fun Context.deviceCapabilities(): String {
            // Every supports check below is asked of the object returned for this context.
            val capabilities = AviaDeviceCapabilities.getInstance(this)

            // SDR is added unconditionally, so the list is never empty even when no check passes.
            val hdrCapabilities = mutableListOf<String>().also{ list ->
                list += "SDR"

                if (capabilities.supportsHdr()) {
                    list += "HDR"
                }
                if (capabilities.supportsUhd()) {
                    list += "4kUHD"
                }
                if (capabilities.supportsAvc()) {
                    list += "AVC"
                }
                if (capabilities.supportsVp8()) {
                    list += "VP8"
                }
                if (capabilities.supportsVp9()) {
                    list += "VP9"
                }
                if (capabilities.supportsHevc()) {
                    list += "HEVC"
                }
                // Each check is independent of the others, so HLG or HDR10 can appear whether or
                // not the general HDR label was added.
                if(capabilities.supportsHlg()){
                    list += "HLG"
                }
                if (capabilities.supportsHdr10()) {
                    list += "HDR10"
                }
                if (capabilities.supportsHdr10Plus()) {
                    list += "HDR10Plus"
                }
                // Audio format labels follow the video ones in the same list.
                if (capabilities.supportsDolbyAtmos()) {
                    list += "Dolby Atmos"
                }
                if (capabilities.supportsDolbyVision()) {
                    list += "Dolby Vision"
                }
                if (capabilities.supportsDolbyDigital()) {
                    list += "Dolby Digital"
                }
                if (capabilities.supportsDolbyDigitalPlus()) {
                    list += "Dolby Digital Plus"
                }
                // DRM systems are the last labels added.
                if (capabilities.supportsWidevine()) {
                    list += "Widevine"
                }
                if (capabilities.supportsPlayReady()) {
                    list += "PlayReady"
                }
            }

            // Kotlin's list toString gives a bracketed, comma-separated string, for example "[SDR,
            // HEVC, Widevine]".
            return hdrCapabilities.toString()
        }

        fun String.stripQueryParams(vararg keys: String) = this.toHttpUrlOrNull()?.let { url ->
            val newUrlBuilder = url.newBuilder()
            if (keys.isEmpty()) {
                newUrlBuilder.query(null).build().toString()
            } else {
                // A name not present in the URL is ignored rather than causing an error.
                keys.forEach { newUrlBuilder.removeAllQueryParameters(it) }
                // The labelled return leaves only the let lambda, giving the same result value as
                // the if branch would.
                return@let newUrlBuilder.build().toString()
            }
        } ?: run {
            // After the warning the original string is returned unchanged, so trimmedMediaUrl
            // falls back to the full URI.
            AviaLog.w("string is not a valid URL: $this")
            this
        }
    }
}

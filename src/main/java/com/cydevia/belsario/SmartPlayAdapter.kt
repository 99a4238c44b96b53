/*
 * Adapts the app's VideoPlayerExtras objects to the Belsario SDK's SmartPlay callbacks. A guid
 * becomes a placeholder video object. A video object becomes display metadata with a JSON
 * custom-metadata block, or HLS streaming info. Each lookup answers synchronously through the
 * callback's onSuccess. Streaming requests reset a shared error LiveData to NO_ERROR, and local
 * playback launches the in-app player only when no Cast session is connected.
 */
package com.cydevia.belsario

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.cydevia.cast.CastUtils
import com.cydevia.common.video.VideoType
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.player.ui.model.VideoPlayerExtras
import com.cysario.sclib.R

import org.json.JSONException
import org.json.JSONObject

import tv.belsario.api.ISmartPlayAdapter
import tv.belsario.api.ScreenType
import tv.belsario.api.VideoMetadata
import tv.belsario.api.VideoStreamInfo
import tv.belsario.utils.ICommandCallback

/**
 * The ISmartPlayAdapter interface provides an interface between your app and the Belsario sdk
 * regarding video related data.  The Belsario SDK will call these methods to help facilitate
 * SmartPlay functionality.
 */
class SmartPlayAdapter : ISmartPlayAdapter {

    override fun getVideoInfoByGUID(guid: String, iCommandCallback: ICommandCallback<Any>) {
        Diagnostics.d(TAG, "getVideoInfoByGUID: $guid")
        // The guid is not looked up. The callback gets a type-NONE placeholder whose mpxRefId is
        // the guid, and getMetadataFromVideo later turns that back into the guid.
        iCommandCallback.onSuccess(buildFakeVideoData(guid))
    }

    override fun getMetadataFromVideo(
        appVideoObject: Any, iCommandCallback: ICommandCallback<VideoMetadata>
    ) {
        Diagnostics.d(TAG, "getMetadataFromVideo: $appVideoObject")
        // The unchecked cast throws ClassCastException if the SDK passes anything other than a
        // VideoPlayerExtras.
        val customObject = appVideoObject as VideoPlayerExtras
        // With no playVideoConfig an empty config is used, so the title and image fallbacks apply.
        val config = customObject.playVideoConfig ?: PlayVideoConfigWrapper()

        val videoMetadata = VideoMetadata()
        // A null or empty title falls back to the app string. For example, a title of "" becomes
        // the cbs_sports string.
        videoMetadata.title = config.title?.takeIf { it.isNotEmpty() }
            ?: SportCaster.getInstance().getString(R.string.cbs_sports)
        videoMetadata.subtitle = config.videoSubTitle
        // thumbnailurl below reuses this resolved value, so it also carries the default cast image
        // when the config has none.
        videoMetadata.imageURL = config.videoImageUrl?.takeIf { it.isNotEmpty() }
            ?: CastUtils.getDefaultCastImageUrl()
        videoMetadata.isAuthenticationRequired = false
        videoMetadata.setLive(config.isLive)

        val customMeta = JSONObject()
        try {
            // JSONObject.put with a null value leaves the key out, so a missing title, URL or
            // other field is simply absent from the JSON.
            customMeta.put("contenttitle", config.title)
            // Live-like types give "live" with mpxRefId, and VOD and key moments give "vod". HQDVR
            // uses the HQ segment slug for both the guid and contentid. NONE sets only the guid,
            // so contenttype and contentid are left out.
            when (customObject.videoType) {
                VideoType.AUTHENTICATED,
                VideoType.ALL_ACCESS,
                VideoType.LIVE,
                VideoType.HQ -> {
                    // Same Smart Play behavior for each type
                    videoMetadata.guid = config.mpxRefId
                    customMeta.put("contenttype", "live") // Type of content: live, vod (video on demand), dvr
                    customMeta.put("contentid", config.mpxRefId)
                }
                VideoType.VOD,
                VideoType.KEY_MOMENTS -> {
                    // Same Smart Play behavior for each type
                    videoMetadata.guid = config.mpxRefId
                    customMeta.put("contenttype", "vod")
                    customMeta.put("contentid", config.mpxRefId)
                }
                VideoType.HQDVR -> {
                    videoMetadata.guid = customObject.launchHqSegmentSlug
                    customMeta.put("contenttype", "dvr")
                    customMeta.put("contentid", customObject.launchHqSegmentSlug)
                }
                VideoType.NONE -> {
                    // Fall back to the config's ref id as the guid
                    videoMetadata.guid = config.mpxRefId
                }
            }

            customMeta.put("playbackurl", config.videoUrl) // Direct URL to video
            customMeta.put("starttime", config.seekToPosition)
            customMeta.put("thumbnailurl", videoMetadata.imageURL)
            customMeta.put("duration", config.duration)
        } catch (jsonException: JSONException) {
            // A JSON failure throws only while diagnostics are enabled. Otherwise the partly
            // filled customMeta is still attached and delivered.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("SmartPlayAdapter failed to build custom meta data: ${jsonException.message}")
            }
        }
        videoMetadata.customMetadata = customMeta
        Diagnostics.d(
            TAG,
            "getMetadataFromVideo: Guid: ${config.mpxRefId} Metadata: $videoMetadata Custom: $customMeta"
        )

        iCommandCallback.onSuccess(videoMetadata)
    }

    override fun getStreamingInfoFromVideo(
        appVideoObject: Any,
        screenType: ScreenType,
        iCommandCallback: ICommandCallback<VideoStreamInfo>
    ) {
        // postValue delivers NO_ERROR to observers later, on the main thread, so the error state
        // is cleared for each streaming request.
        errorCodeLiveData.postValue(NO_ERROR)

        val customObject = appVideoObject as VideoPlayerExtras
        val streamingInfo = VideoStreamInfo()
        // Unlike getMetadataFromVideo, nothing falls back here. A missing config leaves the guid
        // and URL null. The protocol is HLS whatever screenType is.
        streamingInfo.guid = customObject.playVideoConfig?.mpxRefId
        streamingInfo.videoURL = customObject.playVideoConfig?.videoUrl
        streamingInfo.setScreenProtocol(ScreenType.Protocol.HLS)

        Diagnostics.d(
            TAG,
            "getStreamingInfoFromVideo: Guid: ${streamingInfo.guid} Url: ${streamingInfo.videoURL}"
        )
        iCommandCallback.onSuccess(streamingInfo)
    }

    override fun playOnLocalDevice(
        context: Context,
        customObject: Any?,
        position: Long,
        autoPlay: Boolean
    ) {
        // A null or non-VideoPlayerExtras object is ignored. position and autoPlay are not used.
        if (!CastUtils.isConnected()) {
            (customObject as? VideoPlayerExtras)?.let {
                VideoPlayerLaunchHelper.launchPlayerFromBelsarioSmartPlay(context, it)
            }
        }
    }

    /**
     * Builds placeholder video data for the given guid
     */
    private fun buildFakeVideoData(guid: String): VideoPlayerExtras {
        // These values match the fallbacks getMetadataFromVideo applies, so metadata built from
        // this object shows the default title and image.
        val configWrapper = PlayVideoConfigWrapper()
        configWrapper.title = SportCaster.getInstance().getString(R.string.cbs_sports)
        configWrapper.videoSubTitle = ""
        configWrapper.videoImageUrl = CastUtils.getDefaultCastImageUrl()
        configWrapper.isLive = false
        configWrapper.mpxRefId = guid
        // VideoType.NONE makes getMetadataFromVideo set only the guid, with no contenttype or
        // contentid.
        return VideoPlayerExtras.Companion.Builder(VideoType.NONE).setPlayConfig(configWrapper)
            .setOmnitureData(OmnitureData.newInstance()).build()
    }

    companion object {
        private const val TAG = "SmartPlayAdapter"
        /**
         * This is shared by all adapter instances, and this class only ever posts NO_ERROR to it.
         */
        val errorCodeLiveData = MutableLiveData<Int>()
        const val NO_ERROR = 0
    }
}

/*
 * Builds the PlayVideoConfigWrapper settings the player needs for on-demand clips, tweets, shorts,
 * HQ segments and live streams, and builds the query strings used to select videos. Every public
 * builder first checks DebugSettingsRepository.isForcedOmViewability and, when it is set, returns
 * a fixed ad-viewability test config instead. Otherwise createConfig fills in the shared app, ad,
 * consent and tracking fields. The builder then copies the item's own fields and writes autoplay,
 * content and channel data into the OmnitureData context map. Freewheel params are attached last
 * because they read the duration and daiCsid already stored on the config.
 */
package com.cydevia.common.video

import com.cydevia.api.Api
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.privacy.PrivacyManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.common.video.fms.FmsManager
import com.cydevia.common.video.model.IHqVideoSegment
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.Configuration
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.shorts.viewmodel.ShortVideo
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Utils
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.uvpvideowrapper.DAIParams
import com.cydevia.uvpvideowrapper.FreewheelParams
import com.cysario.sclib.R
import java.util.Calendar
import java.util.Formatter
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

object VideoUtil {

    /**
     * Keys under which addItemMetaData stores the lowercased guid and title in the tracking
     * context map.
     */
    private const val VIDEO_ID = "videoId"
    private const val VIDEO_TITLE = "videoTitle"

    /**
     * Used only as the log tag for the warning in fmsParams.
     */
    private val TAG = VideoUtil::class.java.simpleName

    /**
     * Context-data keys that setAutoplayMetadata fills with "TRUE" or "FALSE".
     */
    const val MEDIA_AUTO_PLAY = "mediaAutoPlay"
    const val MEDIA_MUTED = "mediaMuted"
    const val PLAYER_STATE_PIP = "pictureInPicture"
    const val PLAYER_STATE_CHANGE_EXPANDED = "expanded"
    const val PLAYER_STATE_FULLSCREEN = "fullscreen"
    /**
     * The c4 value set on every config except live data whose networkAbbreviation equals "CBSSN"
     * in any case, which gets COMSCORE_C4_FOR_CBSSN.
     */
    private const val COMSCORE_C4_FOR_ALL_OTHER = "CBS Sports"
    private const val COMSCORE_C4_FOR_CBSSN = "CBS Sports Network"
    /**
     * createConfig picks the HQ and Golazo c6 values. The CBSSN value is applied only by
     * createConfigForAuthenticatedStreams.
     */
    private const val COMSCORE_C6_VALUE_FOR_HQ = "LiveTV-CBS Sports HQ"
    private const val COMSCORE_C6_VALUE_FOR_GOLAZO = "LiveTV-CBS Sports Golazo Network"
    private const val COMSCORE_C6_VALUE_FOR_CBSSN = "LiveTV-CBS Sports Network"
    /**
     * The first id becomes appId on every config in createConfig. The second is passed only to
     * FreewheelParams.build.
     */
    private const val NIELSEN_APP_ID_FOR_TRACKING = "NIELSEN_TRACKING_APP_ID_PLACEHOLDER"
    private const val NIELSEN_APP_ID_FOR_FW_ADS = "NIELSEN_FW_ADS_APP_ID_PLACEHOLDER"

    /**
     * Site-section ids chosen by setFreewheelParamsOnConfig from device type and the live flag.
     * Live ids also get "_" plus the config's daiCsid when one is set.
     */
    private const val FW_CSID_VALUE_PHONE_VOD = "vcbs_cydevia_mobile_androidphone_vod"
    private const val FW_CSID_VALUE_TABLET_VOD = "vcbs_cydevia_mobile_androidtablet_vod"
    private const val FW_CSID_VALUE_PHONE_LIVE = "vcbs_cydevia_us_mobile_androidphone_live"
    private const val FW_CSID_VALUE_TABLET_LIVE = "vcbs_cydevia_us_mobile_androidtablet_live"

    /**
     * Determines if the user has rights to live video.
     */
    @JvmStatic
    fun hasLiveVideoRights(): Boolean {
        // US only
        return !DebugSettingsRepository.isLiveVideoBlocked &&
               Locale.getDefault() == Locale.US
    }

    /**
     * Determine match query parameter value for non-live content.
     */
    @JvmStatic
    val nonLiveMatchParamValue: String
        get() = getMatchParamValue(false)

    /**
     * Phone results always start with the mobile-rights flag. For example, a phone that excludes
     * live video gives "flag:mobileRights|1,flag:live|0", and a tablet that includes live video
     * gives "", meaning no filter.
     */
    private fun getMatchParamValue(includeLiveVideo: Boolean) : String {
        // "flag" is a particular matching type, e.g. mobile rights.
        return when {
            Configuration.isTabletDevice() -> {
                if (includeLiveVideo) {
                    "" // All videos.
                } else {
                    "flag:live|0" // All videos not live
                }
            }

            else -> {
                // The leading comma joins this token onto the mobile-rights flag as a second
                // condition.
                val nonLiveToken = if (includeLiveVideo) {
                    "" // All videos.
                } else {
                    ",flag:live|0" // All videos not live
                }

                "flag:mobileRights|1$nonLiveToken"
            }
        }
    }

    /**
     * Trigger Creation method for PlayVideoConfigWrapper to support Ad Viewability Testing.
     */
    private fun getAdViewabilityConfig(): PlayVideoConfigWrapper = PlayVideoConfigWrapper().apply {
        // Replace all required props with stubs here.
        mpxRefId = "bogus_guid_testing_only"
        // Uses the same test guid for both ids so the stub config stays self-consistent.
        videoId = mpxRefId
        videoUrl = "bogus_video_url"

        // Set only properties required to support Ad Testing here.
        daiParams = DAIParams("ima-vod-omid-test", "", "", "")
        // Pre-roll stays off so that only the IMA test stream supplied through daiParams delivers
        // the ad.
        videoSourceId = "2478675"
        isPreRollAdAllowed = false
    }

    /**
     * Returns the query parameter used in server calls to select specific video(content) from a list of games/events.
     */
    @JvmStatic
    fun getMatchParamValue(pubDateOffset : String?, includeLive: Boolean) : String {
        // Starts from the device and live flag filter, and a publish-date lower bound may then be
        // appended.
        var value = getMatchParamValue(includeLive)

        // A null, empty, non-numeric, zero or negative offset leaves the filter unchanged.
        pubDateOffset?.let {
            if (it.isNotEmpty()) {
                it.toLongOrNull()?.let { num ->
                    if (num > 0) {
                        // Counts back from local midnight today. Milliseconds are not reset, but
                        // the division by 1000 drops them. For an offset of "7", the lower bound
                        // is midnight's epoch seconds minus 604800.
                        val currentTime = GregorianCalendar()
                        currentTime[Calendar.HOUR_OF_DAY] = 0
                        currentTime[Calendar.MINUTE] = 0
                        currentTime[Calendar.SECOND] = 0
                        val epochSeconds =
                            currentTime.timeInMillis / 1000
                        val then = epochSeconds - TimeUnit.DAYS.toSeconds(num)
                        // The comma is added only when an earlier token exists. The result looks
                        // like "flag:live|0,pubDate|<seconds>~" on a tablet, or just
                        // "pubDate|<seconds>~" when the filter was empty.
                        value += "${if (value.isNotEmpty()) "," else ""}pubDate|$then~"
                    }
                }
            }
        }
        return value
    }

    /**
     * Returns a string for a sub category for Game/League/Team etc
     */
    @JvmStatic
    fun getVideoPlaylistId(leagueAbbr: String, id: String) : String {
        // Only "pga", compared ignoring case, uses "event". For example, ("PGA", "12") gives
        // "event:PGA:12" and ("nfl", "5") gives "game:nfl:5".
        var category = "game"
        if ("pga".equals(leagueAbbr, true)) {
            category = "event"
        }
        return "$category:$leagueAbbr:$id"
    }

    /**
     * Copies every alert tracking entry into the map and overwrites existing keys. Null details
     * leave the map untouched.
     */
    fun addAlertTrackingDetailsToTrackingData(contextData: MutableMap<String, String>, alertTrackingDetails: AlertTrackingDetails?) {
        alertTrackingDetails?.let { details ->
            details.alertTrackingValues.forEach {
                contextData[it.key] = it.value
            }
        }
    }

    /**
     * Undoes addAlertTrackingDetailsToTrackingData by removing the same keys, even if some other
     * code had set them. Null details do nothing.
     */
    fun removeAlertTrackingDetailsFromTrackingData(contextData: MutableMap<String, String>, alertTrackingDetails: AlertTrackingDetails?) {
        alertTrackingDetails?.let { details ->
            details.alertTrackingValues.forEach {
                contextData.remove(it.key)
            }
        }
    }

    /**
     * Returns a string for display for the time elapsed or time left
     */
    fun videoDurationStringForTime(totalSeconds: Long, stringBuilder: StringBuilder, formatter: Formatter): String {
        // Minutes wrap at 60 and hours are not wrapped. For example, 3725 seconds splits into 1
        // hour, 2 minutes and 5 seconds.
        val seconds = totalSeconds % TimeUnit.MINUTES.toSeconds(1)
        val minutes =
            totalSeconds / TimeUnit.MINUTES.toSeconds(1) % TimeUnit.MINUTES.toSeconds(1)
        val hours = totalSeconds / (TimeUnit.HOURS.toSeconds(1))

        // Clears the builder before formatting, so when the formatter writes into this builder the
        // result holds only the new text and not earlier output.
        stringBuilder.setLength(0)

        /**
         * If it is an hour or more show hours also.
         */
        return if (hours > 0) {
            // 3725 seconds becomes "1:02:05".
            formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            // Minutes are padded to two characters with a space, so 125 seconds becomes " 2:05".
            formatter.format("%2d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * Returns a string for display for the ad
     */
    fun videoDurationStringForAd(totalSeconds: Long, formatter: Formatter): String {
        // Minutes are not wrapped into hours here, so 125 seconds gives "2:05" and 3725 seconds
        // gives "62:05".
        val seconds = totalSeconds % TimeUnit.MINUTES.toSeconds(1)
        val minutes =
            totalSeconds / TimeUnit.MINUTES.toSeconds(1)
        return formatter.format("%01d:%02d", minutes, seconds).toString()
    }

    /**
     * Used for video on demand config creation
     */
    @JvmStatic
    fun createVodConfig(videoItem: VideoOnDemandInterface, omnitureData: OmnitureData): PlayVideoConfigWrapper {
        // A plain VOD play: not muted and not autoplaying.
        return createVodConfig(videoItem, omnitureData,false, false)
    }

    /**
     * Used for video on demand autoplay config creation
     */
    @JvmStatic
    fun createVodConfig(videoItem: VideoOnDemandInterface, omnitureData: OmnitureData, isSilentAutoplay: Boolean): PlayVideoConfigWrapper {
        // One flag drives both mute and autoplay, so a silent autoplay is always muted as well.
        return createVodConfig(videoItem, omnitureData, isSilentAutoplay, isSilentAutoplay)
    }

    /**
     * Builds the shared base first, writes the tracking context, copies the item fields, and sets
     * Freewheel params last because they read config.duration. A missing duration becomes 0, which
     * also gives a 0-second Freewheel duration.
     */
    @JvmStatic
    fun createVodConfig(videoItem: VideoOnDemandInterface, omnitureData: OmnitureData, isMuted: Boolean, isAutoplay: Boolean): PlayVideoConfigWrapper {
        return if (DebugSettingsRepository.isForcedOmViewability) getAdViewabilityConfig() else {
            val config = createConfig(isHqStream = false, isGolazo = false, omnitureData = omnitureData)

            // Passes an empty channel name with both auth-provider flags false.
            omnitureData.setVideoInfo("", false, false)
            setAutoplayMetadata(omnitureData.contextData, isMuted, isAutoplay)
            setContentTags(omnitureData.contextData, videoItem)

            omnitureData.setVideoPubDate(videoItem.getPublishDate())

            // Only the muted flag controls silent playback. isAutoplay is recorded only in the
            // tracking context.
            config.isSilentAutoPlay = isMuted

            config.title = videoItem.title
            config.mpxRefId = videoItem.videoGuid
            config.videoId = videoItem.id
            config.videoUrl = videoItem.videoUrl
            config.videoImageUrl = videoItem.videoThumbnailUrl
            config.duration = videoItem.getVideoDuration()?.durationMilliseconds ?: 0L
            config.c4Value = COMSCORE_C4_FOR_ALL_OTHER

            setFreewheelParamsOnConfig(config, false)

            config
        }
    }

    /**
     * Plays an arbitrary stream URL under fixed debug ids with pre-roll disabled. It is still
     * tracked as VOD.
     */
    @JvmStatic
    fun createDebugVodConfigFromStreamingUrl(streamingUrl: String, omnitureData: OmnitureData): PlayVideoConfigWrapper {
        return if (DebugSettingsRepository.isForcedOmViewability) getAdViewabilityConfig() else {
            val config = createConfig(isHqStream = false, isGolazo = false, omnitureData = omnitureData)

            omnitureData.setVideoInfo("", false, false)

            config.isPreRollAdAllowed = false
            config.title = "Debug VOD"
            config.mpxRefId = "debug_vod_streaming_url"
            config.videoId = "debug_vod_streaming_url"
            config.videoUrl = streamingUrl
            config.c4Value = COMSCORE_C4_FOR_ALL_OTHER

            setFreewheelParamsOnConfig(config, false)

            config
        }
    }

    /**
     * The title comes from the tweet's rich text. A null video duration becomes 0, and pre-roll is
     * always disabled.
     */
    fun createVodConfigFromVideoTweet(videoTweet: VideoTweetUiModel, omnitureData: OmnitureData, isMuted: Boolean): PlayVideoConfigWrapper {
        return if (DebugSettingsRepository.isForcedOmViewability) getAdViewabilityConfig() else {
            val video: Video = videoTweet.video
            val config: PlayVideoConfigWrapper = createConfig(false, false, omnitureData)

            omnitureData.setVideoInfo("", false, false)
            omnitureData.setVideoPubDate(video.videoPublishedDate?.time)

            config.isSilentAutoPlay = isMuted
            config.isPreRollAdAllowed = false

            config.title = videoTweet.richTweetText.toString()
            config.mpxRefId = video.id
            config.videoId = video.id
            config.videoUrl = video.videoUrl
            config.videoImageUrl = video.thumbnail?.url
            config.duration = video.duration?:0
            config.c4Value = COMSCORE_C4_FOR_ALL_OTHER
           config
        }
    }

    /**
     * Plays the item's autoplay MP4 muted, with pre-roll off and all tracking disabled. The
     * context map still records "FALSE" for both the muted and autoplay keys.
     */
    fun createAutoplayShortConfig(videoItem: ShortVideo, omnitureData: OmnitureData): PlayVideoConfigWrapper {
        return if (DebugSettingsRepository.isForcedOmViewability) getAdViewabilityConfig() else {
            val config = createConfig(isHqStream = false, isGolazo = false, omnitureData = omnitureData)

            omnitureData.setVideoInfo("", false, false)

            setAutoplayMetadata(omnitureData.contextData, false)
            setContentTags(omnitureData.contextData, videoItem)

            config.isSilentAutoPlay = true
            config.isPreRollAdAllowed = false
            config.isAllTrackingDisabled = true

            config.title = videoItem.title
            config.mpxRefId = videoItem.videoGuid
            config.videoId = videoItem.id
            config.videoUrl = videoItem.autoplayMp4Url
            config.videoImageUrl = videoItem.videoThumbnailUrl
            config.duration = videoItem.getVideoDuration().durationMilliseconds
            config.c4Value = COMSCORE_C4_FOR_ALL_OTHER

            setFreewheelParamsOnConfig(config, false)

            config
        }
    }

    /**
     * Used for key moment clip config creation
     */
    fun createKeyMomentVodConfig(videoItem: VideoOnDemandInterface, omnitureData: OmnitureData, videoSubtitle: String?): PlayVideoConfigWrapper {
        // Delegates to the non-muted, non-autoplay VOD builder and then adds only the subtitle.
        return createVodConfig(videoItem, omnitureData).apply {
            videoSubTitle = videoSubtitle
        }
    }

    /**
     * Used for HQ segment config creation
     */
    @JvmStatic
    fun createHqSegmentConfig(segment: IHqVideoSegment, omnitureData: OmnitureData) = if (DebugSettingsRepository.isForcedOmViewability) getAdViewabilityConfig() else {
        // isHqStream=true makes createConfig set the HQ c4 and c6 values.
        val config = createConfig(isHqStream = true, isGolazo = false, omnitureData = omnitureData)

        omnitureData.setVideoInfo("", false, false)
        setAutoplayMetadata(omnitureData.contextData, false)
        omnitureData.setVideoPubDate(segment.pubDate)

        config.isSilentAutoPlay = false

        config.title = segment.title
        config.mpxRefId = segment.guid
        config.videoUrl = segment.streamUrl
        // A null or empty thumbnail leaves videoImageUrl as createConfig left it.
        segment.thumbnailUrl?.let {
            if (it.isNotEmpty()) {
                config.videoImageUrl = segment.thumbnailUrl
            }
        }
        config.duration = segment.durationInMilliseconds

        setFreewheelParamsOnConfig(config, false)

        config
    }

    /**
     * Used for live video config creation without autoplay.
     */
    @JvmStatic
    fun createLiveVideoConfig(videoItem: LiveVideoInterface, omnitureData: OmnitureData): PlayVideoConfigWrapper = if (DebugSettingsRepository.isForcedOmViewability) getAdViewabilityConfig() else {
        // Delegates with muted and autoplay both false, so DAI params can still be added when the
        // item enables DAI.
        createLiveVideoConfig(videoItem, omnitureData, false, false)
    }

    /**
     * Used for muted, autoplaying live video config creation.
     */
    @JvmStatic
    fun createAutoPlayingLiveVideoConfig(videoItem: LiveVideoInterface, omnitureData: OmnitureData): PlayVideoConfigWrapper {
        // Muted and autoplaying. Because autoplay is true, the private builder skips DAI params.
        return createAutoPlayingLiveVideoConfig(videoItem, omnitureData, true, true)
    }

    /**
     * Used for autoplaying live video config creation with the given muted and autoplay state.
     */
    @JvmStatic
    fun createAutoPlayingLiveVideoConfig(videoItem: LiveVideoInterface, omnitureData: OmnitureData, isMuted: Boolean, isAutoplay: Boolean): PlayVideoConfigWrapper {
        return if (DebugSettingsRepository.isForcedOmViewability) getAdViewabilityConfig() else {
            // Turns off the Adobe tracker for autoplayed live streams and then sets the live
            // Freewheel params again.
            createLiveVideoConfig(videoItem, omnitureData, isMuted, isAutoplay).apply {
                isAdobeTrackerDisabled = true
                setFreewheelParamsOnConfig(this, true)
            }
        }
    }
    /**
     * Used for authenticated live streams that are known to the EventsManager.
     */
    fun createConfigForAuthenticatedStreams(videoUrl: String?, videoId: String, channelName: String?, omnitureData: OmnitureData): PlayVideoConfigWrapper {
        // When the id is unknown, this throws only while Diagnostics is enabled. Otherwise it
        // returns a bare config that has none of the shared fields from createConfig.
        if (DebugSettingsRepository.isForcedOmViewability) return getAdViewabilityConfig()

        val liveVideoManagerResultForVideoId = EventsManager.getLiveEventById(videoId, false)

        val liveVideoData: LiveVideoData? = liveVideoManagerResultForVideoId?.video

        if (liveVideoData == null) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Trying to play authenticated stream thats not in the LiveVideoManager list!")
            }

            // No LiveVideoData is available; return an empty (placeholder) config.
            return PlayVideoConfigWrapper()
        }

        // Builds from the stored live data and then overrides the URL with the caller's
        // authenticated one.
        return createLiveVideoConfig(liveVideoData, omnitureData)
                .apply {
                    this.videoUrl = videoUrl
                    // The c6 value is chosen in this order: a CBSSN network (ignoring case) gets
                    // the fixed value, a null or empty channel name falls back to the stream
                    // title, and anything else gets a formatted string resource built from the
                    // channel name.
                    this.c6Value = if ("CBSSN".equals(liveVideoData.networkAbbreviation, true)) {
                        COMSCORE_C6_VALUE_FOR_CBSSN
                    } else if (channelName.isNullOrEmpty()) {
                        liveVideoData.title
                    } else {
                        SportCaster.getInstance().getString(R.string.live_tv_c6_prefix, channelName)
                    }

                    // Runs even for restricted streams, which the private builder skipped, so the
                    // channel name and auth-provider flags always reach tracking here.
                    setVideoInfo(omnitureData, this, liveVideoData, channelName)

                    if (channelName != null) {
                        this.channelName = channelName
                    }

                    // Run last so the csid uses the daiCsid already copied from the live data.
                    setFreewheelParamsOnConfig(this, true)
                }
    }

    private fun createLiveVideoConfig(
            liveVideoInterface: LiveVideoInterface,
            omnitureData: OmnitureData,
            muted: Boolean,
            autoplay: Boolean
    ): PlayVideoConfigWrapper {
        // HQ and Golazo flags decide the default c4 and c6 values in createConfig. Only
        // LiveVideoData can replace the c4 value below.
        val config = createConfig(liveVideoInterface.isHq, liveVideoInterface.isGolazo, omnitureData)

        setAutoplayMetadata(omnitureData.contextData, muted, autoplay)
        addItemMetaData(omnitureData.contextData, liveVideoInterface)

        config.isSilentAutoPlay = muted

        // Only LiveVideoData carries a network abbreviation and ad data. Other live items keep the
        // c4 value from createConfig and have no daiCsid.
        if (liveVideoInterface is LiveVideoData) {
            config.c4Value = if ("CBSSN".equals(liveVideoInterface.networkAbbreviation, true)) {
                COMSCORE_C4_FOR_CBSSN
            } else {
                COMSCORE_C4_FOR_ALL_OTHER
            }
            config.daiCsid = liveVideoInterface.ads?.dai?.daiCsid
        }
        config.title = liveVideoInterface.title
        config.isLive = liveVideoInterface.isLive
        // This overwrites the debug "ads disabled" setting that createConfig applied, so pre-roll
        // depends only on the item's suppress flag.
        config.isPreRollAdAllowed = !liveVideoInterface.isSuppressPreroll
        config.mpxRefId = liveVideoInterface.videoGuid
        config.videoId = liveVideoInterface.id
        config.videoUrl = liveVideoInterface.videoUrl
        config.videoImageUrl = liveVideoInterface.videoThumbnailUrl

        // If DAI is not enabled, do not add the DAI params so that
        // a server side (non DAI) ad can be used instead.
        if (liveVideoInterface.isDaiEnabled && !autoplay) {
            // Missing DAI fields become empty strings. DAI is skipped for autoplay even when
            // enabled.
            config.daiParams = (DAIParams(
                    liveVideoInterface.daiAssetKey.orEmpty(),
                    liveVideoInterface.daiIU.orEmpty(),
                    liveVideoInterface.daiOT.orEmpty(),
                    liveVideoInterface.daiOV.orEmpty(),
                    liveVideoInterface.daiApto
            )
            )

            (liveVideoInterface as? LiveVideoData)?.getStationCallSignId()?.let {
                if (it.isNotBlank()) {
                    // Adds a "station" ad param only when the call sign is not blank, and keeps
                    // any params already set.
                    config.customAdParams = config.customAdParams.orEmpty() + ("station" to it)
                }
            }
        }

        // For restricted streams this skips the tracking video info, so channelName keeps the ""
        // set by createConfig.
        if (!liveVideoInterface.isRestricted) {
            setVideoInfo(omnitureData, config, liveVideoInterface, null)
        }

        // The live csid reads config.daiCsid, so this must follow the daiCsid assignment above.
        setFreewheelParamsOnConfig(config, true)

        return config
    }

    /**
     * Auth-provider flags are read only from LiveVideoData, and every other item reports false for
     * both. The channel name is stored on the config even when it is null.
     */
    private fun setVideoInfo(omnitureData: OmnitureData, config: PlayVideoConfigWrapper, liveVideoInterface: LiveVideoInterface, channelName: String?) {
        if (liveVideoInterface is LiveVideoData) {
            omnitureData.setVideoInfo(
                    channelName,
                    liveVideoInterface.isAuthProviderSupported("adobe"),
                    liveVideoInterface.isAuthProviderSupported("paramountplus")
            )
        } else {
            omnitureData.setVideoInfo(channelName, false, false)
        }
        config.channelName = channelName
    }

    /**
     * Same username always yields the same hashed id, which is used only when FantasyHelper
     * reports a login.
     */
    private fun buildPPID(username: String): String =
            Utils.md5("PPID_SALT_PLACEHOLDER" + username)

    /**
     * Shared base for every builder. It also writes "mediaPlaylistState"="na" into the tracking
     * map and sets channelName to "".
     */
    private fun createConfig(isHqStream: Boolean, isGolazo: Boolean, omnitureData: OmnitureData): PlayVideoConfigWrapper = PlayVideoConfigWrapper().apply {
        isHq = isHqStream
        appName = SportCaster.getInstance().getString(R.string.app_name)
        appVersion = Configuration.getVersionName()
        appId = NIELSEN_APP_ID_FOR_TRACKING
        customAdParams = HashMap()
        tealiumTrackingConfigUrl = Api.getTealiumTrackingConfigUrl()
        urlToLoadUvpConfigJson = Api.getUvpConfigUrl()

        // Non-HQ configs start with no c4 value, and callers set their own.
        c4Value = if (isHqStream) COMSCORE_C4_FOR_ALL_OTHER else null
        c6Value = if (isHqStream) {
            COMSCORE_C6_VALUE_FOR_HQ
        } else if (isGolazo) {
            COMSCORE_C6_VALUE_FOR_GOLAZO
        } else {
            null
        }

        // The debug "ads disabled" switch blocks pre-roll by default. Builders may still override
        // it.
        isPreRollAdAllowed = !DebugSettingsRepository.isVideoAdsDisabled

        val advertisingLimitedTrackingFlag = AdSetup.getAdvertisingLimitTrackingFlag()
        val advertisingId = AdSetup.getAdvertisingId()

        // The advertising id is attached only when limited tracking is off, so a limited-tracking
        // user sends no id.
        isLimitAdTrackingEnabled = advertisingLimitedTrackingFlag

        // All tracking is disabled whenever Performance consent is not granted.
        isAllTrackingDisabled = !ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)

        if (!advertisingLimitedTrackingFlag) {
            this.advertisingId = advertisingId
        }

        if (FantasyHelper.isLoggedIn()) {
            publisherProvidedId = buildPPID(FantasyHelper.getUsername())
        }

        omnitureData.contextData["mediaPlaylistState"] = "na"

        // Each addition builds a new map that keeps the earlier entries. "vguid" is added only
        // when the provider returns a value.
        ViewGuidProvider.getInstance().get()?.let {
            customAdParams = customAdParams.orEmpty() + ("vguid" to it)
        }
        // COPPA flag for ad requests, set for users under 18.
        customAdParams = customAdParams.orEmpty() + ("tfcd" to if (UserManager.isUserUnder18()) "1" else "0")

        // npa=1 requests non-personalized ads, set for users under 18.
        customAdParams = customAdParams.orEmpty() + ("npa" to if (UserManager.isUserUnder18()) "1" else "0")

        channelName = ""
    }

    private fun addItemMetaData(contextData: MutableMap<String, String>, item: CommonVideoInterface) {
        item.videoGuid?.let {
            if (it.isNotEmpty()) {
                contextData[VIDEO_ID] = it.lowercase(Locale.getDefault())
            }
        }

        item.title?.let {
            if (it.isNotEmpty()) {
                contextData[VIDEO_TITLE] = it.lowercase(Locale.getDefault())
            }
        }
    }

    /**
     * Reads the current FmsManager value. When it is null, this logs a warning and uses the
     * default params, so the result is never null.
     */
    private val fmsParams: Map<String, String>
        get() {
            return FmsManager.fmsParamsLiveData.value.let {
                if (it == null) {
                    Diagnostics.w(TAG, "Using default fms params for config as manager didn't have a value")
                    return FmsManager.getDefaultFmsParams()
                }
                return it
            }
        }

    /**
     * Example: a tablet live stream with daiCsid "abc" gets FW_CSID_VALUE_TABLET_LIVE + "_abc". A
     * phone VOD gets FW_CSID_VALUE_PHONE_VOD with no suffix.
     */
    private fun setFreewheelParamsOnConfig(config: PlayVideoConfigWrapper, isLive: Boolean) {
        val csid: String = if (Configuration.isTabletDevice() && isLive) {
            FW_CSID_VALUE_TABLET_LIVE + (config.daiCsid?.let { "_$it" } ?: "")
        } else if (isLive) {
            FW_CSID_VALUE_PHONE_LIVE + (config.daiCsid?.let { "_$it" } ?: "")
        } else {
            if (Configuration.isTabletDevice()) FW_CSID_VALUE_TABLET_VOD
            else FW_CSID_VALUE_PHONE_VOD
        }

        val params = fmsParams

        // Live streams use a fixed duration of one day.
        val durationInSeconds = if (isLive) 86400 else TimeUnit.MILLISECONDS.toSeconds(config.duration).toInt()

        val fw = FreewheelParams.build(
                csid, UserManager.isUserUnder18(), params, NIELSEN_APP_ID_FOR_FW_ADS, durationInSeconds)

        // Privacy values are added only when build returns params. usp is added whenever it is
        // non-null, while gpp and gpp_sid must also be non-empty.
        fw?.keyValuesAndCustomParams?.apply {
            PrivacyManager.usp?.let { this["_fw_us_privacy"] = it }
            PrivacyManager.gpp?.let { if (it.isNotEmpty()) this["gpp"] = it }
            PrivacyManager.gppSid?.let { if (it.isNotEmpty()) this["gpp_sid"] = it }
            // 1 limits ad tracking when targeting ads are not allowed, 0 otherwise.
            this["_fw_is_lat"] = if (ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.TargetingAds)) "0" else "1"
        }

        // Can be null when FreewheelParams.build returns nothing.
        config.freewheelParams = fw
    }

    /**
     * Uses the one flag for both muted and autoplay.
     */
    private fun setAutoplayMetadata(dictionary: MutableMap<String, String>, autoplay: Boolean) {
        setAutoplayMetadata(dictionary, autoplay, autoplay)
    }

    private fun setAutoplayMetadata(dictionary: MutableMap<String, String>, muted: Boolean, autoplay: Boolean) {
        // Booleans are stored as "TRUE" or "FALSE".
        dictionary[MEDIA_MUTED] = muted.toString().uppercase(Locale.getDefault())
        dictionary[MEDIA_AUTO_PLAY] = autoplay.toString().uppercase(Locale.getDefault())
    }

    /**
     * Method to pass video tags to omniture media config
     */
    private fun setContentTags(contextData: MutableMap<String, String>, video: VideoOnDemandInterface) {
        // Empty tag lists add no key. For example, tags ["nfl", "recap"] are stored as
        // "nfl|recap".
        if (video.getContentTags().isNotEmpty())
            contextData["contentTags"] = video.getContentTags().joinToString(separator = "|")

    }
}

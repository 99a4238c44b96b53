package com.zalravio.android.avia.tracking.nielsen

import android.content.Context
import com.nielsen.app.sdk.AppSdk
import com.nielsen.app.sdk.IAppNotifier
import com.zalravio.android.avia.common.dao.AviaID3
import com.zalravio.android.avia.common.logging.AviaLog.Loggers
import com.zalravio.android.avia.common.util.AviaTime
import com.zalravio.android.avia.tracking.AppInfo
import com.zalravio.android.avia.tracking.Tracker
import com.zalravio.android.avia.tracking.config.Snapshot
import com.zalravio.android.avia.tracking.event.TrackingPlayerInfo
import com.zalravio.android.avia.tracking.transformIfExists
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import org.json.JSONObject

/**
 * The [NielsenTracker] class is a tracker implementation for collecting Nielsen Analytics data.
 * Nielsen provides an SDK, but the "app SDK" the [NielsenTracker] uses a JSON configuration
 * instead of the code configuration that Nielsen developed.
 */
class NielsenTracker(
    appContext: Context,
    appInfo: AppInfo,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : Tracker(appContext, appInfo, ioDispatcher), IAppNotifier {

    companion object {
        internal const val DCR_INFO_KEY_PREFIX = "dcrInfo"
        internal const val DTVR_INFO_KEY_PREFIX = "dtvrInfo"
        internal const val AD_INFO_KEY_PREFIX = "adInfo"
        internal const val PLAY_INFO_KEY_PREFIX = "playInfo"
        internal const val SESSION_INFO_KEY_PREFIX = "sessionInfo"
        const val NIELSEN_ID3_PREFIX = "trackerCommands.id3Prefix"
        const val NIELSEN_ID3_OWNER = "trackerCommands.liveSegmentId3Owner"
        const val DTVR = "trackerCommands.isDtvr"
        const val MEDIA_URL = "mediaURL"
        const val CHANNEL = "channelName"
        const val CHANNEL_NAME = "channelName"
        const val SEND_LM_ON_RESUME = "trackerCommands.sendLoadMetadataOnResume"
        const val TRIM_MEDIA_URL = "trackerCommands.trimMediaURL"
        const val UNKNOWN = -1L

        @JvmStatic
        fun resolveAdType(adType: String): String {
            // Matching ignores case and surrounding spaces, so " Pre " gives "preroll"; an
            // unmatched value is returned as given, untrimmed.
            return when (adType.lowercase().trim()) {
                "pre-roll", "pre" -> "preroll"
                "mid" -> "midroll"
                "mid-roll" -> "midroll"
                "post", "post-roll" -> "postroll"
                else -> adType
            }
        }
    }

    internal var appSdk: AppSdk? = null
    var userOptOutURLString: String? = null
    private var lastSentPosition: Long = UNKNOWN
    private var hasSentInitialContentMetadata: Boolean = false
    private var dtvr: Boolean = false

    @Deprecated(
        message = "Use userOptOutURLString instead.",
        replaceWith = ReplaceWith("userOptOutURLString")
    )
    val optOutUrl: String?
        get() = userOptOutURLString

    /**
     * * Per Nielsen documentation
     * Determine if the OPTOUT or OPTIN xml file was delivered to the device and read by the SDK
     * indicating the user has opted out of Nielsen measurement and needs to be notified of where
     * they can go to opt back in.
     * Return currently set optout, it returns boolean value TRUE or FALSE based on current settings only.
     * If the OPTOUT or OPTIN xml file was delivered to the device and read by the SDK then this function
     * will return TRUE.
     * If not, then this will return FALSE, which means only that optout has not yet been set. If you need to
     * determine more specifically if the user has opted out (explicitly) you
     * will need to call the userOptOutURLString() function to check if it is empty or null. That should tell
     * you if optout has been explicitly set or not.
     */
    fun userOptOut(optOut: String): Boolean? {
        // Returns null, not false, when no SDK is attached.
        return appSdk?.userOptOut(optOut) ?: run {
            Loggers.w("Illegal State: null Nielsen SDK on `optOut`")
            return@run null
        }
    }

    /**
     * If the OPTOUT or OPTIN xml file was delivered to the device and read by the SDK this would return false.
     * If not, then simply return a boolean value true or false based on the optOutString passed in.
     * If the optOutString is passed in as "1", this means "user wants to optout"
     * this function will return TRUE,
     * otherwise passing in a "0" would return FALSE.
     */

    @Deprecated(
        message = "Use userOptOut instead.",
        replaceWith = ReplaceWith("userOptOut(optOutString)")
    )
    fun optOut(optOutString: String): Boolean? {
        return appSdk?.run {
            val optout = userOptOut(optOutString)
            // The opt-out URL is refreshed after each opt-out call.
            userOptOutURLString = userOptOutURLString()
            optout
        } ?: run {
            Loggers.w("Illegal State: null Nielsen SDK on `optOut`")
            return null
        }
    }

    override suspend fun prepare(snapshot: Snapshot) {
        // The SDK exists before the base class prepares.
        initializeSdk(appContext, snapshot)
        super.prepare(snapshot)
    }

    // Clean up existing SDK session if attached.
    override fun destroy() {
        closeSdk()
        super.destroy()
    }

    override fun onResourceStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        if (appSdk == null) {
            // The SDK may be missing because init failed in prepare or because a prior
            // onResourceEnd closed it.
            initializeSdk(appContext, snapshot)
        }
        // dtvr must be set before sendPlay, which picks the dtvr or dcr channel key from it.
        dtvr = snapshot.getBoolean(DTVR, false)
        hasSentInitialContentMetadata = false
        sendPlay(trackingPlayerInfo, snapshot)
    }

    override fun onResourceEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // end() is sent before the SDK is closed and released.
        appSdk?.end()
        closeSdk()
    }

    override fun onAdPodStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // Content metadata goes out only on the first ad pod start of each resource.
        if (!hasSentInitialContentMetadata) {
            sendMetadata(false, trackingPlayerInfo, snapshot)
            hasSentInitialContentMetadata = true
        }
    }

    override fun onAdStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        sendMetadata(true, trackingPlayerInfo, snapshot)
    }

    override fun onAdEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        appSdk?.stop()
        // Reset so the first position after the ad is sent even if it equals the last one.
        lastSentPosition = UNKNOWN
    }

    override fun onAdPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        appSdk?.stop()
    }

    override fun onAdResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // Metadata is resent on resume unless the snapshot turns it off.
        val sendLoadMetadataOnResume = snapshot.getBoolean(SEND_LM_ON_RESUME, true)
        if (sendLoadMetadataOnResume) sendMetadata(true, trackingPlayerInfo, snapshot)
    }

    override fun onAdProgress(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // In DTVR mode no playhead is sent; that mode is measured through ID3 tags in onId3Data.
        if (!dtvr) {
            // Live streams report the clock rather than a stream offset. Both branches are divided
            // by 1000, so 12_345 becomes 12, and the playhead goes out at most once per whole
            // unit.
            val position = (if (trackingPlayerInfo.live) {
                AviaTime.now()
            } else {
                trackingPlayerInfo.adInfo?.position ?: 0L
            }) / 1000L
            // lastSentPosition starts at UNKNOWN (-1), so the first progress after a start or
            // reset is always sent.
            if (position != lastSentPosition) {
                appSdk?.setPlayheadPosition(position)
                lastSentPosition = position
            }
        }
    }

    override fun onContentPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        appSdk?.stop()
    }

    override fun onContentResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        val sendLoadMetadataOnResume = snapshot.getBoolean(SEND_LM_ON_RESUME, true)
        if (sendLoadMetadataOnResume) sendMetadata(false, trackingPlayerInfo, snapshot)
    }

    override fun onContentSegmentStart(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot
    ) {
        sendMetadata(false, trackingPlayerInfo, snapshot)
    }

    override fun onContentSegmentEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // Reset so the next segment's first position is sent even if it repeats.
        lastSentPosition = UNKNOWN
    }

    override fun onContentProgress(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        if (!dtvr) {
            // Same conversion as onAdProgress: 12_345 becomes 12, and repeats of the same value
            // are skipped.
            val position = (if (trackingPlayerInfo.live) {
               AviaTime.now()
            } else {
                trackingPlayerInfo.contentInfo?.position ?: 0L
            }) / 1000L
            if (position != lastSentPosition) {
                appSdk?.setPlayheadPosition(position)
                lastSentPosition = position
            }
        }
    }

    override fun onId3Data(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot, id3: AviaID3<*>) {
        if (dtvr) {
            val owner = id3.owner
            if (owner != null) {
                // The prefix key wins; the owner key is only a fallback.
                val id3Prefix = snapshot.getString(NIELSEN_ID3_PREFIX)
                    ?: snapshot.getString(NIELSEN_ID3_OWNER)
                // An empty prefix is skipped because every owner contains the empty string and
                // would match.
                if (!id3Prefix.isNullOrEmpty()) {
                    if (owner.contains(id3Prefix)) {
                        appSdk?.sendID3(owner)
                    }
                }
            }
        }
    }

    override fun onAppBackgrounded(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        appSdk?.appInBackground(appContext)
    }

    override fun onAppForegrounded(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        appSdk?.appInForeground(appContext)
    }

    private fun sendMetadata(inAd: Boolean, trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        val metaData: JSONObject = if (inAd) {
            val adInfo = snapshot.getMap(AD_INFO_KEY_PREFIX) ?: mapOf()
            adInfo.transformIfExists("type") { adType ->
                resolveAdType(adType as String)
            }
            JSONObject(adInfo)
        } else {
            val prefix = if (dtvr) DTVR_INFO_KEY_PREFIX else DCR_INFO_KEY_PREFIX
            // The computed mediaURL replaces any mediaURL entry in the info map.
            JSONObject(snapshot.getMap(prefix)).put(MEDIA_URL, getMediaUrl(trackingPlayerInfo, snapshot))
        }
        appSdk?.loadMetadata(metaData)
    }

    private fun sendPlay(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        val extra = hashMapOf(
            CHANNEL_NAME to snapshot.get(if (dtvr) "$DTVR_INFO_KEY_PREFIX.$CHANNEL_NAME" else "$DCR_INFO_KEY_PREFIX.$CHANNEL_NAME"),
            MEDIA_URL to getMediaUrl(trackingPlayerInfo, snapshot)
        )
        // Null entries are dropped. putAll runs after the defaults, so playInfo values override
        // channelName and mediaURL.
        val playInfo = (snapshot.getMap(PLAY_INFO_KEY_PREFIX) ?: mapOf()).filter { it.value != null }
        extra.putAll(playInfo)
        appSdk?.play(JSONObject(extra))
    }

    private fun getMediaUrl(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot): String? {
        // An explicit playInfo.mediaURL wins over the player's resource URL.
        val mediaURL = snapshot.getString("$PLAY_INFO_KEY_PREFIX.$MEDIA_URL")
            ?: if (trackingPlayerInfo.inAd) trackingPlayerInfo.adInfo?.resourceUrl else trackingPlayerInfo.contentInfo?.resourceUrl
        return if (mediaURL != null && snapshot.getBoolean(TRIM_MEDIA_URL, false)) {
            // Drops the query, so "a/b.m3u8?t=1" becomes "a/b.m3u8"; a URL without "?" is kept
            // whole.
            mediaURL.substringBefore("?")
        } else {
            mediaURL
        }
    }

    override fun onAppSdkEvent(timestamp: Long, code: Int, description: String) {
        Loggers.v("Nielsen onAppSdkEvent timestamp: $timestamp code: $code description: $description")

        when (code) {
            // SDK initiated
            2000 -> {
                Loggers.v("App SDK is initiated.")
            }
            // SDK started up
            2001 -> {
                // The opt-out URL is read once the SDK reports startup.
                userOptOutURLString = appSdk?.userOptOutURLString()
                Loggers.v("App SDK has started up. User Opt-out URL: $userOptOutURLString")
            }
            // SDK shutting down
            2002 -> {
                Loggers.v("App SDK is shutting down.")
                appSdk = null
            }
        }
    }

    /*
 * Initialize Nielsen SDK.
 */
    private fun initializeSdk(context: Context, snapshot: Snapshot) {
        try {
            // Provide Nielsen SDK configuration.
            val nielsenMap = snapshot.getMap(SESSION_INFO_KEY_PREFIX) ?: mapOf()
            val appSdkConfig = JSONObject(nielsenMap)

            Loggers.v("Nielsen Config: $appSdkConfig")

            // An instance that fails isValid is not kept, leaving appSdk null.
            appSdk = AppSdk(context.applicationContext, appSdkConfig, this).takeIf { it.isValid }.also { sdk ->
                if (sdk == null) {
                    Loggers.w("Nielsen SDK is not valid")
                }
            }
        } catch (e: JSONException) {
            // On this error appSdk keeps whatever value it had before.
            Loggers.e("Couldn\u2019t prepare JSONObject for appSdkConfig", e)
        }
    }

    private fun closeSdk() {
        if (appSdk != null) {
            // The field is cleared before close() runs, so the tracker never keeps an instance
            // that close() was called on; a 2002 shutdown event clears it as well.
            val sdk = appSdk
            appSdk = null
            sdk?.close()
        }
    }

}

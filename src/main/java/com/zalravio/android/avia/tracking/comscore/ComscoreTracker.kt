/*
 * Sends the player's tracking callbacks from the Tracker base to the comScore SDK. prepare
 * registers a publisher configuration and starts Analytics. After that, resource, segment, ad,
 * pause, seek and multiview callbacks drive one StreamingAnalytics instance. A shared label map is
 * seeded from the snapshot's contentInfo on resource load, extended with ns_* labels at each
 * segment or ad start, and cleared on resource end. Each segment or ad start sets new metadata
 * before notifyPlay, and seek ends resume with notifyPlay.
 */
package com.zalravio.android.avia.tracking.comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.model.MultiviewTileChange
import com.zalravio.android.avia.tracking.AppInfo
import com.zalravio.android.avia.tracking.Tracker
import com.zalravio.android.avia.tracking.config.Snapshot
import com.zalravio.android.avia.tracking.event.TrackingAdPodInfo
import com.zalravio.android.avia.tracking.event.TrackingPlayerInfo
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ComscoreTracker(
    appContext: Context,
    appInfo: AppInfo,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : Tracker(appContext, appInfo, ioDispatcher) {

    /**
     * One streaming instance serves both content and ads, and the metadata it holds is replaced at
     * every segment or ad start.
     */
    private val streamingTag = StreamingAnalytics()

    /**
     * Tile id from the last multiview change. It is null after construction and after
     * onResourceEnd, so the first tile change after a load always restarts the segment.
     */
    private var multiViewToTileId: String? = null
    /**
     * Labels persist across callbacks until onResourceEnd. If a later content segment has no
     * length, an ad's ns_st_cl stays in the map and goes out with that segment's metadata.
     */
    private val labels = HashMap<String, String>()


    companion object {
        private const val CONFIG_CONTENT_INFO = "contentInfo"
        private const val CONFIG_PUBLISHER_ID = "sessionInfo.publisherId"
        private const val CONFIG_PERSISTENT_LABELS = "sessionInfo.persistentLabels"
        private const val CONFIG_SHORT_FORM_DURATION = "sessionInfo.shortFormDuration"
        private const val DEFAULT_SHORT_FORM_DURATION = 600L
        private const val USE_SSL = true
    }

    override fun onResourceLoad(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // Removes runs of underscores and lowercases the key, so "NS_ST_CI" and "ns_st_ci" both
        // become "nsstci".
        val normalize = { key: String -> key.replace("_+".toRegex(), "").lowercase(Locale.ROOT) }

        // This normalized copy is built once before the loop, so keys added during the loop are
        // not checked against each other.
        val filteredLabels = labels.mapKeys { normalize(it.key) }

        snapshot.getMap(CONFIG_CONTENT_INFO).forEach { (key, value) ->
            val normalizedKey = normalize(key)
            // A contentInfo key is copied only when no existing label matches it after
            // normalization, so existing labels win. A value that casts to null is stored as an
            // empty string.
            if (!filteredLabels.containsKey(normalizedKey)) {
                labels[key] = snapshot.castToString(value).orEmpty()
            }
        }

        if (trackingPlayerInfo.isChildProtection) {
            // Child-directed mode is only ever enabled here, never turned off.
            Analytics.getConfiguration().enableChildDirectedApplicationMode()
        }

        Analytics.notifyUxActive()
    }

    override fun onResourceEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyEnd()
        Analytics.notifyUxInactive()
        labels.clear()
        multiViewToTileId = null
    }

    override fun onContentSegmentStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // A contentInfo ns_st_cl value takes precedence; the player's content duration is only the
        // fallback.
        val contentLength = snapshot.getLong("$CONFIG_CONTENT_INFO.ns_st_cl")
            ?: trackingPlayerInfo.contentInfo?.duration

        // comScore content media types: 113 live, 100 unknown, 112 long form, 111 short form
        val mediaType = when {
            // Live or DVR playback is classed as live whatever the content length.
            trackingPlayerInfo.live || trackingPlayerInfo.dvr -> 113
            contentLength == null -> 100
            else -> {
                val shortFormDuration = snapshot.getLong(
                    CONFIG_SHORT_FORM_DURATION,
                    DEFAULT_SHORT_FORM_DURATION
                )

                // The length is divided by 1000 with integer division and compared to the
                // threshold (default 600). For example, 900000 gives 900, which is classed 112.
                // 600999 gives 600, which is not greater, so it is classed 111.
                if (contentLength / 1000 > shortFormDuration) {
                    112
                } else {
                    111
                }
            }
        }

        // ns_ap_ct is always written, with an empty fallback. ns_st_ct and ns_st_ci are written
        // only when configured; otherwise the earlier values stay.
        populateLabelsFromSnapshot(
            snapshot,
            labels,
            "$CONFIG_CONTENT_INFO.ns_ap_ct",
            "ns_ap_ct",
            ""
        )
        populateLabelsFromSnapshot(
            snapshot,
            labels,
            "$CONFIG_CONTENT_INFO.ns_st_ct",
            "ns_st_ct",
            null
        )
        populateLabelsFromSnapshot(
            snapshot,
            labels,
            "$CONFIG_CONTENT_INFO.ns_st_ci",
            "ns_st_ci",
            null
        )
        if (contentLength != null) populateLabels(
            labels,
            "ns_st_cl",
            contentLength.toString()
        )

        // Metadata must be set before notifyPlay so that the play event carries the media type and
        // labels built above.
        streamingTag.setMetadata(
            ContentMetadata.Builder().mediaType(mediaType).customLabels(labels).build()
        )

        streamingTag.notifyPlay()
    }

    private fun populateLabels(
        labels: HashMap<String, String>,
        labelKey: String,
        value: String
    ) {
        labels[labelKey] = value
    }

    /**
     * With a non-null default, the label is written using getString's fallback. With a null
     * default, a missing key leaves any existing label unchanged.
     */
    private fun populateLabelsFromSnapshot(
        snapshot: Snapshot,
        labels: HashMap<String, String>,
        configKey: String,
        labelKey: String,
        defaultValue: String?
    ) {
        val v = if (defaultValue != null) {
            snapshot.getString(configKey, defaultValue)
        } else {
            snapshot.getString(configKey)
        }
        if (v != null) {
            populateLabels(labels, labelKey, v)
        }
    }

    override fun onContentSegmentEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyEnd()
    }

    override fun onContentPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyPause()
    }

    override fun onContentResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyPlay()
    }

    override fun onAdStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        // A missing pod only logs a warning. Tracking continues, and the ad is classed 200 unless
        // playback is live.
        if (trackingPlayerInfo.adPodInfo == null) {
            AviaLog.w("onAdStart() - adPodInfo is null")
        }

        populateLabelsFromSnapshot(
            snapshot,
            labels,
            "$CONFIG_CONTENT_INFO.ns_ap_ct",
            "ns_ap_ct",
            ""
        )

        populateLabelsFromSnapshot(
            snapshot,
            labels,
            "$CONFIG_CONTENT_INFO.ns_st_ct",
            "ns_st_ct",
            null
        )

        // Ads write ns_st_cl but never ns_st_ci, so the content's ns_st_ci label, if set, goes out
        // with the ad metadata.
        if (trackingPlayerInfo.adInfo?.duration != null) {
            populateLabels(
                labels,
                "ns_st_cl",
                trackingPlayerInfo.adInfo?.duration.toString()
            )
        }

        // comScore ad media types: 221 live, 200 unknown, 211/212/213 on-demand pre/mid/post roll
        val mediaType = if (trackingPlayerInfo.live) {
            221
        } else {
            // With a non-null pod type, the when covers all three types; a null pod falls to 200.
            when (trackingPlayerInfo.adPodInfo?.type) {
                null -> 200
                TrackingAdPodInfo.Type.PRE_ROLL -> 211
                TrackingAdPodInfo.Type.MID_ROLL -> 212
                TrackingAdPodInfo.Type.POST_ROLL -> 213
            }
        }

        // Ad metadata replaces the content metadata on the same instance before notifyPlay.
        streamingTag.setMetadata(
            AdvertisementMetadata.Builder().mediaType(mediaType).customLabels(labels).build()
        )

        streamingTag.notifyPlay()
    }

    override fun onAdEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyEnd()
    }

    override fun onAdPause(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyPause()
    }

    override fun onAdResume(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyPlay()
    }

    override fun onContentSeekStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifySeekStart()
    }

    override fun onContentSeekEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyPlay()
    }

    override fun onAdSeekStart(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifySeekStart()
    }

    override fun onAdSeekEnd(trackingPlayerInfo: TrackingPlayerInfo, snapshot: Snapshot) {
        streamingTag.notifyPlay()
    }

    override fun onMultiviewTileChanged(
        trackingPlayerInfo: TrackingPlayerInfo,
        snapshot: Snapshot,
        data: MultiviewTileChange?
    ) {
        data?.let {
            // The tile ids are compared case-sensitively, and a repeat of the current tile does
            // nothing. Any other tile ends the current segment and starts a new one, which
            // rebuilds the metadata from the current labels and snapshot.
            if (multiViewToTileId == null || !multiViewToTileId.equals(it.toTileId, ignoreCase = false)) {
                multiViewToTileId = it.toTileId
                onContentSegmentEnd(trackingPlayerInfo, snapshot)
                onContentSegmentStart(trackingPlayerInfo, snapshot)
            }
        }
    }

    override suspend fun prepare(snapshot: Snapshot) {
        // A missing publisher id or application name becomes an empty string. Persistent label
        // values are turned into strings with toString before they reach the builder.
        val publisherId = snapshot.getString(CONFIG_PUBLISHER_ID, "")
        val persistentLabels = snapshot.getMap(CONFIG_PERSISTENT_LABELS)
        val applicationName = snapshot.getString("$CONFIG_CONTENT_INFO.c3", "")

        // create a new publisher configuration
        val publisherConfig =
            PublisherConfiguration.Builder()
                .publisherId(publisherId)
                .secureTransmission(USE_SSL)
                .persistentLabels(persistentLabels.mapValues { it.value.toString() })
                .build()

        // The client is registered, and the log level and application name are set, before
        // Analytics.start is called.
        Analytics.getConfiguration().addClient(publisherConfig)

        Analytics.setLogLevel(30001)
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(20500)
        Analytics.getConfiguration().setApplicationName(applicationName)

        // start the SDK
        Analytics.start(appContext)

        // Base preparation runs only after the SDK has been started.
        super.prepare(snapshot)
    }
}

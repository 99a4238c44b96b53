/*
 * Turns player tracking events into data hub sends. handleEvent builds a detail map holding the
 * player ID, the ad break and ad payloads when the player is in a pod or ad, and a resource map
 * with the session ID and merged metadata, then routes the event by name. Most names pass straight
 * to the hub, while a few expand into several sends. A content stop adds a completion event near
 * the end of the content, and a content change promotes the nested next metadata before the start
 * and entered events. A playback request first archives and clears the playback_content category
 * snapshot.
 */
package com.zalravio.android.avia.player.tracking.datahub

import com.zalravio.android.avia.datahub.json.deepCopy
import com.zalravio.android.avia.datahub.json.parse
import com.zalravio.android.avia.datahub.json.PrettyJson
import com.zalravio.android.avia.datahub.json.PrettyJsonWithDefaults
import com.zalravio.android.avia.player.tracking.datahub.payload.DataHubAdBreakPayload
import com.zalravio.android.avia.player.tracking.datahub.payload.DataHubAdPayload
import com.zalravio.android.avia.tracking.datahub.AviaDataHubEvent
import com.zalravio.android.avia.tracking.datahub.DataHubHandler
import com.zalravio.android.avia.tracking.event.TrackingErrorInfo
import com.zalravio.android.avia.tracking.event.TrackingPlayerInfo
import kotlinx.serialization.json.encodeToJsonElement

class AviaDataHubConnector(private val hub: DataHubHandler) {

    companion object {
        /**
         * Event name under which the old playback_content snapshot is sent before a new playback
         * request clears that category.
         */
        const val CACHE_METADATA = "previousresourcesnapshot"
        const val CONTENT_CHANGED = "contentchanged"
        const val CLIP_CHANGED = "clipchanged"
        const val KEY_AD_BREAK = "adBreakInfo"
        const val KEY_AD = "adInfo"
        const val KEY_METADATA = "metadata"
        const val KEY_NEXT = "next"
        const val KEY_RESOURCE = "resource"
        const val KEY_SESSION_ID = "sessionId"
        const val KEY_PLAYER_ID = "playerId"
        const val KEY_EVENT_NAME = "eventName"
        const val KEY_EVENT_CATEGORY = "eventCategory"
        /**
         * Fraction of the content duration that the position must reach before a stop also counts
         * as completion.
         */
        private const val CONTENT_COMPLETE_FRACTION = 0.95F
    }

    /**
     * Compose a data hub event.
     */
    @Suppress("LongParameterList")
    fun handleEvent(
        eventType: String,
        eventCategory: String,
        playbackData: Map<String, Any?>,
        trackingPlayerInfo: TrackingPlayerInfo,
        trackingErrorInfo: TrackingErrorInfo? = null,
        customProps: Map<String, Any?>? = null,
        dataHubAdBreak: DataHubAdBreakPayload? = null,
        dataHubAd: DataHubAdPayload? = null,
    ) {

        // Kept as a mutable HashMap so the content-change path can rewrite the nested metadata
        // between its sends.
        val detail = HashMap<String, Any?>()

        // Get player ID from the playback data
        //
        detail[KEY_PLAYER_ID] = playbackData[KEY_PLAYER_ID]

        // Include ad break info if in an ad pod.
        //
        if (trackingPlayerInfo.inAdPod) {

            // The ad break payload is added only inside an ad pod. The ad payload also needs inAd,
            // so an ad reported outside a pod is left out.
            dataHubAdBreak?.let {
                detail[KEY_AD_BREAK] = PrettyJsonWithDefaults.encodeToJsonElement(it).parse() as Map<String, Any?>
            }

            // Include ad info if in an ad.
            if (trackingPlayerInfo.inAd) {
                dataHubAd?.let {
                    detail[KEY_AD] = PrettyJsonWithDefaults.encodeToJsonElement(it).parse() as Map<String, Any?>
                }
            }
        }

        // Generate the resource metadata.
        //
        val resource = HashMap<String, Any?>().apply {
            // The session ID is read from the playerSessionId key, while the player ID comes from
            // playerId at the top level of detail.
            put(KEY_SESSION_ID, playbackData["playerSessionId"])
            put(KEY_METADATA, generateResourceMetadata(playbackData, customProps, trackingErrorInfo))
        }
        detail[KEY_RESOURCE] = resource

        // Route the event to its handler.
        //
        when (eventType) {
            "stitchersessionready" -> handleStitcherReady(eventType, detail)
            // Both names share one handler. Only contentchanged also emits completion and content
            // start.
            CLIP_CHANGED, CONTENT_CHANGED -> handleContentChanged(eventType, detail)
            AviaDataHubEvent.PLAYBACK_REQUESTED.dataHubEventName -> handleResourceStart(detail)
            AviaDataHubEvent.CONTENT_STOPPED.dataHubEventName -> handleContentStopped(trackingPlayerInfo, detail)
            AviaDataHubEvent.AD_STARTED.dataHubEventName -> handleAdStart(detail)
            else -> hub.send(eventType, eventCategory, detail)
        }
    }

    private fun handleAdStart(detail: HashMap<String, Any?>) {
        hub.send(AviaDataHubEvent.AD_STARTED, detail)
        hub.send(AviaDataHubEvent.AD_PLAYING, detail)
    }

    private fun handleContentStopped(trackingPlayerInfo: TrackingPlayerInfo, detail: HashMap<String, Any?>) {
        hub.send(AviaDataHubEvent.CONTENT_STOPPED, detail)
        if (getContentCompleted(trackingPlayerInfo)) {
            hub.send(AviaDataHubEvent.CONTENT_COMPLETED, detail)
        }
    }

    private fun handleResourceStart(detail: Map<String, Any?>) {
        // A non-empty snapshot of the old content category is resent under playback_previous
        // before the category is cleared, so the new request starts without stale content values.
        // The clear runs even when there is no snapshot.
        hub.facade.getCategorySnapshot("playback_content")?.let { snapshot ->
            if (snapshot.isNotEmpty()) {
                val key = CACHE_METADATA
                hub.send(key, "playback_previous", snapshot)
            }
        }
        hub.facade.clearCategory("playback_content")

        hub.send(AviaDataHubEvent.PLAYBACK_REQUESTED, detail)
    }

    private fun handleStitcherReady(event: String, detail: Map<String, Any?>) {

        hub.send("${event}inplayback", "playback_content", detail)
        hub.send(event, "stitcher_operation", detail)
    }

    private fun handleContentChanged(event: String, detail: Map<String, Any?>) {
        hub.send(event, "playback_content", detail)
        // Segment exit and completion are sent without detail, before the next metadata is
        // applied.
        hub.send(AviaDataHubEvent.CONTENT_SEGMENT_EXITED)
        if (event == CONTENT_CHANGED) {
            hub.send(AviaDataHubEvent.CONTENT_COMPLETED)
        }

        // Apply @next metadata
        //
        detail[KEY_RESOURCE]
            ?.let { it as? Map<*, *> }
            ?.let { it[KEY_METADATA] }
            ?.let { it as? HashMap<String, Any?> }
            ?.let { metadata ->
                metadata.remove(KEY_NEXT)
                    ?.let { it as? Map<*, *> }
                    ?.let { it as? Map<String, Any?> }
                    ?.let {
                        // Entries of the removed next map overwrite same-named metadata keys, so
                        // the started and entered sends below carry the new item's values. If next
                        // is absent or not a map, it is only removed.
                        metadata.putAll(it)
                    }
            }

        if (event == CONTENT_CHANGED) {
            hub.send(AviaDataHubEvent.CONTENT_STARTED, detail)
        }
        hub.send(AviaDataHubEvent.CONTENT_SEGMENT_ENTERED, detail)
    }

    private fun generateResourceMetadata(data: Map<String, Any?>, customMap: Map<String, Any?>?, errorInfo: TrackingErrorInfo?): HashMap<String, Any?> {
        // Playback data is copied first, then error fields, then a deep copy of the custom props,
        // so custom keys override error keys, which override playback keys.
        val metadata = HashMap(data)
        errorInfo?.let { metadata.putAll(PrettyJson.encodeToJsonElement(it).parse() as Map<String, Any?>) }
        customMap?.run { metadata.putAll(this.deepCopy()) }
        return metadata
    }

    private fun getContentCompleted(trackingPlayerInfo: TrackingPlayerInfo): Boolean {
        // Content counts as completed once the position reaches 95% of a non-empty duration.
        val position = (trackingPlayerInfo.contentInfo?.position ?: 0L).coerceAtLeast(0L)
        val duration = (trackingPlayerInfo.contentInfo?.duration ?: 0L).coerceAtLeast(0L)
        // With duration 10000 the threshold is 9500, so position 9500 completes and 9499 does not.
        // Duration 0 or 1 gives threshold 0, which falls outside 1..position, so it never
        // completes.
        val eligibleToCompleteAtFraction = (duration * CONTENT_COMPLETE_FRACTION).toLong()
        return eligibleToCompleteAtFraction in 1L..position
    }

}

/*
 * Turns user actions on feed items into tracking events and hands each one to the shared
 * EcsEventHandler. Every log method stamps the current wall-clock time, puts the page token and
 * content id into the payload and maps the feed type into the event surface. Impressions are
 * logged once per impression id until clearTrackedImpressions empties the set of ids already seen.
 */
package com.cydevia.common.ecs.tracking

import com.cydevia.common.ecs.EcsContentItem
import com.cydevia.common.ecs.EcsEvent
import com.cydevia.common.ecs.EcsEventPayload
import com.cydevia.common.ecs.EcsEventSurface
import com.cydevia.common.ecs.EcsEventType
import com.cydevia.common.ecs.toEcsFeedType
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.type.FeedType
import java.util.concurrent.ConcurrentHashMap

class EcsEventLogger {

    private val tag = "EcsEventLogger"
    /**
     * Every logger instance feeds the same handler, so all events share one batch queue.
     */
    private val eventHandler = EcsEventHandler.shared
    /**
     * Holds the impression ids already logged; add on this concurrent set is atomic, so two
     * threads reporting the same id produce a single event.
     */
    private val firedImpressionContentIdsThisSession = ConcurrentHashMap.newKeySet<String>()

    /**
     * After this call, an impression id logged before is logged again the next time it is
     * reported.
     */
    fun clearTrackedImpressions() {
        firedImpressionContentIdsThisSession.clear()
    }

    /**
     * A click payload carries only the page token and content id; a null pageToken is passed
     * through as is.
     */
    fun logClick(
        contentId: String,
        pageToken: String?,
        feedType: FeedType
    ) {
        Diagnostics.i(tag) { "Tracking click for item: $contentId" }
        eventHandler.add(
            EcsEvent(
                eventType = EcsEventType.CLICK,
                clientTimestampMs = System.currentTimeMillis(),
                payload = EcsEventPayload(
                    pageToken = pageToken,
                    contentId = contentId
                ),
                surface = EcsEventSurface(
                    feedType = feedType.toEcsFeedType()
                )
            )
        )
    }

    /**
     * Uses the same payload shape as a click and differs only in event type.
     */
    fun logVideoFullscreen(
        contentId: String,
        pageToken: String?,
        feedType: FeedType
    ) {
        Diagnostics.i(tag) { "Tracking video fullscreen for item: $contentId" }
        eventHandler.add(
            EcsEvent(
                eventType = EcsEventType.VIDEO_FULLSCREEN,
                clientTimestampMs = System.currentTimeMillis(),
                payload = EcsEventPayload(
                    pageToken = pageToken,
                    contentId = contentId
                ),
                surface = EcsEventSurface(
                    feedType = feedType.toEcsFeedType()
                )
            )
        )
    }

    /**
     * isMuted picks the event type: true gives VIDEO_MUTE and false gives VIDEO_UNMUTE, with a
     * payload shaped like a click.
     */
    fun logVideoMuteChange(
        isMuted: Boolean,
        contentId: String,
        pageToken: String?,
        feedType: FeedType
    ) {
        val eventType = if (isMuted) EcsEventType.VIDEO_MUTE else EcsEventType.VIDEO_UNMUTE
        Diagnostics.i(tag) {"Tracking video ${if (isMuted) "mute" else "unmute"} for item: $contentId"}
        eventHandler.add(
            EcsEvent(
                eventType = eventType,
                clientTimestampMs = System.currentTimeMillis(),
                payload = EcsEventPayload(
                    pageToken = pageToken,
                    contentId = contentId
                ),
                surface = EcsEventSurface(
                    feedType = feedType.toEcsFeedType()
                )
            )
        )
    }

    /**
     * more picks SHOW_ME_MORE when true and SHOW_ME_LESS when false, with a payload shaped like a
     * click.
     */
    fun logShowMoreLess(
        more: Boolean,
        contentId: String,
        pageToken: String?,
        feedType: FeedType
    ) {
        val eventType = if (more) EcsEventType.SHOW_ME_MORE else EcsEventType.SHOW_ME_LESS
        Diagnostics.i(tag) {"Tracking show me ${if (more) "more" else "less"} for item: $contentId"}
        eventHandler.add(
            EcsEvent(
                eventType = eventType,
                clientTimestampMs = System.currentTimeMillis(),
                payload = EcsEventPayload(
                    pageToken = pageToken,
                    contentId = contentId
                ),
                surface = EcsEventSurface(
                    feedType = feedType.toEcsFeedType()
                )
            )
        )
    }

    /**
     * Returns false without logging when impressionId was already seen since the last clear, and
     * returns true after queuing a new event that puts contentId and position into a one-item
     * list. Deduplication keys on impressionId, not contentId: two calls with id A log once, while
     * the same content under id B is logged again.
     */
    fun logImpression(
        pageToken: String?,
        impressionId: String,
        contentId: String,
        position: Int,
        feedType: FeedType
    ): Boolean {
        // Set.add returns false for an id already present, so the check and the insert happen in
        // one atomic step.
        if (!firedImpressionContentIdsThisSession.add(impressionId)) return false

        Diagnostics.i(tag) {"Tracking impression for item: $contentId"}
        eventHandler.add(
            EcsEvent(
                eventType = EcsEventType.IMPRESSION,
                clientTimestampMs = System.currentTimeMillis(),
                payload = EcsEventPayload(
                    pageToken = pageToken,
                    impressionId = impressionId,
                    items = listOf(
                        EcsContentItem(contentId = contentId, position = position)
                    )
                ),
                surface = EcsEventSurface(
                    feedType = feedType.toEcsFeedType()
                )
            )
        )

        return true
    }

    /**
     * dwellTimeMs is sent unchanged as totalMsOnSurface under the DWELL_TICK type.
     */
    fun logDwell(
        contentId: String,
        dwellTimeMs: Long,
        pageToken: String?,
        feedType: FeedType
    ) {
        Diagnostics.i(tag) { "Tracking dwell time for item: $contentId" }
        eventHandler.add(
            EcsEvent(
                eventType = EcsEventType.DWELL_TICK,
                clientTimestampMs = System.currentTimeMillis(),
                payload = EcsEventPayload(
                    pageToken = pageToken,
                    contentId = contentId,
                    totalMsOnSurface = dwellTimeMs
                ),
                surface = EcsEventSurface(
                    feedType = feedType.toEcsFeedType()
                )
            )
        )
    }

}

/*
 * Bundles the VOD list, the featured event and whether both fetches are done into one payload,
 * stamped with its creation time as an id. When debug mapping is on, buildHomeNewsPayload uses the
 * first live debug-mapped news video as the event. Otherwise it takes the first event of the first
 * content entry in the response. The view plays only payloads marked finalized.
 */
package com.cydevia.news.collapsingvideo

import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.FeaturedEventResponse
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.livevideo.LiveVideoSite

class CollapsingVideoViewPayload(
    val vodVideos: List<VideoOnDemandInterface>?,
    val featuredEventData: EventData?,
    val isPayloadFinalized: Boolean) {

    /**
     * Creation time in millis. The view compares ids to spot a new payload, so two payloads built
     * in the same millisecond share an id.
     */
    val payloadId: Long = System.currentTimeMillis()

    companion object {
        fun buildHomeNewsPayload(
            vods: List<VideoOnDemandInterface>?,
            featuredEventResponse: FeaturedEventResponse?,
            isPayloadFinalized: Boolean
        ): CollapsingVideoViewPayload {
            val liveEventForTesting = if (DebugSettingsRepository.isLiveVideoMappingEnabled()) {
                DebugSettingsRepository.getVideosForSite(LiveVideoSite.NEWS)?.firstOrNull {
                    it.isLive
                }
            } else {
                null
            }
            val liveOrFeaturedEvent = if (liveEventForTesting != null) {
                liveEventForTesting
            } else {
                featuredEventResponse?.content?.firstOrNull()?.events?.firstOrNull()
            }
            return CollapsingVideoViewPayload(
                vods,
                liveOrFeaturedEvent,
                isPayloadFinalized
            )
        }
    }
}

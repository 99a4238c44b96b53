/*
 * Keeps, in input order, events whose video or deeplink reports active, and drops nulls and all
 * others. With the debug setting on, each active non-HQ video is followed by an extra entry
 * carrying a PrePostDebugLiveVideoItem. A video event whose video is inactive is dropped without
 * its deeplink being checked, because the first when branch has already matched.
 */
package com.cydevia.data.video.transforms

import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.PrePostDebugLiveVideoItem
import com.cydevia.settings.debug.DebugSettingsRepository
import java.util.concurrent.TimeUnit

/**
 * [IEventTransform] for transforming and filterting event data to return only items with active video or deeplinks.
 */
internal object LiveVideoShelfEventsTransform : IEventTransform {

    override fun applyTransform(events: List<EventData?>): List<EventData?> {
        val list = ArrayList<EventData?>()
        events.forEach { event ->
            when {
                event?.isVideo == true -> {
                    val video = event.video!!
                    if (video.isActive()) {
                        list.add(event)
                        // Inject dummy item on top of item above
                        if (DebugSettingsRepository.shouldInjectPrePostEnableLiveItems() && !video.isHq) {
                            // The debug video is set on the object returned by buildAsShallowCopy,
                            // not on event, which was already added above.
                            val eventToAdd = EventData.buildAsShallowCopy(event)
                            eventToAdd.video = PrePostDebugLiveVideoItem(video, TimeUnit.MILLISECONDS.toSeconds(EventsManager.lastServerFetch), TimeUnit.MILLISECONDS.toSeconds(EventsManager.lastServerFetch) + TimeUnit.MINUTES.toSeconds(
                                DebugSettingsRepository.getDebugTimeIntervalInMinutes()))
                            list.add(eventToAdd)
                        }
                    }
                }
                // Any other non-null event is kept only if it has a deeplink that is active.
                event != null -> event.deeplink?.let { if (it.isActive) list.add(event) }
            }
        }
        return list
    }
}

/*
 * Keeps, in input order, events whose video or deeplink reports active, and drops nulls and
 * everything else. When the debug setting is on, each active non-HQ video is followed by a second
 * entry carrying a PrePostDebugLiveVideoItem. The video branch wins whenever isVideo is true, so
 * such an event with an inactive video is dropped even if its deeplink is active.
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
internal object ActiveEventsTransform : IEventTransform {

    override fun applyTransform(events: List<EventData?>): List<EventData?> {
        val list = ArrayList<EventData?>()
        events.forEach { ev ->
            when {
                ev?.isVideo == true -> {
                    val video = ev.video!!
                    if (video.isActive()) {
                        list.add(ev)
                        // Inject dummy item on top of item above
                        if (DebugSettingsRepository.shouldInjectPrePostEnableLiveItems() && !video.isHq) {
                            // The debug window starts at the last server fetch, converted to
                            // seconds, and lasts the debug interval: 90,500 ms and 5 minutes give
                            // 90 to 390.
                            ev.video = PrePostDebugLiveVideoItem(video, TimeUnit.MILLISECONDS.toSeconds(EventsManager.lastServerFetch), TimeUnit.MILLISECONDS.toSeconds(EventsManager.lastServerFetch) + TimeUnit.MINUTES.toSeconds(
                                DebugSettingsRepository.getDebugTimeIntervalInMinutes()))
                            list.add(ev)
                        }
                    }
                }
                ev?.deeplink != null -> ev.deeplink?.let { if (it.isActive) list.add(ev) }
            }
        }
        return list
    }
}

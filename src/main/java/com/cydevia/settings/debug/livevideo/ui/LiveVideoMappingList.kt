package com.cydevia.settings.debug.livevideo.ui

import com.cydevia.data.video.EventsManager
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * Snapshot taken on construction, so mappings saved afterwards show only in a new instance.
 */
class LiveVideoMappingList {
    /**
     *  Merge Kitchen sink eventIds into Mapped sites list
     */
    val liveVideoItems = EventsManager.getAllEvents().map { liveVideo ->
        LiveVideoMappedItem(liveVideo, DebugSettingsRepository.getMappingsForVideoId(liveVideo.id))
    }
}

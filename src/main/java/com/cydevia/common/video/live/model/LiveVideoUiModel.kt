/*
 * Pairs an event with its locked state and supplies the identity and content checks used when
 * diffing the live video list.
 */
package com.cydevia.common.video.live.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.live.adapter.ILiveVideoListData
import com.cydevia.data.video.model.EventData

class LiveVideoUiModel(val eventData: EventData, val isLocked: Boolean) : ILiveVideoListData {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is LiveVideoUiModel
                && other.eventData.ID == eventData.ID)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Null or any other type throws here; a match from areItemsSame already required a
        // LiveVideoUiModel.
        other as LiveVideoUiModel
        // A changed title, description, restriction flag or lock state rebinds the row while
        // keeping its identity.
        return (eventData.ID == other.eventData.ID
                && eventData.title == other.eventData.title
                && eventData.videoDescription == other.eventData.videoDescription
                && eventData.video?.isRestricted == other.eventData.video?.isRestricted
                && isLocked == other.isLocked)
    }
}

/*
 * Row model for the watch-live button in the key-moments list. Any two such buttons count as the
 * same item, and their contents match when the live events share an id.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.videoplayer.playlists.keymoments.ui.adapter.IKeyMomentsItem

class WatchLiveButtonModel(
    val liveVideo: EventData
) : IKeyMomentsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return (other is WatchLiveButtonModel)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherModel = other as WatchLiveButtonModel
        return (this.liveVideo.id == otherModel.liveVideo.id)

    }


}

/*
 * Wraps one video so list diffing can recognise the same video by its id and detect changes to
 * what is shown.
 */
package com.cydevia.common.video.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.video.VideoOnDemandInterface

class VodListItemModel(val video: VideoOnDemandInterface) : IDiffCompare {

    override fun areItemsSame(newItem: IDiffCompare) = newItem is VodListItemModel
            && video.id == newItem.video.id

    override fun areContentsSame(newItem: IDiffCompare): Boolean {
        val newModel = newItem as VodListItemModel

        // Contents match only when id, title, description, thumbnail URL, duration and GUID are
        // all equal. A change in any one of them redraws the row, while an unchanged video is left
        // alone.
        return (video.id == newModel.video.id)
                && (video.title == newModel.video.title)
                && (video.videoDescription == newModel.video.videoDescription)
                && (video.videoThumbnailUrl == newModel.video.videoThumbnailUrl)
                && (video.getVideoDuration() == newModel.video.getVideoDuration())
                && (video.videoGuid == newModel.video.videoGuid)
    }

    companion object {
        @JvmStatic
        fun from(video: VideoOnDemandInterface) = VodListItemModel(video)

        @JvmStatic
        fun fromList(videos: List<VideoOnDemandInterface>): List<VodListItemModel> = videos.map(VodListItemModel.Companion::from)
    }
}

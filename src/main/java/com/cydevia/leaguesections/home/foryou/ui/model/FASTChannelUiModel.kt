/*
 * Wraps a FAST channel event as a For You list item that can autoplay video. It also supplies the
 * diff hooks the list uses to match items, compare their contents and rebind only the parts that
 * changed. getChangePayload flags which of metadata, title or video differ between two models.
 */
package com.cydevia.leaguesections.home.foryou.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.home.common.ui.model.IAutoplayingVideo
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.foryou.ui.model.payloads.FASTChannelUiModelDiffPayload

/**
 * ForYou UI model for a FAST channel event.
 */
class FASTChannelUiModel(
    val title: String?,
    val eventData: EventData,
    val metaData: ContentMetaDataPayload,
) : IForYouItem, IAutoplayingVideo {

    companion object {
        /**
         * metaData comes from ContentMetaDataPayload.build on the same event, so both fields
         * describe one event.
         */
        fun build(eventData: EventData, title: String?): FASTChannelUiModel {
            return FASTChannelUiModel(
                title,
                eventData,
                ContentMetaDataPayload.build(eventData),
            )
        }
    }

    override val isAutoplayingGif: Boolean get() {
        return super<IAutoplayingVideo>.isAutoplayingGif
    }

    override val autoplayingVideoId: String get() {
        // When the event id is null, orEmpty gives a non-null value instead.
        return eventData.id.orEmpty()
    }

    override val autoplayDiffPayload: Any? get() {
        // Only the video flag is set, so an autoplay change rebinds the video part alone.
        return FASTChannelUiModelDiffPayload().apply {
            isVideo = true
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity is the event id alone, so two models whose ids are both null also count as the
        // same item.
        return other is FASTChannelUiModel && eventData.id == other.eventData.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Assumes other is a FASTChannelUiModel, as it is once areItemsSame has returned true; any
        // other value makes this cast throw.
        other as FASTChannelUiModel
        // The title, metaData and these video fields decide content equality.
        return title == other.title &&
                metaData == other.metaData &&
                eventData.getVideo()?.autoplayUrl ==
                other.eventData.getVideo()?.autoplayUrl &&
                eventData.getVideo()?.isLive == other.eventData.getVideo()?.isLive &&
                eventData.getVideo()?.videoGuid == other.eventData.getVideo()?.videoGuid &&
                eventData.getVideo()?.videoThumbnailUrl == other.eventData.getVideo()?.videoThumbnailUrl
    }

    fun getChangePayload(
        other: FASTChannelUiModel,
        currentAutoplayingVideoId: String?,
    ): Any {
        return FASTChannelUiModelDiffPayload().apply {
            isMeta = this@FASTChannelUiModel.metaData != other.metaData
            this.isTitle = this@FASTChannelUiModel.title != other.title
            // Compares the playing id with the new event's video id, not its event id: a current
            // "v1" against a video id "v2" sets isVideo to true.
            isVideo = currentAutoplayingVideoId != other.eventData.getVideo()?.id
        }
    }
}

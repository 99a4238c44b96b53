/*
 * Turns a SprinklrMixedMedia post into a feed row that holds an ordered list of image and video
 * items, and supplies the diffing hooks a list adapter calls. build drops posts that have no
 * media. For each entry it keeps the image if there is one, else the video, else nothing, and
 * every video shares the post's related-content metadata. Rows match by id. Contents are compared
 * by walking the media list pair by pair and then checking the other fields, and getChangePayload
 * flags which parts of a bound row differ.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.adapter.IMixedMediaItem
import com.cydevia.leaguesections.home.common.ui.model.payloads.SprinklrMixedMediaUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrMixedMedia
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import java.util.Date

class SprinklrMixedMediaUiModel(
    val metaData: ContentMetaDataPayload,
    val id: String,
    val title: String?,
    val isTextExpanded: Boolean,
    val media: List<IMixedMediaItem>,
    val publishedDate: Date?,
    val infoModel: HomeFeedContentInfoModel?
) : IForYouItem,
    IFollowingItem,
    ITrendingItem,
    IRecommenderContentItem {

    companion object {
        fun build(
            model: SprinklrMixedMedia,
            isTextExpanded: Boolean = false,
        ): SprinklrMixedMediaUiModel? {
            // A post with an empty media list yields no row, so callers must handle null; a post
            // whose entries all lack both image and video still yields a row with empty media.
            if (model.media.isEmpty()) return null

            val meta = ContentMetaDataPayload.buildSprinklr(
                model.id,
                model.publishedDate,
                model.accountInfo,
                model.isTrending(),
            )

            val media = model.media.mapNotNull { item ->
                val image = item.image
                // The image wins when an entry carries both an image and a video, so such an entry
                // becomes an image item only.
                if (image != null) {
                    SprinklrMixedMediaImage.build(image, model.infoModel)
                } else {
                    // mapNotNull drops entries that have neither an image nor a video, so media
                    // can be shorter than model.media.
                    item.video?.let {
                        SprinklrMixedMediaVideo.build(it, meta.relatedContent, model.infoModel)
                    }
                }
            }

            return SprinklrMixedMediaUiModel(
                meta,
                model.id,
                model.title,
                isTextExpanded,
                media,
                model.publishedDate,
                model.infoModel
            )
        }
    }

    fun hasVideoId(videoId: String): Boolean {
        return if (media.isNotEmpty()) {
            // Only video items can match; image items never count, whatever their id.
            media.any {
                it is SprinklrMixedMediaVideo && it.id == videoId
            }
        } else {
            false
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SprinklrMixedMediaUiModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws if other is null or another type, so call this only after areItemsSame
        // has returned true.
        other as SprinklrMixedMediaUiModel

        // Dates are compared by epoch millis, so two null dates are equal, and a null date never
        // equals a set one.
        return if (!areMediaSame(other.media)) {
            false
        } else if (title != other.title || isTextExpanded != other.isTextExpanded ||
            metaData != other.metaData || publishedDate?.time != other.publishedDate?.time ||
            infoModel != other.infoModel ) {
            false
        } else {
            true
        }
    }

    fun getChangePayload(
        other: SprinklrMixedMediaUiModel,
        expandedDescriptionsProvider: ExpandedDescriptionsProvider? = null
    ): Any {
         return SprinklrMixedMediaUiModelDiffPayload().apply {
            val lhsExpandedDescriptions = expandedDescriptionsProvider?.getExpandedDescriptionIds()

             // Overflow is flagged when the info model or the related content changes, even if the
             // rest of the metadata is unchanged.
             this.isOverflow = (infoModel != other.infoModel || metaData.relatedContent != other.metaData.relatedContent)
             this.isMeta = metaData != other.metaData
            // With no provider, lhsExpandedDescriptions is null and the title is always flagged;
            // otherwise it is also flagged when the expanded flag disagrees with the provider's
            // set, for example isTextExpanded false while id is in the set.
            this.isTitle = this@SprinklrMixedMediaUiModel.title != other.title ||
                    isTextExpanded != other.isTextExpanded ||
                    lhsExpandedDescriptions == null ||
                    isTextExpanded != lhsExpandedDescriptions.contains(id)
            // Uses the same pairwise media check as areContentsSame.
            this.isMedia = !areMediaSame(other.media)
        }
    }

    private fun areMediaSame(
        otherMedia: List<IMixedMediaItem>,
    ): Boolean {
        // Items are compared by index, so the same items in a new order count as a change: [A, B]
        // against [B, A] fails at index 0.
        if (this.media.size == otherMedia.size) {
            for ((index, media) in this.media.withIndex()) {
                val otherMediaItem = otherMedia[index]
                // The identity check runs first, which keeps each item's casting areContentsSame
                // from seeing another type.
                if (!media.areItemsSame(otherMediaItem) || !media.areContentsSame(otherMediaItem)) {
                    return false
                }
            }
        } else {
            return false
        }

        return true
    }

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel
}

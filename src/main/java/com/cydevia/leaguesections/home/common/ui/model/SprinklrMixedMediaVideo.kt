/*
 * Wraps one video of a mixed-media post as a list item, keyed by the video's own id and carrying
 * the post's related content and info model. Items match by that id, and their contents are equal
 * when the video, info model and related content are all equal.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.adapter.IMixedMediaItem
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataRelated
import com.cydevia.leaguesections.home.common.viewmodel.model.Video

class SprinklrMixedMediaVideo(
    val id: String,
    val video: Video,
    val relatedContent: ContentMetaDataRelated,
    val infoModel: HomeFeedContentInfoModel?,
) : IMixedMediaItem {
    companion object {
        fun build(
            video: Video,
            relatedContent: ContentMetaDataRelated,
            infoModel: HomeFeedContentInfoModel?,
        ): SprinklrMixedMediaVideo {
            return SprinklrMixedMediaVideo(
                video.id,
                video,
                relatedContent,
                infoModel
            )
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SprinklrMixedMediaVideo && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws on any other type; areMediaSame reaches this only after areItemsSame
        // succeeded.
        other as SprinklrMixedMediaVideo
        return video == other.video && infoModel == other.infoModel &&
                relatedContent == other.relatedContent
    }
}

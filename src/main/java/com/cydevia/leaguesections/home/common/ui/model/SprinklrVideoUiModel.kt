/*
 * Builds a single-video feed row from a SprinklrVideo and gives the adapter its diff hooks and
 * autoplay data. build returns null when the source has no video; otherwise it builds shared
 * metadata and copies the id, title, date and info model. Rows match by id and are equal only when
 * every field matches. getChangePayload flags the title, meta, overflow and video parts, and the
 * video flag depends on which video is currently autoplaying.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.model.payloads.SprinklrVideoUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrVideo
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import java.util.Date

class SprinklrVideoUiModel(
    val metaData: ContentMetaDataPayload,
    val id: String,
    val title: String?,
    val isTextExpanded: Boolean,
    val video: Video,
    val publishedDate: Date?,
    val infoModel: HomeFeedContentInfoModel?
) : IForYouItem, IFollowingItem, ITrendingItem, IAutoplayingVideo, IRecommenderContentItem {

    companion object {
        fun build(video: SprinklrVideo, isTextExpanded: Boolean = false): SprinklrVideoUiModel? {
            // A SprinklrVideo with a null video yields no row.
            return video.video?.let {
                val meta = ContentMetaDataPayload.buildSprinklr(
                    video.id,
                    video.publishedDate,
                    video.accountInfo,
                    video.isTrending(),
                )

                SprinklrVideoUiModel(
                    meta,
                    video.id,
                    video.title,
                    isTextExpanded,
                    it,
                    video.publishedDate,
                    video.infoModel
                )
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is SprinklrVideoUiModel && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws if other is null or another type, so call this only after areItemsSame.
        other as SprinklrVideoUiModel

        // Dates are compared by epoch millis, so null equals null and never equals a set date.
        return if (title != other.title || isTextExpanded != other.isTextExpanded ||
            video != other.video || metaData != other.metaData ||
            publishedDate?.time != other.publishedDate?.time || infoModel != other.infoModel) {
            false
        } else {
            true
        }
    }

    override val isAutoplayingGif: Boolean get() {
        // Explicitly takes the IAutoplayingVideo default.
        return super<IAutoplayingVideo>.isAutoplayingGif
    }

    override val autoplayingVideoId: String get() = video.id

    /**
     * Each read builds a new payload with only isVideo set to true; its other flags keep their
     * defaults.
     */
    override val autoplayDiffPayload: Any? get() {
        return SprinklrVideoUiModelDiffPayload().apply {
            this.isVideo = true
        }
    }

    fun getChangePayload(
        other: SprinklrVideoUiModel,
        currentAutoplayingVideoId: String?,
        expandedDescriptionsProvider: ExpandedDescriptionsProvider? = null
    ): Any {
        return SprinklrVideoUiModelDiffPayload().apply {
            val lhsExpandedDescriptions = expandedDescriptionsProvider?.getExpandedDescriptionIds()

            this.isOverflow = (infoModel != other.infoModel || metaData.relatedContent != other.metaData.relatedContent)
            this.isMeta = metaData != other.metaData
            // With no provider this is always true; otherwise it is also true when isTextExpanded
            // disagrees with whether id is in the expanded set.
            this.isTitle = this@SprinklrVideoUiModel.title != other.title ||
                    isTextExpanded != other.isTextExpanded ||
                    lhsExpandedDescriptions == null ||
                    isTextExpanded != lhsExpandedDescriptions.contains(id)
            // The flag is set whenever the autoplaying id is not this row's video: current "v1"
            // against this row's "v2" gives true, and a null current id also gives true.
            this.isVideo = currentAutoplayingVideoId != this@SprinklrVideoUiModel.autoplayingVideoId
        }
    }

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel
}

/*
 * Turns a tweet carrying video or animated-GIF media into one feed item shared by the for-you,
 * following and trending lists and by autoplay. build returns null when the media has no key or
 * video URL; otherwise it bundles tweet metadata, rich text and links with a Video built from the
 * media fields. areItemsSame matches items by tweet id and areContentsSame compares every
 * displayed field. getChangePayload sets flags for the parts that differ, so a binder can refresh
 * only the metadata, overflow, text or video. The autoplay properties expose the media key as the
 * video id and the GIF flag.
 */
package com.cydevia.leaguesections.home.common.ui.model

import android.content.Context

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.helios.type.XTweetMediaType
import com.cydevia.leaguesections.home.common.ui.buildRichTweetText
import com.cydevia.leaguesections.home.common.ui.model.payloads.VideoTweetUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.leaguesections.home.common.viewmodel.model.Image
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedContent
import com.cydevia.leaguesections.home.common.viewmodel.model.Video
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem

class VideoTweetUiModel(
    val metaData: ContentMetaDataPayload,
    val tweetId: String,
    val richTweetText: CharSequence?,
    val isTweetTextExpanded: Boolean,
    val nativeUrl: String,
    val webUrl: String,
    val isGif: Boolean,
    val infoModel: HomeFeedContentInfoModel?,
    val relatedContent: RelatedContent?,
    val video: Video,
) : IForYouItem, IFollowingItem, ITrendingItem, IAutoplayingVideo, IRecommenderContentItem {
    companion object {
        fun build(
            context: Context,
            baseTweet: BaseTweet,
            isExpanded: Boolean
        ): VideoTweetUiModel? {
            // The media key becomes Video.id, which is also autoplayingVideoId.
            val mediaKey = baseTweet.tweetMedia?.mediaKey ?: return null

            var mediaHeight: Int? = null
            var mediaWidth: Int? = null

            // After these early returns tweetMedia is known to be non-null, so later reads need no
            // safe calls.
            val videoUrl = baseTweet.tweetMedia.videoUrl ?: return null

            // The size is kept only as a complete pair; if either side is missing, both stay null.
            if (baseTweet.tweetMedia.mediaHeight != null &&
                baseTweet.tweetMedia.mediaWidth != null) {
                mediaHeight = baseTweet.tweetMedia.mediaHeight
                mediaWidth = baseTweet.tweetMedia.mediaWidth
            }

            // The same text is reused as the video title, as a plain string.
            val richTweetText = buildRichTweetText(context, baseTweet)

            return VideoTweetUiModel(
                metaData = ContentMetaDataPayload.build(
                    baseTweet,
                    baseTweet.isTrending()
                ),
                tweetId = baseTweet.id,
                richTweetText = richTweetText,
                isTweetTextExpanded = isExpanded,
                nativeUrl = baseTweet.nativeUrl,
                webUrl = baseTweet.webUrl,
                isGif = baseTweet.tweetMedia.type == XTweetMediaType.ANIMATED_GIF,
                infoModel = baseTweet.infoModel,
                relatedContent = baseTweet.relatedContent,
                video = Video(
                    id = mediaKey,
                    url = videoUrl,
                    videoTitle = richTweetText?.toString(),
                    description = null,
                    videoSlug = null,
                    trackingId = null,
                    isPortrait = (mediaHeight ?: 0) > (mediaWidth ?: 0),
                    thumbnail = baseTweet.tweetMedia.videoThumbnailUrl?.let {
                        // There is a thumbnail only when the media has a thumbnail URL.
                        Image(
                            url = it
                        )
                    },
                    duration = baseTweet.tweetMedia.videoDurationMs?.toLong(),
                    tags = null,
                    videoPublishedDate = baseTweet.tweetedAt,
                    videoNativeHeight = mediaHeight,
                    videoNativeWidth = mediaWidth,
                )
            )
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is VideoTweetUiModel &&
            tweetId == other.tweetId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This call requires the other item to be a VideoTweetUiModel. A null or any other type
        // throws here.
        other as VideoTweetUiModel

        // The text is compared as a string, so rebuilt spans with the same characters still count
        // as equal.
        return metaData == other.metaData &&
            isTweetTextExpanded == other.isTweetTextExpanded &&
            nativeUrl == other.nativeUrl &&
            webUrl == other.webUrl &&
            isGif == other.isGif &&
            richTweetText?.toString() == other.richTweetText?.toString() &&
            infoModel == other.infoModel &&
            relatedContent == other.relatedContent &&
            video == other.video
    }

    override val autoplayingVideoId: String get() = video.id

    override val isAutoplayingGif: Boolean get() = isGif

    /**
     * This payload marks only the video as changed, so an autoplay rebind touches just the player.
     */
    override val autoplayDiffPayload: Any? get() = VideoTweetUiModelDiffPayload().also { it.isVideo = true }

    fun isPortraitVideo(): Boolean = video.isPortrait

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel

    fun getChangePayload(other: VideoTweetUiModel, currentAutoplayingVideoId: String?, expandedDescriptionsProvider: ExpandedDescriptionsProvider): Any? {
        return VideoTweetUiModelDiffPayload().also {
            it.isMeta = metaData != other.metaData
            it.isOverflow = metaData.relatedContent != other.metaData.relatedContent
            // The expanded state is checked against the provider's current set, not other's flag.
            // If the provider returns null, contains yields null, which never equals a Boolean, so
            // isText is true.
            it.isText = !(richTweetText?.toString() == other.richTweetText?.toString() &&
                isTweetTextExpanded == expandedDescriptionsProvider.getExpandedDescriptionIds()?.contains(tweetId))
            // The flag is true whenever this video isn't the one autoplaying now, including when
            // no video is autoplaying.
            it.isVideo = (currentAutoplayingVideoId != video.id)
        }
    }
}

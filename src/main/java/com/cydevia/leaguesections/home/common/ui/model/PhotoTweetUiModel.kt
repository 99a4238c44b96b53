/*
 * Turns a BaseTweet into an immutable row model for a photo tweet, shared by the For You,
 * Following and Trending lists. The companion build step works out the display values once: rich
 * text, photo URL, an aspect ratio string and a portrait flag. areItemsSame matches rows by tweet
 * id, and areContentsSame compares every displayed field so list diffing can tell whether a row
 * must be rebound.
 */
package com.cydevia.leaguesections.home.common.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.buildRichTweetText
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.leaguesections.home.common.viewmodel.model.TweetMedia
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.utils.SafeLet

class PhotoTweetUiModel(
    val metaData: ContentMetaDataPayload,
    val tweetId: String,
    val richTweetText: CharSequence?,
    val isTweetTextExpanded: Boolean,
    val photoUrl: String?,
    val photoAspectRatio: String, // In the format of: "H,<width>:<height>"
    val nativeUrl: String,
    val webUrl: String,
    val infoModel: HomeFeedContentInfoModel?,
    val isPortraitPhoto: Boolean
) : IForYouItem, IFollowingItem, ITrendingItem, IRecommenderContentItem {
    companion object {

        /**
         * Used when the tweet has no media or is missing either dimension, which gives a square
         * frame.
         */
        private const val DEFAULT_ASPECT_RATIO = "H,1:1"

        fun build(context: Context, baseTweet: BaseTweet, isExpanded: Boolean): PhotoTweetUiModel {

            // For isPortraitPhoto, a missing dimension counts as Int.MAX_VALUE. With no media both
            // sides are MAX, so the photo counts as portrait. Width 1200 with height 800 gives
            // false, and so does a missing width with height 800.
            return PhotoTweetUiModel(
                metaData = ContentMetaDataPayload.build(baseTweet, baseTweet.isTrending()),
                tweetId = baseTweet.id,
                richTweetText = buildRichTweetText(context, baseTweet),
                isTweetTextExpanded = isExpanded,
                photoUrl = baseTweet.tweetMedia?.photoUrl,
                photoAspectRatio = baseTweet.tweetMedia?.let { media -> buildPhotoAspectRatio(media) } ?: DEFAULT_ASPECT_RATIO,
                nativeUrl = baseTweet.nativeUrl,
                webUrl = baseTweet.webUrl,
                infoModel = baseTweet.infoModel,
                isPortraitPhoto = (baseTweet.tweetMedia?.mediaWidth ?: Int.MAX_VALUE) <= (baseTweet.tweetMedia?.mediaHeight ?: Int.MAX_VALUE)
            )
        }

        private fun buildPhotoAspectRatio(media: TweetMedia): String {
            // Width comes before height in the output, so height 800 and width 1200 give
            // "H,1200:800". When safeLet yields null, the square default is returned.
            return SafeLet.safeLet(media.mediaHeight, media.mediaWidth) { height, width ->
                "H,$width:$height"
            } ?: DEFAULT_ASPECT_RATIO
        }
    }

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return (otherItem is PhotoTweetUiModel) && (tweetId == otherItem.tweetId)
    }

    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        // The cast throws for any other type or for null, so only pairs that areItemsSame already
        // matched should reach this.
        otherItem as PhotoTweetUiModel
        // Rich text is compared as a plain string, so a difference only in spans or styling does
        // not count as a content change.
        return ((metaData == otherItem.metaData)
                && (isTweetTextExpanded == otherItem.isTweetTextExpanded)
                && (photoUrl == otherItem.photoUrl)
                && (photoAspectRatio == otherItem.photoAspectRatio)
                && (nativeUrl == otherItem.nativeUrl)
                && (webUrl == otherItem.webUrl)
                && (richTweetText?.toString() == otherItem.richTweetText?.toString())
                && infoModel == otherItem.infoModel
                && isPortraitPhoto == otherItem.isPortraitPhoto)
    }
}

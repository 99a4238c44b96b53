/*
 * Row model for a tweet whose first media entry is a PhotoMedia, holding its TweetInfo and that
 * photo. build yields null for any other tweet, and TweetsDataList then skips it.
 */
package com.cydevia.tweets.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.tweets.ui.adapter.ITweetsItem
import com.cydevia.tweets.viewmodel.model.PhotoMedia
import com.cydevia.tweets.viewmodel.model.TweetModel

class PhotoTweetUiModel(
    val tweetInfo: TweetInfo,
    val photo: PhotoMedia
) : ITweetsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is PhotoTweetUiModel
                && tweetInfo.areItemsSame(other.tweetInfo)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast that throws on other types. The row counts as changed if the tweet info
        // differs or if the photo differs in identity or content.
        other as PhotoTweetUiModel
        return tweetInfo.areContentsSame(other.tweetInfo)
                && photo.areItemsSame(other.photo)
                && photo.areContentsSame(other.photo)
    }

    companion object {
        fun build(
            context: Context,
            model: TweetModel
        ): PhotoTweetUiModel? {
            // Only index 0 is checked, and only for a photo.
            val photo = (model.mediaList?.takeIf { it.isNotEmpty() }?.get(0) as? PhotoMedia)
            return photo?.let {
                PhotoTweetUiModel(
                    TweetInfo.build(context, model),
                    it
                )
            }
        }
    }

}

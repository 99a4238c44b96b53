/*
 * Wraps a tweet whose first media item is a video as a list item, pairing its shared tweet details
 * with that video, and answers the list-diff questions of same tweet and same displayed content.
 */
package com.cydevia.tweets.ui.model

import android.content.Context

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.tweets.ui.adapter.ITweetsItem
import com.cydevia.tweets.viewmodel.model.TweetModel
import com.cydevia.tweets.viewmodel.model.VideoMedia

class VideoTweetUiModel(val tweetInfo: TweetInfo, val video: VideoMedia) : ITweetsItem {
    companion object {
        /**
         * Returns null when the media list is null or empty, or when its first entry is not a
         * VideoMedia; later entries are never looked at.
         */
        fun build(context: Context, model: TweetModel): VideoTweetUiModel? {
            return if (model.mediaList.isNullOrEmpty()) {
                null
            } else {
                val video = model.mediaList[0] as? VideoMedia
                video?.let {
                    VideoTweetUiModel(
                        TweetInfo.build(context, model),
                        it
                    )
                }
            }
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is VideoTweetUiModel && tweetInfo.areItemsSame(other.tweetInfo)
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Casts other directly, so it expects a VideoTweetUiModel.
        return tweetInfo.areContentsSame((other as VideoTweetUiModel).tweetInfo) &&
                video.areItemsSame(other.video) && video.areContentsSame(other.video)
    }
}

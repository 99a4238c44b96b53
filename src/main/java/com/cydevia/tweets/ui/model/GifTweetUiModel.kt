/*
 * Row model for a tweet whose first media entry is a GifMedia, pairing its TweetInfo with that
 * gif. The companion build returns null for any other tweet, and TweetsDataList drops such tweets.
 */
package com.cydevia.tweets.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.tweets.ui.adapter.ITweetsItem
import com.cydevia.tweets.viewmodel.model.GifMedia
import com.cydevia.tweets.viewmodel.model.TweetModel

class GifTweetUiModel(
    val tweetInfo: TweetInfo,
    val gif: GifMedia
) : ITweetsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is GifTweetUiModel
                && tweetInfo.areItemsSame(other.tweetInfo)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The gif must also match by identity and content, so a swapped or edited gif redraws the
        // row.
        other as GifTweetUiModel
        return tweetInfo.areContentsSame(other.tweetInfo)
                && gif.areItemsSame(other.gif)
                && gif.areContentsSame(other.gif)
    }

    companion object {
        fun build(
            context: Context,
            model: TweetModel
        ): GifTweetUiModel? {
            // A null list, an empty list or a non-gif first entry yields null; later entries are
            // never examined.
            val gif = (model.mediaList?.takeIf { it.isNotEmpty() }?.get(0) as? GifMedia)
            return gif?.let {
                GifTweetUiModel(
                    TweetInfo.build(context, model),
                    it
                )
            }
        }
    }

}

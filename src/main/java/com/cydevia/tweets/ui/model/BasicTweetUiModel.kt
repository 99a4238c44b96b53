/*
 * Row model for a tweet with no recognised media, wrapping only its TweetInfo. Both the identity
 * check and the content check defer to that TweetInfo.
 */
package com.cydevia.tweets.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.tweets.ui.adapter.ITweetsItem
import com.cydevia.tweets.viewmodel.model.TweetModel

class BasicTweetUiModel(
    val tweetInfo: TweetInfo
) : ITweetsItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is BasicTweetUiModel
                && tweetInfo.areItemsSame(other.tweetInfo)
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Unchecked cast: a non-BasicTweetUiModel argument throws, so callers must first get true
        // from areItemsSame.
        other as BasicTweetUiModel
        return tweetInfo.areContentsSame(other.tweetInfo)
    }

    companion object {
        fun build(context: Context, model: TweetModel): BasicTweetUiModel {
            return BasicTweetUiModel(TweetInfo.build(context, model))
        }
    }

}

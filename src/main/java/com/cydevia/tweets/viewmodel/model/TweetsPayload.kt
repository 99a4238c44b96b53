package com.cydevia.tweets.viewmodel.model

import com.cydevia.tweets.server.model.Tweet

/**
 * Presentation layer data class (domain model) intended to hold wrapped information
 * related to a set of tweets.
 */
class TweetsPayload(
    val tweets: List<TweetModel>
) {
    companion object {
        fun build(tweets: List<Tweet>, tweetGamePayload: TweetGamePayload?): TweetsPayload {
            // Tweets that fail to build are dropped, but positions come from the original index,
            // so gaps can appear.
            return TweetsPayload(tweets.mapIndexedNotNull { index, tweet ->
                TweetModel.build(tweet, tweetGamePayload, index)
            })
        }
    }
}

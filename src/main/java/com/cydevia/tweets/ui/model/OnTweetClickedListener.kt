/*
 * Tap callback that the adapter hands to every tweet view holder.
 */
package com.cydevia.tweets.ui.model

interface OnTweetClickedListener {
    fun onTweetClicked(
        trackingTweetPosition: Int, nativeUrl: String,
        webUrl: String, tweetId: String
    )
}

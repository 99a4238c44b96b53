/*
 * Turns a TweetsPayload into the ordered rows the tweets adapter shows. build walks payload.tweets
 * in order, picks a UI model by media kind, and keeps the results in items, which
 * TweetsListAdapter.setDataList submits as they are.
 */
package com.cydevia.tweets.ui.adapter

import android.content.Context
import com.cydevia.tweets.ui.model.BasicTweetUiModel
import com.cydevia.tweets.ui.model.GifTweetUiModel
import com.cydevia.tweets.ui.model.PhotoTweetUiModel
import com.cydevia.tweets.ui.model.VideoTweetUiModel
import com.cydevia.tweets.viewmodel.model.TweetsPayload

class TweetsDataList(
    val items: List<ITweetsItem>
) {

    companion object {
        fun build(context: Context, payload: TweetsPayload): TweetsDataList {
            return TweetsDataList(
                ArrayList<ITweetsItem>().also { items ->
                    for (tweetModel in payload.tweets) {
                        // The checks run in order, so a tweet that passes more than one media test
                        // becomes a photo row first, then a gif row, then a video row.
                        when {
                            tweetModel.isPhotoMediaTweet() -> {
                                // The photo builder returns null when the first media entry is
                                // missing or is not a photo. A null result is skipped, so that
                                // tweet gets no row at all instead of falling back to a basic row.
                                PhotoTweetUiModel.build(context, tweetModel)?.let { items.add(it) }
                            }
                            tweetModel.isGifMediaTweet() -> {
                                GifTweetUiModel.build(context, tweetModel)?.let { items.add(it) }
                            }
                            tweetModel.isVideoMediaTweet() -> {
                                VideoTweetUiModel.build(context, tweetModel)?.let { items.add(it) }
                            }
                            else -> {
                                // Basic rows always build, so every tweet with no recognised media
                                // kind still appears.
                                items.add(BasicTweetUiModel.build(context, tweetModel))
                            }
                        }
                    }
                }
            )
        }
    }

}

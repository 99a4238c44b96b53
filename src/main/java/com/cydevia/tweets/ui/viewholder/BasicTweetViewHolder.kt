/*
 * Inflates and fills a list row for a plain text tweet. The shared header, text and team colours
 * go through TweetViewHolderHelper, and this holder adds the timestamp. bind stores the tweet
 * details, and the click listener created once at construction reads them at tap time to report
 * the tweet's position, links and id.
 */
package com.cydevia.tweets.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.tweets.ui.model.BasicTweetUiModel
import com.cydevia.tweets.ui.model.OnTweetClickedListener
import com.cydevia.tweets.ui.model.TweetInfo
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasicTweetIncludeBinding
import com.cysario.sclib.databinding.TweetItemBasicBinding

class BasicTweetViewHolder(parent: ViewGroup,
                      private val onTweetCLickedListener: OnTweetClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: TweetItemBasicBinding = TweetItemBasicBinding.bind(itemView)
    private val includeBinding: BasicTweetIncludeBinding = BasicTweetIncludeBinding.bind(itemView)
    private var model: TweetInfo? = null
    companion object {
        /**
         * The layout resource ID is also exposed as type, so the adapter uses it as this row's
         * view type.
         */
        private val layout = R.layout.tweet_item_basic
        @JvmField
        val type = layout
    }

    init {
        includeBinding.background.setOnClickListener {
            // Before the first bind, model is null and taps do nothing.
            model?.let {
                onTweetCLickedListener.onTweetClicked(
                    it.trackingTweetPosition,
                    it.nativeUrl,
                    it.webUrl,
                    it.id
                )
            }
        }
    }

    fun bind(model: BasicTweetUiModel) {
        this.model = model.tweetInfo
        TweetViewHolderHelper.bindTweetInfo(itemView.context, model.tweetInfo, includeBinding)
        binding.timeDate.text = model.tweetInfo.formattedDateTime
    }
}

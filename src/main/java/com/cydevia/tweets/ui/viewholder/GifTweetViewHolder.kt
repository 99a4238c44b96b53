/*
 * Fills a list row for a tweet with a GIF. Shared tweet details go through TweetViewHolderHelper,
 * then the timestamp is set and a thumbnail is loaded with Glide. The tap listener is attached
 * once and reads the TweetInfo saved by the latest bind, so a recycled row reports the tweet it
 * currently shows.
 */
package com.cydevia.tweets.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.tweets.ui.model.GifTweetUiModel
import com.cydevia.tweets.ui.model.OnTweetClickedListener
import com.cydevia.tweets.ui.model.TweetInfo
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasicTweetIncludeBinding
import com.cysario.sclib.databinding.TweetItemGifBinding

class GifTweetViewHolder(parent: ViewGroup,
                           private val onTweetCLickedListener: OnTweetClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: TweetItemGifBinding = TweetItemGifBinding.bind(itemView)
    private val includeBinding: BasicTweetIncludeBinding = BasicTweetIncludeBinding.bind(itemView)
    private var model: TweetInfo? = null
    companion object {
        private val layout = R.layout.tweet_item_gif
        @JvmField
        val type = layout
    }

    init {
        includeBinding.background.setOnClickListener {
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

    fun bind(model: GifTweetUiModel) {
        this.model = model.tweetInfo
        TweetViewHolderHelper.bindTweetInfo(itemView.context, model.tweetInfo, includeBinding)
        binding.timeDate.text = model.tweetInfo.formattedDateTime
        // The thumbnail's aspect comes from the GIF only outside the tablet layout. For example,
        // thumbWidth 480 and thumbHeight 270 give "480:270", so the view's height follows its
        // width at 16:9. If the params are not ConstraintLayout params, the ratio is left
        // unchanged.
        if (!Configuration.isTabletLayout(itemView.context)) {
            val constraintLayoutParams = binding.thumbnail.layoutParams as? ConstraintLayout.LayoutParams
            constraintLayoutParams?.dimensionRatio = "${model.gif.thumbWidth}:${model.gif.thumbHeight}"
        }
        GlideWrapper.loadWith(itemView.context, model.gif.thumbnailUrl)
            .into(binding.thumbnail)
    }
}

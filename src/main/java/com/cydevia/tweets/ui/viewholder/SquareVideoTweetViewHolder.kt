/*
 * Binds the list row for a video tweet shown with a square thumbnail. Shared tweet fields go
 * through TweetViewHolderHelper, and then the timestamp, the video's duration text and its
 * Glide-loaded thumbnail are set. No aspect ratio is computed here. Taps reach the listener only
 * after bind has stored a TweetInfo.
 */
package com.cydevia.tweets.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.tweets.ui.model.OnTweetClickedListener
import com.cydevia.tweets.ui.model.TweetInfo
import com.cydevia.tweets.ui.model.VideoTweetUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasicTweetIncludeBinding
import com.cysario.sclib.databinding.TweetItemSquareVideoBinding

class SquareVideoTweetViewHolder(parent: ViewGroup,
                                 private val onTweetCLickedListener: OnTweetClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: TweetItemSquareVideoBinding = TweetItemSquareVideoBinding.bind(itemView)
    private val includeBinding: BasicTweetIncludeBinding = BasicTweetIncludeBinding.bind(itemView)
    private var model: TweetInfo? = null
    companion object {
        /**
         * The square layout's ID is also the view type, which lets the adapter tell this row apart
         * from other tweet layouts.
         */
        private val layout = R.layout.tweet_item_square_video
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

    fun bind(model: VideoTweetUiModel) {
        // Stored for the tap listener set in init, which reads it at click time.
        this.model = model.tweetInfo
        TweetViewHolderHelper.bindTweetInfo(itemView.context, model.tweetInfo, includeBinding)
        binding.timeDate.text = model.tweetInfo.formattedDateTime
        binding.duration.text = model.video.duration
        binding.durationContainer.visibility = View.GONE
        GlideWrapper.loadWith(itemView.context, model.video.thumbnailUrl)
            .into(binding.thumbnail)
    }
}

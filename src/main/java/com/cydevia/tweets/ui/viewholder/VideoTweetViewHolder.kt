/*
 * Shows one video tweet as a RecyclerView row. The constructor inflates the row layout, and two
 * view bindings wrap the same item view: one for the video-specific views and one for the shared
 * tweet views. The click listener set in init reads whatever tweet info the last bind() stored, so
 * clicks do nothing until bind() has run. bind() fills in the shared tweet fields through the
 * helper, then sets the date and duration, sizes the thumbnail and loads its image.
 */
package com.cydevia.tweets.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.tweets.ui.model.OnTweetClickedListener
import com.cydevia.tweets.ui.model.TweetInfo
import com.cydevia.tweets.ui.model.VideoTweetUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasicTweetIncludeBinding
import com.cysario.sclib.databinding.TweetItemVideoBinding

class VideoTweetViewHolder(
    parent: ViewGroup,
    private val onTweetCLickedListener: OnTweetClickedListener
) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    private val binding: TweetItemVideoBinding = TweetItemVideoBinding.bind(itemView)
    private val includeBinding: BasicTweetIncludeBinding =
        BasicTweetIncludeBinding.bind(
            itemView
        )

    /**
     * This stays null until the first bind(), and the background click handler reads it to decide
     * which tweet was tapped.
     */
    private var model: TweetInfo? = null

    init {
        includeBinding.background.setOnClickListener {
            // If nothing has been bound yet, the handler returns from the lambda without calling
            // the listener.
            with(model ?: return@setOnClickListener) {
                onTweetCLickedListener.onTweetClicked(
                    trackingTweetPosition,
                    nativeUrl,
                    webUrl,
                    id
                )
            }
        }

    }

    fun bind(model: VideoTweetUiModel) {
        this.model = model.tweetInfo
        TweetViewHolderHelper.bindTweetInfo(itemView.context, model.tweetInfo, includeBinding)
        binding.timeDate.text = model.tweetInfo.formattedDateTime
        binding.duration.text = model.video.duration
        // The duration text is filled in, but its container is hidden, so the duration does not
        // show.
        binding.durationContainer.visibility = View.GONE

        // Tablets get a fixed 16:9 thumbnail. Other layouts use the video's own size, for example
        // "1280:720". The safe cast means the ratio is only set when the thumbnail sits in a
        // ConstraintLayout.
        if (Configuration.isTabletLayout(itemView.context)) {
            (binding.thumbnail.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                "16:9"
        } else {
            (binding.thumbnail.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                "${model.video.thumbWidth}:${model.video.thumbHeight}"
        }

        GlideWrapper.loadWith(itemView.context, model.video.thumbnailUrl)
            .into(binding.thumbnail)
    }

    companion object {

        private val layout = R.layout.tweet_item_video
        @JvmField
        @LayoutRes
        val type = layout
    }
}

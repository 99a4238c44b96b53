/*
 * Binds one key-moment item. The holder inflates the key_moment layout, and bind() copies a
 * KeyMomentUiModel into it, dimming watched moments and loading a circle-cropped thumbnail. The
 * click listener is set once at construction and forwards whichever video was bound last.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.ui.OnVodClickedListener
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.model.KeyMomentUiModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyMomentBinding

class KeyMomentViewHolder(parent: ViewGroup, onVodClickedListener: OnVodClickedListener) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(
                layout, parent, false
            )
    ) {

    /**
     * Both values are the same layout id. The type value serves as the view type, so an adapter
     * can match it to this holder.
     */
    companion object {
        private val layout: Int = R.layout.key_moment
        @JvmField
        val type: Int = R.layout.key_moment
    }

    private val binding = KeyMomentBinding.bind(itemView)
    /**
     * Stays null until bind() runs, so a click before the first bind reports nothing.
     */
    private var video: VideoOnDemandInterface? = null

    init {
        // Reads the field at click time, so a recycled holder reports the video it was bound to
        // most recently.
        itemView.setOnClickListener {
            video?.let { video ->
                onVodClickedListener.onVodClicked(video)
            }
        }
    }

    fun bind(model: KeyMomentUiModel) {
        video = model.video

        itemView.alpha = (if (model.hasBeenWatched) WATCHED_ALPHA else 1f)

        binding.ring.setBackgroundResource(model.ringResId)
        // A missing duration counts as 0 ms and hides the label, so only a positive length shows
        // it.
        binding.duration.setVisibleOrGone((model.video.getVideoDuration()?.getDurationMilliseconds() ?: 0L) > 0)
        binding.duration.text = model.video.getVideoDuration().toString()

        binding.player.text = model.playerName
        binding.minute.text = model.minute
        binding.team.text = model.playerTeamName
        binding.team.setCompoundDrawablesWithIntrinsicBounds(model.actionIconResId, 0, 0, 0)

        // Clearing the Glide request matters for recycled holders: without it, a load started for
        // an earlier item could still land in this thumbnail.
        if (model.thumbnailUrl.isEmpty()) {
            Glide.with(itemView.context).clear(binding.thumbnail)
            binding.thumbnail.setImageResource(0)
            binding.thumbnailGradient.visibility = View.GONE
        } else {
            binding.thumbnailGradient.visibility = View.VISIBLE
            GlideWrapper.loadWith(itemView.context, model.thumbnailUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.thumbnail)

            GlideWrapper.loadWith(itemView.context, R.drawable.bg_video_item_overlay_gradient)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.thumbnailGradient)
        }
    }
}

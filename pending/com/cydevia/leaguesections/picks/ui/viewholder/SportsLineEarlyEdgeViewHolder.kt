/*
 * Shows one SportsLine video as a row with a thumbnail and an optional duration, passing taps to
 * the given listener. The click handler is set once in init and reads video, which bind replaces
 * on each call, so a recycled holder reports the video it last bound.
 */
package com.cydevia.leaguesections.picks.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.picks.ui.model.OnSportsLineEarlyEdgeClickedListener
import com.cydevia.leaguesections.picks.ui.model.SportsLineEarlyEdgeModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksSportslineEarlyEdgeBinding

/** A generic holder for displaying SportsLine related content */
class SportsLineEarlyEdgeViewHolder(
    parent: ViewGroup,
    private val onSportsLineEarlyEdgeClickedListener: OnSportsLineEarlyEdgeClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    companion object {
        private const val layout = R.layout.picks_sportsline_early_edge

        /**
         * The layout resource id doubles as the adapter view type, so the view type and the
         * inflated layout are the same number.
         */
        const val type = layout
    }

    /**
     * Null until the first bind, so a tap before then does nothing.
     */
    private var video: VideoOnDemandInterface? = null
    private val binding = PicksSportslineEarlyEdgeBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            video?.let { video ->
                onSportsLineEarlyEdgeClickedListener.onSportsLineEarlyEdgeClicked(video)
            }
        }
    }

    fun bind(model: SportsLineEarlyEdgeModel) {
        video = model.video
        // Cleared first because a recycled holder still shows the previous row's bitmap; with an
        // empty thumbnail URL no load starts and the image stays blank but visible.
        binding.image.setImageBitmap(null)
        binding.image.visibility = View.VISIBLE
        if (model.video.videoThumbnailUrl.isNotEmpty()) {
            GlideWrapper.loadWith(binding.image.context, model.video.videoThumbnailUrl)
                .into(binding.image)
        }
        // A null duration hides the label, so text from an earlier row never lingers.
        model.video.getVideoDuration()?.toString()?.let {
            binding.duration.text = it
            binding.duration.visibility = View.VISIBLE
        } ?: run {
            binding.duration.visibility = View.GONE
        }
    }
}

/*
 * Inflates one video card for a team row, fills its thumbnail, duration and title from a
 * NewsTaagTeamVideoModel, and reports taps to an optional listener. The click handler is
 * registered once in init and reads whichever model bind stored last. A tap before the first bind,
 * or with no listener, does nothing. The companion exposes the layout resource id as the view
 * type.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.news.ui.model.NewsTaagTeamVideoModel
import com.cydevia.leaguesections.news.ui.model.OnTaagTeamVideoClickedListener
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsTaagTeamVideoBinding

class NewsTaagTeamVideoViewHolder(parent: ViewGroup, onTaagTeamVideoClickedListener: OnTaagTeamVideoClickedListener?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        )
        .inflate(layout, parent, false)) {

    private val binding = NewsTaagTeamVideoBinding.bind(itemView)
    /**
     * Null until the first bind; the click handler reads it rather than capturing a model, so a
     * recycled holder reports the video it currently shows.
     */
    private var boundModel: NewsTaagTeamVideoModel? = null

    init {
        itemView.setOnClickListener {
            // The listener receives the model's team id, video and module location in that order.
            boundModel?.let { model ->
                onTaagTeamVideoClickedListener?.let { listener ->
                    listener.onTaagTeamVideoClicked(
                        model.teamId,
                        model.video,
                        model.omnitureModuleLocation
                    )
                }
            }
        }
    }

    fun bind(model: NewsTaagTeamVideoModel) {
        boundModel = model
        val videoThumbnailUrl = model.video.videoThumbnailUrl
        if (videoThumbnailUrl != null) {
            GlideWrapper.loadWith(itemView.context, ImageHelper.getImageUrlLimitingSize(itemView.context, videoThumbnailUrl)).into(binding.taagTeamVideoThumb)
        } else {
            // Clear the image so a recycled holder does not keep the previous row's thumbnail when
            // this video has none.
            binding.taagTeamVideoThumb.setImageDrawable(null)
        }
        binding.taagTeamVideoDuration.text = model.video.getVideoDuration().toString()
        binding.taagTeamVideoTitle.text = model.video.title
    }

    companion object {
        private val layout = R.layout.news_taag_team_video
        /**
         * The view type is the layout resource id itself.
         */
        val type = layout
    }

}

/*
 * Fills one tile of a video list with a rounded thumbnail, a title and one status badge. The badge
 * is a duration for on-demand video, a live flag, or an upcoming start time. The model's
 * vodInterface and video fields decide which badges show, and the listener passed to bind receives
 * the taps. The impression listener comes in at construction and is told each time an upcoming
 * live video is bound.
 */
package com.cydevia.eventdetails.v2.golf.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsVideoListView
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsVideoListVideoModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventHelper
import com.cydevia.utils.Utils
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfEventDetailsMultiVideoViewholderBinding
import java.util.concurrent.TimeUnit

class GolfEventDetailsMultiVideoViewHolder(
    parent: ViewGroup,
    private val upcomingLiveVideoPromoImpressionListener: UpcomingLiveVideoPromoImpressionListener?,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.golf_event_details_multi_video_viewholder, parent, false)
) {
    private val binding = GolfEventDetailsMultiVideoViewholderBinding.bind(itemView)

    fun bind(
        video: GolfEventDetailsVideoListVideoModel,
        onVideoClickedListener: GolfEventDetailsVideoListView.OnVideoClickedListener?
    ) {
        val ctx = itemView.context
        // The 4dp corner radius is turned into pixels for the current screen density before Glide
        // applies it.
        GlideWrapper.loadWith(ctx, video.videoThumbnailUrl)
            .apply(RequestOptions().transform(RoundedCorners(Utils.dpToPx(4f))))
            .into(binding.multiVideoViewholderImage)
        binding.multiVideoViewholderName.text = video.title
        when {
            // The on-demand check comes first, so a model that carries both a vodInterface and a
            // video is shown as on-demand.
            video.vodInterface is VideoOnDemandInterface -> {
                binding.multiVideoViewholderLive.visibility = View.GONE
                binding.multiVideoViewholderUpcoming.visibility = View.GONE
                binding.multiVideoViewholderDuration.visibility = View.VISIBLE
                binding.featuredLiveStationFlag.visibility = View.GONE
                // The duration is shown exactly as the interface's value turns into a string, with
                // no formatting here.
                binding.multiVideoViewholderDuration.text =
                    (video.vodInterface as VideoOnDemandInterface).getVideoDuration().toString()
            }

            // This is the live path. The duration badge is hidden and the station flag text comes
            // from the video's callSignId.
            video.video != null -> {
                val featuredStationFlagText = video.video!!.callSignId
                binding.featuredLiveStationFlag.setTextOrGone(featuredStationFlagText)
                binding.multiVideoViewholderDuration.visibility = View.GONE
                if (video.video!!.isUpcoming) {
                    // This fires on every bind of an upcoming video, so scrolling a row off screen
                    // and back reports it again.
                    upcomingLiveVideoPromoImpressionListener?.onLiveVideoBound(video.title)
                    binding.multiVideoViewholderLive.visibility = View.GONE
                    // The start time is stored in seconds and turned into milliseconds for the
                    // date string, so 90 seconds becomes 90000 ms.
                    video.video!!.startTimeInSeconds?.let {
                        binding.multiVideoViewholderUpcoming.visibility = View.VISIBLE
                        binding.multiVideoViewholderUpcoming.text =
                            UpcomingEventHelper.buildDateString(TimeUnit.SECONDS.toMillis(it), true)
                    } ?: run {
                        // INVISIBLE keeps the badge's space in the layout when no start time is
                        // known, so the tile height stays the same.
                        binding.multiVideoViewholderUpcoming.visibility = View.INVISIBLE
                    }
                } else {
                    binding.multiVideoViewholderUpcoming.visibility = View.GONE
                    // A video that is not upcoming is treated as live now and gets the live badge.
                    binding.multiVideoViewholderLive.visibility = View.VISIBLE
                }
            }

            else -> Diagnostics.w(TAG, "Unsupported video interface")
        }

        // A new click listener is set on each bind and captures the current model, so a recycled
        // tile reports the video it now shows.
        binding.multiVideoViewholderRoot.setOnClickListener {
            handleRootClick(video, onVideoClickedListener, it)
        }
    }

    companion object {
        private val TAG = this::class.java.simpleName
        private fun handleRootClick(
            model: GolfEventDetailsVideoListVideoModel,
            listener: GolfEventDetailsVideoListView.OnVideoClickedListener?,
            view: View
        ) {
            // Upcoming live events offer a reminder instead of playback
            if (model.video?.isUpcoming == true) {
                // Taps are dropped when no listener was passed to bind.
                listener?.onReminderClicked(model)
            } else {
                // On-demand models have no video, so they always land here as playback requests.
                listener?.onVideoClicked(model)
            }
        }
    }
}

/*
 * Renders one video tile: a thumbnail with rounded corners, a title, and either a duration for
 * on-demand video or a live badge with the station call sign. setVideo is the only entry point and
 * returns early when given a video equal to the current one. Each new video reinstalls the click
 * listener, which forwards that video to onVideoClickedListener. The listener field is read at
 * click time, so it can be set before or after setVideo.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsVideoListVideoModel
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.Utils
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.databinding.GolfEventDetailsSingleVideoViewBinding

class GolfEventDetailsSingleVideoView @JvmOverloads constructor(context: Context,
                                                                attrs: AttributeSet? = null,
                                                                defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init and attached to this FrameLayout as its child content.
     */
    private val binding: GolfEventDetailsSingleVideoViewBinding
    private var video: GolfEventDetailsVideoListVideoModel? = null
    var onVideoClickedListener: GolfEventDetailsVideoListView.OnVideoClickedListener? = null

    companion object {
        private val TAG: String = GolfEventDetailsSingleVideoView::class.java.simpleName
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = GolfEventDetailsSingleVideoViewBinding.inflate(layoutInflater, this, true)
    }

    fun setVideo(video: GolfEventDetailsVideoListVideoModel) {
        // Compared with ==, so passing an equal model again skips the image load, text updates and
        // listener reset.
        if (video == this.video) {
            return
        }

        this.video = video

        GlideWrapper.loadWith(context, video.videoThumbnailUrl)
                .apply(RequestOptions().transform(RoundedCorners(Utils.dpToPx(2f))))
                .into(binding.singleVideoImage)

        binding.singleVideoName.text = video.title

        // The on-demand check runs first, so it wins even when video.video is also set. If neither
        // case matches, only a warning is logged, and the duration and live views keep whatever
        // visibility the previous video left.
        if (video.vodInterface is VideoOnDemandInterface) {
            binding.singleVideoLive.visibility = View.GONE
            binding.singleVideoDuration.visibility = View.VISIBLE
            binding.singleVideoDuration.text = (video.vodInterface as VideoOnDemandInterface).getVideoDuration().toString()
        } else if (video.video != null) {
            binding.singleVideoDuration.visibility = View.GONE
            binding.singleVideoLive.visibility = View.VISIBLE
            val stationCallSign = video.video!!.callSignId
            binding.singleVideoLiveStationFlag.setTextOrGone(stationCallSign)
        } else {
            Diagnostics.w(TAG, "Unsupported video interface")
        }

        // The lambda captures the setVideo parameter, so a click reports the video bound by the
        // latest changed call.
        binding.singleVideoViewholderRoot.setOnClickListener {
            onVideoClickedListener?.onVideoClicked(video)
        }
    }
}

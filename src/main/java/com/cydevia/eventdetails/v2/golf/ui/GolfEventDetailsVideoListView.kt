/*
 * Shows a golf event's videos by keeping a single child view: a multi-video view when more than
 * one video is given, a single-video view when there is exactly one. Each call to setVideos either
 * rebinds the existing child, if its kind still fits the video count, or clears the children and
 * builds a new one; an empty list removes the children and hides the container. Listeners are
 * handed over only while addView builds a child, so they must be set before the first setVideos
 * call to reach it.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsVideoListVideoModel
import com.cysario.sclib.R

class GolfEventDetailsVideoListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Copied onto each child as it is built in addView; setting it later does not reach a child
     * that already exists.
     */
    private var onVideoClickedListener: OnVideoClickedListener? = null

    /**
     * Only the multi-video child receives this listener; the single-video child is never given it.
     */
    private var onUpcomingVideoImpression: UpcomingLiveVideoPromoImpressionListener? = null

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setOnVideoClickedListener(listener: OnVideoClickedListener) {
        this.onVideoClickedListener = listener
    }

    fun setOnUpcomingVideoImpressionListener(listener: UpcomingLiveVideoPromoImpressionListener) {
        this.onUpcomingVideoImpression = listener
    }


    /**
     * Example: going from three videos to one finds a multi-video child, fails the kind check
     * below, and is rebuilt as a single-video view showing videos[0].
     */
    fun setVideos(videos: List<GolfEventDetailsVideoListVideoModel>) {
        if (videos.isEmpty()) {
            removeAllViews()
            visibility = GONE
            return
        }

        visibility = VISIBLE

        val useMultiVideos = videos.size > 1
        if (childCount == 0) {
            addView(useMultiVideos, videos)
            return
        }

        val firstChild = getChildAt(0)
        // Recreate the child when its type doesn't fit the number of videos
        if (!(firstChild is GolfEventDetailsMultiVideoView && useMultiVideos
            || firstChild is GolfEventDetailsSingleVideoView && !useMultiVideos)
        ) {
            removeAllViews()
            return addView(useMultiVideos, videos)
        }

        return when (firstChild) {
            is GolfEventDetailsMultiVideoView -> firstChild.setVideos(videos)
            is GolfEventDetailsSingleVideoView -> firstChild.setVideo(videos[0])
            else -> return Unit
        }
    }


    /**
     * Builds the child, wires any stored listeners, binds the data and only then attaches it;
     * requires a non-empty list because the single-video path reads videos[0].
     */
    private fun addView(useMultiVideos: Boolean, videos: List<GolfEventDetailsVideoListVideoModel>) {
        if (useMultiVideos) {
            val multiVideoView = GolfEventDetailsMultiVideoView(context)
            onVideoClickedListener?.let { multiVideoView.setOnVideoClickedListener(it) }
            onUpcomingVideoImpression?.let { multiVideoView.setOnUpcomingImpressionListener(it) }
            multiVideoView.setVideos(videos)
            addView(multiVideoView)
        } else {
            val singleVideoView = GolfEventDetailsSingleVideoView(context)
            onVideoClickedListener?.let { singleVideoView.onVideoClickedListener = it }
            singleVideoView.setVideo(videos[0])
            addView(singleVideoView)
        }
    }


    interface OnVideoClickedListener {
        fun onVideoClicked(video: GolfEventDetailsVideoListVideoModel)
        fun onReminderClicked(video: GolfEventDetailsVideoListVideoModel)
    }

}

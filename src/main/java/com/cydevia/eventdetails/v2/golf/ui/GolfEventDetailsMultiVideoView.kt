/*
 * Shows a horizontal list of golf event videos in a RecyclerView that this view configures once in
 * init. setVideos and both listener setters forward straight to the adapter, which handles
 * rendering, video clicks and upcoming-promo impressions.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.golf.adapters.GolfEventDetailsMultiVideoRecyclerAdapter
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsVideoListVideoModel
import com.cydevia.sportcaster.adapters.HorizontalListSpacingItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfEventDetailsMultiVideoViewBinding

class GolfEventDetailsMultiVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0 )
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = GolfEventDetailsMultiVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Declared before init so it already exists when init attaches it to the RecyclerView.
     */
    private val adapter = GolfEventDetailsMultiVideoRecyclerAdapter()

    private var onVideoClickedListener: GolfEventDetailsVideoListView.OnVideoClickedListener? = null
    private var upcomingLiveVideoPromoImpressionListener: UpcomingLiveVideoPromoImpressionListener? = null

    init {
        // Spacing between items comes from the margin_half dimension, which getDimension returns
        // in pixels.
        binding.multiVideoListRecyclerView.addItemDecoration(HorizontalListSpacingItem(context.resources
                .getDimension(R.dimen.margin_half)))
        // Turned off so the list does not take part in nested scrolling with a scrolling parent.
        binding.multiVideoListRecyclerView.isNestedScrollingEnabled = false
        binding.multiVideoListRecyclerView.adapter = adapter
    }

    /**
     * A null listener is forwarded as well, so callers can clear the click handling.
     */
    fun setOnVideoClickedListener(listener: GolfEventDetailsVideoListView.OnVideoClickedListener?) {
        onVideoClickedListener = listener
        adapter.setOnVideoClickedListener(listener)
    }

    fun setOnUpcomingImpressionListener(listener: UpcomingLiveVideoPromoImpressionListener) {
        upcomingLiveVideoPromoImpressionListener = listener
        adapter.setUpcomingEventPromoImpressionListener(listener)
    }

    fun setVideos(videos: List<GolfEventDetailsVideoListVideoModel>) {
        // The adapter owns the item list; an empty list is forwarded unchanged.
        adapter.setVideos(videos)
    }
}

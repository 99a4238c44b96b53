/*
 * Shows a list of video models and applies changes between lists as fine-grained updates.
 * setVideos loads the first list with a full refresh, and later lists through DiffUtil against a
 * copy of the previous list, forwarding each change to the matching notify call. The layout
 * manager captured on attach keeps the list at the top when items are inserted while the first
 * item is fully visible. The impression listener reaches each holder when it is created, while the
 * click listener is passed on every bind.
 */
package com.cydevia.eventdetails.v2.golf.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model.UpcomingLiveVideoPromoImpressionListener
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsVideoListView
import com.cydevia.eventdetails.v2.golf.ui.model.GolfEventDetailsVideoListVideoModel
import com.cydevia.eventdetails.v2.golf.ui.viewholder.GolfEventDetailsMultiVideoViewHolder

class GolfEventDetailsMultiVideoRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val videos = ArrayList<GolfEventDetailsVideoListVideoModel>()
    /**
     * Set in onAttachedToRecyclerView. The RecyclerView must use a LinearLayoutManager or the cast
     * throws, and an insert diff dispatched before attach would fail on access.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private var onVideoClickedListener: GolfEventDetailsVideoListView.OnVideoClickedListener? = null
    private var upcomingLiveVideoPromoImpressionListener: UpcomingLiveVideoPromoImpressionListener? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
    }

    fun setOnVideoClickedListener(listener: GolfEventDetailsVideoListView.OnVideoClickedListener?) {
        onVideoClickedListener = listener
    }

    /**
     * Holders receive this listener when they are created, so holders made before the call keep
     * the earlier one.
     */
    fun setUpcomingEventPromoImpressionListener(listener: UpcomingLiveVideoPromoImpressionListener) {
        upcomingLiveVideoPromoImpressionListener = listener
    }

    /**
     * Going from [] to [a, b] is a full refresh, while going from [a, b] to [c, a, b] dispatches
     * one insert at position 0.
     */
    fun setVideos(videos: List<GolfEventDetailsVideoListVideoModel>) {
        if (this.videos.isEmpty()) {
            this.videos.addAll(videos)
            notifyDataSetChanged()
            return
        }

        // The copy is needed because the diff compares the old snapshot with this.videos after it
        // has been replaced. detectMoves is true, so reordering is reported as moves.
        val previousVideos = ArrayList(this.videos)
        this.videos.clear()
        this.videos.addAll(videos)

        val diff = DiffUtil.calculateDiff(GenericDiffCallback(previousVideos, this.videos), true)
        diff.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                notifyItemRangeChanged(position, count, payload)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onInserted(position: Int, count: Int) {
                // Checked before notifying, since the insert itself can change which item is first
                // visible. Scrolling back to 0 keeps items inserted above the top in view.
                val shouldScrollToTop = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                notifyItemRangeInserted(position, count)
                if (shouldScrollToTop) {
                    layoutManager.scrollToPosition(0)
                }
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position, count)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            GolfEventDetailsMultiVideoViewHolder(parent, upcomingLiveVideoPromoImpressionListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as GolfEventDetailsMultiVideoViewHolder).bind(videos[position], onVideoClickedListener)

    override fun getItemCount() = videos.size
}

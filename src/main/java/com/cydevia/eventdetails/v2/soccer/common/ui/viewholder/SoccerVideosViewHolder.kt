/*
 * Shows a horizontally scrolling list of game videos as one row of an outer RecyclerView. The
 * constructor inflates the row and sets up the inner list once, adding spacing between items and
 * stopping the parent from swiping during horizontal scrolls. bind creates the inner
 * SoccerVideoAdapter on first use, or when the inner list has lost its adapter, and then submits
 * the model's video items to it.
 */
package com.cydevia.eventdetails.v2.soccer.common.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.soccer.common.ui.adapter.SoccerVideoAdapter
import com.cydevia.sportcaster.adapters.HorizontalListSpacingItem
import com.cydevia.utils.disallowParentSwipeOnHorizontalScroll
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SoccerVideoHorizontalScrollerBinding

class SoccerVideosViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.soccer_video_horizontal_scroller
        /**
         * The view type is the layout resource id itself, so an outer adapter can match this
         * holder by its layout.
         */
        val type = layout
    }

    private val binding = SoccerVideoHorizontalScrollerBinding.bind(itemView)
    private var adapter: SoccerVideoAdapter? = null

    init {
        binding.videoScroller.addItemDecoration(
            HorizontalListSpacingItem(
                itemView.context.resources.getDimension(
                    R.dimen.margin_full
                )
            )
        )
        binding.videoScroller.disallowParentSwipeOnHorizontalScroll()
    }

    fun bind(
        videoModel: ArticleVideosItem,
        videoItemSelectionListener: VideoItemSelectionListener,
        liveVideoItemSelectionListener: LiveVideoItemSelectionListener?
    ) {
        // Listeners are fixed when the adapter is created; later binds with other listeners reuse
        // the existing adapter and only replace its list.
        if (adapter == null || binding.videoScroller.adapter == null) {
            adapter = SoccerVideoAdapter(videoItemSelectionListener, liveVideoItemSelectionListener)
            binding.videoScroller.adapter = adapter
        }
        adapter?.submitList(videoModel.gameVideoItems)
    }
}

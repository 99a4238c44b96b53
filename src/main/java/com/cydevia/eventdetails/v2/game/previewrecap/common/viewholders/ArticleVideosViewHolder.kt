/*
 * Hosts a horizontally scrolling list of videos inside one row of the outer RecyclerView. init
 * adds the spacing decoration only once, so rebinding a recycled holder never stacks extra
 * spacing. On the first bind, bind builds a PreviewRecapVideoAdapter from the model and listeners.
 * On later binds it only hands the new model to the adapter already attached.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.previewrecap.common.VideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.PreviewRecapVideoAdapter
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ArticleVideosItem
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.sportcaster.adapters.HorizontalListSpacingItem
import com.cydevia.utils.disallowParentSwipeOnHorizontalScroll
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PreviewRecapHorizontalScrollerBinding

class ArticleVideosViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

     companion object {
         private val layout
             get() = R.layout.preview_recap_horizontal_scroller
         /**
          * Reads the same getter as layout, so the view type and the inflated layout are always
          * the same resource id.
          */
         val type
             get() = layout
    }

    private val binding = PreviewRecapHorizontalScrollerBinding.bind(itemView)
    /**
     * Kept across rebinds so a recycled holder reuses its adapter instead of creating one per
     * bind.
     */
    private var adapter: PreviewRecapVideoAdapter? = null

    init {
        binding.videoScroller.addItemDecoration(HorizontalListSpacingItem(
            itemView.context.resources.getDimension(R.dimen.gametracker_video_list_item_spacing_v2)))
    }

    fun bind(videoModel: ArticleVideosItem,
            videoItemSelectionListener: VideoItemSelectionListener,
            liveVideoItemSelectionListener: LiveVideoItemSelectionListener?,
             liveVideoItemCloseListener: LiveVideoItemCloseListener?=null) {

        // Reuse needs both the stored adapter and an adapter still attached to the scroller. Only
        // the model is swapped, so listeners passed to later binds are not used.
        if (adapter != null && binding.videoScroller.adapter != null) {
            adapter?.videosModel = videoModel
        } else {
            adapter = PreviewRecapVideoAdapter(
                videoModel,
                videoItemSelectionListener,
                liveVideoItemSelectionListener,
                liveVideoItemCloseListener
            )
            binding.videoScroller.adapter = adapter
            binding.videoScroller.disallowParentSwipeOnHorizontalScroll()
        }
    }
}

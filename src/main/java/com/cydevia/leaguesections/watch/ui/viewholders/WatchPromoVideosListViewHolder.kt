/*
 * Hosts a horizontal list of promo videos inside one row. init adds the spacing decoration and a
 * WatchPromosVideoListAdapter built with the click listener. bind passes the whole model to that
 * adapter through setItems.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.live.model.OnWatchPromoClickedListener
import com.cydevia.common.video.model.HorizontalVideoListItemDecoration
import com.cydevia.leaguesections.watch.ui.adapters.WatchPromosVideoListAdapter
import com.cydevia.leaguesections.watch.ui.model.WatchPromosListUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchPromoVideoListBinding

class WatchPromoVideosListViewHolder(
        parent: ViewGroup,
        onWatchPromoClickedListener: OnWatchPromoClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = WatchPromoVideoListBinding.bind(itemView)

    init {
        with(binding.watchPromoVideosRecyclerView) {
            addItemDecoration(HorizontalVideoListItemDecoration())
            adapter = WatchPromosVideoListAdapter(onWatchPromoClickedListener)
        }
    }

    /**
     * The cast depends on init having installed a WatchPromosVideoListAdapter. If anything else
     * sets a different adapter on this list, the cast throws ClassCastException.
     */
    fun bind(model: WatchPromosListUiModel) {
        (binding.watchPromoVideosRecyclerView.adapter as WatchPromosVideoListAdapter).setItems(model)
    }

    companion object {
        private val layout = R.layout.watch_promo_video_list
        val type = layout
    }
}

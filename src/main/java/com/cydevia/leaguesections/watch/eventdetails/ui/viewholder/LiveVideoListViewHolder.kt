/*
 * Shows a horizontal list of live videos inside one row of an outer list. The constructor inflates
 * the row, adds spacing decoration to the inner RecyclerView, turns off its nested scrolling and
 * installs a LiveVideoListAdapter that carries the click listener. bind() then only replaces that
 * same adapter's data list, so the adapter is built once per holder and reused across rebinds.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.live.adapter.LiveVideoListAdapter
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.model.HorizontalVideoListItemDecoration
import com.cydevia.leaguesections.watch.eventdetails.ui.model.LiveVideoListUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.UpcomingLiveVideoListBinding

class LiveVideoListViewHolder(
    parent: ViewGroup,
    onLiveVideoClickedListener: OnLiveVideoClickedListener,
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.upcoming_live_video_list
        /**
         * Same layout id as the private field, made public so callers can use it as this row's
         * view-type key.
         */
        val type = R.layout.upcoming_live_video_list
    }

    private var binding: UpcomingLiveVideoListBinding = UpcomingLiveVideoListBinding.bind(itemView)

    init {
        binding.upcomingLiveVideoList.addItemDecoration(HorizontalVideoListItemDecoration())
        // The inner list should not take part in nested scrolling with the outer scrolling parent.
        binding.upcomingLiveVideoList.isNestedScrollingEnabled = false
        binding.upcomingLiveVideoList.adapter = LiveVideoListAdapter(onLiveVideoClickedListener)
    }

    fun bind(model: LiveVideoListUiModel) {
        // This cast depends on init having installed a LiveVideoListAdapter; if anything else
        // replaces the adapter, it throws ClassCastException.
        val adapter = binding.upcomingLiveVideoList.adapter as LiveVideoListAdapter
        adapter.dataList = model.getDataList()
    }
}

/*
 * Inflates one row that holds a horizontal list of upcoming events and fills it from a
 * UpcomingEventsListUiModel. The inner adapter and binding are created once per holder, and init
 * attaches the decoration and adapter to the inner list. Each later bind only replaces the
 * adapter's dataList, so the inner list is set up once per holder however often it is bound.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.video.model.HorizontalVideoListItemDecoration
import com.cydevia.leaguesections.watch.ui.adapters.UpcomingEventsListAdapter
import com.cydevia.leaguesections.watch.ui.model.OnUpcomingEventClickedListener
import com.cydevia.leaguesections.watch.ui.model.UpcomingEventsListUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchUpcomingEventsListBinding

class UpcomingEventsListViewHolder(
    parent: ViewGroup,
    onUpcomingEventClickedListener: OnUpcomingEventClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val upcomingAdapter = UpcomingEventsListAdapter(onUpcomingEventClickedListener)

    private val binding = WatchUpcomingEventsListBinding.bind(itemView)

    init {
        binding.watchUpcomingEventsList.addItemDecoration(HorizontalVideoListItemDecoration())
        // Nested scrolling is turned off on the inner list, so it does not join in nested
        // scrolling with its parent.
        binding.watchUpcomingEventsList.isNestedScrollingEnabled = false
        binding.watchUpcomingEventsList.adapter = upcomingAdapter
    }

    fun bind(model: UpcomingEventsListUiModel) {
        upcomingAdapter.dataList = model.dataList
    }

    companion object {
        private val layout = R.layout.watch_upcoming_events_list
        /**
         * The layout resource id doubles as the view-type value exposed to callers.
         */
        val type = layout
    }
}

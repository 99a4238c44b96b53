/*
 * Binds a watch row made of a horizontal filter list above a horizontal list of autoplaying live
 * videos. Both adapters are created once in init, and each bind call only pushes new data into
 * them. After the filter list update is applied, the selected filter is scrolled to a fixed offset
 * of one third of the screen width. Row visibility depends on the counts of filters and videos in
 * the model.
 */
package com.cydevia.leaguesections.watch.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.adapters.AutoplayingLiveVideoListAdapter
import com.cydevia.leaguesections.watch.ui.adapters.WatchVideoFilterAdapter
import com.cydevia.leaguesections.watch.ui.model.AutoplayingLiveVideoListUiModel
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.leaguesections.watch.ui.model.OnWatchVideoFilterClickedListener
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WatchLiveVideoListBinding

class AutoplayingLiveVideoListViewHolder(
    parent: ViewGroup,
    onLiveVideoClickedListener: OnLiveVideoClickedListener,
    lifecycleOwner: LifecycleOwner,
    hqTitleUpdater: IVideoDescriptionViewUpdater,
    videoPlayerProvider: VideoPlayerProvider,
    onWatchVideoFilterClickedListener: OnWatchVideoFilterClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding: WatchLiveVideoListBinding = WatchLiveVideoListBinding.bind(itemView)
    private val autoplayingAdapter: AutoplayingLiveVideoListAdapter
    private val filtersAdapter: WatchVideoFilterAdapter
    /**
     * This is one third of the screen width in pixels. On a 1080 px wide screen it is 360, so the
     * selected filter lands 360 px from the list's start edge.
     */
    private val scrollingOffset: Int

    init {
        autoplayingAdapter = AutoplayingLiveVideoListAdapter(onLiveVideoClickedListener, lifecycleOwner, hqTitleUpdater, videoPlayerProvider)
        filtersAdapter = WatchVideoFilterAdapter(onWatchVideoFilterClickedListener)
        scrollingOffset = parent.context.resources.displayMetrics.widthPixels / 3
        binding.watchFilterRecycler.apply {
            addItemDecoration(WatchHorizontalListItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_50)))
            adapter = filtersAdapter
            // With clipToPadding off and extra end padding added, the last filter can scroll clear
            // of the edge while items still draw into the padding.
            clipToPadding = false
            setPadding(paddingStart, paddingTop, resources.getDimensionPixelSize(R.dimen.spacing_100), paddingBottom)
        }
        binding.watchLiveVideoList.apply {
            addItemDecoration(WatchHorizontalListItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_100)))
            // Nested scrolling is off so the horizontal list does not take part in the parent's
            // vertical scroll. Clearing the item animator stops change animations when the video
            // data is replaced.
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = autoplayingAdapter
        }
    }

    fun bind(model: AutoplayingLiveVideoListUiModel) {
        // The filter row is hidden when there are no filters, or when there is exactly one video
        // and exactly one filter, so no chip is offered with nothing to choose between.
        binding.watchFilterRecycler.visibility = if (model.liveVideosFilters.isEmpty() || (model.liveVideoList.items.size == 1 && model.liveVideosFilters.size == 1)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The runnable is the commit callback, so it runs after the diff is applied and
        // currentList already holds the new filters.
        filtersAdapter.submitList(model.liveVideosFilters, scrollToSelectedFilter())
        binding.watchLiveVideoList.visibility = if (model.liveVideoList.items.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        autoplayingAdapter.dataList = model.liveVideoList
    }

    /**
     * The scroll targets the first filter marked selected. Nothing happens if none is selected or
     * if the layout manager is not a LinearLayoutManager.
     */
    private fun scrollToSelectedFilter(): Runnable {
        return Runnable {
            val selectedItem = filtersAdapter.currentList.firstOrNull { it.selected }
            selectedItem?.let {
                val indexOf = filtersAdapter.currentList.indexOf(selectedItem)
                val layoutManager = binding.watchFilterRecycler.layoutManager
                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        indexOf,
                        scrollingOffset
                )
            }
        }
    }

    /**
     * The view type equals the layout resource id, so the adapter can inflate and match this
     * holder by the same number.
     */
    companion object {
        /**
         * The view holder [type], taken from the layout resource id.
         */
        val type: Int get() = layout

        @LayoutRes
        private val layout: Int = R.layout.watch_live_video_list
    }
}

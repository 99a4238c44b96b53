/*
 * Hosts a horizontal nested RecyclerView of videos inside a news row, driven by one
 * NewsVideoListAdapter built in init and reused across binds. bind replaces the adapter's data
 * with the container's analytics data and videos, lets an optional provider configure the adapter,
 * and passes on the player provider stored earlier. setVideoPlayerProvider must therefore run
 * before bind for its value to reach the adapter. Horizontal scrolling is summed in overallXScroll
 * so that each bind can scroll the list back to that offset.
 */
package com.cydevia.leaguesections.news.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.IVideoListUpdaterParameterProvider
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.adapters.NewsVideoListAdapter
import com.cydevia.leaguesections.news.ui.model.NewsVideoList
import com.cydevia.leaguesections.news.ui.model.NewsVideoListDataList
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.sportcaster.adapters.HorizontalListSpacingItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NewsVideoListV2Binding

class NewsVideoListViewHolder(parent: ViewGroup, lifecycleOwner: LifecycleOwner, listener: INewsListItemSelectionListener, videoDescriptionViewUpdater:IVideoDescriptionViewUpdater?) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        )
        .inflate(layout, parent, false)) {

    private val binding = NewsVideoListV2Binding.bind(itemView)
    private val videoListAdapter: NewsVideoListAdapter

    init {
        // The spacing decoration is added once here; adding it in bind would add another copy on
        // every bind.
        binding.newsVideoListRecyclerView.addItemDecoration(
            HorizontalListSpacingItem(
                parent.context
                .resources
                .getDimension(R.dimen.news_video_list_video_spacing)
            )
        )
        // With nested scrolling off, the inner list does not hand its scroll to a scrolling
        // parent.
        binding.newsVideoListRecyclerView.isNestedScrollingEnabled = false

        binding.newsVideoListRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The restoring scrollBy in bind turns tracking off, so it does not count its own
                // distance: after 300px of scrolling, a rebind would otherwise raise the total to
                // 600.
                if (enableScrollTracking) {
                    // dx is negative for leftward scrolls, so this keeps a net offset: 500 right
                    // then 200 left gives 300.
                    overallXScroll += dx
                }
            }
        })

        // The adapter is created once per holder and receives the selection listener, the
        // description updater and the lifecycle owner.
        videoListAdapter = NewsVideoListAdapter(listener,videoDescriptionViewUpdater, lifecycleOwner)
        binding.newsVideoListRecyclerView.adapter = videoListAdapter
    }

    /**
     * These initializers run after the init block above, in declaration order; the scroll listener
     * only reads them once scrolling starts.
     */
    private var overallXScroll = 0
    private var enableScrollTracking = true
    private var playerProvider: VideoPlayerProvider? = null

    fun bind(listContainer: NewsVideoList, videoListUpdaterParameterProvider: IVideoListUpdaterParameterProvider?) {
        // Scroll recyclerview to last scrolled position of that module
        binding.newsVideoListRecyclerView.post {
            binding.newsVideoListRecyclerView.adapter = videoListAdapter
            enableScrollTracking = false
            binding.newsVideoListRecyclerView.scrollBy(overallXScroll, 0)
            enableScrollTracking = true
        }

        // The optional provider receives the container and adapter before the new data list is
        // assigned.
        videoListUpdaterParameterProvider?.setVideoListParameters(listContainer, videoListAdapter)

        // Each bind replaces the whole data list with the container's analytics data and its
        // videos.
        videoListAdapter.dataList = NewsVideoListDataList(listContainer.omnitureData, listContainer.getVideos())
        // Passes null unless setVideoPlayerProvider was called earlier.
        videoListAdapter.setAutoPlayingVideoProvider(playerProvider)
    }

    fun setVideoPlayerProvider(playerProvider: VideoPlayerProvider?) {
        this.playerProvider = playerProvider
    }


    companion object {
        private const val layout = R.layout.news_video_list_v2
        /**
         * The view type is the layout resource id itself.
         */
        const val type = layout
    }

}

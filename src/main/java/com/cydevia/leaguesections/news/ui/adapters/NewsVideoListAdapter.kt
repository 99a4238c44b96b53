/*
 * Shows a mixed list of on-demand and live video items, picking one of two row layouts from the
 * kind of video object each item carries. A new list is applied through the dataList setter, which
 * either refreshes everything or diffs the old items against the new ones and forwards each change
 * to RecyclerView. Live and event rows need the player provider from setAutoPlayingVideoProvider
 * before they can be bound. The layout manager captured on attach is used only to keep the list at
 * the top when items are inserted.
 */
package com.cydevia.leaguesections.news.ui.adapters

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.model.NewsVideoListDataList
import com.cydevia.leaguesections.news.ui.model.NewsVideoWrapperModel
import com.cydevia.leaguesections.news.ui.viewholders.NewsLiveVideoItemViewHolder
import com.cydevia.leaguesections.news.ui.viewholders.NewsVideoListItemViewHolder
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cysario.sclib.R

class NewsVideoListAdapter(private val onClickListener: INewsListItemSelectionListener, private val videoDescriptionViewUpdater: IVideoDescriptionViewUpdater?, private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var layoutManager: LinearLayoutManager? = null
    private var playerProvider: VideoPlayerProvider? = null

    /**
     * Setting null, or setting a list when none was there, refreshes every row. Otherwise the
     * field is swapped before diffing, so getItemCount and getItem already show the new list when
     * the dispatched notifications are handled.
     */
    var dataList: NewsVideoListDataList? = null
        set(newList) {
            val oldItems = field
            if (oldItems == null || newList == null) {
                field = newList
                notifyDataSetChanged()
            } else {
                field = newList
                val diffCallback = GenericDiffCallback(oldItems.items, newList.items)
                // Move detection is off, so a reordered item is reported as a removal plus an
                // insertion and onMoved is not called.
                val result = DiffUtil.calculateDiff(diffCallback, false)
                result.dispatchUpdatesTo(object : ListUpdateCallback {
                    override fun onInserted(position: Int, count: Int) {
                        // Keep the list pinned to the top when items arrive while it is scrolled to the top
                        val scrollToTop = layoutManager?.findFirstCompletelyVisibleItemPosition() == 0
                        // The top check is read before notifying, because the insertion itself
                        // changes which row is the first completely visible one.
                        notifyItemRangeInserted(position, count)
                        if (scrollToTop) {
                            layoutManager?.scrollToPosition(0)
                        }
                    }

                    override fun onRemoved(position: Int, count: Int) {
                        notifyItemRangeRemoved(position, count)
                    }

                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        notifyItemMoved(fromPosition, toPosition)
                    }

                    override fun onChanged(position: Int, count: Int, payload: Any?) {
                        notifyItemRangeChanged(position, count, payload)
                    }
                })

            }
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast allows a missing layout manager but throws if it is not a LinearLayoutManager;
        // one set after attaching is not picked up here.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?
    }

    fun setAutoPlayingVideoProvider(videoPlayerProvider: VideoPlayerProvider?) {
        this.playerProvider = videoPlayerProvider
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // videoInterface is checked first and vodInterface is used only when it is null, so an
        // item carrying both is typed by videoInterface.
        val videoObject: Any? = item?.videoInterface ?: item?.vodInterface
        // The layout resource id doubles as the view type so onCreateViewHolder can switch on the
        // same ids; live and EventData items share one layout, and any other object gets
        // INVALID_TYPE, which onCreateViewHolder rejects with an exception.
        return when (videoObject) {
            is VideoOnDemandInterface -> R.layout.news_video_list_item_v2
            is LiveVideoInterface -> R.layout.news_live_video_list_item_v2
            is EventData -> R.layout.news_live_video_list_item_v2
            else -> RecyclerView.INVALID_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.news_video_list_item_v2 -> NewsVideoListItemViewHolder(parent, onClickListener)
            R.layout.news_live_video_list_item_v2 -> NewsLiveVideoItemViewHolder(parent, onClickListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Rows are left as they are when no list is set or the position lies past its end.
        val dataList = this.dataList ?: return
        val item = getItem(position) ?: return
        val videoObject: Any? = item.videoInterface ?: item.vodInterface
        // The casts below rely on getItemViewType having chosen the holder class for the same
        // object type at this position.
        when (videoObject) {
            is VideoOnDemandInterface -> {
                (viewHolder as NewsVideoListItemViewHolder).bind(videoObject)
            }
            is LiveVideoInterface -> {
                // Live and event rows are bound only once a player provider has been set; until
                // then the holder is left untouched.
                val currentPlayerProvider = playerProvider ?: return
                (viewHolder as NewsLiveVideoItemViewHolder).bindLiveVideoInterface(currentPlayerProvider, lifecycleOwner, videoObject, videoDescriptionViewUpdater, dataList.omnitureData)
            }
            is EventData -> {
                val currentPlayerProvider = playerProvider ?: return
                (viewHolder as NewsLiveVideoItemViewHolder).bindEventData(currentPlayerProvider, lifecycleOwner, videoObject, videoDescriptionViewUpdater, dataList.omnitureData)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    private fun getItem(position: Int): NewsVideoWrapperModel? {
        val items = dataList?.items ?: return null
        // Returns null instead of throwing for positions past the end; with 3 items, position 3
        // gives null.
        return if (items.size > position) {
            dataList?.items?.get(position)
        } else {
            null
        }
    }
}

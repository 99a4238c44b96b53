/*
 * Feeds a RecyclerView of mixed watch-page sections from one list of IWatchVideoData items, and
 * ListAdapter works out the updates through diffItemCallback. The runtime class of each item picks
 * an integer view type in getItemViewType. onCreateViewHolder turns that integer back into a
 * matching view holder and hands it only the listeners and providers it needs. onBindViewHolder
 * then casts the item at that position to the model its holder expects. The three when blocks must
 * stay in step: a model missing from any of them either throws IllegalStateException or is left
 * unbound.
 */
package com.cydevia.leaguesections.watch.ui.adapters

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.common.video.live.model.OnWatchPromoClickedListener
import com.cydevia.leaguesections.watch.ui.VideoPlayerProvider
import com.cydevia.leaguesections.watch.ui.VodInNamedRowClickListener
import com.cydevia.leaguesections.watch.ui.WatchTrendingClickListener
import com.cydevia.leaguesections.watch.ui.model.AutoplayingLiveVideoListUiModel
import com.cydevia.leaguesections.watch.ui.model.ChannelVideoListUiModel
import com.cydevia.leaguesections.watch.ui.model.IVideoDescriptionViewUpdater
import com.cydevia.leaguesections.watch.ui.model.OnUpcomingEventClickedListener
import com.cydevia.leaguesections.watch.ui.model.OnWatchVideoFilterClickedListener
import com.cydevia.leaguesections.watch.ui.model.SendFeedbackDataModel
import com.cydevia.leaguesections.watch.ui.model.TrendingVideosListModel
import com.cydevia.leaguesections.watch.ui.model.UpcomingEventsListUiModel
import com.cydevia.leaguesections.watch.ui.model.WatchDataList
import com.cydevia.leaguesections.watch.ui.model.WatchPromosListUiModel
import com.cydevia.leaguesections.watch.ui.viewholders.AutoplayingLiveVideoListViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.ChannelVideoListViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.SendFeedbackViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.UpcomingEventsListViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.WatchPromoVideosListViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.WatchRundownPromoViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.WatchShortsListViewHolder
import com.cydevia.leaguesections.watch.ui.viewholders.WatchTrendingVideosListViewHolder
import com.cydevia.rundown.ui.model.OnRundownPromoClickedListener
import com.cydevia.rundown.ui.model.RundownPromoModel
import com.cydevia.shorts.ui.OnShortClickedListener
import com.cydevia.shorts.ui.model.ShortPlayerProvider
import com.cydevia.shorts.ui.model.ShortsListModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R

/**
 * Both identity and content checks are left to the items themselves, so each model's areItemsSame
 * and areContentsSame decide whether DiffUtil treats a row as moved, inserted, removed or only
 * changed in place.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IWatchVideoData>() {

    override fun areItemsTheSame(oldItem: IWatchVideoData, newItem: IWatchVideoData): Boolean {
        // DiffUtil calls areContentsTheSame for a pair only after this returns true for it.
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IWatchVideoData, newItem: IWatchVideoData): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

/**
 * Holds the listeners and providers for every section type and passes each one unchanged to the
 * holder that uses it. The nullable rundown and short click listeners, and shortPlayerProvider
 * (which defaults to null), reach their holders as null when they are not supplied.
 */
class WatchRecyclerAdapter (private val onLiveVideoClickedListener: OnLiveVideoClickedListener,
                            private val onVodClickedListener: VodInNamedRowClickListener,
                            private val lifecycleOwner: LifecycleOwner,
                            private val hqTitleUpdater: IVideoDescriptionViewUpdater,
                            private val onUpcomingEventClickedListener: OnUpcomingEventClickedListener,
                            private val rundownPromoClickedListener: OnRundownPromoClickedListener?,
                            private val onWatchPromoClickedListener: OnWatchPromoClickedListener,
                            private val videoPlayerProvider: VideoPlayerProvider,
                            private val onWatchVideoFilterClickedListener: OnWatchVideoFilterClickedListener,
                            private val onShortClickedListener: OnShortClickedListener?,
                            private val watchTrendingClickListener: WatchTrendingClickListener,
                            private val shortPlayerProvider: ShortPlayerProvider? = null,
                            private val omnitureData: OmnitureData): ListAdapter<IWatchVideoData, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Submits the items for diffing off the main thread. A null dataList submits null, which
     * ListAdapter shows as an empty list. The callback runs once the new list has been committed,
     * so work that depends on the new rows, such as scrolling to one, belongs inside it and not
     * straight after this call.
     */
    fun setDataList(dataList: WatchDataList?, callback: () -> Unit) {
        submitList(dataList?.items) { callback.invoke() }
    }

    override fun getItemViewType(position: Int): Int {
        // Uses two kinds of view type: the type constants of the holder classes, and raw layout
        // resource ids for the send-feedback, shorts and trending rows. All eight values must
        // differ, because onCreateViewHolder checks them in order and a clash would send two
        // models to the first matching holder. For example, a ShortsListModel item yields
        // R.layout.watch_shorts_list, which then builds a WatchShortsListViewHolder. Any other
        // model class throws IllegalStateException.
        return when (getItem(position)) {
            is AutoplayingLiveVideoListUiModel -> AutoplayingLiveVideoListViewHolder.type
            is UpcomingEventsListUiModel -> UpcomingEventsListViewHolder.type
            is ChannelVideoListUiModel -> ChannelVideoListViewHolder.type
            is SendFeedbackDataModel -> R.layout.watch_send_feedback_button
            is RundownPromoModel -> WatchRundownPromoViewHolder.type
            is WatchPromosListUiModel -> WatchPromoVideosListViewHolder.type
            is ShortsListModel -> R.layout.watch_shorts_list
            is TrendingVideosListModel -> R.layout.watch_trending_videos_list
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses the mapping in getItemViewType; an integer it does not know throws
        // IllegalStateException.
        return when (viewType) {
            // The autoplaying live row is the only holder given the title updater, the video
            // player provider and the filter click listener, along with lifecycleOwner.
            AutoplayingLiveVideoListViewHolder.type -> AutoplayingLiveVideoListViewHolder(parent, onLiveVideoClickedListener, lifecycleOwner, hqTitleUpdater, videoPlayerProvider, onWatchVideoFilterClickedListener)
            UpcomingEventsListViewHolder.type -> UpcomingEventsListViewHolder(parent, onUpcomingEventClickedListener)
            ChannelVideoListViewHolder.type -> ChannelVideoListViewHolder(parent, onVodClickedListener)
            R.layout.watch_send_feedback_button -> SendFeedbackViewHolder(parent)
            WatchRundownPromoViewHolder.type -> WatchRundownPromoViewHolder(parent, rundownPromoClickedListener)
            WatchPromoVideosListViewHolder.type -> WatchPromoVideosListViewHolder(parent, onWatchPromoClickedListener)
            // Shorts rows get lifecycleOwner, the possibly null click listener and player
            // provider, and omnitureData, which no other holder receives.
            R.layout.watch_shorts_list -> WatchShortsListViewHolder(parent, onShortClickedListener, shortPlayerProvider, lifecycleOwner, omnitureData)
            R.layout.watch_trending_videos_list -> WatchTrendingVideosListViewHolder(parent, watchTrendingClickListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Depends on the holder and the item at a position matching, as getItemViewType arranges;
        // if they did not, the cast would throw ClassCastException. SendFeedbackViewHolder has no
        // branch here, so it is created but receives no item data when bound.
        when (holder) {
            is AutoplayingLiveVideoListViewHolder -> {
                holder.bind(getItem(position) as AutoplayingLiveVideoListUiModel)
            }
            is UpcomingEventsListViewHolder -> {
                holder.bind(getItem(position) as UpcomingEventsListUiModel)
            }
            is ChannelVideoListViewHolder -> {
                holder.bind(getItem(position) as ChannelVideoListUiModel)
            }
            is WatchRundownPromoViewHolder -> {
                holder.bind(getItem(position) as RundownPromoModel)
            }
            is WatchPromoVideosListViewHolder -> {
                holder.bind(getItem(position) as WatchPromosListUiModel)
            }
            is WatchShortsListViewHolder -> {
                holder.bind(getItem(position) as ShortsListModel)
            }
            is WatchTrendingVideosListViewHolder -> {
                holder.bind(getItem(position) as TrendingVideosListModel)
            }
        }
    }
}

/*
 * Feeds a RecyclerView with a hockey plays screen made of mixed item models: plays, penalties,
 * period headers, shot chart, inline ads, segment controls, live video, promos and attribution.
 * Assigning dataList diffs the old and new item lists with DiffUtil, or refreshes everything when
 * either list is null. getItemViewType maps each model class to a view type, and
 * onCreateViewHolder maps that type to a holder, passing in the matching constructor listener.
 * onBindViewHolder then casts the item back to the model that holder expects, while String
 * payloads on the shot chart go to a partial bind instead.
 */
package com.cydevia.eventdetails.v2.hockey.plays.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysHeaderModel
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.plays.ui.model.ShotChartUiModel
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysHeaderViewHolder
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysMultiVideoViewHolder
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.ShotChartViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.FuboItemListener
import com.cydevia.eventdetails.v2.game.ui.model.FuboPromoModel
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.MaterialSegmentControlModel
import com.cydevia.eventdetails.v2.game.ui.model.OnLaunchShotChartFiltersClickedListener
import com.cydevia.eventdetails.v2.game.ui.model.SegmentButtonModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SegmentButtonViewHolder
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.EmptyPeriodModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPenaltyPlayModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPlayModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPlaysDataList
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.PenaltyPeriodHeaderModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.viewholders.EmptyPeriodViewHolder
import com.cydevia.eventdetails.v2.hockey.plays.ui.viewholders.HockeyPenaltyPlayViewHolder
import com.cydevia.eventdetails.v2.hockey.plays.ui.viewholders.HockeyPlayViewHolder
import com.cydevia.eventdetails.v2.hockey.plays.ui.viewholders.PenaltyPeriodHeaderViewHolder
import com.cydevia.widget.OnSegmentSelectedListener
import com.cysario.sclib.R

/**
 * The constructor listeners and handlers are stored here and handed to view holders only when
 * those holders are created in onCreateViewHolder.
 */
class HockeyPlaysAdapter(
    private val leagueCode: Int,
    private val onLaunchShotChartFiltersClickedListener: OnLaunchShotChartFiltersClickedListener,
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val onSegmentSelectedListener: OnSegmentSelectedListener,
    private val onFuboItemSelectionListener: FuboItemListener,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
    private val liveVideoItemCloseListener: LiveVideoItemCloseListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every item in dataList has this type, so GenericDiffCallback can compare old and new items
     * through IDiffCompare.
     */
    interface IHockeyPlayItem : IDiffCompare

    /**
     * Assigning this property is how the adapter learns of new data. A list replacing an earlier
     * one is diffed for granular animations, while a first assignment or a clear falls back to a
     * full refresh.
     */
    var dataList: HockeyPlaysDataList? = null
        set(newList) {
            // The previous list is captured before the backing field is overwritten, because the
            // diff still needs the old items.
            val oldList = field
            if (oldList != null && newList != null) {
                // The field is set before the diff is dispatched, so getItemCount and getItem
                // already see the new list when RecyclerView reacts to the dispatched
                // notifications.
                field = newList
                val old = oldList.dataItems
                val new = newList.dataItems
                val callback = object : GenericDiffCallback<IHockeyPlayItem>(old, new) {
                    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                        val oldItem = oldList.dataItems?.get(oldItemPosition)
                        // This reads the new item through dataList, which is correct only because
                        // the field was already set to newList above.
                        val newItem = dataList?.dataItems?.get(newItemPosition)
                        // Shot chart changes are delivered as a partial payload so the chart can update in place
                        if (oldItem is ShotChartUiModel && newItem is ShotChartUiModel) {
                            return oldItem.getChangePayload(newItem)
                        }
                        // Items other than two shot charts use the callback's default payload
                        // behaviour.
                        return super.getChangePayload(oldItemPosition, newItemPosition)
                    }
                }

                // Passing false turns off move detection, so reordered items are reported as
                // removals and insertions. The diff runs on the calling thread.
                val diffResult = DiffUtil.calculateDiff(callback, false)
                diffResult.dispatchUpdatesTo(this)
            } else {
                field = newList
                // With no earlier list, or when the list is cleared, there is nothing to diff
                // against, so every row is invalidated.
                notifyDataSetChanged()
            }
        }

    /**
     * The checks run in order and the first matching model class wins. A null item, which getItem
     * returns for an out-of-range position, matches nothing and reaches the exception at the end.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is MaterialSegmentControlModel) {
            // A segment control with exactly 3 titles gets the three-segment type, and any other
            // count gets the two-segment type. For example, 2 or 4 titles both map to
            // typeTwoSegments.
            return if (item.titles.count() == 3) MaterialSegmentControlViewHolder.typeThreeSegments
            else MaterialSegmentControlViewHolder.typeTwoSegments
        }
        if (item is HockeyPlayModel) {
            // Layout resource ids double as view type numbers, and onCreateViewHolder matches on
            // the same ids. Adding a model here therefore needs a matching branch there.
            return R.layout.hockey_plays_play_item
        }
        if (item is PlaysHeaderModel) {
            return R.layout.game_details_plays_header_item
        }
        if (item is ShotChartUiModel) {
            return R.layout.plays_shot_chart
        }
        if (item is EmptyPeriodModel) {
            return R.layout.gametracker_hockey_empty_period_item
        }
        if (item is InlineAdModel) {
            return InlineAdViewHolder.type
        }
        if (item is HockeyPenaltyPlayModel) {
            return R.layout.hockey_penalty_play_item
        }
        if (item is PenaltyPeriodHeaderModel) {
            return R.layout.hockey_penalty_period_header_item
        }
        if (item is SegmentButtonModel) {
            return R.layout.gametracker_segment_button
        }
        if (item is SingleLiveVideoItem) {
            return LiveSingleVideoViewHolder.getType()
        }
        if (item is PlaysLiveVideosItem) {
            return PlaysMultiVideoViewHolder.type
        }
        if (item is FuboPromoModel) {
            return FuboPromoViewHolder.type
        }
        if (item is GametrackerAttribution) {
            return GametrackerAttributionViewHolder.type
        }
        // An item of an unmapped class fails here rather than being shown with a wrong holder.
        throw IllegalStateException("Invalid item at $position: $item")
    }

    /**
     * Each view type produced by getItemViewType must have a branch here. Both segment-control
     * types share one holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            MaterialSegmentControlViewHolder.typeThreeSegments, MaterialSegmentControlViewHolder.typeTwoSegments ->
                return MaterialSegmentControlViewHolder(parent)

            R.layout.hockey_plays_play_item -> return HockeyPlayViewHolder(parent)
            R.layout.game_details_plays_header_item -> return PlaysHeaderViewHolder(parent, leagueCode)
            // The shot chart holder receives the filter-launch listener and the hockey_field
            // drawable resource.
            R.layout.plays_shot_chart -> return ShotChartViewHolder(parent, onLaunchShotChartFiltersClickedListener, R.drawable.hockey_field)
            R.layout.gametracker_hockey_empty_period_item -> return EmptyPeriodViewHolder(parent)
            // The ad holder is created with adHandler, which onBindViewHolder also asks for the ad
            // view of each position.
            InlineAdViewHolder.type -> return InlineAdViewHolder(parent, adHandler)
            R.layout.hockey_penalty_play_item -> return HockeyPenaltyPlayViewHolder(parent)
            R.layout.hockey_penalty_period_header_item -> return PenaltyPeriodHeaderViewHolder(parent)
            R.layout.gametracker_segment_button -> return SegmentButtonViewHolder(parent, onSegmentSelectedListener)
            // This branch condition is a function call that is evaluated during matching. It must
            // return the same value that getItemViewType returned for SingleLiveVideoItem.
            LiveSingleVideoViewHolder.getType() -> return LiveSingleVideoViewHolder(
                parent,
                liveVideoItemSelectionListener,
                liveVideoItemCloseListener
            )

            PlaysMultiVideoViewHolder.type -> return PlaysMultiVideoViewHolder(
                parent,
                liveVideoItemSelectionListener,
                liveVideoItemCloseListener
            )

            // The promo holder is the only one that receives the Fubo selection listener.
            FuboPromoViewHolder.type -> return FuboPromoViewHolder(parent, onFuboItemSelectionListener)
            GametrackerAttributionViewHolder.type -> return GametrackerAttributionViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * This is the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class decides which cast is applied. Because the holder was created from
        // this same item's view type, the cast matches; a mismatch would throw ClassCastException.
        // An ad holder also gets its view from adHandler by adapter position.
        when (holder) {
            is MaterialSegmentControlViewHolder -> holder.bind(item as MaterialSegmentControlModel)
            is HockeyPlayViewHolder -> holder.bind(item as HockeyPlayModel)
            is PlaysHeaderViewHolder -> holder.bind(item as PlaysHeaderModel)
            is ShotChartViewHolder -> holder.bind(item as ShotChartUiModel)
            is EmptyPeriodViewHolder -> holder.bind(item as EmptyPeriodModel)
            is InlineAdViewHolder -> holder.bind(item as InlineAdModel, adHandler.getAdView(position))
            is HockeyPenaltyPlayViewHolder -> holder.bind(item as HockeyPenaltyPlayModel)
            is PenaltyPeriodHeaderViewHolder -> holder.bind(item as PenaltyPeriodHeaderModel)
            is SegmentButtonViewHolder -> holder.bind(item as SegmentButtonModel)
            is LiveSingleVideoViewHolder -> holder.bind(item as SingleLiveVideoItem)
            is PlaysMultiVideoViewHolder -> holder.bind(item as PlaysLiveVideosItem)
            is FuboPromoViewHolder -> holder.bind(item as FuboPromoModel)
        }
    }

    /**
     * RecyclerView calls this overload with the payloads produced by getChangePayload in the diff
     * callback.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only a shot chart holder with a non-empty payload list takes the partial path. An empty
        // list, or any other holder, gets the full bind below.
        if (payloads.isNotEmpty() && holder is ShotChartViewHolder) {
            for (payload in payloads) {
                // Payloads that are not Strings are skipped. Each String payload triggers its own
                // bindPartial call, in list order.
                if (payload is String) {
                    val item = getItem(position)
                    holder.bindPartial(item as ShotChartUiModel, payload)
                }
            }
        } else {
            // With no payloads, or for a holder that is not a shot chart, the call falls back to
            // the two-argument full bind.
            onBindViewHolder(holder, position)
        }
    }

    /**
     * The count is zero when either dataList or its dataItems is null.
     */
    override fun getItemCount(): Int = dataList?.dataItems?.size ?: 0

    /**
     * Returns null when no list is set or the position lies outside 0 until itemCount. For
     * example, position 5 with 5 items returns null instead of indexing past the end.
     */
    private fun getItem(position: Int): IHockeyPlayItem? {
        val list = dataList ?: return null
        return if (position in 0 until itemCount) list.dataItems[position] else null
    }
}

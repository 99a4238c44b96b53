/*
 * Drives a RecyclerView list of basketball play-by-play content from one BasketballPlaysList,
 * mixing headers, plays, segment and tab controls, video items, charts, on-court players and
 * inline ads. Assigning dataList either diffs the old and new item lists or redraws the whole
 * list, and every later call reads items through getItem. getItemViewType picks a view type from
 * each item's class, onCreateViewHolder maps that type back to a holder built with the matching
 * constructor listener, and onBindViewHolder casts the item to the model that holder expects. Shot
 * chart rows can be rebound in part through String change payloads instead of a full bind.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.basketball.plays.ui.model.BasketballOnCourtPlayer
import com.cydevia.eventdetails.v2.basketball.plays.ui.model.BasketballPlay
import com.cydevia.eventdetails.v2.basketball.plays.ui.model.BasketballPlaysList
import com.cydevia.eventdetails.v2.basketball.plays.ui.model.GameFlowChartModel
import com.cydevia.eventdetails.v2.basketball.plays.ui.viewholders.BasketballOnCourtPlayerViewHolder
import com.cydevia.eventdetails.v2.basketball.plays.ui.viewholders.BasketballPlayViewHolder
import com.cydevia.eventdetails.v2.basketball.plays.ui.viewholders.GameFlowChartViewHolder
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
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
import com.cydevia.eventdetails.v2.game.ui.model.SectionHeaderModel
import com.cydevia.eventdetails.v2.game.ui.model.SegmentButtonModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.model.TabButtonModel
import com.cydevia.eventdetails.v2.game.ui.viewholders.FuboPromoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MaterialSegmentControlViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SectionHeaderViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.SegmentButtonViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.TabButtonViewHolder
import com.cydevia.widget.OnSegmentSelectedListener
import com.cydevia.widget.OnTabSelectedListener
import com.cysario.sclib.R

/**
 * The listeners and the ad handler are kept for the adapter's life and handed to holders as they
 * are created. leagueCode goes to the header, play and on-court player holders.
 */
class BasketballPlaysAdapter(
        private val leagueCode: Int,
    private val onSegmentSelectedListener: OnSegmentSelectedListener,
    private val onTabSelectedListener: OnTabSelectedListener,
    private val onLaunchShotChartFiltersClickedListener: OnLaunchShotChartFiltersClickedListener,
    private val adHandler: InlineAdViewHolder.IAdHandler,
    private val onFuboItemSelectionListener: FuboItemListener,
    private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
    private val liveVideoItemCloseListener: LiveVideoItemCloseListener,
    private val onPlayerClickedListener: OnPlayerClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items shown by the adapter. When this is null, getItemCount returns zero, so the list shows
     * nothing.
     */
    var dataList: BasketballPlaysList? = null
        set(newDataList) {
            // The old value is captured before assignment so the diff can compare it with the new
            // list.
            val oldDataList = field
            when {
                // This is a data update.
                oldDataList != null && newDataList != null -> {
                    // The field is assigned before the diff is dispatched, so getItemCount,
                    // getItem and any binds triggered by dispatchUpdatesTo already see the new
                    // list.
                    field = newDataList
                    // Move detection is off (false), so a reordered item shows up as a removal
                    // plus an insertion rather than as a move.
                    DiffUtil.calculateDiff(object : GenericDiffCallback<IBasketballPlayItem>(oldDataList.dataItems, newDataList.dataItems) {
                        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                            val oldItem = oldDataList.dataItems?.get(oldItemPosition)
                            // The new item is read through dataList, which already holds
                            // newDataList at this point.
                            val newItem = dataList?.dataItems?.get(newItemPosition)
                            return when {
                                // Only a change from one shot chart to another gets a payload from
                                // the model itself. Every other pair of items uses the callback's
                                // default.
                                oldItem is ShotChartUiModel && newItem is ShotChartUiModel -> {
                                    oldItem.getChangePayload(newItem)
                                }
                                else -> super.getChangePayload(oldItemPosition, newItemPosition)
                            }
                        }
                    }, false).dispatchUpdatesTo(this)
                }
                else -> {
                    // Covers the first load (old is null), clearing (new is null), and null to
                    // null. A diff needs both lists, so the whole list is redrawn instead.
                    field = newDataList
                    notifyDataSetChanged()
                }
            }
        }

    /**
     * Returns zero when either dataList or its dataItems is null.
     */
    override fun getItemCount() = dataList?.dataItems?.size ?: 0

    /**
     * The returned ints mix layout resource ids with type constants taken from holder classes, and
     * onCreateViewHolder must test for exactly the same values. A null item from an out-of-range
     * position matches no branch and reaches the throw.
     */
    override fun getItemViewType(position: Int): Int {
        getItem(position).let { item ->
            return when (item) {
                is FuboPromoModel -> FuboPromoViewHolder.type
                is MaterialSegmentControlModel -> when (item.titles.size) {
                    // Exactly three titles selects the three-segment type. Any other count, such
                    // as 2 or 4, falls back to the two-segment type.
                    3 -> MaterialSegmentControlViewHolder.typeThreeSegments
                    else -> MaterialSegmentControlViewHolder.typeTwoSegments
                }
                is PlaysHeaderModel -> R.layout.game_details_plays_header_item
                is BasketballPlay -> R.layout.basketball_plays_play
                is SegmentButtonModel -> R.layout.gametracker_segment_button
                is TabButtonModel -> R.layout.gametracker_tab_button
                is GametrackerAttribution -> GametrackerAttributionViewHolder.type
                is PlaysLiveVideosItem -> PlaysMultiVideoViewHolder.type
                is SingleLiveVideoItem -> LiveSingleVideoViewHolder.getType()
                is GameFlowChartModel -> R.layout.basketball_plays_game_flow
                is ShotChartUiModel -> R.layout.plays_shot_chart
                is SectionHeaderModel -> SectionHeaderViewHolder.getType()
                is BasketballOnCourtPlayer -> R.layout.basketball_on_court_player
                is InlineAdModel -> InlineAdViewHolder.type
                else -> throw IllegalStateException("Invalid item at $position: $item")
            }
        }
    }

    /**
     * Payload binds exist only for shot charts. Every other holder, and a shot chart with an empty
     * payload list, gets the full bind below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && holder is ShotChartViewHolder) {
            // Each payload is applied in turn. A payload that is not a String is skipped, and this
            // branch never runs a full bind.
            payloads.forEach { payload ->
                if (payload is String) {
                    holder.bindPartial(getItem(position) as ShotChartUiModel, payload)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * The when has no subject, so its branches are tested in order and the first equal constant
     * wins. A viewType that getItemViewType never returns throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when {
                viewType == FuboPromoViewHolder.type -> FuboPromoViewHolder(parent, onFuboItemSelectionListener)
                // Both segment types build the same holder class. RecyclerView pools holders by
                // view type, so three-segment and two-segment holders are never reused for each
                // other.
                viewType == MaterialSegmentControlViewHolder.typeThreeSegments || viewType == MaterialSegmentControlViewHolder.typeTwoSegments -> MaterialSegmentControlViewHolder(parent)
                viewType == R.layout.game_details_plays_header_item -> PlaysHeaderViewHolder(parent, leagueCode)
                viewType == R.layout.basketball_plays_play -> BasketballPlayViewHolder(parent, leagueCode)
                viewType == R.layout.gametracker_segment_button -> SegmentButtonViewHolder(parent, onSegmentSelectedListener)
                viewType == R.layout.gametracker_tab_button -> TabButtonViewHolder(parent, onTabSelectedListener)
                viewType == GametrackerAttributionViewHolder.type -> GametrackerAttributionViewHolder(parent)
                viewType == PlaysMultiVideoViewHolder.type -> PlaysMultiVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)
                viewType == LiveSingleVideoViewHolder.getType() -> LiveSingleVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)
                viewType == R.layout.basketball_plays_game_flow -> GameFlowChartViewHolder(parent)
                viewType == R.layout.plays_shot_chart -> ShotChartViewHolder(parent, onLaunchShotChartFiltersClickedListener)
                viewType == SectionHeaderViewHolder.getType() -> SectionHeaderViewHolder(parent)
                viewType == R.layout.basketball_on_court_player -> BasketballOnCourtPlayerViewHolder(parent, leagueCode, onPlayerClickedListener)
                viewType == InlineAdViewHolder.type -> InlineAdViewHolder(parent, adHandler)
                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }

    /**
     * Dispatch is on the holder class, and each cast assumes getItemViewType routed a matching
     * item here, so a null or mismatched item makes the cast throw. Holder classes with no branch,
     * such as GametrackerAttributionViewHolder, get no bind call. The ad holder also receives the
     * view that adHandler returns for this adapter position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let { item ->
            when (holder) {
                is FuboPromoViewHolder -> holder.bind(item as FuboPromoModel)
                is MaterialSegmentControlViewHolder -> holder.bind(item as MaterialSegmentControlModel)
                is PlaysHeaderViewHolder -> holder.bind(item as PlaysHeaderModel)
                is BasketballPlayViewHolder -> holder.bind(item as BasketballPlay)
                is SegmentButtonViewHolder -> holder.bind(item as SegmentButtonModel)
                is TabButtonViewHolder -> holder.bind(item as TabButtonModel)
                is PlaysMultiVideoViewHolder -> holder.bind(item as PlaysLiveVideosItem)
                is LiveSingleVideoViewHolder -> holder.bind(item as SingleLiveVideoItem)
                is GameFlowChartViewHolder -> holder.bind(item as GameFlowChartModel)
                is SectionHeaderViewHolder -> holder.bind(item as SectionHeaderModel)
                is BasketballOnCourtPlayerViewHolder -> holder.bind(item as BasketballOnCourtPlayer)
                is ShotChartViewHolder -> holder.bind(item as ShotChartUiModel)
                is InlineAdViewHolder -> holder.bind(item as InlineAdModel, adHandler.getAdView(position))
            }
        }
    }

    /**
     * Returns null, instead of raising an index error, when dataList or its dataItems is null or
     * when position falls outside 0 until itemCount.
     */
    private fun getItem(position: Int): IBasketballPlayItem? = dataList?.run {
        if (position >= 0 && position < itemCount)
            this.dataItems?.get(position)
        else
            null
    }

    /**
     * Element type of dataItems. GenericDiffCallback compares these items through IDiffCompare,
     * and getItem returns them.
     */
    interface IBasketballPlayItem : IDiffCompare
}

/*
 * Shows a soccer match's plays as a mixed RecyclerView list of ads, messages, live video entries,
 * section headers and per-team play summaries. getItemViewType turns each item's class into an
 * integer view type, and onCreateViewHolder turns that integer back into a holder, so the two
 * `when` blocks must stay in step. onBindViewHolder then casts the item at that position to the
 * type its holder expects. Setting dataList either diffs old against new items or triggers a full
 * refresh, and the four listeners are only handed through to the holders they create.
 */
package com.cydevia.eventdetails.v2.soccer.plays.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.plays.ui.model.PlaysLiveVideosItem
import com.cydevia.eventdetails.v2.game.plays.ui.viewholders.PlaysMultiVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.model.GametrackerAttribution
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemCloseListener
import com.cydevia.eventdetails.v2.game.ui.model.LiveVideoItemSelectionListener
import com.cydevia.eventdetails.v2.game.ui.model.MessageModel
import com.cydevia.eventdetails.v2.game.ui.model.SingleLiveVideoItem
import com.cydevia.eventdetails.v2.game.ui.viewholders.GametrackerAttributionViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.LiveSingleVideoViewHolder
import com.cydevia.eventdetails.v2.game.ui.viewholders.MessageViewHolder
import com.cydevia.eventdetails.v2.soccer.plays.ui.adapter.model.SoccerPlaysDataList
import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlaysHeaderItem
import com.cydevia.eventdetails.v2.soccer.plays.ui.model.SoccerPlaysSummaryItem
import com.cydevia.eventdetails.v2.soccer.plays.ui.viewholder.SoccerPlaysAwaySummaryViewHolder
import com.cydevia.eventdetails.v2.soccer.plays.ui.viewholder.SoccerPlaysHeaderViewHolder
import com.cydevia.eventdetails.v2.soccer.plays.ui.viewholder.SoccerPlaysHomeSummaryViewHolder
import com.cysario.sclib.R

class SoccerPlaysAdapter(private val adHelper: InlineAdViewHolder.IAdHandler,
                         private val onPlayerClickedListener: OnPlayerClickedListener,
                         private val liveVideoItemSelectionListener: LiveVideoItemSelectionListener,
                         private val liveVideoItemCloseListener: LiveVideoItemCloseListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only a non-null old and new list can be diffed, so any change to or from null gives a full
     * notifyDataSetChanged. Otherwise the backing field is replaced before the diff is dispatched,
     * so getItem already reads the new list when RecyclerView calls back during the dispatch.
     */
    var dataList: SoccerPlaysDataList? = null
        set(newList) {
            val oldList = field
            if (oldList == null || newList == null) {
                field = newList
                notifyDataSetChanged()
            } else {
                field = newList
                // Passing false turns off move detection, so a reordered item is reported as a
                // removal plus an insertion rather than a move.
                DiffUtil.calculateDiff(GenericDiffCallback(oldList.items, field?.items), false).dispatchUpdatesTo(this)
            }
        }

    /**
     * Every row model implements this so GenericDiffCallback can compare entries through
     * IDiffCompare.
     */
    interface ISoccerPlaysItem : IDiffCompare

    /**
     * Each branch must match an integer returned by getItemViewType, or creation throws. Home and
     * away summaries share one model class but get separate types, and so separate layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        InlineAdViewHolder.type ->
            InlineAdViewHolder(parent, adHelper)

        GametrackerAttributionViewHolder.type ->
            GametrackerAttributionViewHolder(parent)

        R.layout.game_details_message_item ->
            MessageViewHolder(parent)

        LiveSingleVideoViewHolder.getType() ->
            LiveSingleVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)

        PlaysMultiVideoViewHolder.type ->
            PlaysMultiVideoViewHolder(parent, liveVideoItemSelectionListener, liveVideoItemCloseListener)

        SoccerPlaysHeaderViewHolder.type ->
            SoccerPlaysHeaderViewHolder(parent)

        SoccerPlaysHomeSummaryViewHolder.type ->
            SoccerPlaysHomeSummaryViewHolder(parent, onPlayerClickedListener)

        SoccerPlaysAwaySummaryViewHolder.type ->
            SoccerPlaysAwaySummaryViewHolder(parent, onPlayerClickedListener)

        else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

    /**
     * The casts depend on getItemViewType having picked the holder for this same item. The
     * attribution holder has no branch here, so it gets no bind call at all.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is InlineAdViewHolder ->
                holder.bind(item as InlineAdModel, adHelper.getAdView(item.position), true)

            is MessageViewHolder ->
                holder.bind(item as MessageModel)

            is LiveSingleVideoViewHolder ->
                holder.bind(item as SingleLiveVideoItem)

            is PlaysMultiVideoViewHolder ->
                holder.bind(item as PlaysLiveVideosItem)

            is SoccerPlaysHeaderViewHolder ->
                holder.bind(item as SoccerPlaysHeaderItem)

            is SoccerPlaysHomeSummaryViewHolder ->
                holder.bind(item as SoccerPlaysSummaryItem)

            is SoccerPlaysAwaySummaryViewHolder ->
                holder.bind(item as SoccerPlaysSummaryItem)
        }
    }

    /**
     * Reports 0 while dataList is null, so an adapter with no list yet shows no rows.
     */
    override fun getItemCount() =
            dataList?.items?.size ?: 0

    /**
     * A SoccerPlaysSummaryItem with isHomeTeamSide true maps to the home holder type and any other
     * summary maps to the away type. A null item, which getItem returns for no list or an
     * out-of-range position, falls to the else branch and throws.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is InlineAdModel -> InlineAdViewHolder.type
        is MessageModel -> R.layout.game_details_message_item
        is GametrackerAttribution -> GametrackerAttributionViewHolder.type
        is SingleLiveVideoItem -> LiveSingleVideoViewHolder.getType()
        is PlaysLiveVideosItem -> PlaysMultiVideoViewHolder.type
        is SoccerPlaysHeaderItem -> SoccerPlaysHeaderViewHolder.type
        is SoccerPlaysSummaryItem -> if (item.isHomeTeamSide) SoccerPlaysHomeSummaryViewHolder.type else SoccerPlaysAwaySummaryViewHolder.type
        else -> throw IllegalStateException("Invalid item at $position: $item")
    }

    /**
     * Gives null when no list is set or the position is outside 0 until itemCount, rather than
     * indexing out of bounds.
     */
    private fun getItem(position: Int): ISoccerPlaysItem? {
        val list = dataList ?: return null
        return if (position in 0 until itemCount) list.items[position] else null
    }
}

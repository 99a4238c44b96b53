/*
 * Shows a golf leaderboard in a RecyclerView, turning each ILeaderboardMarker in the submitted
 * list into one of several row types: headers, golfer rows, round-info rows, cut lines, a footer,
 * an empty-state row and inline ads. setDataList must run before any row is created or bound,
 * because onCreateViewHolder and onBindViewHolder read the maxRounds, isTeamEvent and sizeMeta it
 * stores. getItemViewType picks a view type from the item's class and, for mid-event items, from
 * their inProgress flag. onCreateViewHolder maps that type to a holder, and onBindViewHolder casts
 * the item back and passes it in with a favorite flag. The favorite flag comes from a separate id
 * list set through setFavoriteGolferCbsIds.
 */
package com.cydevia.eventdetails.v2.golf.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.ads.InlineAdViewHolder
import com.cydevia.common.ads.InlineAdsHelper
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardCutLine
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardDataList
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardFavoritePlayerHeader
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardFooterModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolferMidEventRoundInfoUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolferPostEventRoundInfoUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolferPreEventRoundInfoUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardGolferUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardMidEventHeader
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardNoGolfersModel
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardPlayerHeader
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardPostEventHeader
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardPreEventHeader
import com.cydevia.eventdetails.v2.golf.ui.model.LeaderboardTeamGolferUiModel
import com.cydevia.eventdetails.v2.golf.ui.model.OnGolferClickedListener
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardCutLineViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardFavoritePlayerHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardFooterViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardGolferViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardMidEventHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardMidEventInProgressHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardMidEventInProgressViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardMidEventViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardNoGolferViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPlayerHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPostEventHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPostEventRoundInfoViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPreEventHeaderViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardPreEventRoundInfoViewHolder
import com.cydevia.eventdetails.v2.golf.ui.viewholder.LeaderboardTeamGolferViewHolder

/**
 * Equality for list diffing is left to the items, so each ILeaderboardMarker decides which other
 * item it matches and when its shown content has changed.
 */
private val diffItemCallback = object: DiffUtil.ItemCallback<ILeaderboardMarker>() {
    override fun areItemsTheSame(oldItem: ILeaderboardMarker, newItem: ILeaderboardMarker): Boolean = oldItem.areItemsSame(newItem)
    override fun areContentsTheSame(oldItem: ILeaderboardMarker, newItem: ILeaderboardMarker): Boolean = oldItem.areContentsSame(newItem)
}

/**
 * The click listener goes only to individual and team golfer rows, and the ad helper only to
 * inline ad rows.
 */
class LeaderboardRecyclerViewAdapter(
    private val onGolferClickedListener: OnGolferClickedListener,
    private val adHelper: InlineAdsHelper
) : ListAdapter<ILeaderboardMarker, RecyclerView.ViewHolder>(diffItemCallback) {
    // Any additional information needed by the individual cells is gathered up
    // in the LeaderboardDataList in the needed convenience form, but is extracted
    // here for use by the individual cells
    var sizeMeta: LeaderboardDataList.LeaderboardSizeMeta? = null
    /**
     * Copied from the last LeaderboardDataList; it stays null until setDataList runs, and
     * onCreateViewHolder throws while it is null.
     */
    var maxRounds: Int? = null

    /**
     * Nullable so a missing data list can be detected: onCreateViewHolder throws if it is still
     * null.
     */
    var isTeamEvent: Boolean? = null
    /**
     * Owned by the adapter and filled only by copying, so later changes to the caller's list do
     * not reach it.
     */
    private val favoriteGolferCbsIds: ArrayList<String> = ArrayList<String>()

    /**
     * The metadata fields are set before submitList, so rows created or bound for the new list
     * read the new round count, team flag and size metadata.
     */
    fun setDataList(list: LeaderboardDataList) {
        maxRounds = list.maxRounds
        sizeMeta = list.sizeMeta
        isTeamEvent = list.teamEvent
        submitList(list.listItems)
    }

    /**
     * Branches are tested top to bottom and the first match wins, so the team golfer check comes
     * before the plain golfer check; an item matching both gets the team type. A null item from an
     * out-of-range position, or an unlisted class, reaches the else branch and throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ILeaderboardMarker? = getItem(position)
        return when {
            item is LeaderboardNoGolfersModel -> LeaderboardNoGolferViewHolder.type
            item is LeaderboardTeamGolferUiModel -> LeaderboardTeamGolferViewHolder.type
            item is LeaderboardGolferUiModel -> LeaderboardGolferViewHolder.type
            item is LeaderboardFavoritePlayerHeader -> LeaderboardFavoritePlayerHeaderViewHolder.type
            item is LeaderboardPlayerHeader -> LeaderboardPlayerHeaderViewHolder.type
            item is LeaderboardPreEventHeader -> LeaderboardPreEventHeaderViewHolder.type
            item is LeaderboardPostEventHeader -> LeaderboardPostEventHeaderViewHolder.type
            item is LeaderboardGolferPreEventRoundInfoUiModel -> LeaderboardPreEventRoundInfoViewHolder.type
            // A mid-event round item maps to one of two holder types depending on info.inProgress,
            // so the same model class can be drawn with two layouts.
            item is LeaderboardGolferMidEventRoundInfoUiModel -> if (item.info.inProgress) LeaderboardMidEventInProgressViewHolder.type else LeaderboardMidEventViewHolder.type
            // Mid-event headers are split in the same way, using their own inProgress flag.
            item is LeaderboardMidEventHeader -> if (item.inProgress) LeaderboardMidEventInProgressHeaderViewHolder.type else LeaderboardMidEventHeaderViewHolder.type
            item is LeaderboardGolferPostEventRoundInfoUiModel -> LeaderboardPostEventRoundInfoViewHolder.type
            item is LeaderboardCutLine -> LeaderboardCutLineViewHolder.type
            item is LeaderboardFooterModel -> LeaderboardFooterViewHolder.type
            item is InlineAdModel -> InlineAdViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder type requires both values, even types whose constructors do not take them,
        // so creating any row before setDataList throws.
        val totalRounds = maxRounds ?: throw IllegalStateException("No datalist set")
        val isTeamEvent = isTeamEvent ?: throw IllegalStateException("No datalist set")

        // Each type returned by getItemViewType needs a matching branch here; a type added there
        // without one ends in the IllegalArgumentException below.
        return when(viewType) {
            LeaderboardGolferViewHolder.type ->
                LeaderboardGolferViewHolder(parent, onGolferClickedListener)
            LeaderboardTeamGolferViewHolder.type ->
                LeaderboardTeamGolferViewHolder(parent, onGolferClickedListener)
            LeaderboardPlayerHeaderViewHolder.type ->
                LeaderboardPlayerHeaderViewHolder(parent)
            LeaderboardFavoritePlayerHeaderViewHolder.type ->
                LeaderboardFavoritePlayerHeaderViewHolder(parent)
            LeaderboardPreEventHeaderViewHolder.type ->
                LeaderboardPreEventHeaderViewHolder(parent, totalRounds)
            LeaderboardPostEventHeaderViewHolder.type ->
                LeaderboardPostEventHeaderViewHolder(parent)
            LeaderboardPreEventRoundInfoViewHolder.type ->
                LeaderboardPreEventRoundInfoViewHolder(parent, totalRounds, isTeamEvent)
            LeaderboardPostEventRoundInfoViewHolder.type ->
                LeaderboardPostEventRoundInfoViewHolder(parent, isTeamEvent)
            LeaderboardMidEventInProgressViewHolder.type ->
                LeaderboardMidEventInProgressViewHolder(parent, isTeamEvent)
            LeaderboardMidEventViewHolder.type ->
                LeaderboardMidEventViewHolder(parent, isTeamEvent)
            LeaderboardMidEventInProgressHeaderViewHolder.type ->
                LeaderboardMidEventInProgressHeaderViewHolder(parent)
            LeaderboardMidEventHeaderViewHolder.type ->
                LeaderboardMidEventHeaderViewHolder(parent)
            LeaderboardFooterViewHolder.type ->
                LeaderboardFooterViewHolder(parent)
            LeaderboardCutLineViewHolder.type ->
                LeaderboardCutLineViewHolder(parent)
            LeaderboardNoGolferViewHolder.type ->
                LeaderboardNoGolferViewHolder(parent)
            InlineAdViewHolder.type ->
                InlineAdViewHolder(parent, adHelper)

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder that matches this item's type.
     * Team golfer rows always get false for favorite. The player, favorite-player and pre-event
     * header holders have no branch and receive no bind call. sizeMeta must be set, even for rows
     * that do not use it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sizeMeta = sizeMeta ?: throw IllegalStateException("No datalist set")
        val item = getItem(position)
        when(holder) {
            is LeaderboardGolferViewHolder -> (item as LeaderboardGolferUiModel)
                    .let { m -> holder.bind(m, isFavoriteGolfer(m.golfer.cbsId)) }
            is LeaderboardTeamGolferViewHolder -> holder.bind(item as LeaderboardTeamGolferUiModel, false)
            is LeaderboardPreEventRoundInfoViewHolder -> (item as LeaderboardGolferPreEventRoundInfoUiModel)
                    .let { m -> holder.bind(m, isFavoriteGolfer(m.info.cbsId)) }
            is LeaderboardMidEventInProgressViewHolder -> (item as LeaderboardGolferMidEventRoundInfoUiModel)
                    .let { m -> holder.bind(m, sizeMeta, isFavoriteGolfer(m.info.cbsId)) }
            is LeaderboardMidEventInProgressHeaderViewHolder -> holder.bind(sizeMeta)
            is LeaderboardMidEventViewHolder -> (item as LeaderboardGolferMidEventRoundInfoUiModel)
                    .let { m -> holder.bind(m, sizeMeta, isFavoriteGolfer(m.info.cbsId)) }
            is LeaderboardPostEventRoundInfoViewHolder -> (item as LeaderboardGolferPostEventRoundInfoUiModel)
                    .let { m -> holder.bind(m, sizeMeta, isFavoriteGolfer(m.info.cbsId)) }
            is LeaderboardPostEventHeaderViewHolder -> holder.bind(sizeMeta)
            is LeaderboardMidEventHeaderViewHolder -> holder.bind(sizeMeta)
            is LeaderboardCutLineViewHolder -> holder.bind(item as LeaderboardCutLine)
            is LeaderboardFooterViewHolder -> holder.bind(item as LeaderboardFooterModel)
            is LeaderboardNoGolferViewHolder -> holder.bind(item as LeaderboardNoGolfersModel)
            is InlineAdViewHolder -> (item as InlineAdModel).let { holder.bind(it, adHelper.getAdView(it.position)) }
        }
    }

    /**
     * Overridden so an out-of-range position gives null instead of an index error; callers that
     * use the result then fail on their own null or cast checks.
     */
    override fun getItem(position: Int): ILeaderboardMarker? = when {
        position < 0 -> null
        position >= currentList.size -> null
        else -> currentList[position]
    }

    /**
     * The list is cleared and refilled rather than replaced. The favorite flag is not part of any
     * item, so the diff cannot see it change, and notifyDataSetChanged rebinds every row.
     */
    fun setFavoriteGolferCbsIds(favoriteGolferCbsIds: ArrayList<String>){
        this.favoriteGolferCbsIds.clear()
        this.favoriteGolferCbsIds.addAll(favoriteGolferCbsIds)
        notifyDataSetChanged()
    }

    /**
     * Ids are stored as strings but arrive as Int?, so each is converted with toString before
     * lookup; for example, 1234 is matched against "1234". A null id or an empty favorites list
     * gives false.
     */
    private fun isFavoriteGolfer(resourceId: Int?): Boolean {
        return resourceId?.let {
            if (favoriteGolferCbsIds.isNotEmpty()) {
                favoriteGolferCbsIds.contains(it.toString())
            } else false
        } ?: false
    }
}

/*
 * Shows one pick'em standings screen as a single RecyclerView list that mixes selector, header,
 * table-row, legend and message items. getItemViewType maps each item's model class to its view
 * holder's type constant. onCreateViewHolder then builds that holder, handing it the listener or
 * column count it needs, and onBindViewHolder casts the item back to the matching model and binds
 * it. setDatalist is the entry point: it stores the data list's column count and then submits its
 * items, which diffItemCallback compares.
 */
package com.cydevia.pickem.standings.pickem.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.recyclerview.viewholders.CommonInlineMessageViewHolder
import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.common.ui.model.PicksGlobalMessageModel
import com.cydevia.pickem.common.ui.viewholder.PicksGlobalMessageViewHolder
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem
import com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsPoolPeriodAndSegmentClickListener
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPlayerRowTitleModel
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsSelectorDropdownModel
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPlayerRowTitleViewHolder
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPoolPeriodAndOverallSelectorViewHolder
import com.cydevia.pickem.standings.pickem.ui.IPickemStandingsGameClickListener
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsColumnRoundHeaderModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsLegendModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsPlayersHeaderModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsTableBodyRowModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsColumnGameHeaderModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsPlayersHeaderModel
import com.cydevia.pickem.standings.pickem.ui.model.PickemWeeklyStandingsTableBodyRowModel
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsColumnRoundHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsLegendViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsPlayersHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemOverallStandingsTableBodyViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemWeeklyStandingsGameHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemWeeklyStandingsPlayersHeaderViewHolder
import com.cydevia.pickem.standings.pickem.ui.viewholder.PickemWeeklyStandingsTableBodyViewHolder

/**
 * gameClickListener is optional and only reaches the weekly game-header holders; the other three
 * listeners each go to one holder kind.
 */
class PickemStandingsAdapter(
    private val selectSegmentClickListener: IPicksStandingsPoolPeriodAndSegmentClickListener,
    private val errorRefreshListener: View.OnClickListener,
    private val picksGlobalMessageClickListener: IPicksGlobalMessageClickListener,
    private val gameClickListener: IPickemStandingsGameClickListener? = null
) : ListAdapter<IPicksStandingsItem, RecyclerView.ViewHolder>(diffItemCallback) {
    /**
     * Starts at 0 and is set only by setDatalist. It is read only when a holder is created, and
     * goes to the game-header, round-header and both table-body holders. A holder already created
     * keeps the count it was built with.
     */
    var columnCount: Int = 0

    /**
     * The first matching branch wins, and each of the eleven model classes maps to the type
     * constant of its holder. Any other item in the submitted list throws IllegalStateException as
     * soon as RecyclerView asks for its type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PicksStandingsSelectorDropdownModel -> PicksStandingsPoolPeriodAndOverallSelectorViewHolder.type
        is PickemWeeklyStandingsPlayersHeaderModel ->
            PickemWeeklyStandingsPlayersHeaderViewHolder.type
        is PickemWeeklyStandingsColumnGameHeaderModel ->
            PickemWeeklyStandingsGameHeaderViewHolder.type
        is PickemOverallStandingsPlayersHeaderModel ->
            PickemOverallStandingsPlayersHeaderViewHolder.type
        is PickemOverallStandingsColumnRoundHeaderModel ->
            PickemOverallStandingsColumnRoundHeaderViewHolder.type
        is PicksStandingsPlayerRowTitleModel -> PicksStandingsPlayerRowTitleViewHolder.type
        is PickemWeeklyStandingsTableBodyRowModel ->
            PickemWeeklyStandingsTableBodyViewHolder.type
        is CommonInlineMessageModel -> CommonInlineMessageViewHolder.type
        is PickemOverallStandingsTableBodyRowModel ->
            PickemOverallStandingsTableBodyViewHolder.type
        is PickemOverallStandingsLegendModel -> PickemOverallStandingsLegendViewHolder.type
        is PicksGlobalMessageModel -> PicksGlobalMessageViewHolder.type
        else -> throw IllegalStateException("Not supported viewType")
    }

    /**
     * The type constants must differ from one another, since this `when` takes the first constant
     * equal to viewType; the else branch throws for a type not produced by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PicksStandingsPoolPeriodAndOverallSelectorViewHolder.type ->
                PicksStandingsPoolPeriodAndOverallSelectorViewHolder(
                    parent,
                    selectSegmentClickListener
                )
            PickemWeeklyStandingsPlayersHeaderViewHolder.type ->
                PickemWeeklyStandingsPlayersHeaderViewHolder(parent)
            // The game-header holder gets the nullable listener as it stands, so with the default
            // of null it is built with no click listener.
            PickemWeeklyStandingsGameHeaderViewHolder.type ->
                PickemWeeklyStandingsGameHeaderViewHolder(parent, columnCount, gameClickListener)
            PickemOverallStandingsPlayersHeaderViewHolder.type ->
                PickemOverallStandingsPlayersHeaderViewHolder(parent)
            PickemOverallStandingsColumnRoundHeaderViewHolder.type ->
                PickemOverallStandingsColumnRoundHeaderViewHolder(parent, columnCount)
            PicksStandingsPlayerRowTitleViewHolder.type ->
                PicksStandingsPlayerRowTitleViewHolder(parent)
            PickemWeeklyStandingsTableBodyViewHolder.type ->
                PickemWeeklyStandingsTableBodyViewHolder(parent, columnCount)
            PickemOverallStandingsTableBodyViewHolder.type ->
                PickemOverallStandingsTableBodyViewHolder(parent, columnCount)
            PickemOverallStandingsLegendViewHolder.type ->
                PickemOverallStandingsLegendViewHolder(parent)
            CommonInlineMessageViewHolder.type -> CommonInlineMessageViewHolder(parent)
            PicksGlobalMessageViewHolder.type ->
                PicksGlobalMessageViewHolder(parent, picksGlobalMessageClickListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }

    /**
     * The model is looked up again by position and cast to the class that getItemViewType matched
     * for the same item, so a mismatch between the two methods would surface here as a
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemModel = getItem(position)
        // Holders with no branch here, the weekly and overall players-header holders, get no bind
        // call.
        when (holder) {
            is PicksStandingsPoolPeriodAndOverallSelectorViewHolder ->
                holder.bind(itemModel as PicksStandingsSelectorDropdownModel)
            is PickemWeeklyStandingsGameHeaderViewHolder ->
                holder.bind(itemModel as PickemWeeklyStandingsColumnGameHeaderModel)
            is PickemOverallStandingsColumnRoundHeaderViewHolder ->
                holder.bind(itemModel as PickemOverallStandingsColumnRoundHeaderModel)
            is PicksStandingsPlayerRowTitleViewHolder ->
                holder.bind(itemModel as PicksStandingsPlayerRowTitleModel)
            is PickemWeeklyStandingsTableBodyViewHolder ->
                holder.bind(itemModel as PickemWeeklyStandingsTableBodyRowModel)
            is CommonInlineMessageViewHolder -> {
                // This standalone cast narrows itemModel to CommonInlineMessageModel for the lines
                // below, so it can be read and passed without casting again.
                itemModel as CommonInlineMessageModel
                // Only an ERROR message gets errorRefreshListener, for example to retry loading;
                // every other message type binds without a click handler.
                val isError = itemModel.inlineMessageType == InlineMessageType.ERROR
                when {
                    isError ->
                        holder.bind(itemModel, errorRefreshListener)
                    else ->
                        holder.bind(itemModel)
                }
            }
            is PickemOverallStandingsTableBodyViewHolder ->
                holder.bind(itemModel as PickemOverallStandingsTableBodyRowModel)
            is PickemOverallStandingsLegendViewHolder ->
                holder.bind(itemModel as PickemOverallStandingsLegendModel)
            is PicksGlobalMessageViewHolder ->
                holder.bind(itemModel as PicksGlobalMessageModel)
        }
    }

    /**
     * columnCount is assigned before submitList, so holders created for the new items are built
     * with the new count.
     */
    fun setDatalist(dataList: PicksStandingsDataList) {
        columnCount = dataList.columnCount
        submitList(dataList.items)
    }
}

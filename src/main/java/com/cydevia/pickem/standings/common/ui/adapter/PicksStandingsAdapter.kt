/*
 * Shows a picks standings screen in a RecyclerView, built from one flat list of items. The rows
 * include a selector dropdown, weekly and overall pick'em tables, survivor tables, and inline
 * error and empty messages. setDatalist stores the list's column count and passes the items to
 * ListAdapter, whose background diff relies on the item-driven callback at the bottom.
 * getItemViewType maps each item's class to a holder type constant, onCreateViewHolder builds that
 * holder with the listener or column count it needs, and onBindViewHolder casts the item back to
 * the model that holder expects. When a row kind is added, these three mappings must be changed
 * together.
 */
package com.cydevia.pickem.standings.common.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.recyclerview.models.EmptyInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineErrorMessageModel
import com.cydevia.common.recyclerview.viewholders.EmptyInlineMessageViewHolder
import com.cydevia.common.recyclerview.viewholders.InlineErrorMessageViewHolder
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsPlayerRowTitleModel
import com.cydevia.pickem.standings.common.ui.model.PicksStandingsSelectorDropdownModel
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPlayerRowTitleViewHolder
import com.cydevia.pickem.standings.common.ui.viewholder.PicksStandingsPoolPeriodAndOverallSelectorViewHolder
import com.cydevia.pickem.standings.pickem.ui.IPickemStandingsGameClickListener
import com.cydevia.pickem.standings.pickem.ui.adapter.PicksStandingsDataList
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
import com.cydevia.pickem.standings.survivor.ui.adapter.PicksSurvivorStandingsDataList
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsColumnHeaderModel
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsPlayerHeaderModel
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsTableBodyRowModel
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsColumnHeaderViewHolder
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsPlayerHeaderViewHolder
import com.cydevia.pickem.standings.survivor.ui.viewholder.SurvivorStandingsTableBodyRowViewHolder

/**
 * Adapter for the picks standings screen
 */
class PicksStandingsAdapter(
    private val selectSegmentClickListener: IPicksStandingsPoolPeriodAndSegmentClickListener,
    private val errorRefreshListener: View.OnClickListener,
    private val gameClickListener: IPickemStandingsGameClickListener? = null
) : ListAdapter<com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Written only by setDatalist and read only in onCreateViewHolder, where it is passed to each
     * column-based holder's constructor. For example, after a data list with columnCount 5
     * arrives, a weekly body holder created afterwards is built with 5. A holder that already
     * exists and is reused is not rebuilt, so it does not receive a later value.
     */
    var columnCount: Int = 0

    /**
     * Interface that allows multiple types to write their own diff logic
     */
    interface IPicksStandingsItem : IDiffCompare

    /**
     * Works out the row kind from the runtime class of the item at this position. Each model class
     * maps to the type constant of the one holder that can show it. Any item class not listed
     * throws IllegalStateException, so a new model must get a branch here before it is put in a
     * submitted list.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PicksStandingsSelectorDropdownModel -> PicksStandingsPoolPeriodAndOverallSelectorViewHolder.type
        is PickemWeeklyStandingsPlayersHeaderModel -> PickemWeeklyStandingsPlayersHeaderViewHolder.type
        is PickemWeeklyStandingsColumnGameHeaderModel -> PickemWeeklyStandingsGameHeaderViewHolder.type
        is PickemOverallStandingsPlayersHeaderModel -> PickemOverallStandingsPlayersHeaderViewHolder.type
        is PickemOverallStandingsColumnRoundHeaderModel -> PickemOverallStandingsColumnRoundHeaderViewHolder.type
        is PicksStandingsPlayerRowTitleModel -> PicksStandingsPlayerRowTitleViewHolder.type
        is PickemWeeklyStandingsTableBodyRowModel -> PickemWeeklyStandingsTableBodyViewHolder.type
        is InlineErrorMessageModel -> InlineErrorMessageViewHolder.type
        is EmptyInlineMessageModel -> EmptyInlineMessageViewHolder.type
        is PickemOverallStandingsTableBodyRowModel -> PickemOverallStandingsTableBodyViewHolder.type
        is PickemOverallStandingsLegendModel -> PickemOverallStandingsLegendViewHolder.type
        is SurvivorStandingsPlayerHeaderModel -> SurvivorStandingsPlayerHeaderViewHolder.type
        is SurvivorStandingsColumnHeaderModel -> SurvivorStandingsColumnHeaderViewHolder.type
        is SurvivorStandingsTableBodyRowModel -> SurvivorStandingsTableBodyRowViewHolder.type
        else -> throw IllegalStateException("Not supported viewType")
    }

    /**
     * Receives the constants returned by getItemViewType and builds the matching holder. Only the
     * selector holder gets the segment listener, and only the error holder gets the refresh
     * listener. The weekly game header gets gameClickListener, which is null unless the caller
     * supplied one. The five column-based holders are sized from columnCount as it stands at
     * creation time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        PicksStandingsPoolPeriodAndOverallSelectorViewHolder.type -> PicksStandingsPoolPeriodAndOverallSelectorViewHolder(parent, selectSegmentClickListener)
        PickemWeeklyStandingsPlayersHeaderViewHolder.type -> PickemWeeklyStandingsPlayersHeaderViewHolder(parent)
        PickemWeeklyStandingsGameHeaderViewHolder.type -> PickemWeeklyStandingsGameHeaderViewHolder(parent, columnCount, gameClickListener)
        PickemOverallStandingsPlayersHeaderViewHolder.type -> PickemOverallStandingsPlayersHeaderViewHolder(parent)
        PickemOverallStandingsColumnRoundHeaderViewHolder.type -> PickemOverallStandingsColumnRoundHeaderViewHolder(parent, columnCount)
        PicksStandingsPlayerRowTitleViewHolder.type -> PicksStandingsPlayerRowTitleViewHolder(parent)
        PickemWeeklyStandingsTableBodyViewHolder.type -> PickemWeeklyStandingsTableBodyViewHolder(parent, columnCount)
        InlineErrorMessageViewHolder.type -> InlineErrorMessageViewHolder(parent, errorRefreshListener)
        EmptyInlineMessageViewHolder.type -> EmptyInlineMessageViewHolder(parent)
        PickemOverallStandingsTableBodyViewHolder.type -> PickemOverallStandingsTableBodyViewHolder(parent, columnCount)
        PickemOverallStandingsLegendViewHolder.type -> PickemOverallStandingsLegendViewHolder(parent)
        SurvivorStandingsPlayerHeaderViewHolder.type -> SurvivorStandingsPlayerHeaderViewHolder(parent)
        SurvivorStandingsColumnHeaderViewHolder.type -> SurvivorStandingsColumnHeaderViewHolder(parent, columnCount)
        SurvivorStandingsTableBodyRowViewHolder.type -> SurvivorStandingsTableBodyRowViewHolder(parent, columnCount, null)
        else -> throw IllegalStateException("Not supported ViewHolder")
    }

    /**
     * Chooses the branch by holder class and then casts the item at this position to the model
     * that holder takes. The cast only holds while getItemViewType and onCreateViewHolder agree;
     * otherwise a ClassCastException is thrown. Neither players-header holder has a branch here,
     * so no bind call is made for them. Because the when has no else, any other holder is skipped
     * without an error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PicksStandingsPoolPeriodAndOverallSelectorViewHolder -> holder.bind(item as PicksStandingsSelectorDropdownModel)
            is PickemWeeklyStandingsGameHeaderViewHolder -> holder.bind(item as PickemWeeklyStandingsColumnGameHeaderModel)
            is PickemOverallStandingsColumnRoundHeaderViewHolder -> holder.bind(item as PickemOverallStandingsColumnRoundHeaderModel)
            is PicksStandingsPlayerRowTitleViewHolder -> holder.bind(item as PicksStandingsPlayerRowTitleModel)
            is PickemWeeklyStandingsTableBodyViewHolder -> holder.bind(item as PickemWeeklyStandingsTableBodyRowModel)
            is InlineErrorMessageViewHolder -> holder.bind(item as InlineErrorMessageModel)
            is EmptyInlineMessageViewHolder -> holder.bind(item as EmptyInlineMessageModel)
            is PickemOverallStandingsTableBodyViewHolder -> holder.bind(item as PickemOverallStandingsTableBodyRowModel)
            is PickemOverallStandingsLegendViewHolder -> holder.bind(item as PickemOverallStandingsLegendModel)
            is SurvivorStandingsPlayerHeaderViewHolder -> holder.bind(item as SurvivorStandingsPlayerHeaderModel)
            is SurvivorStandingsColumnHeaderViewHolder -> holder.bind(item as SurvivorStandingsColumnHeaderModel)
            is SurvivorStandingsTableBodyRowViewHolder -> holder.bind(item as SurvivorStandingsTableBodyRowModel)
        }
    }

    /**
     * columnCount is set before submitList so that holders created for the new list, which may
     * happen once the diff result is applied, are sized with this list's count and not the
     * previous one.
     */
    fun setDatalist(dataList: PicksStandingsDataList) {
        columnCount = dataList.columnCount
        submitList(dataList.items)
    }

    /**
     * Survivor version of the overload above with the same body. The same column count is used for
     * the survivor column header and body holders.
     */
    fun setDatalist(dataList: PicksSurvivorStandingsDataList) {
        columnCount = dataList.columnCount
        submitList(dataList.items)
    }
}

/**
 * Top-level and private, so every adapter instance in this file shares one callback. It holds no
 * state and passes each comparison to the items themselves through their IDiffCompare methods.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem>() {
    // For a pair of items, ListAdapter calls this first. If it returns false, the old row is
    // removed and the new one inserted, rather than the row being updated in place. The old item's
    // own areItemsSame logic makes the decision.
    override fun areItemsTheSame(oldItem: com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem, newItem: com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // Called only for pairs that areItemsTheSame accepted. If it returns false, the row at that
    // position is bound again. Which fields count toward equality is up to each item's
    // areContentsSame.
    override fun areContentsTheSame(oldItem: com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem, newItem: com.cydevia.pickem.standings.common.ui.adapter.IPicksStandingsItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

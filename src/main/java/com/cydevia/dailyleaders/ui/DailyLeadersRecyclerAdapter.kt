/*
 * Feeds a RecyclerView from a DailyLeadersDataList, showing header rows and player rows from one
 * flat list. getItemViewType maps each item's class to its holder's view type, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts the item back according to the holder's
 * class, so the casts hold only while those two mappings agree. Data arrives through
 * setDailyLeadersList, which must run before get or isHeaderType is called.
 */
package com.cydevia.dailyleaders.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.dailyleaders.ui.model.DailyLeadersDataList
import com.cydevia.dailyleaders.ui.model.DailyLeadersHeader
import com.cydevia.dailyleaders.ui.model.DailyLeadersPlayer
import com.cydevia.dailyleaders.ui.viewholder.DailyLeadersHeaderViewHolder
import com.cydevia.dailyleaders.ui.viewholder.DailyLeadersPlayerViewHolder

/**
 * A simple [RecyclerView.Adapter] for creating the views needed for the Daily Leaders page. Has two item views, one for headers and one for players.
 */
class DailyLeadersRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Unset until setDailyLeadersList runs; reading it earlier throws, which getItemCount guards
     * against.
     */
    private lateinit var dailyLeadersList: DailyLeadersDataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            DailyLeadersHeaderViewHolder.viewType -> DailyLeadersHeaderViewHolder(parent)
            DailyLeadersPlayerViewHolder.viewType -> DailyLeadersPlayerViewHolder(parent)
            else -> object: RecyclerView.ViewHolder(parent) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dailyLeadersDataItem = dailyLeadersList.dailyLeadersDataList[position]
        when(holder) {
            is DailyLeadersHeaderViewHolder -> holder.bind(dailyLeadersDataItem as DailyLeadersHeader)
            is DailyLeadersPlayerViewHolder -> (dailyLeadersDataItem as DailyLeadersPlayer).let {
                // Player rows also need the league, so dailyLeaderLeague must be set on the list
                // before binding.
                holder.bind(it, dailyLeadersList.dailyLeaderLeague)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Items that are neither headers nor players fall back to the default view type 0, which
        // no holder here binds.
        return when(dailyLeadersList.dailyLeadersDataList[position]) {
            is DailyLeadersHeader -> DailyLeadersHeaderViewHolder.viewType
            is DailyLeadersPlayer -> DailyLeadersPlayerViewHolder.viewType
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Reports 0 items before any list is set, so RecyclerView requests no positions until then.
     */
    override fun getItemCount(): Int = if (this::dailyLeadersList.isInitialized) dailyLeadersList.size() else 0

    fun get(position: Int): DailyLeadersDataList.IDailyLeadersData? = dailyLeadersList.dailyLeadersDataList[position]

    fun setDailyLeadersList(dailyLeadersList: DailyLeadersDataList) {
        this.dailyLeadersList = dailyLeadersList
        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    fun isHeaderType(dailyLeadersDataItem: DailyLeadersDataList.IDailyLeadersData) : Boolean {
        return dailyLeadersDataItem is DailyLeadersHeader
    }
}

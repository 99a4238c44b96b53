/*
 * Shows the shot chart filter periods in a RecyclerView with a single row type. Each
 * ShotChartPeriod item is bound by a ShotChartPeriodViewHolder, which receives the click listener
 * passed to this adapter. Callers push whole lists through setDataList, and each new list is
 * diffed against the previous one. Until a list is set, the item count is 0 and getItem returns
 * null.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.OnShotChartPeriodClickListener
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.model.ShotChartPeriod
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.model.ShotChartPeriodDataList
import com.cydevia.eventdetails.v2.game.shotchartfilter.periodlist.viewholder.ShotChartPeriodViewHolder

class ShotChartPeriodAdapter(private val onShotChartPeriodClickListener: OnShotChartPeriodClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var dataList: ShotChartPeriodDataList? = null

    /**
     * A new list is diffed against the one shown; the first list is a full refresh.
     */
    fun setDataList(newList: ShotChartPeriodDataList) {
        // dataList is replaced before the diff is dispatched, so any bind calls made during
        // dispatch read the new items.
        val oldList = dataList
        dataList = newList
        if (oldList != null) {
            // The diff runs on the calling thread with move detection off, so a reordered period
            // shows up as a remove plus an insert.
            DiffUtil.calculateDiff(GenericDiffCallback(oldList.items, newList.items), false).dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list gives a null item, which also reaches the else branch and
        // throws.
        return when (getItem(position)) {
            is ShotChartPeriod -> ShotChartPeriodViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position: ${getItem(position)}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ShotChartPeriodViewHolder.type -> ShotChartPeriodViewHolder(parent, onShotChartPeriodClickListener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // If the holder or the item is of another type, this binds nothing and does not throw.
        if (holder is ShotChartPeriodViewHolder && item is ShotChartPeriod) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int = dataList?.items?.size ?: 0

    fun getItem(position: Int): IShotChartPeriod? = dataList?.items?.getOrNull(position)

    interface IShotChartPeriod : IDiffCompare
}

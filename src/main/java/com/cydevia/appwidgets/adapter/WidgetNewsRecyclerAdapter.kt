/*
 * Feeds a RecyclerView with news rows and section headers. Each item's layout resource id doubles
 * as its view type, and the item decoration compares against those same ids. Assigning dataList
 * diffs the old and new lists through GenericDiffCallback when both are non-null, and otherwise
 * does a full refresh. The new list is stored before updates are dispatched, so rebinding reads
 * it.
 */
package com.cydevia.appwidgets.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.appwidgets.model.WidgetConfigureClick
import com.cydevia.appwidgets.model.WidgetConfigureDataList
import com.cydevia.appwidgets.model.WidgetNewsModel
import com.cydevia.appwidgets.model.WidgetSectionHeaderModel
import com.cydevia.appwidgets.viewholders.WidgetHeaderViewHolder
import com.cydevia.appwidgets.viewholders.WidgetViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cysario.sclib.R

class WidgetNewsRecyclerAdapter constructor(private val onWidgetConfigureClick: WidgetConfigureClick,
                                            private var isDarkMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dataList: WidgetConfigureDataList? = null
        set(newDataList) {
            if (field != null && newDataList != null) {
                // Passing true makes the diff also detect moved items.
                val diffResult = DiffUtil.calculateDiff(GenericDiffCallback(field!!.listItems, newDataList!!.listItems), true)
                field = newDataList
                diffResult.dispatchUpdatesTo(this)
            } else {
                field = newDataList
                notifyDataSetChanged()
            }
        }

    /**
     * Only stores the flag and refreshes nothing. Rows that are already bound keep their theme
     * until they are rebound.
     */
    fun updateIsDark(isDark: Boolean) {
        isDarkMode = isDark
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Any other model type, and a null from an out-of-range position, throws.
        return when (item) {
            is WidgetNewsModel -> R.layout.news_widget_configure_item
            is WidgetSectionHeaderModel -> R.layout.section_header_v2
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.news_widget_configure_item -> WidgetViewHolder(parent, onWidgetConfigureClick)
            R.layout.section_header_v2 -> WidgetHeaderViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun getItemCount() = dataList?.listItems?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is WidgetViewHolder) {
            // The casts assume the holder class matched the item's view type. The theme flag is
            // applied at bind time.
            holder.bind(isDarkMode, item as WidgetNewsModel)
        } else if (holder is WidgetHeaderViewHolder) {
            holder.bind(item as WidgetSectionHeaderModel)
        }
    }

    /**
     * Returns null when no list is set or the position lies outside 0 until itemCount. Here
     * itemCount resolves to the adapter's getItemCount.
     */
    private fun getItem(position: Int): IWidgetCompare? = dataList?.run {
        when (position) {
            in 0 until itemCount -> listItems[position]
            else -> null
        }
    }

    /**
     * Common type of list entries, which inherits diff comparison from IDiffCompare.
     */
    interface IWidgetCompare : IDiffCompare
}

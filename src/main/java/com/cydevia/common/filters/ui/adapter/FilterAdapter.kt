/*
 * Shows filter items from a diffed list in a RecyclerView. It picks a view holder by the item's
 * class: filter options get FilterViewHolder and the clear entry gets ClearFiltersViewHolder.
 * Lists arrive through setList and are compared with the shared diff callback.
 */
package com.cydevia.common.filters.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.filters.ui.model.ClearFiltersOption
import com.cydevia.common.filters.ui.model.FilterOption
import com.cydevia.common.filters.ui.viewholder.ClearFiltersViewHolder
import com.cydevia.common.filters.ui.viewholder.FilterViewHolder
import com.cydevia.utils.ArrowheadThemeUtils
import tv.belsario.R

class FilterAdapter: ListAdapter<IFilterItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Read only when a holder is created, so holders made before this is set keep a null listener.
     */
    var filterClickListener: IFilterClickListener? = null

    fun setList(dataList: List<IFilterItem>) {
        this.submitList(dataList)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Any other IFilterItem type throws here instead of getting a row.
        return when (item) {
            is FilterOption -> FilterViewHolder.type
            is ClearFiltersOption -> ClearFiltersViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Looked up from the theme once for each created holder, and passed only to filter option
        // holders.
        val backgroundColor = ArrowheadThemeUtils.getColor(context, R.attr.colorSurface)

        return when (viewType) {
            FilterViewHolder.type -> {
                return FilterViewHolder(parent, backgroundColor, filterClickListener)
            }
            ClearFiltersViewHolder.type -> {
                return ClearFiltersViewHolder(parent, filterClickListener)
            }
            else -> {
                throw IllegalArgumentException("Unknown viewType: $viewType")
            }

        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only filter option holders receive item data. The cast holds because getItemViewType
        // gives this holder type only to FilterOption items.
        when (holder) {
            is FilterViewHolder -> {
                holder.bind(item as FilterOption)
            }
        }

    }


}

package com.cydevia.expertprofile.ui.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.filters.ui.adapter.FilterAdapter
import com.cydevia.common.filters.ui.adapter.IFilterClickListener
import com.cydevia.expertprofile.ui.model.ExpertProfileFilter
import com.cydevia.expertprofile.ui.model.OnExpertProfileFilterSelectedListener

/**
 * The filter row above the expert's picks: one horizontal list of the filter options; a click goes
 * to the filter click listener.
 */
class ExpertProfilePicksFilterViewHolder(
    parent: ViewGroup,
    @Suppress("UNUSED_PARAMETER") onFilterTypeSelectedListener: OnExpertProfileFilterSelectedListener?,
    filterItemClickListener: IFilterClickListener?
) : RecyclerView.ViewHolder(RecyclerView(parent.context).apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
}) {

    companion object {
        /** A view type of its own; the other holders use their layout ids. */
        const val type = 1
    }

    private val adapter = FilterAdapter().apply { filterClickListener = filterItemClickListener }

    init {
        (itemView as RecyclerView).adapter = adapter
    }

    fun bind(filter: ExpertProfileFilter) {
        adapter.setList(filter.filters)
    }
}

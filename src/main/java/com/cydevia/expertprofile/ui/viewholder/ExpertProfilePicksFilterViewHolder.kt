package com.cydevia.expertprofile.ui.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.filters.ui.adapter.FilterAdapter
import com.cydevia.common.filters.ui.adapter.IFilterClickListener
import com.cydevia.common.filters.ui.model.FilterOption
import com.cydevia.expertprofile.ui.model.ExpertProfileFilter
import com.cydevia.expertprofile.ui.model.OnExpertProfileFilterSelectedListener

/**
 * The filter rows above the expert's picks: one horizontal list of the leagues with picks ("All
 * Picks" first), a click going to the league listener, then one of the market type filters, a
 * click going to the filter click listener.
 */
class ExpertProfilePicksFilterViewHolder(
    parent: ViewGroup,
    onFilterTypeSelectedListener: OnExpertProfileFilterSelectedListener?,
    filterItemClickListener: IFilterClickListener?
) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}) {

    companion object {
        /** A view type of its own; the other holders use their layout ids. */
        const val type = 1
    }

    /** A league chip's id is its league code; the "All Picks" chip, which has none, its name. */
    private val leagueAdapter = FilterAdapter().apply {
        filterClickListener = object : IFilterClickListener {
            override fun onOptionClicked(option: FilterOption) {
                onFilterTypeSelectedListener?.onSelectedLeagueFilter(option.id)
            }

            override fun onClearOptionClicked() {}
        }
    }

    private val adapter = FilterAdapter().apply { filterClickListener = filterItemClickListener }

    init {
        listOf(leagueAdapter, adapter).forEach { rowAdapter ->
            (itemView as LinearLayout).addView(RecyclerView(itemView.context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = rowAdapter
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun bind(filter: ExpertProfileFilter) {
        leagueAdapter.setList(filter.picksLeagues.map { league ->
            FilterOption(
                league.leagueDesc ?: league.displayName.orEmpty(),
                league.displayName.orEmpty(),
                null,
                if (league.leagueDesc == null) filter.selectedLeagueFilter == null else league.displayName == filter.selectedLeagueFilter
            )
        })
        adapter.setList(filter.filters)
    }
}

/*
 * Hosts a nested list of filter chips inside one row of the outer list. The adapter given at
 * construction is attached once in init, and bind() then pushes the model's filters into the
 * adapter passed to it.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.ExpertPicksFilterListAdapter
import com.cydevia.eventdetails.v2.game.expertpicks.ui.model.ExpertPicksFilterList
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertPickFilterListBinding

class ExpertPicksFilterListViewHolder(
    parent: ViewGroup,
    adapter: ExpertPicksFilterListAdapter
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_pick_filter_list
        val type = layout
    }

    private val binding = ExpertPickFilterListBinding.bind(itemView)

    init {
        binding.expertPicksFilterList.adapter = adapter
    }

    /**
     * Only the passed adapter receives the items, so it must be the same one attached in init for
     * the shown chips to change.
     */
    fun bind(filters: ExpertPicksFilterList, adapter: ExpertPicksFilterListAdapter) {
        adapter.setItems(filters.filters)
    }
}

/*
 * Builds the soccer roster header row, whose column labels let the user pick a sort column. init
 * wires each label to report a fixed column index to OnSortColumnClickedListener, and bind later
 * shows the current sort state from a RosterHeaderModel using the same indexes, so the two
 * numberings must stay in step. The jersey, name and position labels come from the shared simple
 * header binding. Height, weight and age come from the soccer binding, where they are nullable and
 * may be absent from a layout.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterHeaderSimpleWithoutImageBinding
import com.cysario.sclib.databinding.RosterHeaderSoccerBinding

class SoccerRosterHeaderViewHolder(
    parent: ViewGroup,
    private val onSortColumnClickedListener: OnSortColumnClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {

    private val binding = RosterHeaderSoccerBinding.bind(itemView)
    private val simpleBinding = RosterHeaderSimpleWithoutImageBinding.bind(itemView)

    // Sort columns: 0 jersey number, 1 name, 2 position, 3 height, 4 weight, 5 age
    init {
        with(simpleBinding) {
            rosterHeaderJerseyNumber.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(
                    0
                )
            }
            rosterHeaderName.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(
                    1
                )
            }
            rosterHeaderPosition.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(
                    2
                )
            }
        }
        // Because of the safe calls, a missing column view gets no listener, and that column
        // cannot be clicked.
        with(binding) {
            rosterHeaderHeight?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(
                    3
                )
            }
            rosterHeaderWeight?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(
                    4
                )
            }
            rosterHeaderAge?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(
                    5
                )
            }
        }
    }

    fun bind(model: RosterHeaderModel) {
        // Every marker is cleared first because a reused header still shows the previous sort.
        // Only then is a single column marked.
        with(simpleBinding) {
            rosterHeaderJerseyNumber.removeSorted()
            rosterHeaderName.removeSorted()
            rosterHeaderPosition.removeSorted()
        }
        with(binding) {
            rosterHeaderHeight?.removeSorted()
            rosterHeaderWeight?.removeSorted()
            rosterHeaderAge?.removeSorted()
        }
        // Example: sortColumn 4 marks rosterHeaderWeight with sortDirection. A value outside 0..5
        // matches no branch and leaves every label unmarked. An index for an absent view also
        // marks nothing.
        when (model.sortColumn) {
            0 -> {
                simpleBinding.rosterHeaderJerseyNumber.setSorted(model.sortDirection)
            }
            1 -> {
                simpleBinding.rosterHeaderName.setSorted(model.sortDirection)
            }
            2 -> {
                simpleBinding.rosterHeaderPosition.setSorted(model.sortDirection)
            }
            3 -> {
                binding.rosterHeaderHeight?.setSorted(model.sortDirection)
            }
            4 -> {
                binding.rosterHeaderWeight?.setSorted(model.sortDirection)
            }
            5 -> {
                binding.rosterHeaderAge?.setSorted(model.sortDirection)
            }
        }
    }

    companion object {
        @LayoutRes
        val layout = R.layout.roster_header_soccer

        @LayoutRes
        val type = R.layout.roster_header_soccer
    }
}

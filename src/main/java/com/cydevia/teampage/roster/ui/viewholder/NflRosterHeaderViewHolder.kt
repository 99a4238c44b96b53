/*
 * Renders the NFL roster column header row and turns taps on its columns into sort requests. The
 * init block wires eight header views to fixed column indices 0 through 7. bind reads the same
 * indices from a RosterHeaderModel to show which single column is sorted and in which direction.
 * Click indices and display indices must stay identical, otherwise a tap would mark a different
 * column than the one being sorted. Jersey number, name and position come from the shared simple
 * header binding, and the other five columns come from the NFL binding and may be absent.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterHeaderNflBinding
import com.cysario.sclib.databinding.RosterHeaderSimpleWithImageBinding

class NflRosterHeaderViewHolder(parent: ViewGroup, private val onSortColumnClickedListener: OnSortColumnClickedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        val layout = R.layout.roster_header_nfl
        val type = R.layout.roster_header_nfl
    }

    /**
     * Both bindings wrap the same inflated itemView, and each exposes a different subset of its
     * views.
     */
    private val binding = RosterHeaderNflBinding.bind(itemView)
    private val simpleBinding = RosterHeaderSimpleWithImageBinding.bind(itemView)

    init {
        // Column indices are 0 jersey, 1 name, 2 position, 3 height, 4 weight, 5 age, 6 experience
        // and 7 college.
        simpleBinding.rosterHeaderJerseyNumber.setOnClickListener { onSortColumnClickedListener.onSortColumnClicked(0) }
        simpleBinding.rosterHeaderName.setOnClickListener { onSortColumnClickedListener.onSortColumnClicked(1) }
        simpleBinding.rosterHeaderPosition.setOnClickListener { onSortColumnClickedListener.onSortColumnClicked(2) }
        // The optional columns use ?., so no listener is attached when a view is missing from the
        // layout.
        binding.rosterHeaderHeight?.setOnClickListener { onSortColumnClickedListener.onSortColumnClicked(3) }
        binding.rosterHeaderWeight?.setOnClickListener { onSortColumnClickedListener.onSortColumnClicked(4) }
        binding.rosterHeaderAge?.setOnClickListener { onSortColumnClickedListener.onSortColumnClicked(5) }
        binding.rosterHeaderExperience?.setOnClickListener { onSortColumnClickedListener.onSortColumnClicked(6) }
        binding.rosterHeaderCollege?.setOnClickListener { onSortColumnClickedListener.onSortColumnClicked(7) }
    }

    /**
     * Every column is cleared before one is marked because a reused header would otherwise keep
     * the indicator from an earlier sort.
     */
    fun bind(model: RosterHeaderModel) {
        // By default set all these to be not sorted at first
        simpleBinding.rosterHeaderJerseyNumber.removeSorted()
        simpleBinding.rosterHeaderName.removeSorted()
        simpleBinding.rosterHeaderPosition.removeSorted()
        binding.rosterHeaderHeight?.removeSorted()
        binding.rosterHeaderWeight?.removeSorted()
        binding.rosterHeaderAge?.removeSorted()
        binding.rosterHeaderExperience?.removeSorted()
        binding.rosterHeaderCollege?.removeSorted()

        // Only the column matching sortColumn receives the direction. For example, a sortColumn of
        // 4 marks weight. A value outside 0..7, or a missing optional view, leaves every column
        // unmarked.
        when (model.sortColumn) {
            0 -> simpleBinding.rosterHeaderJerseyNumber.setSorted(model.sortDirection)
            1 -> simpleBinding.rosterHeaderName.setSorted(model.sortDirection)
            2 -> simpleBinding.rosterHeaderPosition.setSorted(model.sortDirection)
            3 -> binding.rosterHeaderHeight?.setSorted(model.sortDirection)
            4 -> binding.rosterHeaderWeight?.setSorted(model.sortDirection)
            5 -> binding.rosterHeaderAge?.setSorted(model.sortDirection)
            6 -> binding.rosterHeaderExperience?.setSorted(model.sortDirection)
            7 -> binding.rosterHeaderCollege?.setSorted(model.sortDirection)
        }
    }
}

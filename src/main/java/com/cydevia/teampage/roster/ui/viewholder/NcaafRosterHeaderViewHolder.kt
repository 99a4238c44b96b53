/*
 * Builds the NCAAF roster header row and turns taps on its column titles into sort requests
 * identified by a column number. Jersey, name and position titles come from simpleBinding, and the
 * others from binding. Both bindings read the same inflated item view. The init block wires the
 * listeners once, and bind redraws which single title shows the sort state from a
 * RosterHeaderModel.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterHeaderNcaafBinding
import com.cysario.sclib.databinding.RosterHeaderSimpleWithoutImageBinding

class NcaafRosterHeaderViewHolder(
        parent: ViewGroup,
        private val onSortColumnClickedListener: OnSortColumnClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * type and layout hold the same layout resource id; the superclass call inflates layout into
     * parent without attaching it, as RecyclerView expects.
     */
    companion object {
        val type = R.layout.roster_header_ncaaf
        val layout = R.layout.roster_header_ncaaf
    }

    private val binding = RosterHeaderNcaafBinding.bind(itemView)
    private val simpleBinding = RosterHeaderSimpleWithoutImageBinding.bind(itemView)

    /**
     * Column numbers sent on click are 0, 1, 2, 3, 4, 6 and 12, and each must match the case in
     * bind for the same view, or the chosen column would not show its marker.
     */
    init {
        simpleBinding.rosterHeaderJerseyNumber.setOnClickListener {
            onSortColumnClickedListener.onSortColumnClicked(0)
        }

        simpleBinding.rosterHeaderName.setOnClickListener {
            onSortColumnClickedListener.onSortColumnClicked(1)
        }

        simpleBinding.rosterHeaderPosition.setOnClickListener {
            onSortColumnClickedListener.onSortColumnClicked(2)
        }

        // These views are nullable in the binding, so in a layout configuration that lacks one, no
        // listener is attached for that column.
        binding.rosterHeaderHeight?.setOnClickListener {
            onSortColumnClickedListener.onSortColumnClicked(3)
        }

        binding.rosterHeaderWeight?.setOnClickListener {
            onSortColumnClickedListener.onSortColumnClicked(4)
        }

        binding.rosterHeaderExp?.setOnClickListener {
            onSortColumnClickedListener.onSortColumnClicked(6)
        }

        binding.rosterHeaderHometown?.setOnClickListener {
            onSortColumnClickedListener.onSortColumnClicked(12)
        }
    }

    /**
     * Every title is cleared before one is marked, so a holder recycled from a different sort
     * keeps no stale marker. Example: sortColumn 3 with some sortDirection clears all seven
     * titles, then calls setSorted on rosterHeaderHeight only.
     */
    fun bind(model: RosterHeaderModel) {
        simpleBinding.rosterHeaderJerseyNumber.removeSorted()
        simpleBinding.rosterHeaderName.removeSorted()
        simpleBinding.rosterHeaderPosition.removeSorted()
        binding.rosterHeaderHeight?.removeSorted()
        binding.rosterHeaderWeight?.removeSorted()
        binding.rosterHeaderExp?.removeSorted()
        binding.rosterHeaderHometown?.removeSorted()

        // Values with no case, such as 5 or 7, mark nothing, leaving every title cleared.
        when (model.sortColumn) {
            0 -> simpleBinding.rosterHeaderJerseyNumber.setSorted(model.sortDirection)
            1 -> simpleBinding.rosterHeaderName.setSorted(model.sortDirection)
            2 -> simpleBinding.rosterHeaderPosition.setSorted(model.sortDirection)
            3 -> binding.rosterHeaderHeight?.setSorted(model.sortDirection)
            4 -> binding.rosterHeaderWeight?.setSorted(model.sortDirection)
            6 -> binding.rosterHeaderExp?.setSorted(model.sortDirection)
            12 -> binding.rosterHeaderHometown?.setSorted(model.sortDirection)
        }
    }
}

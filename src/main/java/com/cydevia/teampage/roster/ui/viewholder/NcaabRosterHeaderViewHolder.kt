/*
 * Builds the NCAAB roster header row and turns taps on its column titles into sort requests
 * identified by a column number. The shared jersey, name and position titles come from
 * simpleBinding, and the other titles from binding. The init block wires each title once to the
 * listener with a fixed number. bind later redraws which single title shows the sort state from a
 * RosterHeaderModel, so the click numbers and the numbers bind matches must stay in step.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterHeaderNcaabBinding
import com.cysario.sclib.databinding.RosterHeaderSimpleWithoutImageBinding

class NcaabRosterHeaderViewHolder(
        parent: ViewGroup,
        private val onSortColumnClickedListener: OnSortColumnClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * type and layout hold the same layout resource id; the superclass call inflates layout into
     * parent without attaching it, as RecyclerView expects for item views.
     */
    companion object {
        val type = R.layout.roster_header_ncaab
        val layout = R.layout.roster_header_ncaab
    }

    /**
     * Both bindings bind the same itemView, so the two objects look up views in one inflated tree
     * rather than two copies.
     */
    private val binding = RosterHeaderNcaabBinding.bind(itemView)
    private val simpleBinding = RosterHeaderSimpleWithoutImageBinding.bind(itemView)

    /**
     * Each title sends a fixed column number: 0, 1 and 2 for the shared titles, then 3, 4, 6 and
     * 12. The listener gets only that number, so each value must equal the case that bind uses for
     * the same view.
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

        // Views reached through ?. are nullable in the generated binding, so they may be missing
        // from some configurations of the layout; when missing, no listener is set and that column
        // cannot be chosen here.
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
     * Clears every title first and then marks at most one, so a recycled holder drops the marker
     * from its previous bind. Example: sortColumn 6 clears all seven titles, then calls setSorted
     * on rosterHeaderExp with sortDirection.
     */
    fun bind(model: RosterHeaderModel) {
        simpleBinding.rosterHeaderJerseyNumber.removeSorted()
        simpleBinding.rosterHeaderName.removeSorted()
        simpleBinding.rosterHeaderPosition.removeSorted()
        binding.rosterHeaderHeight?.removeSorted()
        binding.rosterHeaderWeight?.removeSorted()
        binding.rosterHeaderExp?.removeSorted()
        binding.rosterHeaderHometown?.removeSorted()

        // A sortColumn with no case, such as 5, leaves every title cleared, as does a matching
        // title whose view is null.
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

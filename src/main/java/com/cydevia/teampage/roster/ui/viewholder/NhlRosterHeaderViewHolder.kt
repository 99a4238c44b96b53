/*
 * Draws the NHL roster header row and turns taps on its column titles into sort requests. The
 * jersey, name and position titles come from the shared simple-with-image header binding, and the
 * NHL stat columns come from the NHL binding; both bind the same inflated itemView. Each title
 * reports a fixed integer column index to the listener. bind() reads the same indexes back from
 * RosterHeaderModel to mark which column is sorted, so the numbers in init and bind must stay in
 * step.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterHeaderNhlBinding
import com.cysario.sclib.databinding.RosterHeaderSimpleWithImageBinding

class NhlRosterHeaderViewHolder(
    parent: ViewGroup,
    private val onSortColumnClickedListener: OnSortColumnClickedListener
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The stat fields are nullable because view binding makes a view nullable when some
     * configuration of the layout lacks it; the ?. calls below skip those columns.
     */
    private val binding: RosterHeaderNhlBinding = RosterHeaderNhlBinding.bind(itemView)
    private val simpleBinding: RosterHeaderSimpleWithImageBinding = RosterHeaderSimpleWithImageBinding.bind(itemView)

    init {
        // setup view

        itemView.apply {
            simpleBinding.rosterHeaderJerseyNumber.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(0)
            }

            simpleBinding.rosterHeaderName.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(1)
            }

            simpleBinding.rosterHeaderPosition.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(2)
            }

            binding.rosterHeaderHeight?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(3)
            }

            binding.rosterHeaderWeight?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(4)
            }

            binding.rosterHeaderAge?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(5)
            }

            // Indexes 6 and 7 are not used by this header. After age, the numbering jumps to 8 for
            // shot and 9 for birthplace.
            binding.rosterHeaderShot?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(8)
            }

            binding.rosterHeaderBirthplace?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(9)
            }
        }
    }

    /**
     * Clears the indicator on every column before marking one, because a recycled holder may still
     * show an earlier sort.
     */
    fun bind(model: RosterHeaderModel) {
        // bind model to viewholder
        simpleBinding.rosterHeaderJerseyNumber.removeSorted()
        simpleBinding.rosterHeaderName.removeSorted()
        simpleBinding.rosterHeaderPosition.removeSorted()
        binding.rosterHeaderHeight?.removeSorted()
        binding.rosterHeaderWeight?.removeSorted()
        binding.rosterHeaderAge?.removeSorted()
        binding.rosterHeaderShot?.removeSorted()
        binding.rosterHeaderBirthplace?.removeSorted()

        // For example, sortColumn 8 marks the shot header with model.sortDirection. A value with
        // no branch here, such as 6, or a column whose view is absent leaves every header
        // unmarked.
        when (model.sortColumn) {
            0 -> simpleBinding.rosterHeaderJerseyNumber.setSorted(model.sortDirection)
            1 -> simpleBinding.rosterHeaderName.setSorted(model.sortDirection)
            2 -> simpleBinding.rosterHeaderPosition.setSorted(model.sortDirection)
            3 -> binding.rosterHeaderHeight?.setSorted(model.sortDirection)
            4 -> binding.rosterHeaderWeight?.setSorted(model.sortDirection)
            5 -> binding.rosterHeaderAge?.setSorted(model.sortDirection)
            8 -> binding.rosterHeaderShot?.setSorted(model.sortDirection)
            9 -> binding.rosterHeaderBirthplace?.setSorted(model.sortDirection)
        }
    }

    companion object {
        /**
         * Used in the constructor's superclass call, so it must live in the companion and not on
         * the instance.
         */
        val layout = R.layout.roster_header_nhl
        val type = R.layout.roster_header_nhl
    }
}

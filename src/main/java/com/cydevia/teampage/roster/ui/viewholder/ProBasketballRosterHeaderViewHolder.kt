/*
 * Draws the pro basketball roster header and turns taps on its column titles into sort requests.
 * The jersey, name and position titles use the shared simple-with-image binding. Height, weight,
 * age, experience and college come from the basketball binding, and both bind the same inflated
 * itemView. Each title sends a fixed column index to the listener. bind() reads that index back
 * from RosterHeaderModel to show which column is sorted.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterHeaderProBasketballBinding
import com.cysario.sclib.databinding.RosterHeaderSimpleWithImageBinding

class ProBasketballRosterHeaderViewHolder(
    parent: ViewGroup,
    private val onSortColumnClickedListener: OnSortColumnClickedListener
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The basketball-only fields are nullable when some configuration of the layout lacks them,
     * and those columns are then neither clickable nor marked.
     */
    private val binding: RosterHeaderProBasketballBinding = RosterHeaderProBasketballBinding.bind(itemView)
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

            // This header uses 6 for experience and 7 for college. The NHL header gives 8 and 9 to
            // its own columns, so the same index can name different columns depending on which
            // header is shown.
            binding.rosterHeaderExp?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(6)
            }

            binding.rosterHeaderCollege?.setOnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(7)
            }
        }
    }

    /**
     * Every indicator is cleared first so that a recycled header never shows two sorted columns.
     */
    fun bind(model: RosterHeaderModel) {
        // bind model to viewholder
        itemView.apply {
            simpleBinding.rosterHeaderJerseyNumber.removeSorted()
            simpleBinding.rosterHeaderName.removeSorted()
            simpleBinding.rosterHeaderPosition.removeSorted()
            binding.rosterHeaderHeight?.removeSorted()
            binding.rosterHeaderWeight?.removeSorted()
            binding.rosterHeaderAge?.removeSorted()
            binding.rosterHeaderExp?.removeSorted()
            binding.rosterHeaderCollege?.removeSorted()

            // For example, sortColumn 7 marks college with model.sortDirection. A value of 8 or 9
            // matches no branch and leaves the header with no column marked.
            when (model.sortColumn) {
                0 -> simpleBinding.rosterHeaderJerseyNumber.setSorted(model.sortDirection)
                1 -> simpleBinding.rosterHeaderName.setSorted(model.sortDirection)
                2 -> simpleBinding.rosterHeaderPosition.setSorted(model.sortDirection)
                3 -> binding.rosterHeaderHeight?.setSorted(model.sortDirection)
                4 -> binding.rosterHeaderWeight?.setSorted(model.sortDirection)
                5 -> binding.rosterHeaderAge?.setSorted(model.sortDirection)
                6 -> binding.rosterHeaderExp?.setSorted(model.sortDirection)
                7 -> binding.rosterHeaderCollege?.setSorted(model.sortDirection)
            }
        }
    }

    companion object {
        /**
         * Read in the constructor's superclass call before the instance exists; type holds the
         * same layout id.
         */
        val layout = R.layout.roster_header_pro_basketball
        val type = R.layout.roster_header_pro_basketball
    }
}

/*
 * Header row for the MLB roster that turns taps on column cells into numeric sort column codes. On
 * bind, it shows the sort indicator on the one cell that matches the model. Jersey number, name
 * and position come from a shared simple header binding. The other columns come from an MLB
 * binding whose cells are nullable, so layouts that leave a column out simply skip it. Click codes
 * and bind branches use the same numbers, 0 to 6 and 10 to 12.
 */
package com.cydevia.teampage.roster.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.roster.ui.model.RosterHeaderModel
import com.cydevia.teampage.roster.ui.model.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RosterHeaderMlbBinding
import com.cysario.sclib.databinding.RosterHeaderSimpleWithImageBinding

class MlbRosterHeaderViewHolder(parent: ViewGroup, onSortColumnClickedListener: OnSortColumnClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(MlbRosterHeaderViewHolder.Companion.layout, parent, false)) {
    private val binding: RosterHeaderMlbBinding
    private val onSortColumnClickedListener: OnSortColumnClickedListener
    private val simpleBinding: RosterHeaderSimpleWithImageBinding

    init {
        this.onSortColumnClickedListener = onSortColumnClickedListener
        // Both bindings wrap the same itemView, so each one only looks up its own cells within the
        // single inflated layout.
        binding = RosterHeaderMlbBinding.bind(itemView)
        simpleBinding = RosterHeaderSimpleWithImageBinding.bind(itemView)
        simpleBinding.rosterHeaderJerseyNumber.setOnClickListener(View.OnClickListener {
            onSortColumnClickedListener.onSortColumnClicked(0)
        })
        simpleBinding.rosterHeaderName.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(1)
            }
        )
        simpleBinding.rosterHeaderPosition.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(2)
            }
        )
        // Safe calls: when this layout has no height cell, the binding field is null and no
        // listener is set. The same holds for the columns below.
        binding.rosterHeaderHeight?.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(3)
            }
        )
        binding.rosterHeaderWeight?.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(4)
            }
        )
        binding.rosterHeaderAge?.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(5)
            }
        )
        binding.rosterHeaderExp?.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(6)
            }
        )
        // Codes jump from 6 to 10 here. This holder never sends 7, 8 or 9.
        binding.rosterHeaderBat?.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(10)
            }
        )
        binding.rosterHeaderThrow?.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(11)
            }
        )
        binding.rosterHeaderHometown?.setOnClickListener(
            View.OnClickListener {
                onSortColumnClickedListener.onSortColumnClicked(12)
            }
        )

    }

    fun bind(model: RosterHeaderModel) {
        // Holders are reused across binds, so every cell is reset first. Otherwise an indicator
        // from an earlier sort column would stay visible next to the new one.
        simpleBinding.rosterHeaderJerseyNumber.removeSorted()
        simpleBinding.rosterHeaderName.removeSorted()
        simpleBinding.rosterHeaderPosition.removeSorted()
        binding.rosterHeaderHeight?.removeSorted()
        binding.rosterHeaderWeight?.removeSorted()
        binding.rosterHeaderAge?.removeSorted()
        binding.rosterHeaderExp?.removeSorted()
        binding.rosterHeaderBat?.removeSorted()
        binding.rosterHeaderThrow?.removeSorted()
        binding.rosterHeaderHometown?.removeSorted()
        // Only the matched cell gets an indicator. For example, sortColumn 4 with sortDirection 1
        // puts a down chevron on the weight cell. A value with no branch, such as 7, leaves every
        // cell unsorted, and a matching cell missing from this layout shows nothing.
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
            6 -> {
                binding.rosterHeaderExp?.setSorted(model.sortDirection)
            }
            10 -> {
                binding.rosterHeaderBat?.setSorted(model.sortDirection)
            }
            11 -> {
                binding.rosterHeaderThrow?.setSorted(model.sortDirection)
            }
            12 -> {
                binding.rosterHeaderHometown?.setSorted(model.sortDirection)
            }
        }
    }

    companion object {
        @LayoutRes
        val layout: Int = R.layout.roster_header_mlb
        val type: Int = R.layout.roster_header_mlb
    }
}

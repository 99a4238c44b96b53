/*
 * Shows the header row of the baseball lineup list by inflating its own layout and setting the
 * row's header title into one text view on each bind.
 */
package com.cydevia.eventdetails.v2.baseball.lineup.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.lineup.ui.model.BaseballLineupHeaderRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerLineupMlbHeaderBinding

class BaseballLineupHeaderHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = GametrackerLineupMlbHeaderBinding.bind(itemView)

    fun bind(baseballLineupHeaderRow: BaseballLineupHeaderRow) {
        binding.gametrackerMlbLineupHeader.text = baseballLineupHeaderRow.headerTitle
    }

    companion object {
        private val layout: Int = R.layout.gametracker_lineup_mlb_header
        /**
         * The view type is the layout resource id itself, so it stays distinct from the other
         * lineup holders, which each use their own layout.
         */
        val type: Int = layout
    }
}

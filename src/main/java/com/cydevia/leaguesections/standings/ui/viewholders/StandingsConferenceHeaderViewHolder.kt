/*
 * Shows a conference name as a section row in the standings list: the constructor inflates
 * standings_conference_header without attaching it, and bind copies the header's label into its
 * one text view.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.standings.ui.model.StandingsConferenceHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsConferenceHeaderBinding

/**
 * View holder that binds a standings conference header.
 * Simply sets the conference name into a binding.
 */
internal class StandingsConferenceHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    val binding = StandingsConferenceHeaderBinding.bind(itemView)

    fun bind(header: StandingsConferenceHeader) {
        binding.standingsHeaderLabel.text = header.label
    }

    /**
     * layout feeds the constructor, while type exposes the same resource id outside the class.
     */
    companion object {
        private val layout = R.layout.standings_conference_header
        val type = R.layout.standings_conference_header
    }
}

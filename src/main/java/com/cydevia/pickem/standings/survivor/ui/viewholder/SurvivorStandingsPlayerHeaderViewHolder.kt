/*
 * Player header row of the survivor standings list. It inflates its layout, and bind copies the
 * model's title into the header text view.
 */
package com.cydevia.pickem.standings.survivor.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsPlayerHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SurvivorStandingsPlayerHeaderBinding

internal class SurvivorStandingsPlayerHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = SurvivorStandingsPlayerHeaderBinding.bind(itemView)

    fun bind(model: SurvivorStandingsPlayerHeaderModel) {
        binding.playerHeaderText.text = model.title
    }

    companion object {
        private val layout: Int = R.layout.survivor_standings_player_header
        /**
         * Holds the same layout resource id that this holder inflates.
         */
        val type = R.layout.survivor_standings_player_header
    }
}

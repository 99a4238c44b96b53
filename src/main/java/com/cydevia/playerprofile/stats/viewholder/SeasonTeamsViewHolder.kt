/*
 * Inflates one row listing a season's team names and writes the model's teamNames string into it
 * whenever the holder is bound or rebound.
 */
package com.cydevia.playerprofile.stats.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.playerprofile.stats.model.SeasonTeamsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileTeamBinding

class SeasonTeamsViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerProfileTeamBinding.bind(itemView)

    fun bind(model: SeasonTeamsModel) {
        binding.seasonTeamName.text = model.teamNames
    }

    companion object {
        /**
         * Returns the layout resource id, which keeps this view type distinct from the other
         * holders' types.
         */
        fun getType(): Int {
            return layout
        }

        private val layout: Int
            get() = R.layout.player_profile_team
    }
}

/*
 * Inflates one stat row, a label beside its value, and copies both strings from a
 * PlayerProfileStatUiModel into the bound views on each bind call.
 */
package com.cydevia.playerprofile.stats.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.playerprofile.stats.model.PlayerProfileStatUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerProfileStatBinding

class PlayerProfileStatViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerProfileStatBinding.bind(itemView)

    fun bind(model: PlayerProfileStatUiModel) {
        binding.statLabel.text = model.statLabel
        binding.statValue.text = model.statValue
    }

    companion object {
        /**
         * The view type is the layout resource id itself, which differs for each layout, so no
         * separate constant is needed.
         */
        fun getType(): Int {
            return layout
        }

        private val layout: Int
            get() = R.layout.player_profile_stat
    }
}

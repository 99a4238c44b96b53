/*
 * Shows one player's name in a fumbles box score row and forwards taps on that name to the
 * listener, with the player's numeric id and full name.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.FumblesPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreFumblesPlayerItemBinding

class FumblesPlayerViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreFumblesPlayerItemBinding.bind(itemView)
    private var player: FumblesPlayerModel? = null

    init {
        binding.playerText.setOnClickListener {
            // Reads the model stored by the latest bind, so a recycled row reports its current
            // player. An id of "123" is sent as 123, while a null model, a null id or a
            // non-numeric id like "12a" sends nothing.
            player?.id?.toIntOrNull()?.let {
                playerClickedListener.onPlayerClicked(it, player?.playerFullName)
            }
        }
    }

    fun bind(model: FumblesPlayerModel) {
        player = model
        binding.playerText.setText(model.playerDisplayName)
    }

    companion object {
        private const val layout = R.layout.football_boxscore_fumbles_player_item
        const val type = layout
    }
}

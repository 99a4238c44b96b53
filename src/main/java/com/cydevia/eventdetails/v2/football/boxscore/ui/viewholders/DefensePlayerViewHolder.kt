/*
 * Shows a defensive player's name and reports taps on it. bind stores the current model, and the
 * single click listener set at creation reads that stored model, so a tap acts on the last bound
 * row.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.DefensePlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreDefensePlayerItemBinding

class DefensePlayerViewHolder(
        parent: ViewGroup,
        private val playerClickedListener: OnPlayerClickedListener
): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreDefensePlayerItemBinding.bind(itemView)
    /**
     * Stays null until the first bind, and a tap before then does nothing.
     */
    private var player: DefensePlayerModel? = null

    init {
        binding.playerText.setOnClickListener {
            // The id must parse as an Int or the tap is dropped; for example, "1234" reaches the
            // listener as 1234, while a non-numeric id is ignored.
            player?.id?.toIntOrNull()?.let { playerId ->
                playerClickedListener.onPlayerClicked(playerId, player?.playerFullName)
            }
        }
    }

    fun bind(model: DefensePlayerModel) {
        player = model

        binding.playerText.text = model.playerDisplayName
    }

    companion object {
        private const val layout = R.layout.football_boxscore_defense_player_item
        const val type = layout
    }
}

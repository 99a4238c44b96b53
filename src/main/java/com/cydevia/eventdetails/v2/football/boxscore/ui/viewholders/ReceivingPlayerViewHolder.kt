/*
 * Shows a receiver's display name and reports taps on it through OnPlayerClickedListener. bind
 * stores the model in player. The click listener, registered once in init, reads that field at tap
 * time, so a recycled holder reports the player it currently shows.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.ReceivingPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreReceivingPlayerItemBinding

class ReceivingPlayerViewHolder(parent: ViewGroup,
                                private val playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private var player: ReceivingPlayerModel? = null
    private val binding: FootballBoxscoreReceivingPlayerItemBinding = FootballBoxscoreReceivingPlayerItemBinding.bind(itemView)

    init {
        binding.apply {
            receiverText.setOnClickListener {
                // Taps are ignored when player is null before the first bind, or when toIntOrNull
                // finds the id missing or non-numeric. For example, "123" passes 123, while "abc"
                // sends nothing.
                val playerId: Int = player?.id?.toIntOrNull() ?: return@setOnClickListener
                playerClickedListener.onPlayerClicked(playerId, player?.playerFullName)
            }
        }
    }

    companion object {
        private const val layout = R.layout.football_boxscore_receiving_player_item
        const val type = layout
    }

    fun bind(model: ReceivingPlayerModel) {
        player = model
        binding.apply {
            receiverText.text = model.playerDisplayName
        }
    }
}

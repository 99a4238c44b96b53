/*
 * Shows a kicker's name in the kicking section and sends taps on it to the listener with the
 * player's id as a number and the player's full name.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickingPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreKickingPlayerItemBinding

class KickingPlayerViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FootballBoxscoreKickingPlayerItemBinding.bind(itemView)
    private var player: KickingPlayerModel? = null

    init {
        binding.playerText.setOnClickListener {
            // If the stored id does not parse as an Int, for example "k7", or bind has not run
            // yet, the tap is ignored. The full name passed along may be null.
            player?.id?.toIntOrNull()?.let { playerClickedListener.onPlayerClicked(it, player?.playerFullName) }
        }
    }

    fun bind(model: KickingPlayerModel) {
        player = model
        binding.playerText.setText(model.playerDisplayName)
    }

    companion object {
        private const val layout = R.layout.football_boxscore_kicking_player_item
        const val type = layout
    }
}

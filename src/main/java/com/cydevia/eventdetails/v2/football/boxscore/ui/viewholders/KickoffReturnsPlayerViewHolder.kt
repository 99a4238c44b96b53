/*
 * Shows a player's name in a kickoff-returns row and turns a tap on it into a player-selected
 * callback. `bind` stores the model in `player`. The click listener, set once at construction,
 * reads that field at tap time, so the callback always refers to the row's current player.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickoffReturnsPlayerModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreKickoffreturnsPlayerItemBinding

class KickoffReturnsPlayerViewHolder(parent: ViewGroup, private val playerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreKickoffreturnsPlayerItemBinding = FootballBoxscoreKickoffreturnsPlayerItemBinding.bind(itemView)
    /**
     * Stays null until the first `bind` call. Before that, a tap does nothing.
     */
    private var player: KickoffReturnsPlayerModel? = null

    init {
        // The listener is installed once in `init` rather than in `bind`. Recycled holders
        // therefore never pile up listeners; the current model is read from `player` instead.
        binding.playerText.setOnClickListener(
            View.OnClickListener {
                if (player != null) {
                    // The id is a string converted with `toIntOrNull`. A null or non-numeric id
                    // such as "12a" skips the callback entirely, while a null full name is still
                    // passed through.
                    player?.id?.toIntOrNull()?.let {playerId ->
                        playerClickedListener.onPlayerClicked(playerId, player?.playerFullName)
                    }
                }
            }
        )
    }

    fun bind(model: KickoffReturnsPlayerModel) {
        player = model
        // The display name is shown, but the full name is what the click callback sends.
        binding.playerText.text = model.playerDisplayName
    }

    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_kickoffreturns_player_item
        @LayoutRes
        const val type = layout
    }
}

/*
 * Shows a player header row in the stats list and reports taps to an OnPlayerClickedListener. bind
 * keeps the whole model in a field, and the click listener set once in init reads that field. A
 * tap therefore refers to the player bound most recently, and a tap before any bind does nothing.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.common.model.OnPlayerClickedListener
import com.cydevia.eventdetails.v2.game.stats.ui.model.StatsPlayer
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GametrackerStatsHeaderPlayerBinding

class StatsPlayerHeaderViewHolder(parent: ViewGroup, private val onPlayerClickedListener: OnPlayerClickedListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = GametrackerStatsHeaderPlayerBinding.bind(itemView)
    /**
     * This holds the model from the latest bind and is null until then.
     */
    private var player: StatsPlayer? = null

    init {
        itemView.setOnClickListener {
            // The player's id and full name are both read from the stored model, while the row
            // itself shows playerDescription instead.
            player?.let { clickedPlayer -> onPlayerClickedListener.onPlayerClicked(clickedPlayer.playerId, player?.playerFullName) }
        }
    }

    fun bind(model: StatsPlayer) {
        player = model
        binding.playerName.text = model.playerDescription
    }

    companion object {
        private val layout: Int = R.layout.gametracker_stats_header_player

        /**
         * The layout id serves as this row's view type.
         */
        val type = layout
    }
}

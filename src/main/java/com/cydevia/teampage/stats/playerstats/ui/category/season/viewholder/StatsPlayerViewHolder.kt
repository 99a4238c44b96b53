/*
 * Inflates one player row of the stats list, shows the player's full name and sends taps on the
 * whole row to the supplied click handler with that row's item.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.StatPlayerItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsPlayerBinding

class StatsPlayerViewHolder(parent:ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerStatsPlayerBinding.bind(itemView)

    fun bind(statPlayerItem: StatPlayerItem, playerClickHandler: IStatsPlayerClickHandler) {
        binding.playerStatsPlayerName.text = statPlayerItem.fullName
        // The listener is replaced on every bind, so a recycled row always reports the item it now
        // shows.
        itemView.setOnClickListener { playerClickHandler.onPlayerHeaderClicked(statPlayerItem) }
    }

    companion object {
        @JvmField
        val layout = R.layout.player_stats_player
        /**
         * Holds the same layout id as layout, so one id serves both for inflating and for
         * identifying this row.
         */
        @JvmField
        val type = R.layout.player_stats_player
    }
}

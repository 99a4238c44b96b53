/*
 * Header row above the soccer player stats table. A click on its section label asks the listener
 * to sort the SOCCER_PLAYER table by column 28. Bind shows the sort indicator only when the stored
 * sort state for that table names column 28.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsSoccerPlayerTitleBinding

class SoccerPlayerTitleViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener) :

    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        @JvmField
        val layout = R.layout.player_stats_soccer_player_title
        @JvmField
        val type = layout
    }

    private val binding = PlayerStatsSoccerPlayerTitleBinding.bind(itemView)

    init {
        // Set once in init rather than in bind, so it is not reassigned on every bind. Column 28
        // must stay in step with the check in bind.
        binding.playerSoccerStatsSection.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_PLAYER.tableId, 28) }
    }

    fun bind(model: SoccerPlayerPlayerHeader) {
        // Cleared first so a recycled header never keeps an indicator from an earlier bind.
        binding.playerSoccerStatsSection.removeSorted()
        if (model.sortedState.sortedColumn == 28) {
            binding.playerSoccerStatsSection.setSorted(model.sortedState.sortedDirection)
        }
    }
}

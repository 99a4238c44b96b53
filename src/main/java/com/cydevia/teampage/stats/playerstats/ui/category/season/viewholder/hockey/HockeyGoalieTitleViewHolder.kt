/*
 * Shows the title row of the hockey goalie stats table and lets it act as one sort control.
 * Tapping the section view asks the listener to sort the goalie table by column 30. bind shows
 * that view as sorted only when the model's sorted column is 30.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyPlayerGoalieHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHockeyGoalieTitleBinding

class HockeyGoalieTitleViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false) ){

    companion object {
        const val layout = R.layout.player_stats_hockey_goalie_title

        /**
         * The layout resource id doubles as this holder's view type value, so it stays unique only
         * while no other holder uses the same layout.
         */
        const val type = R.layout.player_stats_hockey_goalie_title
    }

    private val binding = PlayerStatsHockeyGoalieTitleBinding.bind(itemView)

    init {
        // 30 is the sort column id of the goalie name column
        binding.playerHockeyStatsSection.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 30) }
    }

    fun bind(model: HockeyPlayerGoalieHeader) {
        // Cleared first because holders are recycled, so a view marked sorted for an earlier model
        // does not keep that state when another column is sorted.
        binding.playerHockeyStatsSection.removeSorted()
        if (model.sortedState.sortedColumn == 30)
            binding.playerHockeyStatsSection.setSorted(model.sortedState.sortedDirection)
    }
}

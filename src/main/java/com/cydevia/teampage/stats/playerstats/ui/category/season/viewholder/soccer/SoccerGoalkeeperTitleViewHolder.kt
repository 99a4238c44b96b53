/*
 * Shows the soccer goalkeeper section title and reports taps on it as a sort request for column 28
 * of the goalkeeper table. Each bind resets the title, then applies the model's sort direction
 * only when the model's sorted column is 28. The tapped index and the checked index must therefore
 * stay equal.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerGoalkeeperHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsSoccerGoalkeeperTitleBinding

class SoccerGoalkeeperTitleViewHolder(parent: ViewGroup,
                                      private val columnClickedListener: OnSortColumnClickedListener) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        @JvmField
        @LayoutRes
        val layout  = R.layout.player_stats_soccer_goalkeeper_title
        @JvmField
        @LayoutRes
        val type = layout
    }

    private val binding = PlayerStatsSoccerGoalkeeperTitleBinding.bind(itemView)

    init {
        // Column 28 is the goalkeeper section title column
        binding.playerSoccerStatsSection.setOnClickListener {
         columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 28)
        }
    }

    fun bind(model: SoccerPlayerGoalkeeperHeader)
    {
        // Reset before the check, since RecyclerView reuses holders and an earlier bind may have
        // left this title marked sorted.
        binding.playerSoccerStatsSection.removeSorted()
        if(model.sortedState.sortedColumn == 28) {
            binding.playerSoccerStatsSection.setSorted(model.sortedState.sortedDirection)
        }
    }
}

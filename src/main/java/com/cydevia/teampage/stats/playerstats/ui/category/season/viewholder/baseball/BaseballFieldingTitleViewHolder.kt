/*
 * Shows the title cell of the baseball fielding table, which also works as a sort control. The
 * click listener is attached once at construction. bind only redraws the sort mark from the
 * model's sorted state. A tap reports column 74 of the fielding table to the sort listener. The
 * mark appears only when the model says column 74 is the sorted one.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerFieldingHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsBaseballFieldingTitleBinding

class BaseballFieldingTitleViewHolder(parent:ViewGroup, private val columnClickedListener: OnSortColumnClickedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerStatsBaseballFieldingTitleBinding.bind(itemView)

    /**
     * Attached here instead of in bind because the table id and column it reports never depend on
     * the bound item.
     */
    init{
        binding.playerBaseballStatsSection.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 74)
        }
    }

    fun bind(model: BaseballPlayerFieldingHeader) {
        // Cleared first so a recycled holder never keeps a mark from an earlier bind when another
        // column is sorted.
        binding.playerBaseballStatsSection.removeSorted()
        if (model.sortedState.sortedColumn == 74) {
            binding.playerBaseballStatsSection.setSorted(model.sortedState.sortedDirection)
        }
    }

    companion object {
        @JvmField
        val layout = R.layout.player_stats_baseball_fielding_title
        @JvmField
        val type = R.layout.player_stats_baseball_fielding_title
    }
}

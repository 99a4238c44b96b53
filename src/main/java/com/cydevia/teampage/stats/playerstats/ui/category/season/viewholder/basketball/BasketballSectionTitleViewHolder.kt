/*
 * Shows the section title row of the basketball player stats table and makes it a sort control. A
 * tap reports the basketball table id and this section's column to the listener. bind() redraws
 * the sort indicator from the model's sorted state.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.basketball

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.basketball.headers.BasketballPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsBasketballSectionTitleBinding

class BasketballSectionTitleViewHolder(
    parent: ViewGroup,
    private val columnClickedListener: OnSortColumnClickedListener
)
    : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
    )
{
    private val binding = PlayerStatsBasketballSectionTitleBinding.bind(itemView)

    /**
     * The click listener is attached once when the holder is created, not on each bind.
     */
    init {
        // 36 is the sort column id of this section
        binding.playerBasketballStatsSection.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId,36)
        }
    }

    fun bind(model: BasketballPlayerHeader) {
        // The indicator is cleared first, so a recycled holder drops any marker left from an
        // earlier bind; if sortedColumn is 12, the row ends up unmarked.
        binding.playerBasketballStatsSection.removeSorted()
        if (36 == model.sortedState.sortedColumn) {
            binding.playerBasketballStatsSection.setSorted(model.sortedState.sortedDirection)
        }
    }

    companion object {
        const val layout = R.layout.player_stats_basketball_section_title
        const val type = R.layout.player_stats_basketball_section_title
    }
}

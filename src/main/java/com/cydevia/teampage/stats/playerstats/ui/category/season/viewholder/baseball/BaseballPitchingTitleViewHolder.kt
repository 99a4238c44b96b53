/*
 * Header row of the pitching table, built like the hitting title holder: a click on the section
 * view asks the listener to sort the pitching table by column 74, and bind shows the sort
 * direction only while that column is the sorted one.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerPitchingHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsBaseballPitchingTitleBinding

internal class BaseballPitchingTitleViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerStatsBaseballPitchingTitleBinding.bind(itemView)

    companion object {
        const val layout = R.layout.player_stats_baseball_pitching_title
        const val type = layout
    }

    init {
        // The table id is what separates this header's sort requests from the hitting header's,
        // which sends the same column number.
        binding.playerBaseballStatsSection.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 74) }
    }

    fun bind(model: BaseballPlayerPitchingHeader) {
        // Cleared first because RecyclerView reuses holders, so a marker from an earlier bind
        // would otherwise stay on screen.
        binding.playerBaseballStatsSection.removeSorted()
        if (model.sortedState.sortedColumn == 74) {
            binding.playerBaseballStatsSection.setSorted(model.sortedState.sortedDirection)
        }
    }

}

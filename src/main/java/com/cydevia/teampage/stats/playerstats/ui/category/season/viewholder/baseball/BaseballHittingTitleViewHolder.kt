/*
 * Header row of the hitting table in the player season stats list: a tap on its section view sends
 * a sort request for column 74 of the hitting table, and bind redraws the sort marker from the
 * header model's sorted state.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballPlayerHittingHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsBaseballHittingTitleBinding

internal class BaseballHittingTitleViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerStatsBaseballHittingTitleBinding.bind(itemView)

    companion object {
        // Public, unlike the row holders, and reused as type, so the layout resource id also
        // serves as the view type value.
        const val layout = R.layout.player_stats_baseball_hitting_title
        const val type = layout
    }

    init {
        binding.playerBaseballStatsSection.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 74) }
    }

    fun bind(model: BaseballPlayerHittingHeader) {
        binding.playerBaseballStatsSection.removeSorted()
        // Must match the column number sent from init; when any other column is sorted, the marker
        // stays cleared.
        if (model.sortedState.sortedColumn == 74) {
            binding.playerBaseballStatsSection.setSorted(model.sortedState.sortedDirection)
        }
    }

}

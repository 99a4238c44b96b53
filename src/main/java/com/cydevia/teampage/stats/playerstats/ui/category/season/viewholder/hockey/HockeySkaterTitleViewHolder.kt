/*
 * Renders the hockey skater section title and turns taps on it into sort requests for column 30 of
 * the skater table. The click listener is wired once, at construction. bind runs for every model
 * and shows a sort marker only when that model's sorted column is 30.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyPlayerSkaterHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHockeySkaterTitleBinding

class HockeySkaterTitleViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)
        ) {

    companion object {
        @JvmField
        @LayoutRes
        val layout = R.layout.player_stats_hockey_skater_title
        /**
         * The view type is the layout id itself, so one int identifies both.
         */
        @JvmField
        @LayoutRes
        val type = layout
    }

    private val binding = PlayerStatsHockeySkaterTitleBinding.bind(itemView)

    init {
        // Column 30 is the skater section title column
        binding.playerHockeyStatsSection.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_SKATER.tableId, 30)
        }
    }

    fun bind(model: HockeyPlayerSkaterHeader) {
        // Clearing first matters because a recycled holder can still show the marker from an
        // earlier bind.
        binding.playerHockeyStatsSection.removeSorted()
        if (model.sortedState.sortedColumn == 30) {
            binding.playerHockeyStatsSection.setSorted(model.sortedState.sortedDirection)
        }
    }
}

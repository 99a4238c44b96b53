/*
 * Shows the column header row of the hockey goalie stats table, where each of the thirteen cells
 * is a sort control. In init, each cell's tap handler sends the goalie table id and that cell's
 * fixed column id to the shared listener. bind reads the model's sorted state, clears every cell,
 * then marks only the cell whose id matches. The ids in init and the branches in bind must stay
 * paired cell by cell. If a cell's two ids differ, tapping it sorts by one column while the
 * indicator appears on another cell, or on none.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeyGoalieHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHeaderHockeyGoaliesBinding

class HockeyHeaderGoalieViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false) ){

    companion object {
        /**
         * The layout id stays private while its equal twin, type, is public as the view type
         * value.
         */
        private const val layout = R.layout.player_stats_header_hockey_goalies

        const val type = R.layout.player_stats_header_hockey_goalies
    }

    private val binding = PlayerStatsHeaderHockeyGoaliesBinding.bind(itemView)

    init {
        // Each header cell sorts the goalie table by its own column id
        binding.playerStatsHockeyFieldGp.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 0) }
        binding.playerStatsHockeyFieldW.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 20) }
        binding.playerStatsHockeyFieldL.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 21) }
        binding.playerStatsHockeyFieldOtl.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 22) }
        // Only the GAA cell passes a third argument, true. Every other cell uses the two-argument
        // call.
        binding.playerStatsHockeyFieldGaa.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 23, true) }
        binding.playerStatsHockeyFieldSo.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 12) }
        binding.playerStatsHockeyFieldSv.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 24) }
        binding.playerStatsHockeyFieldSvpercent.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 25) }
        binding.playerStatsHockeyFieldToig.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 14) }
        binding.playerStatsHockeyFieldSa.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 26) }
        binding.playerStatsHockeyFieldGa.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 27) }
        binding.playerStatsHockeyFieldPpga.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 28) }
        binding.playerStatsHockeyFieldShga.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.HOCKEY_PLAYER_GOALIE.tableId, 29) }
    }


    /**
     * The model carries both the sorted column and its direction. Only the column picks the cell,
     * and the direction is passed through unchanged.
     */
    fun bind(model: HockeyGoalieHeader){
        // All thirteen cells are cleared before the match. On a recycled holder, a previously
        // sorted cell would otherwise keep its mark next to the newly sorted one.
        binding.playerStatsHockeyFieldGp.removeSorted()
        binding.playerStatsHockeyFieldW.removeSorted()
        binding.playerStatsHockeyFieldL.removeSorted()
        binding.playerStatsHockeyFieldOtl.removeSorted()
        binding.playerStatsHockeyFieldGaa.removeSorted()
        binding.playerStatsHockeyFieldSo.removeSorted()
        binding.playerStatsHockeyFieldSv.removeSorted()
        binding.playerStatsHockeyFieldSvpercent.removeSorted()
        binding.playerStatsHockeyFieldToig.removeSorted()
        binding.playerStatsHockeyFieldSa.removeSorted()
        binding.playerStatsHockeyFieldGa.removeSorted()
        binding.playerStatsHockeyFieldPpga.removeSorted()
        binding.playerStatsHockeyFieldShga.removeSorted()

        // With no else branch, a column id not listed here clears every cell and marks none.
        // Column 30, used by the title row, is such a case. For example, sortedColumn 23 marks
        // only the GAA cell with the model's direction.
        when(model.sortedState.sortedColumn){
            0 -> binding.playerStatsHockeyFieldGp.setSorted(model.sortedState.sortedDirection)
            20 -> binding.playerStatsHockeyFieldW.setSorted(model.sortedState.sortedDirection)
            21 -> binding.playerStatsHockeyFieldL.setSorted(model.sortedState.sortedDirection)
            22 -> binding.playerStatsHockeyFieldOtl.setSorted(model.sortedState.sortedDirection)
            23 -> binding.playerStatsHockeyFieldGaa.setSorted(model.sortedState.sortedDirection)
            // The branch order need not follow the numbers. Each value appears once, so at most
            // one cell is ever marked.
            12 -> binding.playerStatsHockeyFieldSo.setSorted(model.sortedState.sortedDirection)
            24 -> binding.playerStatsHockeyFieldSv.setSorted(model.sortedState.sortedDirection)
            25 -> binding.playerStatsHockeyFieldSvpercent.setSorted(model.sortedState.sortedDirection)
            14 -> binding.playerStatsHockeyFieldToig.setSorted(model.sortedState.sortedDirection)
            26 -> binding.playerStatsHockeyFieldSa.setSorted(model.sortedState.sortedDirection)
            27 -> binding.playerStatsHockeyFieldGa.setSorted(model.sortedState.sortedDirection)
            28 -> binding.playerStatsHockeyFieldPpga.setSorted(model.sortedState.sortedDirection)
            29 -> binding.playerStatsHockeyFieldShga.setSorted(model.sortedState.sortedDirection)
        }
    }
}

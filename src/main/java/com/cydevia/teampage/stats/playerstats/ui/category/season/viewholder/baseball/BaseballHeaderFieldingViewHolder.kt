/*
 * Builds the column header row of the baseball fielding table, where each of fourteen header cells
 * is also a sort control tied to a fixed column index from 0 to 13. A tap goes straight to the
 * OnSortColumnClickedListener with the fielding table id and that index. The listeners are
 * attached once at construction. bind then redraws the sort marks from the model's sorted state,
 * clearing every cell before marking at most one. The index a cell reports in init must equal the
 * index bind tests for that cell, or the mark would land on a different column from the one
 * tapped.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderFielding
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHeaderBaseballFieldingBinding

/**
 * The listener is kept for the holder's lifetime, and every header cell reports to this one
 * instance.
 */
class BaseballHeaderFieldingViewHolder(parent:ViewGroup,  private val columnClickedListener: OnSortColumnClickedListener): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = PlayerStatsHeaderBaseballFieldingBinding.bind(itemView)

    /**
     * The listeners depend only on fixed ids, not on the bound model, so they are attached once
     * here instead of on every bind.
     */
    init{
        // Cells are numbered from 0 in the order listed here, and each later cell uses the next
        // index.
        binding.gs.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 0)
        }

        binding.inn.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 1)
        }

        binding.tc.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 2)
        }

        binding.po.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 3)
        }

        binding.a.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 4)
        }

        binding.e.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 5)
        }

        binding.percent.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 6)
        }

        binding.dp.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 7)
        }

        binding.tp.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 8)
        }

        binding.cs.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 9)
        }

        binding.pb.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 10)
        }

        binding.cera.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 11)
        }

        binding.cpk.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 12)
        }

        // Index 13 is the last one. A new column needs a listener here, a removeSorted call and a
        // branch in bind.
        binding.ppk.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_FIELDING.tableId, 13)
        }
    }

    /**
     * Sorted state comes from the model, not the holder, so a recycled holder shows whatever the
     * newly bound item carries.
     */
    fun bind(model: BaseballHeaderFielding) {
        with(binding) {
            // All fourteen cells are cleared first, so a mark from an earlier bind never survives
            // next to the new one.
            gs.removeSorted()
            inn.removeSorted()
            tc.removeSorted()
            po.removeSorted()
            a.removeSorted()
            e.removeSorted()
            percent.removeSorted()
            dp.removeSorted()
            tp.removeSorted()
            cs.removeSorted()
            pb.removeSorted()
            cera.removeSorted()
            cpk.removeSorted()
            ppk.removeSorted()

            // There is no else branch, so a column outside 0 to 13, such as the 74 the fielding
            // title uses, leaves every cell unmarked. For example, sortedColumn 6 marks only
            // percent, in sortedDirection.
            when (model.sortedState.sortedColumn) {
                0 -> {
                    gs.setSorted(model.sortedState.sortedDirection)
                }
                1 -> {
                    inn.setSorted(model.sortedState.sortedDirection)
                }
                2 -> {
                    tc.setSorted(model.sortedState.sortedDirection)
                }
                3 -> {
                    po.setSorted(model.sortedState.sortedDirection)
                }
                4 -> {
                    a.setSorted(model.sortedState.sortedDirection)
                }
                5 -> {
                    e.setSorted(model.sortedState.sortedDirection)
                }
                6 -> {
                    percent.setSorted(model.sortedState.sortedDirection)
                }
                7 -> {
                    dp.setSorted(model.sortedState.sortedDirection)
                }
                8 -> {
                    tp.setSorted(model.sortedState.sortedDirection)
                }
                9 -> {
                    cs.setSorted(model.sortedState.sortedDirection)
                }
                10 -> {
                    pb.setSorted(model.sortedState.sortedDirection)
                }
                11 -> {
                    cera.setSorted(model.sortedState.sortedDirection)
                }
                12 -> {
                    cpk.setSorted(model.sortedState.sortedDirection)
                }
                13 -> {
                    ppk.setSorted(model.sortedState.sortedDirection)
                }
            }
        }
    }

    companion object {
        /**
         * Private, unlike the layout fields of the other holders, and only this class's
         * constructor uses it for inflation.
         */
        private val layout = R.layout.player_stats_header_baseball_fielding
        /**
         * Same id as layout, kept public so code outside the class can still identify this row.
         */
        @JvmField
        val type = R.layout.player_stats_header_baseball_fielding
    }
}

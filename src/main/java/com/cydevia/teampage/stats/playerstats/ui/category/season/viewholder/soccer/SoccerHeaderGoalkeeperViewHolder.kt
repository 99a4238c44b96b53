/*
 * Builds the header row of the soccer goalkeeper stats table, where each of sixteen column headers
 * is a tap target. The init block binds every header view to a fixed column index and sends that
 * index, with the goalkeeper table id, to the sort listener. bind then clears all sixteen headers
 * and uses a when over the model's sorted column to mark the one header whose index matches. The
 * click indexes and the when branches form one mapping that must be changed together.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerGoalkeeperHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHeaderSoccerGoalkeeperBinding

class SoccerHeaderGoalkeeperViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(layout, parent, false)
        ) {

    companion object {
        /**
         * Private, unlike in the title holders; code outside the companion reaches the same id
         * through type.
         */
        @LayoutRes
        private val layout = R.layout.player_stats_header_soccer_goalkeeper
        @JvmField
        @LayoutRes
        val type = layout
    }

    private val binding = PlayerStatsHeaderSoccerGoalkeeperBinding.bind(itemView)

    /**
     * Listeners are set once here rather than in bind, so they survive recycling and read no model
     * state; the column index is fixed per view.
     */
    init {
        binding.gp.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 0)
        }

        binding.gs.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 1)
        }

        binding.min.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 2)
        }

        binding.rec.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 3)
        }

        binding.so.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 4)
        }

        binding.sv.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 5)
        }

        binding.sf.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 6)
        }

        binding.sgf.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 7)
        }

        // This header reports index 15 rather than 8. The headers from cth onward report 8 to 14,
        // so the reported indexes do not follow the order in which the headers are wired.
        binding.ga.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 15)
        }

        binding.cth.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 8)
        }

        binding.pen.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 9)
        }

        binding.penpercentage.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 10)
        }

        binding.fc.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 11)
        }

        binding.fs.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 12)
        }

        binding.yc.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 13)
        }

        binding.rc.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.SOCCER_GOALKEEPER.tableId, 14)
        }
    }

    /**
     * Called on each bind with the header model; only its sortedState is read here.
     */
    fun bind(model: SoccerGoalkeeperHeader) {

        // Every header is cleared first because a recycled holder can still carry the marker from
        // an earlier row; at most one is set again below.
        binding.gp.removeSorted()
        binding.gs.removeSorted()
        binding.min.removeSorted()
        binding.rec.removeSorted()
        binding.so.removeSorted()
        binding.sv.removeSorted()
        binding.sf.removeSorted()
        binding.sgf.removeSorted()
        binding.ga.removeSorted()
        binding.cth.removeSorted()
        binding.pen.removeSorted()
        binding.penpercentage.removeSorted()
        binding.fc.removeSorted()
        binding.fs.removeSorted()
        binding.yc.removeSorted()
        binding.rc.removeSorted()

        // When the goalkeeper title row's column 28 is the sorted one, no branch matches and every
        // header here stays cleared.
        when (model.sortedState.sortedColumn) {
            0 -> {
                // The direction is passed through unchanged; what setSorted shows for it is left
                // to the header view.
                binding.gp.setSorted(model.sortedState.sortedDirection)
            }
            1 -> {
                binding.gs.setSorted(model.sortedState.sortedDirection)
            }
            2 -> {
                binding.min.setSorted(model.sortedState.sortedDirection)
            }
            3 -> {
                binding.rec.setSorted(model.sortedState.sortedDirection)
            }
            4 -> {
                binding.so.setSorted(model.sortedState.sortedDirection)
            }
            5 -> {
                binding.sv.setSorted(model.sortedState.sortedDirection)
            }
            6 -> {
                binding.sf.setSorted(model.sortedState.sortedDirection)
            }
            7 -> {
                binding.sgf.setSorted(model.sortedState.sortedDirection)
            }
            // Index 15 maps to ga, matching the listener above; an edit to either side must keep
            // both in step.
            15 -> {
                binding.ga.setSorted(model.sortedState.sortedDirection)
            }
            8 -> {
                binding.cth.setSorted(model.sortedState.sortedDirection)
            }
            9 -> {
                binding.pen.setSorted(model.sortedState.sortedDirection)
            }
            10 -> {
                binding.penpercentage.setSorted(model.sortedState.sortedDirection)
            }
            11 -> {
                binding.fc.setSorted(model.sortedState.sortedDirection)
            }
            12 -> {
                binding.fs.setSorted(model.sortedState.sortedDirection)
            }
            13 -> {
                binding.yc.setSorted(model.sortedState.sortedDirection)
            }
            14 -> {
                binding.rc.setSorted(model.sortedState.sortedDirection)
            }
        }
    }
}

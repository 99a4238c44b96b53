/*
 * Draws the header row of a hockey skater stats table in a RecyclerView and turns taps on its
 * column headers into sort requests. The constructor inflates the layout and binds its views. The
 * init block then gives each of the twenty header views a click handler that reports the
 * HOCKEY_PLAYER_SKATER table id and a fixed column index from 0 to 19. bind clears the sort marker
 * on every header and then marks only the header whose index equals
 * model.sortedState.sortedColumn, using the model's direction. The indexes in init and in bind's
 * when must stay in step, since a tap and its marker are tied together only by that number.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.hockey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds.HOCKEY_PLAYER_SKATER
import com.cydevia.teampage.stats.playerstats.ui.model.hockey.headers.HockeySkaterHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHeaderHockeySkatersBinding

/**
 * The super call inflates the companion's layout into parent with attachToRoot false, because
 * RecyclerView attaches item views itself. The companion value can be used here before the
 * instance exists because it belongs to the class, not the instance.
 */
class HockeyHeaderSkaterViewHolder(
    parent: ViewGroup,
    private val columnClickedListener: OnSortColumnClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        @LayoutRes
        private val layout = R.layout.player_stats_header_hockey_skaters

        @JvmField
        @LayoutRes
        val type = layout
    }

    /**
     * Binds to the itemView that the super constructor has already inflated, so this only looks up
     * the child views and does not inflate a second copy.
     */
    private val binding: PlayerStatsHeaderHockeySkatersBinding =
        PlayerStatsHeaderHockeySkatersBinding.bind(itemView)

    /**
     * Listeners are set once, when the holder is created, and not in bind, so a recycled holder
     * keeps the same handlers and never stacks extra ones. Each lambda captures a constant index
     * rather than a position, so the index stays valid however the rows move. A tap only calls the
     * listener and changes no marker here; the header updates only when bind runs again with a
     * model whose sortedState has changed.
     */
    init {
        // Example: a tap on the GP header calls onSortColumnClicked(HOCKEY_PLAYER_SKATER.tableId,
        // 0), and a later bind with sortedColumn 0 marks this same view.
        binding.playerStatsHockeyFieldGp.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                0
            )
        }
        binding.playerStatsHockeyFieldG.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                1
            )
        }
        binding.playerStatsHockeyFieldA.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                2
            )
        }
        binding.playerStatsHockeyFieldPlusminus.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                3
            )
        }
        binding.playerStatsHockeyFieldPim.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                4
            )
        }
        binding.playerStatsHockeyFieldPts.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                5
            )
        }
        binding.playerStatsHockeyFieldPpg.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                6
            )
        }
        binding.playerStatsHockeyFieldPpa.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                7
            )
        }
        binding.playerStatsHockeyFieldShg.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                8
            )
        }
        binding.playerStatsHockeyFieldSha.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                9
            )
        }
        binding.playerStatsHockeyFieldGw.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                10
            )
        }
        binding.playerStatsHockeyFieldOt.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                11
            )
        }
        binding.playerStatsHockeyFieldSo.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                12
            )
        }
        binding.playerStatsHockeyFieldSog.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                13
            )
        }
        // Index 14 belongs to the Toig view, and bind's branch 14 marks that same view, so the two
        // numbers must change together.
        binding.playerStatsHockeyFieldToig.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                14
            )
        }
        binding.playerStatsHockeyFieldFopercent.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                15
            )
        }
        binding.playerStatsHockeyFieldShfg.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                16
            )
        }
        binding.playerStatsHockeyFieldTot.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                17
            )
        }
        binding.playerStatsHockeyFieldMaj.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                18
            )
        }
        // Min takes the last index, 19. A new column needs the next free index here and a matching
        // branch in bind's when, or its taps will report a column that is never marked.
        binding.playerStatsHockeyFieldMin.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                HOCKEY_PLAYER_SKATER.tableId,
                19
            )
        }
    }

    /**
     * All twenty markers are cleared first because a recycled holder may still show the arrow from
     * the model it last displayed. Without this reset, two columns could appear sorted at once.
     */
    fun bind(model: HockeySkaterHeader) {
        binding.playerStatsHockeyFieldGp.removeSorted()
        binding.playerStatsHockeyFieldG.removeSorted()
        binding.playerStatsHockeyFieldA.removeSorted()
        binding.playerStatsHockeyFieldPlusminus.removeSorted()
        binding.playerStatsHockeyFieldPim.removeSorted()
        binding.playerStatsHockeyFieldPts.removeSorted()
        binding.playerStatsHockeyFieldPpg.removeSorted()
        binding.playerStatsHockeyFieldPpa.removeSorted()
        binding.playerStatsHockeyFieldShg.removeSorted()
        binding.playerStatsHockeyFieldSha.removeSorted()
        binding.playerStatsHockeyFieldGw.removeSorted()
        binding.playerStatsHockeyFieldOt.removeSorted()
        binding.playerStatsHockeyFieldSo.removeSorted()
        binding.playerStatsHockeyFieldSog.removeSorted()
        binding.playerStatsHockeyFieldToig.removeSorted()
        binding.playerStatsHockeyFieldFopercent.removeSorted()
        binding.playerStatsHockeyFieldShfg.removeSorted()
        binding.playerStatsHockeyFieldTot.removeSorted()
        binding.playerStatsHockeyFieldMaj.removeSorted()
        binding.playerStatsHockeyFieldMin.removeSorted()
        // The when has no else branch, so any sortedColumn outside 0..19 leaves every header
        // cleared, and the row shows as unsorted. Example: sortedColumn 5 marks only Pts, with
        // sortedDirection passed to it unchanged.
        when (model.sortedState.sortedColumn) {
            0 -> binding.playerStatsHockeyFieldGp.setSorted(model.sortedState.sortedDirection)
            1 -> binding.playerStatsHockeyFieldG.setSorted(model.sortedState.sortedDirection)
            2 -> binding.playerStatsHockeyFieldA.setSorted(model.sortedState.sortedDirection)
            3 -> binding.playerStatsHockeyFieldPlusminus.setSorted(model.sortedState.sortedDirection)
            4 -> binding.playerStatsHockeyFieldPim.setSorted(model.sortedState.sortedDirection)
            5 -> binding.playerStatsHockeyFieldPts.setSorted(model.sortedState.sortedDirection)
            6 -> binding.playerStatsHockeyFieldPpg.setSorted(model.sortedState.sortedDirection)
            7 -> binding.playerStatsHockeyFieldPpa.setSorted(model.sortedState.sortedDirection)
            8 -> binding.playerStatsHockeyFieldShg.setSorted(model.sortedState.sortedDirection)
            9 -> binding.playerStatsHockeyFieldSha.setSorted(model.sortedState.sortedDirection)
            10 -> binding.playerStatsHockeyFieldGw.setSorted(model.sortedState.sortedDirection)
            11 -> binding.playerStatsHockeyFieldOt.setSorted(model.sortedState.sortedDirection)
            12 -> binding.playerStatsHockeyFieldSo.setSorted(model.sortedState.sortedDirection)
            13 -> binding.playerStatsHockeyFieldSog.setSorted(model.sortedState.sortedDirection)
            14 -> binding.playerStatsHockeyFieldToig.setSorted(model.sortedState.sortedDirection)
            15 -> binding.playerStatsHockeyFieldFopercent.setSorted(model.sortedState.sortedDirection)
            16 -> binding.playerStatsHockeyFieldShfg.setSorted(model.sortedState.sortedDirection)
            17 -> binding.playerStatsHockeyFieldTot.setSorted(model.sortedState.sortedDirection)
            18 -> binding.playerStatsHockeyFieldMaj.setSorted(model.sortedState.sortedDirection)
            19 -> binding.playerStatsHockeyFieldMin.setSorted(model.sortedState.sortedDirection)
        }
    }
}

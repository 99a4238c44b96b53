/*
 * Builds the header row of the baseball hitting stats table in a RecyclerView and links each of
 * its 36 header cells to sorting. The constructor inflates the layout and binds it once. The init
 * block then gives each cell a click listener that sends the hitting table id and that cell's
 * column id to the shared OnSortColumnClickedListener. Each bind resets every cell with
 * removeSorted, then calls setSorted on the one cell whose id equals
 * model.sortedState.sortedColumn. The ids in init and in bind's when must match cell for cell, or
 * a clicked column will not show as sorted.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderHitting
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHeaderBaseballHittingBinding

/**
 * The parent is passed to inflate, but attachToRoot is false because RecyclerView attaches item
 * views itself and would fail on a view that already has a parent. The listener is kept for the
 * holder's lifetime and is called only from click handlers. bind never calls it and only reads the
 * sort state carried by the model.
 */
class BaseballHeaderHittingViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * Bound once per holder from the inflated itemView, so every later bind reuses these view
     * references. If the layout lacks a view id that the generated binding requires, bind throws
     * here during construction.
     */
    private val binding = PlayerStatsHeaderBaseballHittingBinding.bind(itemView)

    /**
     * layout and type hold the same resource id. layout stays private and feeds the inflation in
     * the constructor.
     */
    companion object {
        private val layout = R.layout.player_stats_header_baseball_hitting
        // type is the public copy of that id, so any code that matches on it refers to exactly the
        // layout this holder inflates. Changing one value without the other breaks that match.
        val type = R.layout.player_stats_header_baseball_hitting
    }

    // Each header cell sorts the hitting table by its own column id.
    init {
        // Every lambda captures the same listener and sends the same table id, so only the column
        // id differs between cells. For example, a tap on ab reports 56, and bind later marks ab
        // when sortedColumn is 56.
        binding.ab.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 56) }
        binding.r.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 23) }
        binding.h.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 22) }
        binding.hr.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 40) }
        binding.rbi.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 57) }
        binding.avg.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 35) }
        binding.obp.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 36) }
        binding.slg.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 37) }
        binding.ops.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 58) }
        binding.sb.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 44) }
        binding.cs.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 9) }
        binding.so.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 20) }
        binding.bb.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 21) }

        binding.oneb.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 59) }
        binding.twob.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 38) }
        binding.threeb.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 39) }
        // abhr is the only cell that passes a third argument, true. Every other cell leaves that
        // argument out.
        binding.abhr.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 60, true) }
        binding.tb.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 61) }
        binding.xbh.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 62) }
        binding.rc.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 63) }
        binding.ibb.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 42) }
        binding.hbp.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 64) }
        binding.bbk.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 65) }
        binding.bnt.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 66) }
        binding.sh.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 67) }
        binding.sf.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 68) }
        binding.gidp.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 43) }
        binding.pa.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 69) }
        binding.ppa.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 70) }
        binding.bbpa.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 71) }
        binding.gb.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 52) }
        binding.gbratio.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 72) }
        binding.fb.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 53) }
        binding.fbratio.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 73) }
        binding.gf.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 54) }
        // gp is the last cell wired. Adding a header cell needs a listener here, a removeSorted
        // call and a when branch in bind, all using the same column id.
        binding.gp.setOnClickListener { columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_HITTING.tableId, 25) }
    }

    /**
     * Only model.sortedState is read; nothing else on the model affects the header.
     */
    fun bind(model: BaseballHeaderHitting) {
        // Every cell is reset first because RecyclerView reuses holders. Without this, a cell
        // marked in an earlier bind would stay marked after the sort moved to another column, and
        // two headers could show a sort at once.
        binding.ab.removeSorted()
        binding.r.removeSorted()
        binding.h.removeSorted()
        binding.hr.removeSorted()
        binding.rbi.removeSorted()
        binding.avg.removeSorted()
        binding.obp.removeSorted()
        binding.slg.removeSorted()
        binding.ops.removeSorted()
        binding.sb.removeSorted()
        binding.cs.removeSorted()
        binding.so.removeSorted()
        binding.bb.removeSorted()
        binding.oneb.removeSorted()
        binding.twob.removeSorted()
        binding.threeb.removeSorted()
        binding.abhr.removeSorted()
        binding.tb.removeSorted()
        binding.xbh.removeSorted()
        binding.rc.removeSorted()
        binding.ibb.removeSorted()
        binding.hbp.removeSorted()
        binding.bbk.removeSorted()
        binding.bnt.removeSorted()
        binding.sh.removeSorted()
        binding.sf.removeSorted()
        binding.gidp.removeSorted()
        binding.pa.removeSorted()
        binding.ppa.removeSorted()
        binding.bbpa.removeSorted()
        binding.gb.removeSorted()
        binding.gbratio.removeSorted()
        binding.fb.removeSorted()
        binding.fbratio.removeSorted()
        binding.gf.removeSorted()
        binding.gp.removeSorted()

        // At most one branch runs, so at most one cell is marked. A sortedColumn that matches none
        // of the 36 ids leaves every cell reset; there is no else branch and nothing is thrown.
        // Example: sortedColumn 35 with direction d calls avg.setSorted(d), and no other cell
        // changes.
        when(model.sortedState.sortedColumn) {
            56 -> binding.ab.setSorted(model.sortedState.sortedDirection)
            23 -> binding.r.setSorted(model.sortedState.sortedDirection)
            22 -> binding.h.setSorted(model.sortedState.sortedDirection)
            40 -> binding.hr.setSorted(model.sortedState.sortedDirection)
            57 -> binding.rbi.setSorted(model.sortedState.sortedDirection)
            35 -> binding.avg.setSorted(model.sortedState.sortedDirection)
            36 -> binding.obp.setSorted(model.sortedState.sortedDirection)
            37 -> binding.slg.setSorted(model.sortedState.sortedDirection)
            58 -> binding.ops.setSorted(model.sortedState.sortedDirection)
            44 -> binding.sb.setSorted(model.sortedState.sortedDirection)
            // The branches follow the order of the removeSorted calls, not numeric order. This
            // works because each id appears in exactly one branch.
            9 -> binding.cs.setSorted(model.sortedState.sortedDirection)
            20 -> binding.so.setSorted(model.sortedState.sortedDirection)
            21 -> binding.bb.setSorted(model.sortedState.sortedDirection)
            59 -> binding.oneb.setSorted(model.sortedState.sortedDirection)
            38 -> binding.twob.setSorted(model.sortedState.sortedDirection)
            39 -> binding.threeb.setSorted(model.sortedState.sortedDirection)
            60 -> binding.abhr.setSorted(model.sortedState.sortedDirection)
            61 -> binding.tb.setSorted(model.sortedState.sortedDirection)
            62 -> binding.xbh.setSorted(model.sortedState.sortedDirection)
            63 -> binding.rc.setSorted(model.sortedState.sortedDirection)
            42 -> binding.ibb.setSorted(model.sortedState.sortedDirection)
            64 -> binding.hbp.setSorted(model.sortedState.sortedDirection)
            65 -> binding.bbk.setSorted(model.sortedState.sortedDirection)
            66 -> binding.bnt.setSorted(model.sortedState.sortedDirection)
            67 -> binding.sh.setSorted(model.sortedState.sortedDirection)
            68 -> binding.sf.setSorted(model.sortedState.sortedDirection)
            43 -> binding.gidp.setSorted(model.sortedState.sortedDirection)
            69 -> binding.pa.setSorted(model.sortedState.sortedDirection)
            70 -> binding.ppa.setSorted(model.sortedState.sortedDirection)
            71 -> binding.bbpa.setSorted(model.sortedState.sortedDirection)
            52 -> binding.gb.setSorted(model.sortedState.sortedDirection)
            72 -> binding.gbratio.setSorted(model.sortedState.sortedDirection)
            53 -> binding.fb.setSorted(model.sortedState.sortedDirection)
            73 -> binding.fbratio.setSorted(model.sortedState.sortedDirection)
            54 -> binding.gf.setSorted(model.sortedState.sortedDirection)
            // The direction is passed through unchanged. This holder never computes or flips it;
            // it only shows what sortedState already holds.
            25 -> binding.gp.setSorted(model.sortedState.sortedDirection)
        }
    }
}

/*
 * Shows the header row of a baseball pitching stats table and turns taps on its column labels into
 * sort requests. Each header view sends the pitching table id and a fixed column number to the
 * shared OnSortColumnClickedListener. The holder does not track which column is sorted: bind()
 * reads the sorted column and direction from the model, clears the markers on all headers, and
 * then marks the header whose column number matches. The click handlers and the branches in bind()
 * use the same column numbers, so a column number must change in both places together.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.baseball

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.baseball.headers.BaseballHeaderPitching
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHeaderBaseballPitchingBinding

/**
 * The listener is held for the life of the holder, and every header click goes to it. The parent
 * is used only for its context and as the layout parent during inflation; the holder keeps no
 * reference to it.
 */
class BaseballHeaderPitchingViewHolder(parent: ViewGroup, private val columnClickedListener: OnSortColumnClickedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(BaseballHeaderPitchingViewHolder.Companion.layout, parent, false)) {

    /**
     * Both companion values point to the same layout resource, so the view-type value and the
     * inflated layout always stay in step.
     */
    companion object {
        private val layout = R.layout.player_stats_header_baseball_pitching
        @JvmField
        val type = R.layout.player_stats_header_baseball_pitching
    }

    /**
     * Binds to the itemView that the constructor has already inflated rather than inflating again,
     * so the binding fields are the views this holder displays.
     */
    private val binding = PlayerStatsHeaderBaseballPitchingBinding.bind(itemView)

    // Each header sorts the pitching table by its own column id; the same ids drive bind().
    init {
        // The column numbers are not in view order everywhere: most headers use 14 to 55 in
        // sequence, but gs sends 0 and cs sends 9.
        binding.ip.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 14)
        }

        binding.w.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 15)
        }

        binding.l.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 16)
        }

        binding.sv.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 17)
        }

        // ERA is one of six headers (era, whip, avg, obp, slg, pip) that pass a third argument of
        // true; the others leave it out. The listener decides what that flag means, so keep it on
        // these same columns if you reorder them.
        binding.era.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 18, true)
        }

        binding.whip.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 19, true)
        }

        binding.so.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 20)
        }

        binding.bb.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 21)
        }

        binding.h.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 22)
        }

        binding.r.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 23)
        }

        binding.er.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 24)
        }

        binding.gp.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 25)
        }

        binding.gs.setOnClickListener {
            // gs breaks the sequence by sending column 0 instead of a number between qs and gp,
            // and bind() matches 0 to gs in the same way.
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 0)
        }

        binding.qs.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 26)
        }

        binding.cg.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 27)
        }

        binding.sho.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 28)
        }

        binding.sv2.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 29)
        }

        binding.bs.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 30)
        }

        binding.svo.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 31)
        }

        binding.hld.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 32)
        }

        binding.ir.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 33)
        }

        binding.irs.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 34)
        }

        // avg, obp and slg form a run of three headers that all pass the extra true flag, like era
        // and whip above.
        binding.avg.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 35, true)
        }

        binding.obp.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 36, true)
        }

        binding.slg.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 37, true)
        }

        binding.twob.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 38)
        }

        binding.threeb.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 39)
        }

        binding.hr.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 40)
        }

        binding.hr9.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 41)
        }

        binding.ibb.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 42)
        }

        binding.gidp.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 43)
        }

        binding.sb.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 44)
        }

        binding.cs.setOnClickListener {
            // cs sends 9, outside the 14 to 55 run that sb and pk sit in. bind() pairs 9 with cs,
            // so the two must stay matched.
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 9)
        }

        binding.pk.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 45)
        }

        binding.bk.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 46)
        }

        binding.wp.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 47)
        }

        binding.pit.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 48)
        }

        binding.pgs.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 49)
        }

        // pip is the last header that passes true. k9, which comes after it, does not.
        binding.pip.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 50, true)
        }

        binding.k9.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 51)
        }

        binding.gb.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 52)
        }

        binding.fb.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 53)
        }

        binding.gf.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 54)
        }

        // sup, column 55, is the highest number sent, and the last branch in bind() covers it.
        binding.sup.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASEBALL_PLAYER_PITCHING.tableId, 55)
        }

    }

    /**
     * Called for each bind of this header row. It takes the sort state from the model and shows
     * it; it keeps none of it in the holder.
     */
    fun bind(model: BaseballHeaderPitching) {
        // Every header is cleared first because a holder can be rebound after the sort has moved
        // to another column. Without this step, the header marked in an earlier bind would keep
        // its marker next to the new one.
        binding.ip.removeSorted()
        binding.w.removeSorted()
        binding.l.removeSorted()
        binding.sv.removeSorted()
        binding.era.removeSorted()
        binding.whip.removeSorted()
        binding.so.removeSorted()
        binding.bb.removeSorted()
        binding.h.removeSorted()
        binding.r.removeSorted()
        binding.er.removeSorted()
        binding.gp.removeSorted()
        binding.gs.removeSorted()
        binding.qs.removeSorted()
        binding.cg.removeSorted()
        binding.sho.removeSorted()
        binding.sv2.removeSorted()
        binding.bs.removeSorted()
        binding.svo.removeSorted()
        binding.hld.removeSorted()
        binding.ir.removeSorted()
        binding.irs.removeSorted()
        binding.avg.removeSorted()
        binding.obp.removeSorted()
        binding.slg.removeSorted()
        binding.twob.removeSorted()
        binding.threeb.removeSorted()
        binding.hr.removeSorted()
        binding.hr9.removeSorted()
        binding.ibb.removeSorted()
        binding.gidp.removeSorted()
        binding.sb.removeSorted()
        binding.cs.removeSorted()
        binding.pk.removeSorted()
        binding.bk.removeSorted()
        binding.wp.removeSorted()
        binding.pit.removeSorted()
        binding.pgs.removeSorted()
        binding.pip.removeSorted()
        binding.k9.removeSorted()
        binding.gb.removeSorted()
        binding.fb.removeSorted()
        binding.gf.removeSorted()
        binding.sup.removeSorted()
        // The when has no else branch, so a sortedColumn that matches none of these numbers leaves
        // every header cleared. For example, a column number from another table, such as 1, would
        // mark nothing. At most one header is marked for each bind.
        when(model.sortedState.sortedColumn){
            // Example: tapping the ERA header sends column 18 with true. Once the model comes back
            // with sortedColumn 18, this branch skips the other numbers and the 18 branch calls
            // era.setSorted with the model's direction, after every header has already been
            // cleared above.
            14 ->
                binding.ip.setSorted(model.sortedState.sortedDirection)
            15 ->
                binding.w.setSorted(model.sortedState.sortedDirection)
            16 ->
                binding.l.setSorted(model.sortedState.sortedDirection)
            17 ->
                binding.sv.setSorted(model.sortedState.sortedDirection)
            18 ->
                binding.era.setSorted(model.sortedState.sortedDirection)
            19 ->
                binding.whip.setSorted(model.sortedState.sortedDirection)
            20 ->
                binding.so.setSorted(model.sortedState.sortedDirection)
            21 ->
                binding.bb.setSorted(model.sortedState.sortedDirection)
            22 ->
                binding.h.setSorted(model.sortedState.sortedDirection)
            23 ->
                binding.r.setSorted(model.sortedState.sortedDirection)
            24 ->
                binding.er.setSorted(model.sortedState.sortedDirection)
            25 ->
                binding.gp.setSorted(model.sortedState.sortedDirection)
            // Column 0 maps to gs, matching its click handler.
            0 ->
                binding.gs.setSorted(model.sortedState.sortedDirection)
            26 ->
                binding.qs.setSorted(model.sortedState.sortedDirection)
            27 ->
                binding.cg.setSorted(model.sortedState.sortedDirection)
            28 ->
                binding.sho.setSorted(model.sortedState.sortedDirection)
            29 ->
                binding.sv2.setSorted(model.sortedState.sortedDirection)
            30 ->
                binding.bs.setSorted(model.sortedState.sortedDirection)
            31 ->
                binding.svo.setSorted(model.sortedState.sortedDirection)
            32 ->
                binding.hld.setSorted(model.sortedState.sortedDirection)
            33 ->
                binding.ir.setSorted(model.sortedState.sortedDirection)
            34 ->
                binding.irs.setSorted(model.sortedState.sortedDirection)
            35 ->
                binding.avg.setSorted(model.sortedState.sortedDirection)
            36 ->
                binding.obp.setSorted(model.sortedState.sortedDirection)
            37 ->
                binding.slg.setSorted(model.sortedState.sortedDirection)
            38 ->
                binding.twob.setSorted(model.sortedState.sortedDirection)
            39 ->
                binding.threeb.setSorted(model.sortedState.sortedDirection)
            40 ->
                binding.hr.setSorted(model.sortedState.sortedDirection)
            41 ->
                binding.hr9.setSorted(model.sortedState.sortedDirection)
            42 ->
                binding.ibb.setSorted(model.sortedState.sortedDirection)
            43 ->
                binding.gidp.setSorted(model.sortedState.sortedDirection)
            44 ->
                binding.sb.setSorted(model.sortedState.sortedDirection)
            // Column 9 maps to cs, matching its click handler, even though it falls outside the 14
            // to 55 run.
            9 ->
                binding.cs.setSorted(model.sortedState.sortedDirection)
            45 ->
                binding.pk.setSorted(model.sortedState.sortedDirection)
            46 ->
                binding.bk.setSorted(model.sortedState.sortedDirection)
            47 ->
                binding.wp.setSorted(model.sortedState.sortedDirection)
            48 ->
                binding.pit.setSorted(model.sortedState.sortedDirection)
            49 ->
                binding.pgs.setSorted(model.sortedState.sortedDirection)
            50 ->
                binding.pip.setSorted(model.sortedState.sortedDirection)
            51 ->
                binding.k9.setSorted(model.sortedState.sortedDirection)
            52 ->
                binding.gb.setSorted(model.sortedState.sortedDirection)
            53 ->
                binding.fb.setSorted(model.sortedState.sortedDirection)
            54 ->
                binding.gf.setSorted(model.sortedState.sortedDirection)
            // Column 55 is the last branch. Any header added later needs a new branch here, a
            // removeSorted call above, and a click handler in init, all with the same column
            // number.
            55 ->
                binding.sup.setSorted(model.sortedState.sortedDirection)
        }
    }
}

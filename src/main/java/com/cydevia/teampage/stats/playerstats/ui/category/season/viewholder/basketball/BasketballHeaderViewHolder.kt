/*
 * Builds the sortable header row of a basketball player season stats table in a RecyclerView,
 * picking one of two header layouts by whether the league number is a college league. The
 * constructor inflates the layout, and the private BindingResolver copies that layout's header
 * cells into one set of nullable fields. The init block then wires each cell's click to the sort
 * listener with a fixed column index. Each bind call clears every cell's sort marker, then marks
 * the cell whose index equals the model's sorted column with the sorted direction. The click
 * indices and the indices matched in bind must stay identical, so that a tapped column is the one
 * that gets highlighted.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.basketball

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.cydevia.data.Constants
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.basketball.headers.BasketballHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cydevia.teampage.stats.playerstats.ui.view.PlayerStatsHeaderCellView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHeaderNbaBinding
import com.cysario.sclib.databinding.PlayerStatsHeaderNcaabBinding

/**
 * The league number is checked here and again for bindingResolver, and both checks must agree,
 * because the binding class has to match the inflated layout. A college league gets the NCAAB
 * layout, and any other value falls back to the NBA layout in type. The view is inflated with
 * attachToRoot false because RecyclerView attaches item views itself.
 */
class BasketballHeaderViewHolder(
    parent: ViewGroup,
    leagueInt: Int,
    private val columnClickedListener: OnSortColumnClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(
            if (Constants.isCollegeLeague(leagueInt)) R.layout.player_stats_header_ncaab else type,
            parent, false
        )
) {
    companion object {
        @JvmField
        val type = R.layout.player_stats_header_nba
    }

    /**
     * Built from itemView with the binding class that matches the layout chosen in the
     * constructor; a generated bind call on the wrong layout fails when a required view is
     * missing. It must stay declared above the init block: Kotlin runs property initializers and
     * init blocks in source order, so moving it below would let the listeners read it before it is
     * set.
     */
    private val bindingResolver: BindingResolver =
        if (Constants.isCollegeLeague(leagueInt)) BindingResolver(PlayerStatsHeaderNcaabBinding.bind(itemView)) else
            BindingResolver(PlayerStatsHeaderNbaBinding.bind(itemView))

    /**
     * Each listener reports the same table id plus a column index, and the indices are not in view
     * order. For example, pfg sends 11 though it is wired last, and threepa sends 35 between 18
     * and 19. Cells that are null for the current layout, such as pts and ff in the college
     * header, get no listener because of the safe calls. A click only reports to the listener; no
     * marker changes here, so the highlight moves only when bind is called again with a new model.
     */
    init {
        bindingResolver.gp?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 0)
        }
        bindingResolver.gs?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 1)
        }
        bindingResolver.ming?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 2)
        }
        bindingResolver.ppg?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 3)
        }
        bindingResolver.rebg?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 4)
        }
        bindingResolver.offg?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 5)
        }
        bindingResolver.defg?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 6)
        }
        bindingResolver.apg?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 7)
        }
        bindingResolver.tog?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 8)
        }
        bindingResolver.stlg?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 9)
        }
        bindingResolver.blkg?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 10)
        }
        bindingResolver.fgm?.setOnClickListener {
            // fgm starts at 12, which leaves 11 for pfg; that listener is attached at the end of
            // this block.
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 12)
        }
        bindingResolver.fga?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 13)
        }
        bindingResolver.fgpercentage?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 14)
        }
        bindingResolver.ftm?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 15)
        }
        bindingResolver.fta?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 16)
        }
        bindingResolver.ftpercentage?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 17)
        }
        bindingResolver.threepm?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 18)
        }
        bindingResolver.threepa?.setOnClickListener {
            // threepa sends 35, not 19, because 19 belongs to threeppercentage; bind maps 35 back
            // to threepa.
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 35)
        }
        bindingResolver.threeppercentage?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 19)
        }
        bindingResolver.min?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 20)
        }
        bindingResolver.pts?.setOnClickListener {
            // pts is set only from the NBA binding, so in the college layout column 21 is never
            // sent from here.
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 21)
        }
        bindingResolver.reb?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 22)
        }
        bindingResolver.off?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 23)
        }
        bindingResolver.def?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 24)
        }
        bindingResolver.ast?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 25)
        }
        bindingResolver.to?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 26)
        }
        bindingResolver.astto?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 27)
        }
        bindingResolver.stl?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 28)
        }
        bindingResolver.blk?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 29)
        }
        bindingResolver.pf?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 30)
        }
        bindingResolver.dq?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 31)
        }
        bindingResolver.tf?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 32)
        }
        bindingResolver.ej?.setOnClickListener {
            // ej and ff break the ascending pattern: ej sends 34 and ff sends 33, which matches
            // the last two branches of bind.
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 34)
        }
        bindingResolver.ff?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 33)
        }
        bindingResolver.pfg?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(PlayerStatsTableIds.BASKETBALL_PLAYER.tableId, 11)
        }
    }

    /**
     * RecyclerView can reuse this holder, so all stale markers from a previous model are cleared
     * before the current one is set. For example, if the last model sorted column 3 (ppg) and the
     * new one sorts column 22, ppg is cleared here and reb is marked below. Every cell that has a
     * branch in the when below must also be cleared here, or its old marker would survive a sort
     * change.
     */
    fun bind(model: BasketballHeader) {
        bindingResolver.gp?.removeSorted()
        bindingResolver.gs?.removeSorted()
        bindingResolver.ming?.removeSorted()
        bindingResolver.ppg?.removeSorted()
        bindingResolver.rebg?.removeSorted()
        bindingResolver.offg?.removeSorted()
        bindingResolver.defg?.removeSorted()
        bindingResolver.apg?.removeSorted()
        bindingResolver.tog?.removeSorted()
        bindingResolver.stlg?.removeSorted()
        bindingResolver.blkg?.removeSorted()
        bindingResolver.pfg?.removeSorted()

        bindingResolver.fgm?.removeSorted()
        bindingResolver.fga?.removeSorted()
        bindingResolver.fgpercentage?.removeSorted()
        bindingResolver.ftm?.removeSorted()
        bindingResolver.fta?.removeSorted()
        bindingResolver.ftpercentage?.removeSorted()
        bindingResolver.threepm?.removeSorted()
        bindingResolver.threepa?.removeSorted()
        bindingResolver.threeppercentage?.removeSorted()

        bindingResolver.min?.removeSorted()
        bindingResolver.pts?.removeSorted()
        bindingResolver.reb?.removeSorted()
        bindingResolver.off?.removeSorted()
        bindingResolver.def?.removeSorted()
        bindingResolver.ast?.removeSorted()
        bindingResolver.to?.removeSorted()
        bindingResolver.astto?.removeSorted()
        bindingResolver.stl?.removeSorted()
        bindingResolver.blk?.removeSorted()
        bindingResolver.pf?.removeSorted()
        bindingResolver.dq?.removeSorted()
        bindingResolver.tf?.removeSorted()
        bindingResolver.ff?.removeSorted()
        bindingResolver.ej?.removeSorted()

        // At most one cell is marked. A sorted column with no branch, such as a negative value or
        // 36, matches nothing and leaves every cell cleared, since the when has no else branch.
        // Column 21 or 33 in the college layout also marks nothing, because pts and ff are null
        // there.
        when (model.sortedState.sortedColumn) {
            0 -> bindingResolver.gp?.setSorted(model.sortedState.sortedDirection)
            1 -> bindingResolver.gs?.setSorted(model.sortedState.sortedDirection)
            2 -> bindingResolver.ming?.setSorted(model.sortedState.sortedDirection)
            3 -> bindingResolver.ppg?.setSorted(model.sortedState.sortedDirection)
            4 -> bindingResolver.rebg?.setSorted(model.sortedState.sortedDirection)
            5 -> bindingResolver.offg?.setSorted(model.sortedState.sortedDirection)
            6 -> bindingResolver.defg?.setSorted(model.sortedState.sortedDirection)
            7 -> bindingResolver.apg?.setSorted(model.sortedState.sortedDirection)
            8 -> bindingResolver.tog?.setSorted(model.sortedState.sortedDirection)
            9 -> bindingResolver.stlg?.setSorted(model.sortedState.sortedDirection)
            10 -> bindingResolver.blkg?.setSorted(model.sortedState.sortedDirection)
            11 -> bindingResolver.pfg?.setSorted(model.sortedState.sortedDirection)

            12 -> bindingResolver.fgm?.setSorted(model.sortedState.sortedDirection)
            13 -> bindingResolver.fga?.setSorted(model.sortedState.sortedDirection)
            14 -> bindingResolver.fgpercentage?.setSorted(model.sortedState.sortedDirection)
            15 -> bindingResolver.ftm?.setSorted(model.sortedState.sortedDirection)
            16 -> bindingResolver.fta?.setSorted(model.sortedState.sortedDirection)
            17 -> bindingResolver.ftpercentage?.setSorted(model.sortedState.sortedDirection)
            18 -> bindingResolver.threepm?.setSorted(model.sortedState.sortedDirection)
            // 35 sits beside the other three-point columns, so the branches follow the layout
            // groups rather than the numbers. A when on constants matches by value, so where the
            // branch sits has no effect on the result.
            35 -> bindingResolver.threepa?.setSorted(model.sortedState.sortedDirection)
            19 -> bindingResolver.threeppercentage?.setSorted(model.sortedState.sortedDirection)

            20 -> bindingResolver.min?.setSorted(model.sortedState.sortedDirection)
            21 -> bindingResolver.pts?.setSorted(model.sortedState.sortedDirection)
            22 -> bindingResolver.reb?.setSorted(model.sortedState.sortedDirection)
            23 -> bindingResolver.off?.setSorted(model.sortedState.sortedDirection)
            24 -> bindingResolver.def?.setSorted(model.sortedState.sortedDirection)
            25 -> bindingResolver.ast?.setSorted(model.sortedState.sortedDirection)
            26 -> bindingResolver.to?.setSorted(model.sortedState.sortedDirection)
            27 -> bindingResolver.astto?.setSorted(model.sortedState.sortedDirection)
            28 -> bindingResolver.stl?.setSorted(model.sortedState.sortedDirection)
            29 -> bindingResolver.blk?.setSorted(model.sortedState.sortedDirection)
            30 -> bindingResolver.pf?.setSorted(model.sortedState.sortedDirection)
            31 -> bindingResolver.dq?.setSorted(model.sortedState.sortedDirection)
            32 -> bindingResolver.tf?.setSorted(model.sortedState.sortedDirection)
            34 -> bindingResolver.ej?.setSorted(model.sortedState.sortedDirection)
            // 33 for ff comes after 34 for ej, mirroring the click listeners above.
            33 -> bindingResolver.ff?.setSorted(model.sortedState.sortedDirection)
        }
    }

    /**
     * Gives both generated binding classes one shape, because they share no common type beyond
     * ViewBinding and could not otherwise be read through the same fields. Every field starts null
     * and is filled only by the branch that matches the binding's class. A binding of any other
     * class would leave all fields null, turning every header call into a no-op.
     */
    private class BindingResolver(viewBinding: ViewBinding) {
        /**
         * Per-game group, matched to column indices 0 to 11 in the listeners and in bind.
         */
        var gp: PlayerStatsHeaderCellView? = null
        var gs: PlayerStatsHeaderCellView? = null
        var ming: PlayerStatsHeaderCellView? = null
        var ppg: PlayerStatsHeaderCellView? = null
        var rebg: PlayerStatsHeaderCellView? = null
        var offg: PlayerStatsHeaderCellView? = null
        var defg: PlayerStatsHeaderCellView? = null
        var apg: PlayerStatsHeaderCellView? = null
        var tog: PlayerStatsHeaderCellView? = null
        var stlg: PlayerStatsHeaderCellView? = null
        var blkg: PlayerStatsHeaderCellView? = null
        var pfg: PlayerStatsHeaderCellView? = null

        /**
         * Shooting group, columns 12 to 19 plus 35 for threepa.
         */
        var fgm: PlayerStatsHeaderCellView? = null
        var fga: PlayerStatsHeaderCellView? = null
        var fgpercentage: PlayerStatsHeaderCellView? = null
        var ftm: PlayerStatsHeaderCellView? = null
        var fta: PlayerStatsHeaderCellView? = null
        var ftpercentage: PlayerStatsHeaderCellView? = null
        var threepm: PlayerStatsHeaderCellView? = null
        var threepa: PlayerStatsHeaderCellView? = null
        var threeppercentage: PlayerStatsHeaderCellView? = null

        /**
         * Totals group, columns 20 to 34; pts (21) and ff (33) are declared separately below.
         */
        var min: PlayerStatsHeaderCellView? = null
        var reb: PlayerStatsHeaderCellView? = null
        var off: PlayerStatsHeaderCellView? = null
        var def: PlayerStatsHeaderCellView? = null
        var ast: PlayerStatsHeaderCellView? = null
        var to: PlayerStatsHeaderCellView? = null
        var astto: PlayerStatsHeaderCellView? = null
        var stl: PlayerStatsHeaderCellView? = null
        var blk: PlayerStatsHeaderCellView? = null
        var pf: PlayerStatsHeaderCellView? = null
        var dq: PlayerStatsHeaderCellView? = null
        var tf: PlayerStatsHeaderCellView? = null
        var ej: PlayerStatsHeaderCellView? = null

        // unique to NBA
        var pts: PlayerStatsHeaderCellView? = null

        // unique to NBA
        var ff: PlayerStatsHeaderCellView? = null

        init {
            // The is checks smart-cast viewBinding, so each branch can read that binding's
            // generated view properties directly.
            when (viewBinding) {
                is PlayerStatsHeaderNbaBinding -> {
                    gp = viewBinding.gp
                    gs = viewBinding.gs
                    ming = viewBinding.ming
                    ppg = viewBinding.ppg
                    rebg = viewBinding.rebg
                    offg = viewBinding.offg
                    defg = viewBinding.defg
                    apg = viewBinding.apg
                    tog = viewBinding.tog
                    stlg = viewBinding.stlg
                    blkg = viewBinding.blkg
                    pfg = viewBinding.pfg

                    fgm = viewBinding.fgm
                    fga = viewBinding.fga
                    fgpercentage = viewBinding.fgpercentage
                    ftm = viewBinding.ftm
                    fta = viewBinding.fta
                    ftpercentage = viewBinding.ftpercentage
                    threepm = viewBinding.threepm
                    threepa = viewBinding.threepa
                    threeppercentage = viewBinding.threeppercentage

                    min = viewBinding.min
                    // pts is copied only here, in the NBA branch.
                    pts = viewBinding.pts
                    reb = viewBinding.reb
                    off = viewBinding.off
                    def = viewBinding.def
                    ast = viewBinding.ast
                    to = viewBinding.to
                    astto = viewBinding.astto
                    stl = viewBinding.stl
                    blk = viewBinding.blk
                    pf = viewBinding.pf
                    dq = viewBinding.dq
                    tf = viewBinding.tf
                    // ff is likewise copied only from the NBA binding.
                    ff = viewBinding.ff
                    ej = viewBinding.ej
                }
                is PlayerStatsHeaderNcaabBinding -> {
                    gp = viewBinding.gp
                    gs = viewBinding.gs
                    ming = viewBinding.ming
                    ppg = viewBinding.ppg
                    rebg = viewBinding.rebg
                    offg = viewBinding.offg
                    defg = viewBinding.defg
                    apg = viewBinding.apg
                    tog = viewBinding.tog
                    stlg = viewBinding.stlg
                    blkg = viewBinding.blkg
                    pfg = viewBinding.pfg

                    fgm = viewBinding.fgm
                    fga = viewBinding.fga
                    fgpercentage = viewBinding.fgpercentage
                    ftm = viewBinding.ftm
                    fta = viewBinding.fta
                    ftpercentage = viewBinding.ftpercentage
                    threepm = viewBinding.threepm
                    threepa = viewBinding.threepa
                    threeppercentage = viewBinding.threeppercentage

                    // The college branch copies no pts or ff, so both stay null for the college
                    // header. Every access to them uses safe calls, so those columns are neither
                    // clickable nor marked.
                    min = viewBinding.min
                    reb = viewBinding.reb
                    off = viewBinding.off
                    def = viewBinding.def
                    ast = viewBinding.ast
                    to = viewBinding.to
                    astto = viewBinding.astto
                    stl = viewBinding.stl
                    blk = viewBinding.blk
                    pf = viewBinding.pf
                    dq = viewBinding.dq
                    tf = viewBinding.tf
                    ej = viewBinding.ej
                }
            }
        }
    }
}

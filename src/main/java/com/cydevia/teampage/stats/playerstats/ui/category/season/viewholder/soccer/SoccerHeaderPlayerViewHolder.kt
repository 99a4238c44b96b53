/*
 * Renders the sortable header row of the soccer player season stats table and turns taps on its
 * cells into sort requests. The constructor inflates one of two header layouts based on leagueInt.
 * BindingResolver then collects that layout's cells into one set of nullable fields, so the rest
 * of the class does not care which layout is in use. The init block wires each cell to report a
 * fixed column index with the SOCCER_PLAYER table id. Later, bind reads the model's sorted column
 * and marks the cell that carries that same index.
 */
package com.cydevia.teampage.stats.playerstats.ui.category.season.viewholder.soccer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydevia.data.Constants
import com.cydevia.teampage.stats.playerstats.ui.model.PlayerStatsTableIds
import com.cydevia.teampage.stats.playerstats.ui.model.soccer.headers.SoccerPlayerHeader
import com.cydevia.teampage.stats.playerstats.ui.sort.OnSortColumnClickedListener
import com.cydevia.teampage.stats.playerstats.ui.view.PlayerStatsHeaderCellView
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PlayerStatsHeaderSoccerPlayerBinding
import com.cysario.sclib.databinding.PlayerStatsHeaderSoccerPlayerMlsFmfBinding

/**
 * The item view is inflated with attachToRoot false because RecyclerView attaches item views
 * itself. leagueInt picks both this layout and the binding class below, so the two league checks
 * must list the same constants.
 */
class SoccerHeaderPlayerViewHolder(
    parent: ViewGroup,
    val leagueInt: Int,
    private val columnClickedListener: OnSortColumnClickedListener
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        when (leagueInt) {
            // these leagues use the reduced MLS/FMF header layout
            Constants.SPORT_MLS, Constants.SPORT_LIGA_MX -> R.layout.player_stats_header_soccer_player_mls_fmf
            else -> R.layout.player_stats_header_soccer_player
        },
        parent,
        false
    )
) {

    // type always holds the default layout id, even for holders that inflated the MLS/FMF layout,
    // so both variants report one shared view type value.
    companion object {
        @JvmField
        val type = R.layout.player_stats_header_soccer_player
    }

    // The binding class must match the inflated layout, because each generated bind looks up the
    // view ids of its own layout. Choosing it by a different condition than the inflate call above
    // would break binding.
    private val bindingResolver: BindingResolver = when (leagueInt) {
        Constants.SPORT_MLS, Constants.SPORT_LIGA_MX -> BindingResolver(PlayerStatsHeaderSoccerPlayerMlsFmfBinding.bind(itemView))
        else -> BindingResolver(PlayerStatsHeaderSoccerPlayerBinding.bind(itemView))
    }

    // Each listener sends a hard-coded column index, and bind uses the same numbers to decide
    // which cell shows the sort direction, so any index changed here must change in bind too. The
    // indices do not follow the cell order: g sends 16 while fc sends 11.
    init {
        // The safe call skips any cell missing from the current layout, so that cell gets no
        // listener and sends nothing.
        bindingResolver.gp?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                0
            )
        }
        bindingResolver.gs?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                1
            )
        }
        bindingResolver.min?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                2
            )
        }
        // The index jumps from 2 to 16 here. Of 3 to 15, only 11 to 14 are ever sent from this
        // header.
        bindingResolver.g?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                16
            )
        }
        bindingResolver.ast?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                17
            )
        }
        bindingResolver.s?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                18
            )
        }
        bindingResolver.sog?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                19
            )
        }
        bindingResolver.off?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                20
            )
        }
        bindingResolver.gw?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                21
            )
        }
        bindingResolver.og?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                22
            )
        }
        bindingResolver.ck?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                23
            )
        }
        // pk, interceptions, bk and tck exist only in the default layout. For MLS and Liga MX
        // holders these fields are null, so they get no listener.
        bindingResolver.pk?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                24
            )
        }
        bindingResolver.interceptions?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                25
            )
        }
        bindingResolver.bk?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                26
            )
        }
        bindingResolver.tck?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                27
            )
        }
        bindingResolver.fc?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                11
            )
        }
        bindingResolver.fs?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                12
            )
        }
        bindingResolver.yc?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                13
            )
        }
        bindingResolver.rc?.setOnClickListener {
            columnClickedListener.onSortColumnClicked(
                PlayerStatsTableIds.SOCCER_PLAYER.tableId,
                14
            )
        }
    }

    fun bind(model: SoccerPlayerHeader) {
        // Every cell is cleared first because a recycled holder keeps whatever sort mark an
        // earlier bind set. After that, at most one cell is marked. Example: sortedColumn 17
        // leaves every cell plain except ast, which shows the model's direction.
        bindingResolver.let { binding ->
            // remove all the sorted states first
            binding.gp?.removeSorted()
            binding.gs?.removeSorted()
            binding.min?.removeSorted()
            binding.g?.removeSorted()
            binding.ast?.removeSorted()
            binding.s?.removeSorted()
            binding.sog?.removeSorted()
            binding.off?.removeSorted()
            binding.gw?.removeSorted()
            binding.og?.removeSorted()
            binding.ck?.removeSorted()
            binding.pk?.removeSorted()
            binding.interceptions?.removeSorted()
            binding.bk?.removeSorted()
            binding.tck?.removeSorted()
            binding.fc?.removeSorted()
            binding.fs?.removeSorted()
            binding.yc?.removeSorted()
            binding.rc?.removeSorted()

            // set the sorted state after what is sorted by
            when (model.sortedState.sortedColumn) {
                // A column with no cell in this header, such as 3 to 10 or 15, falls to the else
                // branch and leaves every cell unmarked. On the MLS/FMF layout the same happens
                // for 24 to 27, since those cells are null.
                0 -> binding.gp?.setSorted(model.sortedState.sortedDirection)
                1 -> binding.gs?.setSorted(model.sortedState.sortedDirection)
                2 -> binding.min?.setSorted(model.sortedState.sortedDirection)
                16 -> binding.g?.setSorted(model.sortedState.sortedDirection)
                17 -> binding.ast?.setSorted(model.sortedState.sortedDirection)
                18 -> binding.s?.setSorted(model.sortedState.sortedDirection)
                19 -> binding.sog?.setSorted(model.sortedState.sortedDirection)
                20 -> binding.off?.setSorted(model.sortedState.sortedDirection)
                21 -> binding.gw?.setSorted(model.sortedState.sortedDirection)
                22 -> binding.og?.setSorted(model.sortedState.sortedDirection)
                23 -> binding.ck?.setSorted(model.sortedState.sortedDirection)
                24 -> binding.pk?.setSorted(model.sortedState.sortedDirection)
                25 -> binding.interceptions?.setSorted(
                    model.sortedState.sortedDirection
                )
                26 -> binding.bk?.setSorted(model.sortedState.sortedDirection)
                27 -> binding.tck?.setSorted(model.sortedState.sortedDirection)
                11 -> binding.fc?.setSorted(model.sortedState.sortedDirection)
                12 -> binding.fs?.setSorted(model.sortedState.sortedDirection)
                13 -> binding.yc?.setSorted(model.sortedState.sortedDirection)
                14 -> binding.rc?.setSorted(model.sortedState.sortedDirection)
                else -> {}
            }
        }
    }

    // Maps the header cells of either layout variant; cells missing from a layout stay null
    private class BindingResolver(viewBinding: ViewBinding) {
        /**
         * These fields are assigned once in init, and which of them get set depends on the type of
         * binding passed in. Any field left unassigned stays null.
         */
        var gp: PlayerStatsHeaderCellView? = null
        var gs: PlayerStatsHeaderCellView? = null
        var min: PlayerStatsHeaderCellView? = null
        var g: PlayerStatsHeaderCellView? = null
        var ast: PlayerStatsHeaderCellView? = null
        var s: PlayerStatsHeaderCellView? = null
        var sog: PlayerStatsHeaderCellView? = null
        var off: PlayerStatsHeaderCellView? = null
        var gw: PlayerStatsHeaderCellView? = null
        var og: PlayerStatsHeaderCellView? = null
        var ck: PlayerStatsHeaderCellView? = null
        var fc: PlayerStatsHeaderCellView? = null
        var fs: PlayerStatsHeaderCellView? = null
        var yc: PlayerStatsHeaderCellView? = null
        var rc: PlayerStatsHeaderCellView? = null
        var pk: PlayerStatsHeaderCellView? = null
        var interceptions: PlayerStatsHeaderCellView? = null
        var bk: PlayerStatsHeaderCellView? = null
        var tck: PlayerStatsHeaderCellView? = null

        init {
            // A binding of any other type matches neither branch and leaves every field null, so
            // no cell would get a listener or a sort mark.
            when (viewBinding) {
                is PlayerStatsHeaderSoccerPlayerMlsFmfBinding -> {
                    // The MLS/FMF binding supplies fifteen cells, and pk, interceptions, bk and
                    // tck keep their null defaults.
                    gp = viewBinding.gp
                    gs = viewBinding.gs
                    min = viewBinding.min
                    g = viewBinding.g
                    ast = viewBinding.ast
                    s = viewBinding.s
                    sog = viewBinding.sog
                    off = viewBinding.off
                    gw = viewBinding.gw
                    og = viewBinding.og
                    ck = viewBinding.ck
                    fc = viewBinding.fc
                    fs = viewBinding.fs
                    yc = viewBinding.yc
                    rc = viewBinding.rc
                }
                is PlayerStatsHeaderSoccerPlayerBinding -> {
                    // The default binding supplies all nineteen cells, including the four the
                    // MLS/FMF layout lacks.
                    gp = viewBinding.gp
                    gs = viewBinding.gs
                    min = viewBinding.min
                    g = viewBinding.g
                    ast = viewBinding.ast
                    s = viewBinding.s
                    sog = viewBinding.sog
                    off = viewBinding.off
                    gw = viewBinding.gw
                    og = viewBinding.og
                    ck = viewBinding.ck
                    pk = viewBinding.pk
                    interceptions = viewBinding.interceptions
                    bk = viewBinding.bk
                    tck = viewBinding.tck
                    fc = viewBinding.fc
                    fs = viewBinding.fs
                    yc = viewBinding.yc
                    rc = viewBinding.rc
                }
            }
        }
    }
}

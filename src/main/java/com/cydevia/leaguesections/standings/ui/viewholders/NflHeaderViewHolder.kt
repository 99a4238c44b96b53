/*
 * Header row for nfl standings: the constructor inflates and binds the nfl header layout and sets
 * the three projection columns from the "nfl" flag. Afterwards bind fills the other-conference
 * label from an NflHeader, so a holder can be rebound with new text while its column visibility
 * stays as first set.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.leaguesections.standings.ui.model.NflHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsNflHeaderBinding

class NflHeaderViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    private val binding: StandingsNflHeaderBinding = StandingsNflHeaderBinding.bind(itemView)

    init {
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("nfl")) View.VISIBLE else View.GONE
        binding.headerProjectedWin.visibility = visibility
        binding.headerProjectedDivision.visibility = visibility
        binding.headerProjectedPostseason.visibility = visibility
    }

    fun bind(header: NflHeader) {
        // Only this label changes per bind; projection visibility is not reapplied here.
        binding.headerOtherConf.text = header.againstConfAbbr
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_nfl_header

        @LayoutRes
        val type = layout
    }
}

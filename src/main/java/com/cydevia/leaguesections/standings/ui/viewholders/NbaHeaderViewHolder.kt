/*
 * Header row for nba standings: the constructor inflates and binds the nba header layout, then
 * toggles the postseason, division and win projection columns together from the "nba" config flag.
 * It has no bind method, so its content is fixed once the holder is created.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.appconfig.AppConfigManager
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsNbaHeaderBinding

class NbaHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    private val binding: StandingsNbaHeaderBinding = StandingsNbaHeaderBinding.bind(itemView)

    init {
        // All three columns take this one value, so none of them is shown while another is hidden.
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("nba")) View.VISIBLE else View.GONE

        binding.headerProjectedPostseason.visibility = visibility
        binding.headerProjectedDivision.visibility = visibility
        binding.headerProjectedWin.visibility = visibility
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_nba_header

        @LayoutRes
        val type = layout
    }
}

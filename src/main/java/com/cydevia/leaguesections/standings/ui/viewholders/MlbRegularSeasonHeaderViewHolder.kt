/*
 * Header row for the mlb regular-season standings, built like the preseason header but from the
 * standings_mlb_header layout. It inflates without attaching, binds, then shows or hides the three
 * projection columns once from the "mlb" flag.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.appconfig.AppConfigManager
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsMlbHeaderBinding

class MlbRegularSeasonHeaderViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    private val binding: StandingsMlbHeaderBinding = StandingsMlbHeaderBinding.bind(itemView)

    init {
        // GONE, not INVISIBLE, so disabled projection columns take no width in the header.
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("mlb")) View.VISIBLE else View.GONE
        binding.headerProjectedWin.visibility = visibility
        binding.headerProjectedDivision.visibility = visibility
        binding.headerProjectedPostseason.visibility = visibility
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_mlb_header

        @LayoutRes
        val type = layout
    }
}

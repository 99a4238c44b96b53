/*
 * Header row for the mlb preseason standings: the constructor inflates the preseason header layout
 * without attaching it, binds it, and sets the three projection columns visible or gone from the
 * "mlb" config flag. The companion exposes the layout id as type.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.appconfig.AppConfigManager
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsMlbPreseasonHeaderBinding

class MlbPreSeasonHeaderViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false),
) {
    private val binding: StandingsMlbPreseasonHeaderBinding = StandingsMlbPreseasonHeaderBinding.bind(itemView)

    init {
        // The flag is read once per holder, so a recycled header keeps the visibility chosen when
        // it was created.
        val visibility = if (AppConfigManager.isStandingsProjectionsEnabled("mlb")) View.VISIBLE else View.GONE
        binding.headerProjectedWin.visibility = visibility
        binding.headerProjectedDivision.visibility = visibility
        binding.headerProjectedPostseason.visibility = visibility
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_mlb_preseason_header

        @LayoutRes
        val type = layout
    }
}

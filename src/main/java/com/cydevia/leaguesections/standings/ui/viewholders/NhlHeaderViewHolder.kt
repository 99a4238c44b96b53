/*
 * Header row for nhl standings: the constructor inflates and binds the nhl header layout and shows
 * or hides its three projection columns from the "nhl" config flag. Unlike the other headers,
 * these binding names carry an nhl prefix.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.appconfig.AppConfigManager
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsNhlHeaderBinding

class NhlHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: StandingsNhlHeaderBinding = StandingsNhlHeaderBinding.bind(itemView)

    init {
        // Evaluated once at construction; a recycled holder does not read the flag again.
        val visibility =
            if (AppConfigManager.isStandingsProjectionsEnabled("nhl")) View.VISIBLE else View.GONE
        binding.nhlHeaderProjectedPostseason.visibility = visibility
        binding.nhlHeaderProjectedWin.visibility = visibility
        binding.nhlHeaderProjectedDivision.visibility = visibility
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.standings_nhl_header

        @LayoutRes
        val type = layout
    }
}

/*
 * Shows one player's kickoff-return numbers in a list row. The binding is created once per holder,
 * and each `bind` call overwrites all five text views with the model's preformatted strings, so a
 * reused row keeps nothing from its previous player.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickoffReturnsPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreKickoffreturnsStatsItemBinding

class KickoffReturnsPlayerStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreKickoffreturnsStatsItemBinding = FootballBoxscoreKickoffreturnsStatsItemBinding.bind(itemView)

    /**
     * Every field is assigned on every call. Skipping one would leave the value from whatever row
     * this recycled holder showed before.
     */
    fun bind(model: KickoffReturnsPlayerStatsModel) {
        binding.boxscoreKickoffreturnsStatRet.text = model.returns
        binding.boxscoreKickoffreturnsStatYds.text = model.yards
        binding.boxscoreKickoffreturnsStatAvg.text = model.average
        binding.boxscoreKickoffreturnsStatLg.text = model.longestReturn
        binding.boxscoreKickoffreturnsStatTd.text = model.touchDowns
    }

    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_kickoffreturns_stats_item
        /**
         * The view type is the layout resource id, so it is distinct from the types of holders
         * built on other layouts.
         */
        @LayoutRes
        const val type = layout
    }
}

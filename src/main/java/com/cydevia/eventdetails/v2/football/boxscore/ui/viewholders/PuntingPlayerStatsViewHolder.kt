/*
 * Shows one punter's numbers in a box score row, with bind copying the model's preformatted
 * strings into the punts, average, longest, touchback and inside-20 columns; it does no
 * calculation itself.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntingPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePuntingStatsItemBinding

class PuntingPlayerStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.football_boxscore_punting_stats_item
        @JvmField
        val type = layout
    }

    private val binding = FootballBoxscorePuntingStatsItemBinding.bind(itemView)

    /**
     * All five columns are set on every call, so no value from a previously bound punter survives
     * recycling.
     */
    fun bind(model: PuntingPlayerStatsModel) {
        binding.boxscorePuntingStatPunts.text = model.punts
        binding.boxscorePuntingStatAvg.text = model.averageYardsPerPunt
        binding.boxscorePuntingStatLg.text = model.longestPunt
        binding.boxscorePuntingStatTb.text = model.touchBacks
        binding.boxscorePuntingStatIn20.text = model.in20
    }
}

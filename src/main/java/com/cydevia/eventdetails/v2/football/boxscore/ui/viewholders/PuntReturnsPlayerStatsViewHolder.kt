/*
 * Shows one player's punt return numbers in a box score row. bind copies each already formatted
 * string from the model into its column, so no arithmetic happens here and the holder keeps no
 * reference to the model.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.PuntReturnsPlayerStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscorePuntreturnsStatsItemBinding

class PuntReturnsPlayerStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.football_boxscore_puntreturns_stats_item
        @JvmField
        val type = layout
    }

    private val binding = FootballBoxscorePuntreturnsStatsItemBinding.bind(itemView)

    /**
     * Every column is rewritten on each call, so a recycled row never keeps values from an earlier
     * player.
     */
    fun bind(model: PuntReturnsPlayerStatsModel) {
        binding.boxscorePuntreturnsStatRet.text = model.returns
        binding.boxscorePuntreturnsStatYds.text = model.yards
        binding.boxscorePuntreturnsStatAvg.text = model.average
        binding.boxscorePuntreturnsStatLg.text = model.longestReturn
        binding.boxscorePuntreturnsStatTd.text = model.touchDowns
    }
}

/*
 * Inflates the bench stats row and copies thirteen string stats from a BenchStatsModel straight
 * into matching text views, with no formatting or null handling of its own. The adapter uses the
 * layout resource ID as the view type.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BenchStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreBenchStatItemBinding

class BenchStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The binding is created once over the inflated item view and reused for every bind.
     */
    private val binding = BaseballBoxscoreBenchStatItemBinding.bind(itemView)

    /**
     * Every field is written on each call, so a recycled holder never keeps text from the previous
     * player's row.
     */
    fun bind(playerStats: BenchStatsModel) {
        binding.boxscoreBenchStatAb.text = playerStats.atBats
        binding.boxscoreBenchStatAvg.text = playerStats.avg
        binding.boxscoreBenchStatWalks.text = playerStats.walks
        binding.boxscoreBenchStatGp.text = playerStats.gamePlayed
        binding.boxscoreBenchStatHits.text = playerStats.hits
        binding.boxscoreBenchStatHr.text = playerStats.hr
        binding.boxscoreBenchStatK.text = playerStats.strikeOuts
        binding.boxscoreBenchStatObp.text = playerStats.obp
        binding.boxscoreBenchStatOps.text = playerStats.ops
        binding.boxscoreBenchStatRbi.text = playerStats.rbis
        binding.boxscoreBenchStatRuns.text = playerStats.runs
        binding.boxscoreBenchStatStolenBases.text = playerStats.stolenBases
        binding.boxscoreBenchStatSlg.text = playerStats.slugging
    }

    companion object {
        private val layout = R.layout.baseball_boxscore_bench_stat_item
        @JvmField val type = layout
    }

}

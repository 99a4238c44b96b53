/*
 * Inflates the bullpen stats row and copies thirteen string stats from a BullpenStatsModel
 * straight into matching text views, with no formatting or null handling of its own. The adapter
 * uses the layout resource ID as the view type.
 */
package com.cydevia.eventdetails.v2.baseball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BullpenStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BaseballBoxscoreBullpenStatItemBinding

class BullpenStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The binding is created once over the inflated item view and reused for every bind.
     */
    private val binding = BaseballBoxscoreBullpenStatItemBinding.bind(itemView)

    /**
     * Every field is written on each call, so a recycled holder never keeps text from the previous
     * pitcher's row.
     */
    fun bind(pitcherStats: BullpenStatsModel) {
        binding.bullpenStatEarnedRuns.text = pitcherStats.earnedRunsAllowed
        binding.bullpenStatEra.text = pitcherStats.era
        binding.bullpenStatGp.text = pitcherStats.gamesPitched
        binding.bullpenStatHits.text = pitcherStats.hitsAllowed
        binding.bullpenStatHomeruns.text = pitcherStats.homeRunsAllowed
        binding.bullpenStatIp.text = pitcherStats.inningsPitched
        binding.bullpenStatLosses.text = pitcherStats.losses
        binding.bullpenStatRuns.text = pitcherStats.runsAllowed
        binding.bullpenStatSaves.text = pitcherStats.saves
        binding.bullpenStatStrikeouts.text = pitcherStats.strikeouts
        binding.bullpenStatWalks.text = pitcherStats.walks
        binding.bullpenStatWhip.text = pitcherStats.whip
        binding.bullpenStatWins.text = pitcherStats.wins
    }

    companion object {
        private val layout = R.layout.baseball_boxscore_bullpen_stat_item
        @JvmField val type = layout
    }

}

/*
 * Inflates one goalie stats row and fills its five text views from a HockeyGoalieStatsModel in
 * bind. The view binding is made once from itemView, so a recycled holder only swaps text on each
 * rebind.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeyGoalieStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HockeyBoxscorePlayerStatsItemBinding

class HockeyGoalieStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = HockeyBoxscorePlayerStatsItemBinding.bind(itemView)

    /**
     * Every field is overwritten on each call, so no value from the previously bound goalie stays
     * visible; values go in with no formatting here.
     */
    fun bind(model: HockeyGoalieStatsModel) {
        binding.apply {
            boxscoreGoalieStatsSa.text = model.shotsAgainst
            boxscoreGoalieStatsGa.text = model.goalsAgainst
            boxscoreGoalieStatsSv.text = model.saves
            boxscoreGoalieStatsPercent.text = model.savePercentage
            boxscoreGoalieStatsToi.text = model.timeOnIce
        }
    }

    companion object {
        private val layout = R.layout.hockey_boxscore_player_stats_item

        @JvmField
        val type = layout
    }

}

/*
 * Inflates one skater stats row and copies eleven values from a HockeySkaterStatsModel into its
 * text views in bind. The binding is created once from itemView, so each rebind after recycling
 * only replaces text, and since every field is written, nothing from the previous player is left
 * behind.
 */
package com.cydevia.eventdetails.v2.hockey.boxscore.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.hockey.boxscore.ui.model.HockeySkaterStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.HockeyBoxscoreSkaterStatsItemBinding

class HockeySkaterStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = HockeyBoxscoreSkaterStatsItemBinding.bind(itemView)

    /**
     * Values are assigned as given, with no formatting here, so each model field must already be
     * the text to show.
     */
    fun bind(model: HockeySkaterStatsModel) {
        binding.apply {
            boxscoreSkaterStatsGoals.text = model.goals
            boxscoreSkaterStatsAssists.text = model.assists
            boxscoreSkaterStatsPlusMinus.text = model.plusMinus
            boxscoreSkaterStatsShotsOnGoal.text = model.shotsOnGoal
            boxscoreSkaterStatsPenaltyMinutes.text = model.penaltyMinutes
            boxscoreSkaterStatsTimeOnIce.text = model.timeOnIce
            boxscoreSkaterStatsHits.text = model.hits
            boxscoreSkaterStatsBlocks.text = model.blocks
            boxscoreSkaterStatsGiveaways.text = model.giveaways
            boxscoreSkaterStatsTakeaways.text = model.takeaways
            boxscoreSkaterStatsFaceoffWinPercent.text = model.faceoffWinPercent
        }
    }

    companion object {
        private val layout = R.layout.hockey_boxscore_skater_stats_item

        /**
         * type equals the layout id; distinct layout names give distinct ids, so this row's type
         * differs from the other holders' types.
         */
        @JvmField
        val type = layout
    }

}

/*
 * Fills the team totals row of a box score with one string per stat from a
 * BasketballTotalStatsValuesModel. It follows the same steps as the per-player values holder. The
 * league passed at construction fixes whether the plus/minus and fantasy points cells show. Each
 * bind copies fifteen strings and then shows or hides the minutes cell according to
 * showMinutesData.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballTotalStatsValuesModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasketballBoxscoreTotalStatsValuesItemBinding

class BasketballTotalStatsValuesViewHolder(parent: ViewGroup, leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)) {

    private val binding = BasketballBoxscoreTotalStatsValuesItemBinding.bind(itemView)

    fun bind(model: BasketballTotalStatsValuesModel) {
        binding.boxscoreStartersStatPts.text = model.points
        binding.boxscoreStartersStatR.text = model.rebounds
        binding.boxscoreStartersStatA.text = model.assists
        binding.boxscoreStartersStatFg.text = model.fieldGoals
        binding.boxscoreStartersStat3pt.text = model.threePointers
        binding.boxscoreStartersStatFt.text = model.freeThrows
        binding.boxscoreStartersStatMin.text = model.minutes
        binding.boxscoreStartersStatPf.text = model.personalFouls
        binding.boxscoreStartersStatS.text = model.steals
        binding.boxscoreStartersStatBk.text = model.blocks
        binding.boxscoreStartersStatTo.text = model.turnovers
        binding.boxscoreStartersStatOrb.text = model.offensiveRebounds
        binding.boxscoreStartersStatDrb.text = model.defensiveRebounds
        binding.boxscoreStartersStatPlusMinus.text = model.plusMinus
        binding.boxscoreStartersStatFpts.text = model.fantasyPoints
        // Set on every bind rather than once, so a recycled holder that showed minutes for one
        // model hides them for the next when showMinutesData is false.
        binding.boxscoreStartersStatMin.visibility = if (model.showMinutesData) View.VISIBLE else View.GONE
    }

    init {
        //hiding plus/minus and fantasy points stats for college leagues
        val showPlusMinusStats =
            if (Constants.isCollegeLeague(leagueInt)) View.GONE else View.VISIBLE
        // Fixed for the holder's lifetime: for a college league, both cells stay hidden in every
        // row this holder later binds, even though bind still updates their text.
        binding.boxscoreStartersStatPlusMinus.visibility = showPlusMinusStats
        binding.boxscoreStartersStatFpts.visibility = showPlusMinusStats
    }

    companion object {
        private val layout = R.layout.basketball_boxscore_total_stats_values_item
        @JvmField
        val type: Int = layout
    }
}

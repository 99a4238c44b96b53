/*
 * Fills one player's row of box score values, with one text view per stat. Whether the plus/minus
 * and fantasy points cells show is decided at construction from the league. Each bind copies all
 * fifteen strings from the model, then shows or hides the minutes cell. The visibility logic
 * mirrors that of BasketballPlayerStatsColumnsViewHolder.
 */
package com.cydevia.eventdetails.v2.basketball.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.basketball.boxscore.ui.model.BasketballPlayerStatsValuesModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasketballBoxscorePlayerStatsValuesItemBinding

class BasketballPlayerStatsValuesViewHolder(parent: ViewGroup, leagueInt: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)) {

    private val binding = BasketballBoxscorePlayerStatsValuesItemBinding.bind(itemView)

    fun bind(model: BasketballPlayerStatsValuesModel) {
        binding.boxscoreStartersStatPts.text = model.points
        binding.boxscoreStartersStatR.text = model.rebounds
        binding.boxscoreStartersStatA.text = model.assists
        binding.boxscoreStartersStatFg.text = model.fieldGoals
        binding.boxscoreStartersStat3pt.text = model.threePointers
        binding.boxscoreStartersStatFt.text = model.freeThrows
        // The minutes text is set even when showMinutesData is false; the visibility line at the
        // end of bind hides the cell.
        binding.boxscoreStartersStatMin.text = model.minutes
        binding.boxscoreStartersStatPf.text = model.personalFouls
        binding.boxscoreStartersStatS.text = model.steals
        binding.boxscoreStartersStatBk.text = model.blocks
        binding.boxscoreStartersStatTo.text = model.turnovers
        binding.boxscoreStartersStatOrb.text = model.offensiveRebounds
        binding.boxscoreStartersStatDrb.text = model.defensiveRebounds
        // These two texts are written even when init has hidden their views for a college league,
        // so rebinding never changes which columns appear.
        binding.boxscoreStartersStatPlusMinus.text = model.plusMinus
        binding.boxscoreStartersStatFpts.text = model.fantasyPoints
        binding.boxscoreStartersStatMin.visibility = if (model.showMinutesData) View.VISIBLE else View.GONE
    }

    /**
     * Runs after binding is initialized, because property initializers and init blocks execute in
     * declaration order and binding is declared above.
     */
    init {
        //hiding plus/minus and fantasy points stats for college leagues
        val showPlusMinusStats =
            if (Constants.isCollegeLeague(leagueInt)) View.GONE else View.VISIBLE
        binding.boxscoreStartersStatPlusMinus.visibility = showPlusMinusStats
        binding.boxscoreStartersStatFpts.visibility = showPlusMinusStats
    }

    companion object {
        private val layout = R.layout.basketball_boxscore_player_stats_values_item
        @JvmField
        val type: Int = layout
    }
}

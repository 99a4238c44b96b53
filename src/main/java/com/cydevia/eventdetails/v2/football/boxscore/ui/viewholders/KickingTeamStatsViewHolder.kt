/*
 * Shows one row of team kicking totals in a list. The holder inflates its own layout and binds it
 * once, and `bind` copies four preformatted strings from the model into the row's text views.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickingTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreKickingTeamStatItemBinding

/**
 * The row is inflated with attachToRoot false because RecyclerView attaches item views itself. The
 * parent is passed only for its context and layout params.
 */
class KickingTeamStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreKickingTeamStatItemBinding = FootballBoxscoreKickingTeamStatItemBinding.bind(itemView)

    fun bind(model: KickingTeamStatsModel) {
        binding.boxscoreTeamkickingStatFg.text = model.fieldGoalMadeAndAttempted
        binding.boxscoreTeamkickingStatLg.text = model.fieldGoalLong
        binding.boxscoreTeamkickingStatXp.text = model.extraPointsMadeAndAttempted
        binding.boxscoreTeamkickingStatPts.text = model.totalPointsScored
    }

    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_kicking_team_stat_item
        /**
         * `type` is the layout resource id itself, so each holder's view type stays distinct as
         * long as each holder uses its own layout.
         */
        @LayoutRes
        const val type = layout
    }
}

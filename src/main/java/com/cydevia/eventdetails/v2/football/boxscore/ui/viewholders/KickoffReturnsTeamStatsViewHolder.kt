/*
 * Shows one row of team kickoff-return totals. The holder binds its layout once, and each `bind`
 * call writes five preformatted strings from the model into the matching text views: returns,
 * yards, average, longest return and touchdowns.
 */
package com.cydevia.eventdetails.v2.football.boxscore.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.football.boxscore.ui.model.KickoffReturnsTeamStatsModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballBoxscoreKickoffreturnsTeamStatItemBinding

class KickoffReturnsTeamStatsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: FootballBoxscoreKickoffreturnsTeamStatItemBinding = FootballBoxscoreKickoffreturnsTeamStatItemBinding.bind(itemView)

    /**
     * All five fields are set on every call. Because holders are recycled, a field left unset
     * would show the previous row's value.
     */
    fun bind(model: KickoffReturnsTeamStatsModel) {
        binding.boxscoreTeamkickoffreturnsStatRet.text = model.returns
        binding.boxscoreTeamkickoffreturnsStatYds.text = model.yards
        binding.boxscoreTeamkickoffreturnsStatAvg.text = model.average
        binding.boxscoreTeamkickoffreturnsStatLg.text = model.longestReturn
        binding.boxscoreTeamkickoffreturnsStatTd.text = model.touchDowns
    }

    companion object {
        @LayoutRes
        private const val layout = R.layout.football_boxscore_kickoffreturns_team_stat_item
        /**
         * The view type is the layout resource id, so it stays unique among holders that each use
         * their own layout.
         */
        @LayoutRes
        const val type = layout
    }
}

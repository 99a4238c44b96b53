/*
 * Inflates the column title row and, on bind, fills the stat title and the two team title columns
 * from a TeamTitleRow. The binding is created once per holder, so rebinding only replaces those
 * three texts.
 */
package com.cydevia.teampage.stats.teamstats.ui.season.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.teampage.stats.teamstats.ui.model.TeamTitleRow
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TeamStatsTitleViewBinding

class TeamStatsTitleHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)){
    companion object {
        private val layout = R.layout.team_stats_title_view
        /**
         * The layout id serves as this holder's type value.
         */
        val type = layout
    }

    var cbsId = ""
    private val binding = TeamStatsTitleViewBinding.bind(itemView)

    fun bind(item: TeamTitleRow) {
        binding.teamStatsTitleFieldName.text = item.statTitle
        binding.teamPageTitleCurTeamStats.text = item.team1StatTitle
        binding.teamPageTitleOppTeamStats.text = item.team2StatTitle
    }
}

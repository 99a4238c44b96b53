/*
 * Binds a view-more row that shows no model data: bind only stores the team ID and league
 * description, and a click anywhere on the row passes them to the selection listener through
 * safeLet, the same way the team overview card does.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.leaguesections.myteamsoverview.ui.TeamsOverviewSelectionListener
import com.cydevia.leaguesections.myteamsoverview.ui.model.MyTeamViewMore
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cysario.sclib.R

class MyTeamViewMoreViewHolder(parent: ViewGroup,
                               val teamsOverviewSelectionListener: TeamsOverviewSelectionListener)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    init {
        itemView.setOnClickListener {
            safeLet(teamCbsId, teamLeague) { teamCbsId, teamLeague ->
                teamsOverviewSelectionListener.onTeamClicked(teamCbsId, teamLeague)
            }
        }
    }

    /**
     * Null until bind runs and overwritten on every bind, so a recycled row reports its current
     * team.
     */
    private var teamCbsId: String? = null
    private var teamLeague: String? = null

    fun bind(model: MyTeamViewMore) {
        teamCbsId = model.teamCbsId
        teamLeague = Constants.leagueDescFromId(model.leagueInt)
    }

    companion object {
        private val layout = R.layout.my_team_view_more

        @JvmField
        val type = layout
    }
}

/*
 * Builds a team search result row from a Team and an optional League, with a logo URL, a league
 * label and a suffixed team name. Rows match by cbsId and count as changed when the logo, name or
 * league label differs.
 */
package com.cydevia.leaguesections.more.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.model.League
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.more.ui.adapters.MoreSearchAdapter
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R

class MoreSearchTeamItemModel(val cbsId: String, val logoUrl: String, val teamName: String,
                              val leagueName: String?, val league: String) : MoreSearchAdapter.IMoreSearchItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MoreSearchTeamItemModel && other.cbsId == cbsId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return logoUrl == (other as MoreSearchTeamItemModel).logoUrl
                && teamName == other.teamName && leagueName == other.leagueName
    }


    companion object {
        fun build(team: Team, league: League?): MoreSearchTeamItemModel {
           // Soccer teams look up their logo by cbsId and all other teams by cbsAbbrev. The !!
           // throws NullPointerException if the helper returns null.
           val logoUrl = (if (Constants.isSoccerLeague(team.league))
                    TeamLogoHelper.getSoccerTeamLogoUrlSync(team.league,  team.cbsId)
                 else TeamLogoHelper.getTeamLogoUrlSync(team.league, team.cbsAbbrev))!!

            // Soccer teams share one soccer label. For other teams a null league leaves leagueName
            // null.
            val leagueName = if (Constants.isSoccerLeague(team.league))
                SportCaster.getInstance().getString(R.string.more_tab_soccer_label) else league?.displayName

            // Some leagues get a gender suffix appended to the team name
            val teamName = (when (Constants.leagueFromCode(league?.leagueDesc)) {
                32, 35,
                3117131,
                3117141 -> SportCaster.getInstance().getString(R.string.team_name_suffix_men, team.fullName)
                39,
                3117132 -> SportCaster.getInstance().getString(R.string.team_name_suffix_women, team.fullName)
                else -> team.fullName
            })!!

            // The raw team.league is kept alongside the display label.
            return MoreSearchTeamItemModel(team.cbsId, logoUrl, teamName, leagueName, team.league)
        }
    }
}

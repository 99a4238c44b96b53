package com.cydevia.leaguesections.myteamsoverview.model

import com.google.gson.annotations.SerializedName

class TeamsOverview(
    @SerializedName("data")
    val teamsList: List<TeamData?>?
) {

    fun isOverviewLoadedButEmptyForTeam(team: com.cydevia.database.teams.Team): Boolean {
        // A null list means nothing was loaded; an empty list, or one without this team,
        // counts as loaded but empty for the team.
        teamsList?.let {
            if (it.isEmpty()) {
                return true
            }
            // Null entries never match; the team counts as present only when a teamId equals its
            // cbsId.
            return !it.any { teamData ->
                teamData?.teamId == team.cbsId
            }
        }
        return false
    }


}

package com.cydevia.favorites.actions.providers

import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.alerts.repository.UaTagHelper
import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.favorites.actions.AddFavoriteParticipantUaTagsAction
import com.cydevia.favorites.actions.AirshipSetMyTeamSizeAttributeAction
import com.cydevia.favorites.actions.RemoveFavoriteParticipantUaTagsAction

/**
 * An action provider to consolidate all the groups of actions that need to occur whenever we update
 * a user's favorites. This provider is for favorites that come in from the server. Because of this,
 * we need to fetch all the team level alerts associated with this team and team/league combination
 * so we can also add the associated UA tags.
 */
class UpdateTeamsFromServerActionProvider(
    private val addedTeams: List<Team>,
    private val removedTeams: List<Team>
) : ActionProvider() {

    /**
     * Order is removals, then additions, then the team-size attribute. Empty lists still produce
     * the attribute action.
     */
    override fun getActions(): List<Action> {
        val actions: MutableList<Action> = mutableListOf()

        // Remove tier
        removedTeams.forEach {
            // A removed team needs both a CBS id and a league. Otherwise it is skipped without any
            // action.
            if (it.cbsId.isNotEmpty() && it.league.isNotEmpty()) {
                actions.add(RemoveFavoriteParticipantUaTagsAction(it.cbsId, it.leagueInt))
            }
        }

        // Add tier
        if (addedTeams.isNotEmpty()) {
            // A set, so a tag shared by several added teams is sent only once.
            val urbanAirTagNames: MutableSet<String> = hashSetOf()

            addedTeams.forEach {
                val teamCbsId = it.cbsId
                val leagueInt = it.leagueInt
                // only execute the actions below for valid teams
                if (teamCbsId.isNotEmpty()) {
                    // get all alerts associated with the current team and league combination
                    val leagueInts = if (Constants.isSoccerLeague(leagueInt)) {
                        // For soccer, the same CBS id can have rows in several leagues. The league
                        // of every row with status "C" is collected.
                        SportsDatabase.getDatabase().teamsDao().getTeamsByCbsIdsWithDupes(setOf(teamCbsId))
                                .filter{ team -> team.status == "C" }
                                .map { filteredTeam -> filteredTeam.leagueInt }
                    } else {
                        listOf(leagueInt)
                    }
                    // Non-soccer teams pass only their own league.
                    val alerts = AlertsManager.getAlertsForTeamId(teamCbsId, leagueInt, true, leagueInts)
                    // build the team UA Tag since it is not associated with individual alerts
                    urbanAirTagNames.add(UaTagHelper.buildTeamUaTag(teamCbsId, leagueInt))

                    // iterate through all the team alerts and add each enabled one to the set of tags
                    alerts.forEach { alert ->
                        if (alert.isEnabled) {
                            urbanAirTagNames.add(alert.urbanAirTagName)
                        }
                    }
                }
            }

            // add all the urban air tags in bulk
            if (urbanAirTagNames.isNotEmpty()) {
                // One bulk action for all added teams. It is omitted when no added team has a CBS
                // id.
                actions.add(AddFavoriteParticipantUaTagsAction(urbanAirTagNames))
            }
        }

        // set the size of my teams as an Airship attribute
        actions.add(AirshipSetMyTeamSizeAttributeAction())

        return actions
    }
}

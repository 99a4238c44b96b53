/*
 * Builds the ordered list of follow-up actions for adding a favorite team. It starts with a
 * push-tag update, followed by an optional analytics event and the team-size attribute. After
 * those come tracking with the current favorite count and an optional remote sync. The tag action
 * is added only when both the team id and the league code are non-empty. It collects the team's
 * own tag plus the tags of its enabled alerts, and for soccer leagues it looks up alerts across
 * every league where the team is stored with status "C".
 */
package com.cydevia.favorites.actions.providers

import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.Action
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.alerts.repository.UaTagHelper
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.SportsDatabase
import com.cydevia.favorites.actions.AddFavoriteParticipantUaTagsAction
import com.cydevia.favorites.actions.AddFavoriteTeamKochavaTrackAction
import com.cydevia.favorites.actions.AirshipSetMyTeamSizeAttributeAction
import com.cydevia.favorites.actions.OmnitureTrackAddTeamAction
import com.cydevia.favorites.actions.SyncFavoritesAction
import com.cydevia.utils.OmnitureData

class AddFavoritesActionProvider(
    teamCbsId: String?,
    teamName: String?,
    leagueDesc: String?,
    syncToCbs: Boolean,
    omnitureData: OmnitureData? = null // Not all calls to this provider want to track Omniture info, so make this optional
) : BaseFavoritesActionProvider(omnitureData, teamCbsId, teamName, leagueDesc, syncToCbs) {

    override fun getActions(): List<Action> {
        val actions = mutableListOf<Action>()
        // The local copy lets the null-or-empty check below smart-cast it to a non-null String for
        // the calls inside the block.
        val teamCbsIdNonNull = teamCbsId

        if (!teamCbsIdNonNull.isNullOrEmpty() && !leagueDesc.isNullOrEmpty()) {
            val leagueInt = Constants.leagueFromCode(leagueDesc)
            // A set, so a tag that comes from both the team and an alert, or from several alerts,
            // is added only once.
            val cumulativeTags: MutableSet<String> = HashSet()

            // For soccer leagues the same team can appear in several leagues, so query alerts for all of them
            val leagueIdsForAlertQuery = if (Constants.isSoccerLeague(leagueInt)) {
                // If no stored row for this id has status "C", the alert query receives an empty
                // league list.
                SportsDatabase.getDatabase()
                    .teamsDao()
                    .getTeamsByCbsIdsWithDupes(setOf(teamCbsIdNonNull))
                    .filter { team -> team.status == "C" } // Only check for true favorites ...
                    .map { it.leagueInt }
            } else {
                listOf(leagueInt)
            }

            val alerts = AlertsManager.getAlertsForTeamId(teamCbsIdNonNull, leagueInt, true, leagueIdsForAlertQuery)

            // The team's own tag is always included, even when the team has no enabled alerts.
            cumulativeTags.add(
                UaTagHelper.buildTeamUaTag(
                    teamCbsIdNonNull,
                    Constants.leagueFromCode(leagueDesc)
                )
            )

            alerts
                .filter { alert -> alert.isEnabled }
                .forEach { alert -> cumulativeTags.add(alert.urbanAirTagName) }

            actions.add(AddFavoriteParticipantUaTagsAction(cumulativeTags))
        }

        omnitureData?.let {
            actions.add(OmnitureTrackAddTeamAction(it, teamCbsId, teamName, leagueDesc))
        }

        actions.add(AirshipSetMyTeamSizeAttributeAction())
        // The count is read when getActions runs, not when the action later performs, so it
        // reflects the favorites as they stand at build time.
        actions.add(AddFavoriteTeamKochavaTrackAction(FavoritesManager.teamIds.size))

        // The sync action goes last, after the tag and tracking actions, in this list.
        if (syncToCbs) {
            actions.add(SyncFavoritesAction())
        }

        return actions
    }
}

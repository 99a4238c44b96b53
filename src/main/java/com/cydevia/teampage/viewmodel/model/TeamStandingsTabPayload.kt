package com.cydevia.teampage.viewmodel.model

import android.os.Parcel
import android.os.Parcelable
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import kotlinx.parcelize.Parcelize

/**
 * Structured navigation payload for the standings tab placement on a team page.
 *
 * @param leagueId League constant from Constants.
 * @param tabName  Tab name from the standings placement.
 * @param cbsConferenceIdForTeam CBS external conference id for the team. Only validated
 *                         against the local DB for college leagues.
 */
@Parcelize
class TeamStandingsTabPayload(
    val leagueId: Int,
    val tabName: String,
    val cbsConferenceIdForTeam: Int?) : Parcelable {

    companion object {

        /**
         * Builds a TeamStandingsTabPayload for the given league or null if the league does not
         * have a standings placement.
         *
         * For college leagues the caller supplies the CBS conference ID. The method validates
         * that the ID exists in the local DB before returning a payload.
         *
         * For pro leagues cbsConferenceIdForTeam is passed through without validation.
         *
         * @param leagueId                League constant from Constants.
         * @param cbsConferenceIdForTeam  CBS external conference id to validate & embed.
         * @return TeamStandingsTabPayload instance, or null if no standings placement exists or
         *         the college conference could not be found.
         */
        suspend fun build(leagueId: Int, cbsConferenceIdForTeam: Int?): TeamStandingsTabPayload? {
            val placements = NavigationManager.getLeagueBySportCode(leagueId)
                ?.placements ?: return null

            // Only the first placement typed "standings" is used. A nameless one makes the whole
            // build return null rather than trying later ones.
            val standingsPlacement = placements.firstOrNull { it.type == "standings" }
                ?: return null

            val tabName = standingsPlacement.name ?: return null

            // For non-college leagues, return immediately — no conference validation needed.
            if (!Constants.isCollegeLeague(leagueId)) {
                // Non-college leagues keep cbsConferenceIdForTeam exactly as given, including
                // null.
                return TeamStandingsTabPayload(leagueId, tabName, cbsConferenceIdForTeam)
            }

            // For college leagues, verify that the conference exists in the local DB.
            if (cbsConferenceIdForTeam == null) return null
            // Reached only for college leagues with a non-null id; the lookup suspends on the DB.
            val database = SportsDatabase.getDatabase()
            val conference = database.conferenceDao()
                .getConferenceByCbsIdSuspend(cbsConferenceIdForTeam)

            // The conference row itself is discarded and only proves the id exists. A missing row
            // yields null, so college payloads never carry an unknown id.
            conference?.let {
                return TeamStandingsTabPayload(leagueId, tabName, cbsConferenceIdForTeam)
            }
            return null
        }
    }
}

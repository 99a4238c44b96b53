/*
 * Turns a team's server injury records into one view-state item with its player rows, and supports
 * item diffing and expand/collapse. build sorts the records by a college or pro status order and
 * then maps each one to a PicksMatchupAnalysisInjuryModel. buildUnavailable makes an item with no
 * injuries and isUnavailable set. Diffing treats teamId as the item's identity in areItemsSame and
 * compares every other field in areContentsSame. toggleExpanded returns a changed copy, so the
 * caller must put that copy in place of the old item.
 */
package com.cydevia.pickem.matchupanalysis.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.injuries.server.Injury
import com.cydevia.eventdetails.v2.game.injuries.server.PlayerInjuries
import com.cydevia.pickem.matchupanalysis.server.getLogoUrl
import com.cydevia.pickem.matchupanalysis.ui.adapter.IPicksMatchupAnalysisItem
import com.cydevia.pickem.matchupanalysis.ui.common.buildTeamName
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.url.PlayerImageHelper

/**
 * View state model for a team's injuries header
 *
 * @param teamLogoUrl null if failed to get the url.
 * @param injuries list of injuries, sorted according to injury status
 * (and player name for pro leagues)
 */
data class PicksMatchupAnalysisInjuriesByTeamModel(
        val leagueInt: Int,
        val teamId: Int,
        val teamName: String,
        val teamLogoUrl: String?,
        val injuries: List<PicksMatchupAnalysisInjuryModel>,
        val numberOfInjuries: Int = injuries.size,
        val isExpanded: Boolean = false,
        val isUnavailable: Boolean = false
): IPicksMatchupAnalysisItem {
    /**
     * Identity rests only on teamId, so two models for the same team count as the same item even
     * if their league or contents differ.
     */
    override fun areItemsSame(other: IDiffCompare) = other is PicksMatchupAnalysisInjuriesByTeamModel && other.teamId == teamId
    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast assumes areItemsSame already matched the type; any other IDiffCompare would
        // throw ClassCastException here.
        with(other as PicksMatchupAnalysisInjuriesByTeamModel) {
            // Every property except teamId is compared here; injuries uses list equality, so the
            // order of the rows matters as well as their contents.
            return leagueInt == this@PicksMatchupAnalysisInjuriesByTeamModel.leagueInt
                    && teamName == this@PicksMatchupAnalysisInjuriesByTeamModel.teamName
                    && teamLogoUrl == this@PicksMatchupAnalysisInjuriesByTeamModel.teamLogoUrl
                    && injuries == this@PicksMatchupAnalysisInjuriesByTeamModel.injuries
                    && numberOfInjuries == this@PicksMatchupAnalysisInjuriesByTeamModel.numberOfInjuries
                    && isExpanded == this@PicksMatchupAnalysisInjuriesByTeamModel.isExpanded
                    && isUnavailable == this@PicksMatchupAnalysisInjuriesByTeamModel.isUnavailable
        }
    }

    /**
     * copy keeps numberOfInjuries and all other fields and leaves this instance unchanged.
     */
    fun toggleExpanded() = this.copy(isExpanded = !isExpanded)

    companion object {
        // numberOfInjuries defaults to 0 from the empty list, and the logo comes from
        // TeamLogoHelper.getTeamLogoUrlSync instead of team.getLogoUrl() as in build.
        fun buildUnavailable(team: CommonTeam, leagueInt: Int): PicksMatchupAnalysisInjuriesByTeamModel {
            return PicksMatchupAnalysisInjuriesByTeamModel(
                leagueInt = leagueInt,
                teamId = team.cbsTeamId,
                teamName = buildTeamName(leagueInt, team.nickName, team.shortName),
                teamLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(team.leagueAbbrev, team.abbrev),
                injuries = emptyList(),
                isUnavailable = true
            )
        }

        fun build(
                leagueInt: Int,
                team: CommonTeam,
                injuries: List<PlayerInjuries.InjuryData>): PicksMatchupAnalysisInjuriesByTeamModel {
            // College leagues sort only by status; other leagues also break ties by player name.
            return when (Constants.isCollegeLeague(leagueInt)) {
                true -> {
                    sortInjuriesCollege(injuries)
                }
                else -> {
                    sortInjuriesProLeague(injuries)
                }
            }.let { sortedInjuries ->
                PicksMatchupAnalysisInjuriesByTeamModel(
                        leagueInt = leagueInt,
                        teamId = team.cbsTeamId,
                        teamName = buildTeamName(leagueInt, team.nickName, team.shortName),
                        teamLogoUrl = team.getLogoUrl(),
                        injuries = sortedInjuries.map {
                            // orEmpty keeps a missing name part from printing as "null"; a first
                            // name of "Joe" with a null last name gives "Joe " with a trailing
                            // space.
                            val playerFirstName = it.firstName.orEmpty()
                            val playerLastName = it.lastName.orEmpty()
                            // Only the first entry of injuries and of playerTeamAssociations is
                            // used; when either list is null or empty, the fields taken from it
                            // become null.
                            PicksMatchupAnalysisInjuryModel(
                                    leagueId = leagueInt,
                                    playerId = it.playerId,
                                    name = "$playerFirstName $playerLastName",
                                    // TODO: clean up the null usage of cbs objects.
                                    position = it.playerTeamAssociations?.firstOrNull()?.position,
                                    profilePictureUrl = PlayerImageHelper.getPlayerImageUrl(leagueInt, it.playerId?.toString()),
                                    injuryStatus = it.injuries?.firstOrNull()?.injuryStatus.adaptInjuryStatus(),
                                    injuryType = it.injuries?.firstOrNull().getInjuryType(it.playerTeamAssociations?.firstOrNull()?.rosterStatus)
                            )
                        }
                )
            }

        }

        private fun sortInjuriesProLeague(injuries: List<PlayerInjuries.InjuryData>): List<PlayerInjuries.InjuryData> {
            // Sort injuries according to their injury status and player name
            val sortOrder = mapOf(
                "out" to 0,
                "inactive" to 0,
                "doubtful" to 1,
                "questionable" to 2,
                "ir" to 3,
                "ir-r" to 4,
                "pup" to 5,
                "pup-p" to 5,
                "pup-r" to 5,
                "reserve-sus" to 6
            )
            // sortedWith returns a new list and leaves the input list unchanged. Players who share
            // a status rank are ordered by "first last" as a string.
            return injuries.sortedWith(
                compareBy<PlayerInjuries.InjuryData> {
                    // Grab the injury status and lowercase it before grabbing the order from map
                    val injuryStatus = it.injuries?.firstOrNull()?.injuryStatus?.lowercase()
                    // Statuses not in the map, and null, get rank 10 + 100 = 111, which puts them
                    // after every known status; "Questionable" is lowercased and gets rank 2.
                    sortOrder[injuryStatus] ?: (sortOrder.size + 100)
                    // Use player name to further sort injuries from same injury status
                }.thenBy { it.firstName + " " + it.lastName }
            )
        }

        private fun sortInjuriesCollege(injuries: List<PlayerInjuries.InjuryData>): List<PlayerInjuries.InjuryData> {
            // Sort injuries according to their injury status
            val sortOrder = mapOf(
                "out" to 0,
                "suspended" to 1,
                "ofs" to 2,
                "doubtful" to 3,
                "questionable" to 4,
                "probable" to 5
            )
            return injuries.sortedBy {
                // Grab the injury status and lowercase it before grabbing the order from map
                val injuryStatus = it.injuries?.firstOrNull()?.injuryStatus?.lowercase()
                // An unmapped or null status gets rank 6 + 100 = 106; sortedBy is stable, so
                // players with the same rank keep their input order.
                sortOrder[injuryStatus] ?: (sortOrder.size + 100)
            }
        }

        private fun String?.adaptInjuryStatus(): String? {
            // Only the first character is capitalized: "out" becomes "Out", "IR" stays "IR", and
            // null stays null.
            return this?.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }

        private fun Injury?.getInjuryType(rosterStatus: String?): String? {
            // The type is hidden only when rosterStatus equals "SUS" exactly; the comparison is
            // case-sensitive, so "sus" still shows the type.
            return if (this?.injuryType != null && rosterStatus != "SUS") injuryType else null
        }
    }
}

/*
 * Merges a database team with optional network team data into one immutable row for the team
 * overview screen, and exposes its standings through ITeamStandings. build settles the league
 * first and uses that league to choose the rank, the display name and the CBS league id. The
 * league comes from the network CBS league id when it parses. Otherwise it comes from the stored
 * leagueInt, which is also used if the network id converts to SPORT_UNKNOWN. When no TeamData is
 * given, every standings field is null and recent games are empty.
 */
package com.cydevia.news.teamoverview

import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.news.teamoverview.model.TeamData
import com.cydevia.teampage.server.model.ITeamStandings
import com.cydevia.utils.SafeLet

/**
 * Domain object to hold the view model for an individual team arena on the TeamOverview screen.
 * Expected to be created from a [Team] database object with a corresponding [TeamData] network
 * object matching it.
 */
data class TeamOverviewModel(
    val team: Team,
    val teamName: String,
    val cbsLeagueId: Int,
    val sportCode: Int,
    val rank: String?,
    override val wins: String?,
    override val ties: String?,
    override val losses: String?,
    private val place: Int?,
    override val leagueName: String?,
    override val divisionName: String?,
    override val conferenceName: String?,
    val recentGames: List<SimpleEvent>?,
    val isFavorite: Boolean) :
    ITeamStandings {

    val id get() = team.cbsId

    override val leagueCode: Int get() = sportCode

    /**
     * Exposes the private place constructor value as the conference place required by
     * ITeamStandings.
     */
    override val conferencePlace: Int? get() = place

    companion object {

        fun build(team: Team, isFavorite: Boolean, teamData: TeamData?): TeamOverviewModel {
            // toIntOrNull turns a missing or non-numeric id into null, which sends league
            // resolution to the database value.
            val networkCbsLeagueId = teamData?.cbsLeagueId?.toIntOrNull()

            var leagueInt = if(networkCbsLeagueId != null) {
                Constants.leagueFromCbsId(networkCbsLeagueId)
            } else {
                team.leagueInt
            }

            //Fall back to the leagueInt stored in the team database object if the
            //network league conversion fails.
            if(leagueInt == Constants.SPORT_UNKNOWN) {
                leagueInt = team.leagueInt
            }

            // A ranking of "0" means the team is unranked
            val rank =
                if (Constants.isCollegeLeague(leagueInt))
                    // The playoff ranking wins over the plain ranking. For example, playoffRanking
                    // "0" with ranking "12" gives rank "12", and if both are null or "0" the rank
                    // is null. Non-college leagues never get a rank.
                    teamData?.standings?.playoffRanking?.takeUnless { it == "0" }
                        ?: teamData?.standings?.ranking?.takeUnless { it == "0" }
                else null

            // cbsLeagueId keeps the parsed network id even when its conversion failed and
            // sportCode fell back to the database league, so the two can come from different
            // sources.
            return TeamOverviewModel(
                team = team,
                teamName = buildTeamName(leagueInt, team) ?: "",
                cbsLeagueId = networkCbsLeagueId ?: Constants.cbsLeagueIdFromLeagueInt(leagueInt),
                sportCode = leagueInt,
                rank = rank,
                wins = teamData?.wins,
                ties = teamData?.ties,
                losses = teamData?.losses,
                place = teamData?.conferencePlace,
                leagueName = teamData?.leagueName,
                divisionName = teamData?.conferenceDivisionDisplayName,
                conferenceName = teamData?.conferenceName,
                recentGames = buildRecentGames(teamData),
                isFavorite = isFavorite
            )
        }

        /**
         * College teams use the medium name, or the abbreviation if it is null or empty. Soccer
         * uses the medium name as-is and may return null. All other leagues use the nickname,
         * falling back to the medium name.
         */
        private fun buildTeamName(leagueInt: Int, dbTeam: Team): String? {
            return when {
                Constants.isCollegeLeague(leagueInt) -> {
                    if (!dbTeam.mediumName.isNullOrEmpty()) {
                        dbTeam.mediumName
                    } else dbTeam.cbsAbbrev
                }
                Constants.isSoccerLeague(leagueInt) -> {
                    dbTeam.mediumName
                }
                else -> {
                    if (!dbTeam.nickName.isNullOrEmpty()) {
                        dbTeam.nickName
                    } else dbTeam.mediumName
                }
            }
        }

        private fun buildRecentGames(teamData: TeamData?): List<SimpleEvent> {
            return if (teamData == null) {
                emptyList()
            } else {
                // A null list becomes empty. Null entries pass null ids to safeLet, and mapNotNull
                // drops any entry for which safeLet returns null.
                teamData.recentGames.orEmpty()
                    .mapNotNull { SafeLet.safeLet(it?.gameId, it?.leagueId) { gameId, league -> SimpleEvent(gameId, league) } }
            }
        }
    }

}

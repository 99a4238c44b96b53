package com.cydevia.leaguesections.news

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.database.teams.Team

object NewsUIHelper {

    /**
     * For the major leagues use the "less-specific" team name (e.g. "Cowboys").
     * Otherwise use the medium name (e.g. "Dallas Cowboys").
     */
    fun getTeamName(team: Team?): String? {
        // The league match is exact and case-sensitive: "NFL" falls to the medium name. A null
        // team gives null.
        return when (team?.league) {
            "nhl" -> {
                team?.nickName
            }
            "nfl" -> {
                team?.nickName
            }
            "nba" -> {
                team?.nickName
            }
            "mlb" -> {
                team?.nickName
            }
            else -> {
                team?.mediumName
            }
        }
    }

    /**
     * If the article only relates to one team, return the matching favorite Team object. Otherwise return null.
     */
    fun getSingleRelatedTeam(relatedTeamIds: List<String>?, favoriteTeams: List<Team>?): Team? {
        val relatedTeam: Team?
        if (relatedTeamIds?.size == 1 && favoriteTeams != null) { // filter down to only those teams that match the one id
            relatedTeam = favoriteTeams.find { it?.cbsId == relatedTeamIds[0] }
        } else {
            relatedTeam = null
        }
        return relatedTeam
    }

    fun getAnyRelatedFavoriteTeam(relatedTeamIds: List<String>?, favoriteTeams: List<Team>?): Team? {
        var relatedTeam: Team? = null
        if (favoriteTeams != null) {
            // The order of the favorites list, not of the related ids, decides which match is
            // returned. Null or empty ids give null.
            for (teamItem in favoriteTeams) {
                if (!relatedTeamIds.isNullOrEmpty() && relatedTeamIds.any { it == teamItem?.cbsId }) {
                    relatedTeam = teamItem
                    break
                }
            }
        }
        return relatedTeam
    }

    fun buildLeagueLogoUrl(articleRelatedLeague: String?): String? {
        val league = NavigationManager.getLeagueAssociatedWithTopic(articleRelatedLeague)
        // Null when the topic maps to no league.
        return league?.getLeagueLogo()
    }
}

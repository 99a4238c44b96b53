/*
 * Finds which favorite teams a video relates to and derives a league or logo from them. It returns
 * null when relatedTo is null or no favorite matches.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.data.Constants
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.utils.TeamLogoHelper

object WatchRelatedVideoFavoritesHelper {

    fun getTeamLeague(relatedTo: RelatableVideo?): String? {
        // This takes the first favorite team, in list order, whose cbsId the video relates to.
        val matchedTeam = relatedTo?.let { related -> FavoritesManager.favoriteTeams.firstOrNull { related.isRelatedToTeam(it.cbsId) } }
        return matchedTeam?.league
    }

    fun getRelateableTeamLogoUrl(relatedTo: RelatableVideo?): String? {
        if (relatedTo != null) {
            val favoritesManager = FavoritesManager.getInstance()
            // A logo is returned only when exactly one favorite team matches. For example, a game
            // between two favorited teams yields null.
            if (favoritesManager.favoriteTeams.count { team -> relatedTo.isRelatedToTeam(team.cbsId) } == 1) {
                val favoritedTeam = favoritesManager.favoriteTeams.firstOrNull { team -> relatedTo.isRelatedToTeam(team.cbsId) }
                return favoritedTeam?.let { team ->
                    if (Constants.isSoccerLeague(team.leagueInt)) {
                        TeamLogoHelper.getSoccerTeamLogoUrlSync(Constants.leagueDescFromId(team.leagueInt), team.cbsId)
                    } else {
                        TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(team.leagueInt), team.cbsAbbrev)
                    }
                }
            }
        }
        return null
    }
}

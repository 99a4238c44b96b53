/*
 * Adapts a news headline into a list row: every IHeadline call goes to the wrapped headline, and
 * the row also carries display values that build works out once from the favorite teams. List
 * diffing matches rows by headline id, then compares those values to decide whether a row must be
 * redrawn.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.news.IHeadline
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.NewsUIHelper
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.utils.TeamLogoHelper

class NewsTopHeadline(
        val headlineInterface: IHeadline,
        val leagueLogoUrl: String?,
        val videoDuration: String?,
        val teamLogoUrl: String?,
        val teamLeague: String?,
        val teamName: String?
) : INewsListItem, IHeadline by headlineInterface {

    override fun areItemsSame(other: IDiffCompare) =
            other is NewsTopHeadline && headlineInterface.getId() == other.headlineInterface.getId()

    /**
     * The unchecked cast throws unless other is a NewsTopHeadline, so call this only after
     * areItemsSame has returned true. The id is not compared here because item matching already
     * covers it.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        val otherHeadline = other as NewsTopHeadline
        return leagueLogoUrl == otherHeadline.leagueLogoUrl &&
                videoDuration == otherHeadline.videoDuration &&
                teamLeague == otherHeadline.teamLeague &&
                teamLogoUrl == otherHeadline.teamLogoUrl &&
                teamName == otherHeadline.teamName &&
                hasRequiredInternalLiveVideoFields() == otherHeadline.hasRequiredInternalLiveVideoFields() &&
                isLiveVideo() == otherHeadline.isLiveVideo() &&
                headlineInterface.getTitle() == otherHeadline.headlineInterface.getTitle() &&
                headlineInterface.getElapsedTime() == otherHeadline.headlineInterface.getElapsedTime()
    }

    override fun isRelatedToTeam(teamId: String?): Boolean {
        // Related team IDs are determined at construction time, so this shared
        // interface method is not expected to be called here
        if (Diagnostics.getInstance().isEnabled) {
            // error throws IllegalStateException, so any call fails loudly while diagnostics are
            // on; otherwise the row reports no team relation.
            error("NewsTopHeadline determines related teamIds at construction, shared interface used")
        }
        return false
    }

    companion object {
        fun build(headlineInterface: IHeadline, favoriteTeams: List<Team>?): NewsTopHeadline {
            // Picks the single favorite team linked to the headline's related team ids. When none
            // is found, topTeam is null and the team logo and league below stay null.
            val topTeam = NewsUIHelper.getSingleRelatedTeam(headlineInterface.getRelatedTeamsIds(), favoriteTeams)

            val teamLogoUrl: String? = topTeam?.let { team ->
                when {
                    // Soccer logos are looked up by the team's cbsId, and logos for all other
                    // leagues by its cbsAbbrev.
                    Constants.isSoccerLeague(team.league) ->
                        TeamLogoHelper.getSoccerTeamLogoUrlSync(team.league, team.cbsId)

                    else -> TeamLogoHelper.getTeamLogoUrlSync(team.league, team.cbsAbbrev)
                }
            }

            val leagueLogoUrl: String? = NewsUIHelper.buildLeagueLogoUrl(headlineInterface.getRelatedLeague())

            // Null when the headline has no video or no duration, otherwise the duration as a
            // string.
            val videoDuration = headlineInterface.getVideo()?.getVideoDuration()?.toString()

            val teamLeague = topTeam?.league

            val teamName = NewsUIHelper.getTeamName(topTeam)

            return NewsTopHeadline(
                    headlineInterface,
                    leagueLogoUrl,
                    videoDuration,
                    teamLogoUrl,
                    teamLeague,
                    teamName
            )
        }
    }
}

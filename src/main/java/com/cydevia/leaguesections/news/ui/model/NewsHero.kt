/*
 * Builds the hero row for the news list from a headline or an article. At build time it picks at
 * most one related team among the favorites and turns it into a logo URL, a name and a league.
 * Headline calls go to the wrapped object, except the related-team methods, which answer only from
 * that resolved team id. Rows match by headline id and compare in content on the resolved fields
 * and the main headline fields.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.common.news.IHeadline
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.NewsUIHelper
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.news.article.model.Article
import com.cydevia.utils.TeamLogoHelper

class NewsHero(
    val headlineInterface: IHeadline,
    val leagueLogoUrl: String?,
    val teamLogoUrl: String?,
    val teamName: String?,
    val teamLeague: String?,
    val videoDuration: String?,
    private val relatedTeamId: String?
) : INewsListItem, IHeadline by headlineInterface {

    companion object{
        /**
         * Wraps the Article in ArticleAsHeadline, so both entry points share one build path.
         */
        fun build(article: Article, favoriteTeams: List<Team>?) = build(ArticleAsHeadline(article), favoriteTeams)

        fun build(headlineInterface: IHeadline, favoriteTeams: List<Team>?): NewsHero {
            val team = NewsUIHelper.getSingleRelatedTeam(headlineInterface.getRelatedTeamsIds(), favoriteTeams)
            var teamLogoUrl: String? = null
            // Soccer leagues look up the logo by cbsId and other leagues by cbsAbbrev. With no
            // team, the logo URL stays null.
            team?.let { t ->
                teamLogoUrl = if (Constants.isSoccerLeague(t.league)){
                    TeamLogoHelper.getSoccerTeamLogoUrlSync(t.league, t.cbsId)
                }
                else{
                    TeamLogoHelper.getTeamLogoUrlSync(t.league, t.cbsAbbrev)
                }
            }
            // videoDuration is the duration as a string, or null when there is no video.
            // relatedTeamId keeps the team's cbsId.
            return NewsHero(
                    headlineInterface,
                    NewsUIHelper.buildLeagueLogoUrl(headlineInterface.getRelatedLeague()),
                    teamLogoUrl,
                    NewsUIHelper.getTeamName(team),
                    team?.league,
                    headlineInterface.getVideo()?.getVideoDuration()?.toString(),
                    team?.cbsId
            )
        }
    }

    /**
     * Returns a one-element list holding the stored team id, or null when no team was resolved.
     */
    override fun getRelatedTeamsIds(): List<String>? = relatedTeamId?.let { listOf(it) }

    /**
     * Throws when Diagnostics is enabled. Otherwise it always returns false, because related teams
     * are fixed at build time.
     */
    override fun isRelatedToTeam(teamId: String?): Boolean {
        if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("NewsHero determines related teamIds at construction, shared interface used")
        }
        return false
    }


    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NewsHero && this.headlineInterface.getId() == other.headlineInterface.getId()
    }

    /**
     * The unchecked cast expects a NewsHero, which holds once areItemsSame has matched.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val heroOther = other as NewsHero
        return leagueLogoUrl == heroOther.leagueLogoUrl &&
            videoDuration == heroOther.videoDuration &&
            teamLeague == heroOther.teamLeague &&
            teamLogoUrl == heroOther.teamLogoUrl &&
            teamName == heroOther.teamName &&
            getAuthor() == heroOther.getAuthor() &&
            hasRequiredInternalLiveVideoFields() == heroOther.hasRequiredInternalLiveVideoFields() &&
            isLiveVideo() == heroOther.isLiveVideo() &&
            getElapsedTime() == heroOther.getElapsedTime() &&
            getTitle() == heroOther.getTitle() &&
            getRelatedTeamsIds() == heroOther.getRelatedTeamsIds()
    }
}

package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.common.news.IHeadline
import com.cydevia.data.Constants
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.NewsUIHelper
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.picks.ui.adapter.IPicksTabItem
import com.cydevia.news.article.model.Article
import com.cydevia.utils.TeamLogoHelper

/**
 * Wraps an IHeadline by delegation and adds display decoration. Diff identity comes only from the
 * wrapped headline's id.
 */
class NewsHeadline private constructor(private val headlineInterface: IHeadline,
                               // These values will be used to show any relevant UI like headshots and logos. They can pertain to this headline, or be completely irrelevant.
                               //   (this class doesn't care if they match related properties, but an adapter might)
                               val decorationLeagueDesc: String?, // this is the league we want to show a headline under (EPL, NBA, Golf)
                               val decorationLeagueDisplayName: String?, // this is 'full' version of league name when desc is abbrev (premier-league, golf)
                               val decorationLeagueLogoUrl: String?, // possible url of a logo (see decorationLeagueDesc)
                               val decorationTeamLogoUrl: String?, // possible url of a logo
                               val decorationTeamLeague: String?, // possible league of the team
                               val decorationTeamName: String?,
                               private val allowPlayerHeadshots: Boolean,
                               val omnitureTrackingModuleLocation: String = "article-my feed")
    : INewsListItem, IHeadline by headlineInterface, IPicksTabItem, ITentPoleItem {

    companion object {

        /**
         * Decorates the headline with one related favorite team and a league logo. If no favorite
         * team matches, all team fields stay null.
         */
        fun build(headlineInterface: IHeadline,
                  favoriteTeams : List<Team>?,
                  allowPlayerHeadshots : Boolean,
                  decorationLeagueDesc: String?,
                  arenaIdForLeagueLogoDecoration: String?,
                  showAnyRelatedFavoriteTeam : Boolean,
                  omnitureTrackingModuleLocation : String) : NewsHeadline {

            // get the favorite team (if any) related to this headline
            val favoriteTeam : Team? =
                if (showAnyRelatedFavoriteTeam) {
                    // Only this flag decides between any related favorite team and
                    // getSingleRelatedTeam.
                    NewsUIHelper.getAnyRelatedFavoriteTeam(headlineInterface.getRelatedTeamsIds(), favoriteTeams)
                } else {
                    NewsUIHelper.getSingleRelatedTeam(headlineInterface.getRelatedTeamsIds(), favoriteTeams)
                }

            // get the logo for this favorite team (if any)
            val favoriteTeamLogoUrl =
                if (favoriteTeam != null)
                {
                    // Soccer team logos are looked up by CBS id, and other leagues by
                    // abbreviation.
                    if (Constants.isSoccerLeague(favoriteTeam.league)) {
                        TeamLogoHelper.getSoccerTeamLogoUrlSync(favoriteTeam.league, favoriteTeam.cbsId)
                    } else {
                        TeamLogoHelper.getTeamLogoUrlSync(favoriteTeam.league, favoriteTeam.cbsAbbrev)
                    }
                } else {
                    null
                }

            // get the logo for this league (if any)
            val leagueLogoUrl = if (arenaIdForLeagueLogoDecoration != null)
                NavigationManager.getLeagueLogoByLeagueId(arenaIdForLeagueLogoDecoration)
                else null

            // Here decorationLeagueDesc fills both the league desc and the display name.
            return NewsHeadline(
                headlineInterface,
                decorationLeagueDesc,
                decorationLeagueDesc,
                leagueLogoUrl,
                favoriteTeamLogoUrl,
                favoriteTeam?.league,
                NewsUIHelper.getTeamName(favoriteTeam),
                allowPlayerHeadshots,
                omnitureTrackingModuleLocation)
        }

        /**
         * Article headlines never carry team decoration, and player headshots are always off.
         */
        fun build(
            article: Article,
            decorationArenaId : String?,
            omnitureTrackingModuleLocation : String = "article-my feed") : NewsHeadline {

            // convert the article to a generic headline
            val headline = ArticleAsHeadline(article)

            // get the logo for this league (if any)
            val leagueLogoUrl = if (decorationArenaId != null)
                NavigationManager.getLeagueLogoByLeagueId(decorationArenaId)
            else null

            // The arena id is stored as the league desc, and the article's primary topic as the
            // display name.
            return NewsHeadline(
                headline,
                decorationArenaId,
                article.getPrimaryTopic(), // league, 'nfl,nba,etc'
                leagueLogoUrl,
                null,
                null,
                null,
                false,
                omnitureTrackingModuleLocation)
        }
    }

    fun allowHeadshots() : Boolean {
        return allowPlayerHeadshots
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Decoration changes do not change identity; they show up as content changes below.
        return other is NewsHeadline && headlineInterface.getId() == other.headlineInterface.getId()
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Only a NewsHeadline may be passed, since any other type throws here. DiffUtil calls this
        // only after areItemsSame returned true, which ensures that.
        val otherHeadline = other as NewsHeadline
        // A change in any decoration field, author, live-video state, elapsed time, title or
        // related league causes a rebind.
        return decorationLeagueLogoUrl == otherHeadline.decorationLeagueLogoUrl &&
               decorationLeagueDesc == otherHeadline.decorationLeagueDesc &&
               decorationLeagueDisplayName == otherHeadline.decorationLeagueDisplayName &&
               allowPlayerHeadshots == otherHeadline.allowPlayerHeadshots &&
               decorationTeamLeague == otherHeadline.decorationTeamLeague &&
               decorationTeamLogoUrl == otherHeadline.decorationTeamLogoUrl &&
               decorationTeamName == otherHeadline.decorationTeamName &&
               getAuthor() == otherHeadline.getAuthor() &&
               hasRequiredInternalLiveVideoFields() == otherHeadline.hasRequiredInternalLiveVideoFields() &&
               isLiveVideo() == otherHeadline.isLiveVideo() &&
               getElapsedTime() == otherHeadline.getElapsedTime() &&
               getTitle() == otherHeadline.getTitle() &&
               getRelatedLeague() == otherHeadline.getRelatedLeague()
    }
}

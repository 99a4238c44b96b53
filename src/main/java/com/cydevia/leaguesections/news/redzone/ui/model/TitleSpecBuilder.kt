/*
 * Contract for producing an article's heading, plus shared defaults that build a team heading from
 * a favorite team related to the article.
 */
package com.cydevia.leaguesections.news.redzone.ui.model

import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.NewsUIHelper

interface TitleSpecBuilder {

    fun buildSpec(articleModel: NewsRedzoneArticleModel): TitleSpec?

    fun getTitleSpecForSingleFavorite(articleModel: NewsRedzoneArticleModel): TitleSpec? {
        // Returns null when no single related favorite team is found, which lets implementations
        // move on to other cases.
        NewsUIHelper.getSingleRelatedTeam(articleModel.getRelatedTeamsIds(), FavoritesManager.favoriteTeams)?.let {
            return getTitleSpecForTeam(it)
        }
        return null
    }

    fun getTitleSpecForTeam(team: Team) : TitleSpec {
        // A null team name becomes an empty title, and the team's league number keys the logo's
        // cache signature.
        return TitleSpec(
                NewsUIHelper.getTeamName(team) ?: "",
                team.logoUrl,
                VersionLeagueSignature(team.leagueInt),
                null
        )
    }
}

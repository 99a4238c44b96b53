package com.cydevia.leaguesections.news.redzone.ui.model

import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.NewsUIHelper

/**
 * Title builder that prefers a favorite team among the article's related teams; a null from
 * buildSpec means no favorite matched and the standard title applies.
 */
class MyTeamsTitleSpecBuilder : TitleSpecBuilder {

    /**
     * If NewsRedzoneArticleModel has only one related team, and it is a favorite;
     * Show "Team Name" Articles.
     * Else;
     * Find the first team that is related and is a favorite and show "Team Name" Articles;
     * If there are no favorite related teams, fallback to the standard approach by returning null.
     * @param articleModel The articleModel for the Article that this Title is built for.
     * @return Either a TitleSpec or null.
     */
    override fun buildSpec(articleModel: NewsRedzoneArticleModel): TitleSpec? =
        getTitleSpecForSingleFavorite(articleModel)
            ?: NewsUIHelper.getAnyRelatedFavoriteTeam(
                articleModel.getRelatedTeamsIds(),
                FavoritesManager.favoriteTeams
            )?.let { team: Team -> getTitleSpecForTeam(team) }

}

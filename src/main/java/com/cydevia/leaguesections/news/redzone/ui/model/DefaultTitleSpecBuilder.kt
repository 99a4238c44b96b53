/*
 * Picks an article's heading by trying cases in order: a single related favorite team, then any
 * related favorite team, then the logo of a supported league, then a local soccer icon, and last
 * the bare league name. Each case returns as soon as it matches, so earlier cases win.
 */
package com.cydevia.leaguesections.news.redzone.ui.model

import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.news.NewsUIHelper
import com.cysario.sclib.R

class DefaultTitleSpecBuilder : TitleSpecBuilder {
    override fun buildSpec(articleModel: NewsRedzoneArticleModel): TitleSpec? {
        // The interface default is tried first, so its single-team match takes precedence over the
        // any-favorite lookup below.
        getTitleSpecForSingleFavorite(articleModel)?.let { return it }

        NewsUIHelper.getAnyRelatedFavoriteTeam(articleModel.getRelatedTeamsIds(), FavoritesManager.favoriteTeams)?.let {
            return getTitleSpecForTeam(it)
        }

        // No related favorite team, fall back to the article's league
        NavigationManager.getLeagueAssociatedWithTopic(articleModel.getRelatedLeague())?.let { supportedLeague ->
            return if (Configuration.isDarkTheme()) {
                // The dark theme uses logoOnDark and the light theme uses logoOnLight. Title and
                // signature are the same in both.
                TitleSpec(
                    articleModel.getRelatedLeague() ?: "",
                    supportedLeague.logoOnDark,
                    VersionLeagueSignature("league"),
                    null
                )
            } else {

                TitleSpec(
                    articleModel.getRelatedLeague() ?: "",
                    supportedLeague.logoOnLight,
                    VersionLeagueSignature("league"),
                    null
                )
            }
        }

        // Soccer articles use the local soccer icon
        if (articleModel.getRelatedLeague().equals("soccer", ignoreCase = true)) {
            // String?.equals is null-safe: a null league never matches here and falls through to
            // the final spec.
            return TitleSpec(
                articleModel.getRelatedLeague() ?: "",
                null,
                null,
                R.drawable.ic_soccer
            )
        }

        // With no league, the title is an empty string and no image is set.
        return TitleSpec(
            articleModel.getRelatedLeague() ?: "",
            null,
            null,
            null
        )
    }
}

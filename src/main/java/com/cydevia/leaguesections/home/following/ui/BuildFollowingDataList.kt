/*
 * Collects the view model's current values and the favorite teams into one snapshot and builds the
 * following list from it. The result goes back through the passed reference rather than a return
 * value.
 */
package com.cydevia.leaguesections.home.following.ui

import android.content.Context

import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.home.following.ui.adapter.FollowingDataList

import kotlin.jvm.internal.Ref

private fun FollowingFragment.buildFollowingDataList(newDataList: Ref.ObjectRef<FollowingDataList>, context: Context) {
        val viewModel = viewModel
        val payload = viewModel?.followingPayloadLiveData?.value
        // Without a view model, every LiveData value below is null and the expanded ids become an
        // empty set.
        val expandedDescriptionIds = viewModel?.expandedDescriptionIds ?: emptySet<String>()
        val recentGames = viewModel?.favoriteTeamsRecentGamesLiveData?.value
        val favoriteTeams = FavoritesManager.getInstance().favoriteTeams
        // The refresh notice is shown only when a view model exists and its current slate is not
        // fresh.
        val showRefreshNotification = viewModel != null && !viewModel.isCurrentSlateFresh
        val relatedContentData = viewModel?.contentRelatedGamesLiveData?.value
        val nextPageRequestState = viewModel?.nextPageRequestStateLiveData?.value
        val error = viewModel?.requestErrorLiveData?.value
        newDataList.element = FollowingDataList.build(
            context,
            payload,
            expandedDescriptionIds,
            recentGames,
            favoriteTeams,
            relatedContentData,
            nextPageRequestState,
            error,
            showRefreshNotification
        )
    }

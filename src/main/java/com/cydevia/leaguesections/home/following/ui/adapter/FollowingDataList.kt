/*
 * Turns the Following tab's server payload, the favourite teams' scores and the request state into
 * one ordered list of UI items. Everything in the list depends on whether any team is followed;
 * with none, the list is only the empty-teams prompt. Otherwise items are appended in steps, and
 * the teams row and the quiet message are inserted at the front afterwards. The resulting order
 * is: teams row, optional quiet message, recent scores, feed content, one footer (retry, progress
 * or refresh), then an optional loading-error message.
 */
package com.cydevia.leaguesections.home.following.ui.adapter

import android.content.Context
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.home.common.ui.adapter.buildUiModelFromContent
import com.cydevia.leaguesections.home.common.ui.model.HomeProgressIndicatorModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRefreshModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRetryModel
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsAddUiModel
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsTeamUiModel
import com.cydevia.leaguesections.home.following.ui.model.FavoriteTeamsUiModel
import com.cydevia.leaguesections.home.following.ui.model.FollowingEmptyTeamsModel
import com.cydevia.leaguesections.home.following.ui.model.FollowingSingleTeamQuietModel
import com.cydevia.leaguesections.home.following.ui.model.RecentScoresUiModel
import com.cydevia.leaguesections.home.following.viewmodel.FollowingPayload
import com.cydevia.leaguesections.home.foryou.viewmodel.ErrorType
import com.cydevia.leaguesections.home.foryou.viewmodel.RequestState
import com.cydevia.leaguesections.home.viewmodel.HomeTrackingModuleLocation
import com.cydevia.leaguesections.more.ui.model.MoreTeamItemModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cysario.sclib.R

class FollowingDataList(val items: List<IFollowingItem>) {
    companion object {
        fun build(
            context: Context,
            payload: FollowingPayload?,
            expandedDescriptionIds: Set<String>,
            favoriteTeamsScores: List<BaseScoreboardTeamGame>?,
            favoriteTeams: List<Team>,
            relatedGames: List<BaseScoreboardTeamGame>? = null,
            requestNextPageState: RequestState? = null,
            requestError: ErrorType? = null,
            isSlateExpired: Boolean = false
        ): FollowingDataList {
            val uiModels = mutableListOf<IFollowingItem>()
            // Only these two errors show the inline error message. A failed next page is handled
            // separately, as a retry footer.
            val isRequestFailure = requestError == ErrorType.FEED_REQUEST_FAILED ||
                requestError == ErrorType.INITIAL_RECOMMENDED_CONTENT_REQUEST_FAILED

            if (favoriteTeams.isNotEmpty()) {
                // Recent scores are added first, so they sit above the feed content. Null or empty
                // scores add nothing.
                buildRecentGames(favoriteTeamsScores)?.let { uiModels.add(it) }

                // Works on a copy, so draining it below leaves the payload's own list untouched.
                val payloadItems = mutableListOf<HomeContentServerMarkerInterface>().apply {
                    payload?.orderedContentList?.let { addAll(it) }
                }

                // Collects the event ids of every LiveBlog in the payload, before any content is
                // converted. Each conversion below receives this set.
                val liveBlogGameIds = payloadItems.filterIsInstance<LiveBlog>()
                    .mapNotNull { it.relatedContent?.eventId }
                    .toMutableSet()

                // Converts content in payload order. A null result, or one that is not an
                // IFollowingItem, is dropped.
                while (payloadItems.isNotEmpty()) {
                    payloadItems.removeFirstOrNull()?.let { content ->
                        buildUiModelFromContent(
                            content,
                            context,
                            expandedDescriptionIds,
                            relatedGames,
                            liveBlogGameIds
                        )
                    }?.also {
                        (it as? IFollowingItem)?.let { followingItem ->
                            uiModels.add(followingItem)
                        }
                    }
                }

                // A null payload is not the same as an empty content list here. Null never
                // triggers the quiet state or the empty-data message below.
                val payloadContentList = payload?.orderedContentList
                // A single followed team with no content at all shows the quiet message instead of a feed
                val isSingleFavoriteTeamQuietState =
                    favoriteTeams.size == 1 && uiModels.isEmpty() && payloadContentList?.isEmpty() == true

                // The debug flag adds the quiet message without setting
                // isSingleFavoriteTeamQuietState, so the row keeps its carousel tracking and a
                // footer can still appear.
                if (isSingleFavoriteTeamQuietState ||
                    DebugSettingsRepository.shouldForceFollowingSingleTeamQuietMessage()
                ) {
                    uiModels.add(0, FollowingSingleTeamQuietModel())
                }

                // At most one footer is added. Progress wins while the next page is loading, even
                // after a next-page failure. Refresh needs a non-null payload, must be outside the
                // quiet state, and needs the slate expired or the feed ended.
                if (requestError == ErrorType.NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED &&
                    requestNextPageState != RequestState.IN_PROGRESS
                ) {
                    uiModels.add(HomeRetryModel())
                } else if (requestNextPageState == RequestState.IN_PROGRESS) {
                    uiModels.add(HomeProgressIndicatorModel())
                } else if (payload != null && !isSingleFavoriteTeamQuietState &&
                    (isSlateExpired || payload.endOfFeedForSlate)
                ) {
                    uiModels.add(HomeRefreshModel())
                }

                // Inserted at index 0 last, so it lands above the quiet message added earlier.
                // With one team and empty content the list is [teams row, quiet message].
                uiModels.add(0, buildFavoriteTeamsRow(favoriteTeams, isSingleFavoriteTeamQuietState))

                // Added after the footer, so this message is the last item. It shows on a feed
                // failure, or when the content list is empty outside the quiet state.
                if (isRequestFailure ||
                    (payloadContentList?.isEmpty() == true && !isSingleFavoriteTeamQuietState)
                ) {
                    uiModels.add(
                        CommonInlineMessageModel(
                            title = context.getString(R.string.home_loading_error_title),
                            description = context.getString(R.string.home_loading_error_message),
                            inlineMessageType = InlineMessageType.EMPTY_DATA
                        )
                    )
                }
            } else {
                // With no followed teams, the payload, scores and request state are all ignored.
                uiModels.add(FollowingEmptyTeamsModel())
            }

            return FollowingDataList(uiModels)
        }

        private fun buildFavoriteTeamsRow(
            favoriteTeams: List<Team>,
            isSingleFavoriteTeamQuietState: Boolean
        ): FavoriteTeamsUiModel {
            // The quiet state and the carousel get different logging names and tracking locations.
            // Every tile in the row carries the same pair.
            val loggingIdentifier = if (isSingleFavoriteTeamQuietState) {
                "no content screen"
            } else {
                "favorite teams carousel"
            }

            val trackingModuleLocation = if (isSingleFavoriteTeamQuietState) {
                HomeTrackingModuleLocation.NO_CONTENT_SCREEN_FOLLOWING_VIEW
            } else {
                HomeTrackingModuleLocation.FAVORITE_TEAMS_CAROUSEL_FOLLOWING_VIEW
            }

            // Builds one tile per team, in the given order, followed by a single add tile. For
            // example, 3 teams give 4 tiles.
            return FavoriteTeamsUiModel(
                teams = favoriteTeams.map {
                    FavoriteTeamsTeamUiModel(
                        team = MoreTeamItemModel.build(it),
                        moduleName = loggingIdentifier,
                        moduleLocation = trackingModuleLocation
                    )
                }.plus(
                    FavoriteTeamsAddUiModel(
                        moduleName = loggingIdentifier,
                        moduleLocation = trackingModuleLocation
                    )
                )
            )
        }

        private fun buildRecentGames(favoriteTeamsScores: List<BaseScoreboardTeamGame>?): RecentScoresUiModel? {
            // Returns null for both a null and an empty list, so the caller adds no scores item in
            // either case.
            return favoriteTeamsScores?.takeIf { it.isNotEmpty() }?.let { RecentScoresUiModel(it) }
        }
    }
}

/*
 * Runs the Helios GraphQL queries behind the home feed's recommendations: a first page of
 * recommended content ids, a trending page, further pages by token, and lookups that resolve ids
 * into full CMS content. Every method runs on the IO dispatcher with automatic persisted queries
 * turned off, and returns a Kotlin Result. That Result is a success whenever the response carries
 * data, even if errors come with it. Otherwise it is a failure whose message is the server's error
 * text or a fixed fallback. The class holds no state apart from its log tag.
 */
package com.cydevia.leaguesections.home.server

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.cydevia.common.utils.getErrorText
import com.cydevia.debug.Diagnostics
import com.cydevia.helios.HeliosClientProvider
import com.cydevia.helios.RecommendedContentByIdsQuery
import com.cydevia.helios.UserRecommendedContentNextQuery
import com.cydevia.helios.UserRecommendedContentQuery
import com.cydevia.helios.fragment.UserRecommendedContentFragment
import com.cydevia.helios.type.CMSRecommendedContentIDInput
import com.cydevia.helios.type.CMSRecommendedContentType
import com.cydevia.helios.type.FeedType
import com.cydevia.helios.type.RankingAlgorithmType
import com.cydevia.helios.type.UserRecommendedContentExplicitUserPreferences
import com.cydevia.helios.type.UserRecommendedContentFeedOptions
import com.cydevia.helios.type.UserRecommendedContentInitInput
import com.cydevia.helios.type.UserRecommendedContentNextInput
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Page size for the personalised first page. Trending uses the larger size below.
 */
private const val PAGE_SIZE = 30
private const val TRENDING_PAGE_SIZE = 50

class RecommendedContentRequestManager {
    private val tag = "RecommendedContentRequestManager"

    /**
     * The feed type picks the ranking algorithm: FOLLOWING maps to FOLLOWING_V0, and every other
     * feed type maps to RECENT_RERANK_V0. The positional arguments are the user id, the favourite
     * team ids as explicit preferences, the page size, the feed type, a fifth field left absent,
     * and the feed options.
     */
    suspend fun requestInitialContentIds(userId: String, favoriteTeamIds: List<String>, feedType: FeedType): Result<UserRecommendedContentQuery.Data> =
            withContext(Dispatchers.IO) {
                val algoType = if (feedType == FeedType.FOLLOWING)
                    RankingAlgorithmType.FOLLOWING_V0 else RankingAlgorithmType.RECENT_RERANK_V0

                val input = UserRecommendedContentInitInput(userId,
                        UserRecommendedContentExplicitUserPreferences(favoriteTeamIds),
                        PAGE_SIZE,
                        Optional.present(feedType),
                        Optional.Absent,
                        Optional.present(UserRecommendedContentFeedOptions(algoType)))
                val apolloClient = HeliosClientProvider.apolloClient
                val response = apolloClient.query(UserRecommendedContentQuery(input))
                        .enableAutoPersistedQueries(false)
                        .fetchPolicy(FetchPolicy.NetworkOnly)
                        .execute()

                val data = response.data
                if (data != null) {
                    Result.success(data)
                } else {
                    // This is the only method here that logs a failure before returning it.
                    Diagnostics.d(tag) { "requestInitialContentIds failed: ${response.getErrorText()}" }
                    Result.failure(Throwable(response.getErrorText() ?: "no recommended content ids"))
                }
            }

    /**
     * Sends no team preferences, a page size of 50 and the DAYLIGHT_TRENDING algorithm, whatever
     * the user follows.
     */
    suspend fun requestTrendingContentIds(userId: String): Result<UserRecommendedContentQuery.Data> =
            withContext(Dispatchers.IO) {
                val input = UserRecommendedContentInitInput(userId,
                        UserRecommendedContentExplicitUserPreferences(listOf()),
                        TRENDING_PAGE_SIZE,
                        Optional.present(FeedType.TRENDING),
                        Optional.Absent,
                        Optional.present(UserRecommendedContentFeedOptions(RankingAlgorithmType.DAYLIGHT_TRENDING)))
                val apolloClient = HeliosClientProvider.apolloClient
                val response = apolloClient.query(UserRecommendedContentQuery(input))
                        .enableAutoPersistedQueries(false)
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .execute()

                val data = response.data
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Throwable(response.getErrorText() ?: "no recommended content ids"))
                }
            }

    suspend fun requestCmsContentByIds(contentFragment: UserRecommendedContentFragment): Result<RecommendedContentByIdsQuery.Data> =
            withContext(Dispatchers.IO) {
                // Drops items whose type is UNKNOWN__, the value Apollo uses for enum values the
                // client does not know. Each remaining item becomes an id-and-type input. For
                // example, items (a, CMS_VIDEO) and (b, UNKNOWN__) produce one input, for a.
                val ids = contentFragment.items?.filter { it.contentType != CMSRecommendedContentType.UNKNOWN__ }?.map { item ->
                    CMSRecommendedContentIDInput(item.contentId, item.contentType)
                }
                // A null item list, or one holding only unknown types, fails here without any
                // network call.
                if (ids.isNullOrEmpty()) {
                    return@withContext Result.failure(Throwable("no recommended content ids"))
                }
                val apolloClient = HeliosClientProvider.apolloClient
                val response = apolloClient.query(RecommendedContentByIdsQuery(ids))
                        .enableAutoPersistedQueries(false)
                        .fetchPolicy(FetchPolicy.NetworkOnly)
                        .execute()

                val data = response.data
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Throwable(response.getErrorText() ?: "no content found"))
                }
            }

    suspend fun requestSingleContentById(id: String): Result<HomeContentServerMarkerInterface> =
            withContext(Dispatchers.IO) {
                // The content type of the id is not known, so the same id is requested once under
                // every known type. With N known types, the query carries N inputs that share one
                // id.
                val ids = CMSRecommendedContentType.entries.filterNot { it == CMSRecommendedContentType.UNKNOWN__ }.map { type ->
                    CMSRecommendedContentIDInput(id, type)
                }
                val apolloClient = HeliosClientProvider.apolloClient
                val response = apolloClient.query(RecommendedContentByIdsQuery(ids))
                        .enableAutoPersistedQueries(false)
                        .fetchPolicy(FetchPolicy.NetworkOnly)
                        .execute()
                val data = response.data
                if (data != null) {
                    // the first content entry that converts to a home item wins
                    for (content in data.cmsRecommendedContent) {
                        val hcsmi = content?.toHomeContentItem(null)
                        if (hcsmi != null) {
                            return@withContext Result.success(hcsmi)
                        }
                    }
                    // The server returned data, but no entry turned into a home item, so the
                    // failure names the id.
                    Result.failure(Throwable("no content found for id $id"))
                } else {
                    Result.failure(Throwable(response.getErrorText() ?: "no content found"))
                }
            }

    suspend fun requestNextPageOfContentIds(userId: String, nextPageToken: String):
            Result<UserRecommendedContentNextQuery.Data> =
            withContext(Dispatchers.IO) {
                // Continues a feed from the page token returned by an earlier page. No page size
                // or feed type is sent, only the user id and the token.
                val input = UserRecommendedContentNextInput(userId, Optional.present(nextPageToken))
                val apolloClient = HeliosClientProvider.apolloClient
                val response = apolloClient.query(UserRecommendedContentNextQuery(input))
                        .enableAutoPersistedQueries(false)
                        .fetchPolicy(FetchPolicy.NetworkOnly)
                        .execute()

                val data = response.data
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Throwable(response.getErrorText() ?: "no additional recommended content ids"))
                }
            }

    suspend fun requestVideoById(videoId: String): Result<RecommendedContentByIdsQuery.Data> =
            withContext(Dispatchers.IO) {
                // An empty id fails at once and sends no query.
                if (videoId.isEmpty()) {
                    return@withContext Result.failure(Throwable("no video id"))
                }
                val apolloClient = HeliosClientProvider.apolloClient
                // Asks for the id both as a plain CMS video and as social video content, so one
                // call covers either kind of video.
                val ids = listOf(
                    CMSRecommendedContentIDInput(videoId, CMSRecommendedContentType.CMS_VIDEO),
                    CMSRecommendedContentIDInput(videoId, CMSRecommendedContentType.CMS_SOCIAL_VIDEO_CONTENT),
                )
                val response = apolloClient.query(RecommendedContentByIdsQuery(ids))
                        .enableAutoPersistedQueries(false)
                        .fetchPolicy(FetchPolicy.NetworkOnly)
                        .execute()
                val data = response.data
                if (data != null) {
                    Result.success(data)
                } else {
                    Result.failure(Throwable(response.getErrorText() ?: "no content found"))
                }
            }
}

/*
 * Holds the ordered home-feed items and game-tracking events that the UI shows, and builds them
 * from either a CMS components query response or an enhanced recommended-feed response. The CMS
 * path first walks the editorial component for game events, then joins editorial, post,
 * graphics-card and social items in a fixed order, and each group numbers pagePosition from zero
 * on its own. The recommended path takes content, events and the end-of-feed flag straight from
 * the response. rebuildWithNextPage adds later pages by returning a copy rather than changing the
 * payload, so callers must keep the returned instance.
 */
package com.cydevia.leaguesections.home.foryou.viewmodel

import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.data.Constants
import com.cydevia.helios.CmsComponentsForHomeQuery
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.leaguesections.home.common.viewmodel.model.GraphicsCard
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeRecommendedFeedResponseEnhanced
import com.cydevia.leaguesections.home.common.viewmodel.model.InlineVideo
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrImage
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrMixedMedia
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrVideo
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.utils.PrimpyConst

/**
 * Aggregation of data to be used in UI
 */
data class ForYouPayload(
    /**
     * The recommender id used to fetch this forYou data, if any.
     */
    val recommenderId: String?,

    /**
     * When the current slate will expire. Note this is NOT the same as 'endOfFeedForSlate'.
     */
    val slateExpiresAt: String? = null,

    /**
     * Content items in display order
     */
    val orderedContentList: List<HomeContentServerMarkerInterface>,

    /**
     * Events for game tracking
     */
    val gameTrackerEvents: List<SimpleEvent>?,

    /**
     * Did this response indicate the end of the feed for this current slate?
     */
    val endOfFeedForSlate: Boolean,
) {

    /**
     * Call for 2-->N pages of a ForYou feed
     */
    suspend fun rebuildWithNextPage(
        /**
         * the next page of home recommended data to be included after current data
         */
        enhancedResponse: HomeRecommendedFeedResponseEnhanced,
        /**
         * Did we reach the end of data for this slate? This page may or may not contain new data
         */
        endOfFeedForSlate: Boolean,
    ): ForYouPayload {
        // A null result from toHomeContentList is treated as an empty page, so a page with no
        // content still updates endOfFeedForSlate.
        val newContent = enhancedResponse.toHomeContentList() ?: emptyList()
        val newGameTrackerEvents = enhancedResponse.gameTrackerEvents

        // With no new events, gameTrackerEvents keeps its current value, even null; otherwise a
        // null current list counts as empty before appending, e.g. null plus [a, b] gives [a, b]
        // and [x] plus [a] gives [x, a], with no de-duplication.
        return if (newGameTrackerEvents.isNullOrEmpty())
            // New items always go after the existing ones, so earlier pages keep their order;
            // endOfFeedForSlate comes from the argument, not the response, and recommenderId and
            // slateExpiresAt carry over unchanged.
            copy(
                orderedContentList = orderedContentList + newContent,
                endOfFeedForSlate = endOfFeedForSlate,
            )
        else
            copy(
                orderedContentList = orderedContentList + newContent,
                gameTrackerEvents = (gameTrackerEvents ?: emptyList()) + newGameTrackerEvents,
                endOfFeedForSlate = endOfFeedForSlate,
            )
    }

    /**
     * The two build overloads are told apart only by their parameter lists: one takes the CMS
     * query data and a page token, the other takes the enhanced recommended response and a slate
     * expiry.
     */
    companion object {
        /**
         * Builds a payload from a CmsComponentsForHome query response
         */
        suspend fun build(
            /**
             * data from CmsComponentsForHome query on HELIOS
             */
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            /**
             * previous/current Page Token
             */
            currentPageToken: String?,
        ): ForYouPayload {
            // Collects events in the order they are found, and the payload holds this list as it
            // is.
            val gameTrackerEventsList = mutableListOf<SimpleEvent>()

            // When a debug event is supplied it sits at index 0, ahead of every event taken from
            // the response.
            NewsHelper.getDebugGameTrackerSimpleEvent()?.let { gameTrackerEventsList.add(it) }

            // Extract game tracker list
            response.cmsComponent?.cMSEditorialComponentFragment?.content?.forEach { listItem ->
                listItem.`object`?.cmsVersionableContentInterfaceFragment?.relatedContent?.forEach { relatedContentItem ->
                    val gameNode = relatedContentItem.cMSRelatedContentFragment.`object`?.onGame?.contentFeedGameFragment
                    // Games come from the related content of each editorial item, and a game
                    // listed under several items is added once per listing; a missing or
                    // non-numeric league id skips the game, e.g. "12" gives 12 but "abc" gives
                    // null.
                    val leagueId = gameNode?.league?.id?.toIntOrNull()
                    if (gameNode != null && leagueId != null) {
                        // The numeric id goes through the league lookup in Constants and then the
                        // mapping in PrimpyConst, and the result is paired with the game id.
                        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(
                            Constants.leagueFromCbsId(leagueId)
                        )
                        gameTrackerEventsList.add(SimpleEvent(gameNode.id, primpyLeague))
                    }
                }
            }

            // The order of these four additions sets the display order: editorial items, then post
            // items, then graphics cards, then social items, so moving a line reorders the feed.
            val rebuiltContentList = mutableListOf<HomeContentServerMarkerInterface>()
            rebuiltContentList += buildCmsContentFromCmsResponse(response, recommenderId, currentPageToken)
            rebuiltContentList += buildTweetsContentFromResponse(response, recommenderId, currentPageToken)
            rebuiltContentList += buildGraphicsCardsContentFromResponse(response, recommenderId, currentPageToken)
            rebuiltContentList += buildSprinklrSocialContentFromResponse(response)

            // No expiry is known for CMS content, and endOfFeedForSlate is fixed to true, so this
            // payload is marked as the whole slate.
            return ForYouPayload(
                recommenderId = recommenderId,
                slateExpiresAt = null,
                orderedContentList = rebuiltContentList,
                gameTrackerEvents = gameTrackerEventsList,
                endOfFeedForSlate = true,
            )
        }

        /**
         * Builds a payload from an enhanced recommended feed response
         */
        suspend fun build(
            recommenderId: String?,
            /**
             * When the slate expires
             */
            slateExpiresAt: String?,

            enhancedRecommendedDataList: HomeRecommendedFeedResponseEnhanced,
        ): ForYouPayload {
            // Content that is null becomes an empty list, while events are passed through as given
            // and may stay null.
            val rebuiltContentList = enhancedRecommendedDataList.toHomeContentList() ?: emptyList()
            val rebuiltGameTrackerEvents = enhancedRecommendedDataList.gameTrackerEvents

            return ForYouPayload(
                recommenderId = recommenderId,
                slateExpiresAt = slateExpiresAt,
                orderedContentList = rebuiltContentList,
                gameTrackerEvents = rebuiltGameTrackerEvents,
                endOfFeedForSlate = enhancedRecommendedDataList.endOfFeedReached,
            )
        }

        /**
         * Makes one card per graphics-card edge; mapIndexedNotNull drops edges whose build returns
         * null, but the index still counts every edge, so with edges 0, 1, 2 and edge 1 dropped
         * the positions are 0 and 2. The two trailing nulls fill the last two positional fields of
         * HomeFeedContentInfoModel.
         */
        private suspend fun buildGraphicsCardsContentFromResponse(
            /**
             * from CmsComponentsForHome query on HELIOS
             */
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            /**
             * previous/current Page Token
             */
            currentPageToken: String?,
        ): List<GraphicsCard> {
            val graphicsCardsList = mutableListOf<GraphicsCard>()

            // A null graphicsCards or null edges leaves the list empty rather than failing.
            response.graphicsCards?.edges?.let { edges ->
                graphicsCardsList.addAll(
                    edges.mapIndexedNotNull { index, edge ->
                        GraphicsCard.build(
                            fragmentGraphicsCard = edge.node.graphicsCardFragment,
                            contentInfoModel = HomeFeedContentInfoModel(
                                recommenderRequestId = recommenderId,
                                recommenderContentId = edge.node.graphicsCardFragment.id,
                                pageToken = currentPageToken,
                                pagePosition = index,
                                null,
                                null,
                            )
                        )
                    }
                )
            }
            return graphicsCardsList
        }

        /**
         * Works like the graphics-card builder on the post edges: positions start at 0 for this
         * group alone, and edges whose build returns null are dropped while still using up an
         * index.
         */
        private suspend fun buildTweetsContentFromResponse(
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            currentPageToken: String?,
        ): List<BaseTweet> {
            val tweetsList = mutableListOf<BaseTweet>()

            // A null xTweets or null edges yields an empty list.
            response.xTweets?.edges?.let { edges ->
                tweetsList += edges.mapIndexedNotNull { index, edge ->
                    BaseTweet.build(
                        fragmentTweet = edge.node.xTweetFragment,
                        contentInfoModel = HomeFeedContentInfoModel(
                            recommenderRequestId = recommenderId,
                            recommenderContentId = edge.node.xTweetFragment.id,
                            pageToken = currentPageToken,
                            pagePosition = index,
                            null,
                            null,
                        )
                    )
                }
            }

            return tweetsList
        }

        /**
         * Yields at most three items, one for each social image, mixed-media and video fragment
         * present, always in that order; their contentInfoModel is null, so they carry no
         * recommender id, page token or position.
         */
        private suspend fun buildSprinklrSocialContentFromResponse(
            response: CmsComponentsForHomeQuery.Data,
        ): List<HomeContentServerMarkerInterface> {
            val sprinklrSocialContentList = mutableListOf<HomeContentServerMarkerInterface>()

            response.cmsSocialImageContent?.cMSSocialImageContentFragment?.let {
                sprinklrSocialContentList.add(
                    SprinklrImage.build(
                        socialImage = it,
                        contentInfoModel = null,
                    )
                )
            }
            response.cmsSocialMultimediaContent?.cMSSocialMultiMediaContentFragment?.let {
                sprinklrSocialContentList.add(
                    SprinklrMixedMedia.build(
                        socialMixedMedia = it,
                        contentInfoModel = null,
                    )
                )
            }
            response.cmsSocialVideoContent?.cMSSocialVideoContentFragment?.let {
                sprinklrSocialContentList.add(
                    SprinklrVideo.build(
                        socialVideo = it,
                        contentInfoModel = null,
                    )
                )
            }

            return sprinklrSocialContentList
        }

        /**
         * Turns each editorial entry into a feed item by its content kind, using the entry's place
         * in the content list as pagePosition, so entries that are skipped leave gaps. An entry
         * whose article, video and live-blog branches are all non-null adds one item per branch,
         * and all of them share the same position.
         */
        private suspend fun buildCmsContentFromCmsResponse(
            /**
             * from CmsComponentsForHome query on HELIOS
             */
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            /**
             * previous/current Page Token
             */
            currentPageToken: String?,
        ): List<HomeContentServerMarkerInterface> {
            val rebuiltContentList = mutableListOf<HomeContentServerMarkerInterface>()

            // With no component or no content list the empty list is returned at once.
            val cmsEditorialComponentContent = response.cmsComponent?.cMSEditorialComponentFragment?.content
                ?: return rebuiltContentList

            cmsEditorialComponentContent.forEachIndexed { index, listItem ->
                val editorialComponentContent = listItem.`object`
                // Entries whose object is null add nothing but still use up their index.
                if (editorialComponentContent != null) {
                    editorialComponentContent.onCMSArticle?.let { cmsArticleFragment ->
                        val headline = Headline.build(
                            articleFragment = cmsArticleFragment.cMSArticleFragment,
                            versionableContentInterface = editorialComponentContent.cmsVersionableContentInterfaceFragment,
                            contentInfoModel = HomeFeedContentInfoModel(
                                recommenderRequestId = recommenderId,
                                recommenderContentId = cmsArticleFragment.cMSArticleFragment.cmsContentId,
                                pageToken = currentPageToken,
                                pagePosition = index,
                                null,
                                null,
                            )
                        )
                        // Headline.build can return null, and then the article adds nothing.
                        headline?.let {
                            rebuiltContentList.add(it)
                        }
                    }
                    editorialComponentContent.onCMSVideo?.let { cmsVideoFragment ->
                        val inlineVideo = InlineVideo.build(
                            videoFragment = cmsVideoFragment.cMSVideoFragment,
                            versionableContentInterface = editorialComponentContent.cmsVersionableContentInterfaceFragment,
                            contentInfoModel = HomeFeedContentInfoModel(
                                recommenderRequestId = recommenderId,
                                recommenderContentId = cmsVideoFragment.cMSVideoFragment.id,
                                pageToken = currentPageToken,
                                pagePosition = index,
                                null,
                                null,
                            )
                        )
                        // InlineVideo.build can return null, and then the video adds nothing.
                        inlineVideo?.let {
                            rebuiltContentList.add(it)
                        }
                    }
                    // The LiveBlog.build result is added with no null check, unlike the article
                    // and video branches above.
                    editorialComponentContent.onCMSLiveBlog?.let { cmsLiveBlogFragment ->
                        rebuiltContentList.add(
                            LiveBlog.build(
                                cmsLiveBlog = cmsLiveBlogFragment.cMSLiveBlogFragment,
                                versionableContentInterface = editorialComponentContent.cmsVersionableContentInterfaceFragment,
                                contentInfoModel = HomeFeedContentInfoModel(
                                    recommenderRequestId = recommenderId,
                                    recommenderContentId = cmsLiveBlogFragment.cMSLiveBlogFragment.id,
                                    pageToken = currentPageToken,
                                    pagePosition = index,
                                    null,
                                    null,
                                )
                            )
                        )
                    }
                }
            }
            return rebuiltContentList
        }
    }
}

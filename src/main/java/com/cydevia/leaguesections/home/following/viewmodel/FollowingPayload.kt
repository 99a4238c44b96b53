/*
 * Holds one snapshot of the following feed: an ordered list of home content items, optional game
 * tracker events, and a flag saying whether the current slate has ended. A payload is created by
 * one of three factories: from a CMS query response (editorial, tweet, graphics-card and social
 * items joined in a fixed order), from an enhanced recommender response, or as an empty
 * placeholder. Later pages are added through rebuildWithNextPage, which returns a new copy with
 * new items and events placed after the existing ones. The factories and the paging step are
 * suspend functions and must be called from a coroutine.
 */
package com.cydevia.leaguesections.home.following.viewmodel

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
 * slateExpiresAt is set only by the recommender-based build. The CMS build and buildEmpty leave it
 * null, and rebuildWithNextPage keeps whatever value the payload already has.
 */
data class FollowingPayload(
    val recommenderId: String?,
    val slateExpiresAt: String? = null,
    val orderedContentList: List<HomeContentServerMarkerInterface>,
    val gameTrackerEvents: List<SimpleEvent>?,
    val endOfFeedForSlate: Boolean
) {
    /**
     * Keeps recommenderId and slateExpiresAt unchanged and replaces endOfFeedForSlate with the
     * caller's value. A null content list from the response counts as empty. For example, 10
     * existing items plus 5 new ones give 15 items, with the original 10 first.
     */
    suspend fun rebuildWithNextPage(
        enhancedResponse: HomeRecommendedFeedResponseEnhanced,
        endOfFeedForSlate: Boolean
    ): FollowingPayload {
        val newList = enhancedResponse.toHomeContentList() ?: emptyList()
        val eventList = enhancedResponse.gameTrackerEvents
        // When the page has no events, gameTrackerEvents is left exactly as it was, so a null
        // stays null. When it has events, a null existing list is treated as empty first: null
        // plus [e1, e2] gives [e1, e2].
        return if (eventList.isEmpty()) {
            copy(orderedContentList = orderedContentList + newList, endOfFeedForSlate = endOfFeedForSlate)
        } else {
            copy(
                orderedContentList = orderedContentList + newList,
                gameTrackerEvents = (gameTrackerEvents ?: emptyList()) + eventList,
                endOfFeedForSlate = endOfFeedForSlate
            )
        }
    }

    companion object {
        /**
         * Has no content, null recommender and events, and is already marked as the end of the
         * slate.
         */
        fun buildEmpty() = FollowingPayload(
            recommenderId = null,
            orderedContentList = emptyList(),
            gameTrackerEvents = null,
            endOfFeedForSlate = true
        )

        /**
         * Collects game tracker events first and then builds the content list. Both draw on the
         * same editorial component of the response.
         */
        suspend fun build(response: CmsComponentsForHomeQuery.Data, recommenderId: String?, currentPageToken: String?): FollowingPayload {
            val gameTrackerEvents = mutableListOf<SimpleEvent>()
            // Any debug event from the helper is added before the game events, so it is always
            // first in the list.
            NewsHelper.getDebugGameTrackerSimpleEvent()?.let {
                gameTrackerEvents.add(it)
            }
            // Events are gathered through the add calls while walking each content item's related
            // content. Only related objects that resolve to a game fragment add an event.
            response.cmsComponent?.cMSEditorialComponentFragment?.content?.forEach { contentItem ->
                contentItem.`object`?.cmsVersionableContentInterfaceFragment?.relatedContent?.mapNotNull { item ->
                    item.cMSRelatedContentFragment.`object`?.onGame?.contentFeedGameFragment?.let {
                        // toIntOrNull gives null for a non-numeric or out-of-range id such as
                        // "abc". That game is then skipped, so one bad league id does not stop the
                        // others.
                        val leagueId = it.league.id.toIntOrNull()
                        if (leagueId != null) {
                            gameTrackerEvents.add(
                                SimpleEvent(
                                    eventId = it.id,
                                    primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(Constants.leagueFromCbsId(leagueId))
                                )
                            )
                        } else {
                            null
                        }
                    }
                }
            }

            // Each section builder counts pagePosition within its own section, so positions start
            // again at 0 for tweets, graphics cards and CMS items. Social items are built without
            // position info.
            val cmsList = buildCmsContentFromCmsResponse(response, recommenderId, currentPageToken)
            val tweetList = buildTweetsContentFromResponse(response, recommenderId, currentPageToken)
            val graphicsCards = buildGraphicsCardsContentFromResponse(response, recommenderId, currentPageToken)

            val socialList = buildSprinklrSocialContentFromResponse(response)

            // Order of items is determined here
            val content = cmsList + tweetList + graphicsCards + socialList
            // This path always marks the slate as ended and leaves slateExpiresAt null.
            return FollowingPayload(
                recommenderId = recommenderId,
                orderedContentList = content,
                gameTrackerEvents = gameTrackerEvents,
                endOfFeedForSlate = true
            )
        }

        /**
         * Takes both the end-of-feed flag and the events from the response as they are. Unlike the
         * CMS build, it adds no debug event.
         */
        suspend fun build(recommenderId: String?, slateExpiresAt: String?, enhancedRecommendedDataList: HomeRecommendedFeedResponseEnhanced): FollowingPayload {
            val recommendationsList = enhancedRecommendedDataList.toHomeContentList() ?: emptyList()
            val eventList = enhancedRecommendedDataList.gameTrackerEvents
            val endOfFeedReached = enhancedRecommendedDataList.endOfFeedReached

            return FollowingPayload(
                recommenderId = recommenderId,
                slateExpiresAt = slateExpiresAt,
                orderedContentList = recommendationsList,
                gameTrackerEvents = eventList,
                endOfFeedForSlate = endOfFeedReached,
            )
        }

        // Convert the response from content graphistch to a list of our content model items
        private suspend fun buildSprinklrSocialContentFromResponse(response: CmsComponentsForHomeQuery.Data): List<HomeContentServerMarkerInterface> {
            // Produces at most three items, in this order: image, mixed media, video. Each is
            // added only if its fragment is present, and each gets null in place of a feed info
            // model.
            val listOfContent = mutableListOf<HomeContentServerMarkerInterface>()

            response.cmsSocialImageContent?.cMSSocialImageContentFragment?.let {
                listOfContent.add(SprinklrImage.build(it, null))
            }

            response.cmsSocialMultimediaContent?.cMSSocialMultiMediaContentFragment?.let {
                listOfContent.add(SprinklrMixedMedia.build(it, null))
            }

            response.cmsSocialVideoContent?.cMSSocialVideoContentFragment?.let {
                listOfContent.add(SprinklrVideo.build(it, null))
            }

            return listOfContent
        }

        // Convert the response from content graphistch to a list of our content model items
        private suspend fun buildTweetsContentFromResponse(
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            currentPageToken: String?
        ): List<BaseTweet> {
            val tweets = mutableListOf<BaseTweet>()

            // pagePosition is the edge's index in the response, and the content id comes from the
            // tweet fragment. If edges is null, nothing is added and an empty list is returned.
            response.xTweets?.edges?.mapIndexed { index, item ->
                item.let {
                    BaseTweet.build(
                        it.node.xTweetFragment,
                        HomeFeedContentInfoModel(
                            recommenderRequestId = recommenderId,
                            recommenderContentId = it.node.xTweetFragment.id,
                            pageToken = currentPageToken,
                            pagePosition = index,
                        )
                    )
                }
            }?.let { tweets.addAll(it) }

            return tweets
        }

        private suspend fun buildGraphicsCardsContentFromResponse(
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            currentPageToken: String?
        ): List<GraphicsCard> {
            val graphicsCards = mutableListOf<GraphicsCard>()

            // Uses the same indexing as tweets: the edge index becomes pagePosition, and a null
            // edge list yields an empty result.
            response.graphicsCards?.edges?.mapIndexed { index, edge ->
                edge.let {
                    GraphicsCard.build(
                        edge.node.graphicsCardFragment,
                        HomeFeedContentInfoModel(
                            recommenderRequestId = recommenderId,
                            recommenderContentId = edge.node.graphicsCardFragment.id,
                            pageToken = currentPageToken,
                            pagePosition = index,
                        )
                    )
                }
            }?.let {
                graphicsCards.addAll(it)
            }

            return graphicsCards
        }

        /**
         * Each editorial content item is checked as an article, a video and a live blog, in that
         * order. pagePosition is the item's index in the editorial list, so skipped items leave
         * gaps: [article, unsupported, video] gives positions 0 and 2.
         */
        private suspend fun buildCmsContentFromCmsResponse(response: CmsComponentsForHomeQuery.Data, recommenderId: String?, currentPageToken: String?): List<HomeContentServerMarkerInterface> {
            val cmsContent = mutableListOf<HomeContentServerMarkerInterface>()

            response.cmsComponent?.cMSEditorialComponentFragment?.let { editorialComponentFragment ->
                // Iterate over all blocks (News/Videos/Social/Player Moments)
                editorialComponentFragment.content?.forEachIndexed { contentIndex, contentItem ->
                    // Build the Graphql response into our model items

                    contentItem.`object`?.let {
                        // Articles use cmsContentId as the recommender content id, while videos
                        // and live blogs use id. A null from Headline.build drops the item.
                        it.onCMSArticle?.cMSArticleFragment?.let { article ->
                            Headline.build(
                                    article,
                                    it.cmsVersionableContentInterfaceFragment,
                                    HomeFeedContentInfoModel(
                                            recommenderRequestId = recommenderId,
                                            recommenderContentId =  article.cmsContentId,
                                            pageToken = currentPageToken,
                                            pagePosition =  contentIndex,
                                    )
                            )?.let {
                                cmsContent.add(it)
                            }
                        }
                    }

                    contentItem.`object`?.let {
                        // A null from InlineVideo.build drops the video, just as a failed headline
                        // drops an article.
                        it.onCMSVideo?.cMSVideoFragment?.let { video ->
                            InlineVideo.build(
                                    video,
                                    it.cmsVersionableContentInterfaceFragment,
                                    HomeFeedContentInfoModel(
                                            recommenderRequestId = recommenderId,
                                            recommenderContentId =  video.id,
                                            pageToken = currentPageToken,
                                            pagePosition =  contentIndex,
                                    )
                            )?.let {
                                cmsContent.add(it)
                            }
                        }
                    }

                    contentItem.`object`?.let {
                        // The LiveBlog.build result is added without a null check, unlike
                        // headlines and videos.
                        it.onCMSLiveBlog?.cMSLiveBlogFragment?.let { liveBlog ->
                            cmsContent.add(
                                    LiveBlog.build(
                                            liveBlog,
                                            it.cmsVersionableContentInterfaceFragment,
                                            HomeFeedContentInfoModel(
                                                    recommenderRequestId = recommenderId,
                                                    recommenderContentId =  liveBlog.id,
                                                    pageToken = currentPageToken,
                                                    pagePosition =  contentIndex,
                                            )
                                    )
                            )
                        }
                    }
                }
            }

            // Items stay in editorial order, so callers see CMS content in the order the response
            // listed it.
            return cmsContent
        }
    }
}

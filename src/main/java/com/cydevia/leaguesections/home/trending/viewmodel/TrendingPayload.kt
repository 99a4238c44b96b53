/*
 * Builds and extends the trending section's home feed state: an ordered list of server content
 * items, game tracker events, the recommender id, an optional slate expiry and an end-of-slate
 * flag. One companion build turns a CMS home query result into a single complete page. It joins
 * editorial articles, videos and live blogs, then tweets, graphics cards and social posts in that
 * fixed order, and gathers game tracker events from related game content. The other build wraps an
 * enhanced recommended-feed response. rebuildWithNextPage then appends later pages by returning a
 * new copy, so callers must keep the returned payload.
 */
package com.cydevia.leaguesections.home.trending.viewmodel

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
 * Immutable feed state; slateExpiresAt is only set by the recommended-feed build, and
 * endOfFeedForSlate tells whether more pages can be requested for the current slate.
 */
data class TrendingPayload(
    val recommenderId: String?,
    val slateExpiresAt: String? = null,
    val orderedContentList: List<HomeContentServerMarkerInterface>,
    val gameTrackerEvents: List<SimpleEvent>?,
    val endOfFeedForSlate: Boolean
) {

    /**
     * Appends the next page after the existing items and keeps recommenderId and slateExpiresAt
     * from this payload; endOfFeedForSlate comes from the argument, not from the response's
     * endOfFeedReached.
     */
    suspend fun rebuildWithNextPage(
        enhancedResponse: HomeRecommendedFeedResponseEnhanced,
        endOfFeedForSlate: Boolean
    ): TrendingPayload {
        // A null content list from the response is treated as empty, so the existing items are
        // kept unchanged.
        val orderedEnhancedRecommendedContentList = enhancedResponse.toHomeContentList() ?: emptyList()
        val gameTrackerEvents = enhancedResponse.gameTrackerEvents
        // With no new events the current gameTrackerEvents are kept as they are, even if null;
        // otherwise null is read as empty, e.g. null plus [b] gives [b], and [a] plus [b, c] gives
        // [a, b, c] with no removal of duplicates.
        return if (gameTrackerEvents.isEmpty()) {
            copy(
                orderedContentList = orderedContentList + orderedEnhancedRecommendedContentList,
                endOfFeedForSlate = endOfFeedForSlate
            )
        } else {
            copy(
                orderedContentList = orderedContentList + orderedEnhancedRecommendedContentList,
                gameTrackerEvents = this.gameTrackerEvents.orEmpty() + gameTrackerEvents,
                endOfFeedForSlate = endOfFeedForSlate
            )
        }
    }

    companion object {
        /**
         * Builds a single-page payload from the CMS query: slateExpiresAt is null and
         * endOfFeedForSlate is true, so this feed offers no further pages.
         */
        suspend fun build(response: CmsComponentsForHomeQuery.Data, recommenderId: String?, currentPageToken: String?): TrendingPayload? {
            val gameTrackerEvents = arrayListOf<SimpleEvent>()

            // The debug event, when present, is the first entry in the event list.
            NewsHelper.getDebugGameTrackerSimpleEvent()?.let { gameTrackerEvents.add(it) }

            // collect gametracker events from the games in the related content
            response?.cmsComponent?.cMSEditorialComponentFragment?.content?.forEach { collectionContent ->
                collectionContent?.`object`?.cmsVersionableContentInterfaceFragment?.relatedContent?.mapNotNull { content->
                    content?.cMSRelatedContentFragment?.`object`?.onGame?.contentFeedGameFragment?.let { contentFeed->
                        contentFeed.league.id.toIntOrNull()?.let {
                            // Only related items that are games with a numeric league id produce
                            // an event, since toIntOrNull drops any other id; the league is
                            // converted with Constants.leagueFromCbsId and then
                            // PrimpyConst.getPrimpyLeagueFromInternalLeague, and each event is
                            // added while walking rather than taken from the mapNotNull result.
                            SimpleEvent(contentFeed.id, PrimpyConst.getPrimpyLeagueFromInternalLeague(
                                Constants.leagueFromCbsId(it)))
                        }
                    }?.let { simpleEvent ->
                        gameTrackerEvents.add(simpleEvent)
                    }
                }
            }

            // The concatenation order fixes the feed order; each builder counts pagePosition from
            // 0 within its own source, so the same position can appear once per source.
            return TrendingPayload(
                recommenderId = recommenderId,
                slateExpiresAt = null,
                orderedContentList = buildCmsContentFromCmsResponse(
                    response = response,
                    recommenderId = recommenderId,
                    currentPageToken = currentPageToken
                ) + buildTweetsContentFromResponse(
                    response = response,
                    recommenderId = recommenderId,
                    currentPageToken = currentPageToken
                ) + buildGraphicsCardsContentFromResponse(
                    response = response,
                    recommenderId = recommenderId,
                    currentPageToken = currentPageToken
                ) + buildSprinklrSocialContentFromResponse(response = response),
                gameTrackerEvents = gameTrackerEvents,
                endOfFeedForSlate = true
            )
        }

        /**
         * Wraps one recommended-feed page; a null content list becomes empty and endOfFeedForSlate
         * mirrors the response's endOfFeedReached.
         */
        suspend fun build(recommenderId: String?, slateExpiresAt: String?, enhancedRecommendedDataList: HomeRecommendedFeedResponseEnhanced) = TrendingPayload(
            recommenderId = recommenderId,
            slateExpiresAt = slateExpiresAt,
            orderedContentList = enhancedRecommendedDataList.toHomeContentList() ?: emptyList(),
            gameTrackerEvents = enhancedRecommendedDataList.gameTrackerEvents,
            endOfFeedForSlate = enhancedRecommendedDataList.endOfFeedReached
        )

        /**
         * pagePosition is the index in the editorial content list, counting items that produce
         * nothing; if item 1 yields no card, an article at item 2 still gets position 2.
         */
        private suspend fun buildCmsContentFromCmsResponse(
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            currentPageToken: String?
        ): List<HomeContentServerMarkerInterface> {
            // The article, video and live blog checks are independent lets rather than
            // alternatives, so an object matching more than one of them would add one card for
            // each match.
            val cmsContentList = arrayListOf<HomeContentServerMarkerInterface>()
            // each content item is checked for an article, a video and a live blog in turn
            response.cmsComponent?.cMSEditorialComponentFragment?.content?.forEachIndexed { index, collectionContent ->
                collectionContent.`object`?.onCMSArticle?.let { article ->
                    Headline.build(
                        articleFragment = article.cMSArticleFragment,
                        versionableContentInterface = collectionContent.`object`.cmsVersionableContentInterfaceFragment,
                        contentInfoModel = HomeFeedContentInfoModel(
                            recommenderRequestId = recommenderId,
                            recommenderContentId = article.cMSArticleFragment.cmsContentId,
                            pageToken = currentPageToken,
                            pagePosition = index
                        )
                    )?.let {
                        // Articles for which Headline.build returns null are skipped.
                        cmsContentList.add(it)
                    }
                }
                collectionContent.`object`?.onCMSVideo?.let { video ->
                    InlineVideo.build(
                        videoFragment = video.cMSVideoFragment,
                        versionableContentInterface = collectionContent.`object`.cmsVersionableContentInterfaceFragment,
                        contentInfoModel = HomeFeedContentInfoModel(
                            recommenderRequestId = recommenderId,
                            recommenderContentId = video.cMSVideoFragment.id,
                            pageToken = currentPageToken,
                            pagePosition = index
                        )
                    )?.let {
                        // Videos for which InlineVideo.build returns null are skipped.
                        cmsContentList.add(it)
                    }
                }
                // LiveBlog.build is added directly because its result goes into a list of non-null
                // items.
                collectionContent.`object`?.onCMSLiveBlog?.let { liveBlog ->
                    cmsContentList.add(
                        LiveBlog.build(
                            cmsLiveBlog = liveBlog.cMSLiveBlogFragment,
                            versionableContentInterface = collectionContent.`object`.cmsVersionableContentInterfaceFragment,
                            contentInfoModel = HomeFeedContentInfoModel(
                                recommenderRequestId = recommenderId,
                                recommenderContentId = liveBlog.cMSLiveBlogFragment.id,
                                pageToken = currentPageToken,
                                pagePosition = index
                            )
                        )
                    )
                }
            }

            return cmsContentList
        }

        private suspend fun buildTweetsContentFromResponse(
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            currentPageToken: String?
        ): List<BaseTweet> {
            val cmsContentList = arrayListOf<BaseTweet>()
            // Every tweet edge yields one BaseTweet with no filtering; if xTweets or its edges are
            // null the list stays empty.
            response.xTweets?.edges?.mapIndexed { index, edge ->
                BaseTweet.build(
                    fragmentTweet = edge.node.xTweetFragment,
                    contentInfoModel = HomeFeedContentInfoModel(
                        recommenderRequestId = recommenderId,
                        recommenderContentId = edge.node.xTweetFragment.id,
                        pageToken = currentPageToken,
                        pagePosition = index
                    )
                )
            }?.let {
                // The mapped tweets are copied into the list returned to build.
                cmsContentList.addAll(it)
            }

            return cmsContentList
        }

        private suspend fun buildGraphicsCardsContentFromResponse(
            response: CmsComponentsForHomeQuery.Data,
            recommenderId: String?,
            currentPageToken: String?
        ): List<GraphicsCard> {
            val cmsContentList = arrayListOf<GraphicsCard>()
            // Every graphics card edge yields one card, indexed by its edge position; null cards
            // or edges leave the list empty.
            response.graphicsCards?.edges?.mapIndexed { index, edge ->
                GraphicsCard.build(
                    fragmentGraphicsCard = edge.node.graphicsCardFragment,
                    contentInfoModel = HomeFeedContentInfoModel(
                        recommenderRequestId = recommenderId,
                        recommenderContentId = edge.node.graphicsCardFragment.id,
                        pageToken = currentPageToken,
                        pagePosition = index
                    )
                )
            }?.let {
                // The mapped cards are copied into the list returned to build.
                cmsContentList.addAll(it)
            }

            return cmsContentList
        }

        /**
         * Yields at most three items, one image, one mixed media and one video in that order. Each
         * is built with a null contentInfoModel, unlike the other sources, which carry recommender
         * id, page token and position.
         */
        private suspend fun buildSprinklrSocialContentFromResponse(response: CmsComponentsForHomeQuery.Data): List<HomeContentServerMarkerInterface> {
            val cmsContentList = arrayListOf<HomeContentServerMarkerInterface>()

            // Sprinklr Social Image Content
            response.cmsSocialImageContent?.cMSSocialImageContentFragment?.let { cmsSocialImageContentFragment ->
                SprinklrImage.build(socialImage = cmsSocialImageContentFragment, contentInfoModel = null)
            }?.let {
                // The image is added only if its fragment is present and SprinklrImage.build
                // returns non-null.
                cmsContentList.add(it)
            }

            // Sprinklr Social MultiMedia Content
            response.cmsSocialMultimediaContent?.cMSSocialMultiMediaContentFragment?.let { cmsSocialMultiMediaContentFragment ->
                SprinklrMixedMedia.build(socialMixedMedia = cmsSocialMultiMediaContentFragment, contentInfoModel = null)
            }?.let {
                // The mixed media item follows the same rule, using SprinklrMixedMedia.build.
                cmsContentList.add(it)
            }

            // Sprinklr Social Video Content
            response.cmsSocialVideoContent?.cMSSocialVideoContentFragment?.let { cmsSocialVideoContentFragment ->
                SprinklrVideo.build(socialVideo = cmsSocialVideoContentFragment, contentInfoModel = null)
            }?.let {
                // The video item follows the same rule, using SprinklrVideo.build.
                cmsContentList.add(it)
            }

            // The list is empty when the response has none of the three social fragments.
            return cmsContentList
        }
    }
}

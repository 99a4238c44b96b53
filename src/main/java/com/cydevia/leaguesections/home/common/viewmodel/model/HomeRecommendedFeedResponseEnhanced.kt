/*
 * Pairs recommender items with CMS content entries by position and keeps the page token,
 * recommender request id and end-of-feed flag. The pairs are turned into home feed items by
 * toHomeContentList and into game tracker events by gameTrackerEvents. build creates instances by
 * zipping the two responses, so the shorter list sets the count and extra entries on either side
 * are dropped.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.common.ecs.EcsTokenManager
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.helios.RecommendedContentByIdsQuery
import com.cydevia.helios.fragment.UserRecommendedContentFragment
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.server.getRelatedEventId
import com.cydevia.leaguesections.home.server.getRelatedGamePrimpyLeague
import com.cydevia.leaguesections.home.server.toHomeContentItem
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.utils.SafeLet

private const val TAG = "HomeRecommendedFeedResponseEnhanced"

data class HomeRecommendedFeedResponseEnhanced(
    private val zippedRecommendedResponses: List<Pair<UserRecommendedContentFragment.Item?, RecommendedContentByIdsQuery.CmsRecommendedContent?>>?,
    val pageToken: String?,
    val recommenderRequestId: String?,
    val endOfFeedReached: Boolean
) {
    suspend fun toHomeContentList(): List<HomeContentServerMarkerInterface>? {
        // Pairs whose CMS content is null, or whose conversion returns null, are left out;
        // tracking fields come from the recommender item and stay null when it is null.
        return zippedRecommendedResponses?.mapNotNull {
            val contentId = it.first?.contentId
            val pagePosition = it.first?.pagePosition
            val origin = it.first?.origin
            // EcsTokenManager.generateImpressionId() is called once per kept pair on every call of
            // this method.
            val homeFeedContentInfoModel = HomeFeedContentInfoModel(recommenderRequestId, contentId, pageToken, pagePosition, origin, EcsTokenManager.generateImpressionId())
            it.second?.toHomeContentItem(homeFeedContentInfoModel)
        }
    }

    /**
     * Rebuilt from the pairs on each access, not cached.
     */
    val gameTrackerEvents: List<SimpleEvent>
        get() {
            val events = mutableListOf<SimpleEvent>()
            // The debug event from NewsHelper, when one is returned, always comes first.
            NewsHelper.getDebugGameTrackerSimpleEvent()?.let { debugEvent ->
                events.add(debugEvent)
            }
            zippedRecommendedResponses?.forEach {
                it.second?.cmsVersionableContentInterfaceFragment?.let { cmsContentBaseFragment ->
                    SafeLet.safeLet(cmsContentBaseFragment.getRelatedGamePrimpyLeague(), cmsContentBaseFragment.getRelatedEventId()) { relatedLeague, gameId ->
                        events.add(SimpleEvent(gameId, relatedLeague))
                    }
                }
            }
            return events
        }

    companion object {
        /**
         * Zip pairs by index: 5 recommender items and 3 CMS entries give 3 pairs; a null items
         * list gives a null pair list.
         */
        fun build(recommenderResponse: UserRecommendedContentFragment, recommendedItems: RecommendedContentByIdsQuery.Data, endOfFeed: Boolean = false): HomeRecommendedFeedResponseEnhanced {
            return HomeRecommendedFeedResponseEnhanced(
                zippedRecommendedResponses = recommenderResponse.items?.zip(recommendedItems.cmsRecommendedContent),
                pageToken = recommenderResponse.page.token,
                recommenderRequestId = recommenderResponse.recommenderRequestId,
                endOfFeedReached = endOfFeed
            )
        }
    }
}

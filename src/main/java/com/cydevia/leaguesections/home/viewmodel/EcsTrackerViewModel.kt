package com.cydevia.leaguesections.home.viewmodel

import androidx.lifecycle.ViewModel
import com.cydevia.common.ecs.tracking.EcsEventLogger
import com.cydevia.helios.type.FeedType
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel

/**
 * Tracks ECS impressions, clicks, dwell times and other feed interactions through [EcsEventLogger].
 */
class EcsTrackerViewModel : ViewModel() {

    /**
     * Logger that sends the ECS events
     */
    private val ecsEventLogger: EcsEventLogger =
        EcsEventLogger()

    /**
     * Track ECS Impressions
     */
    fun trackEcsImpression(
        recommenderContentId: String,
        recommenderContentPosition: Int,
        impressionId: String, pageToken: String?,
        feedType: FeedType
    ): Boolean {
        // The logger's result is returned as is, and TRENDING impressions are logged with a null
        // page token even when one is passed.
        return ecsEventLogger.logImpression(
            impressionId = impressionId,
            contentId = recommenderContentId,
            position = recommenderContentPosition,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, pageToken),
        )
    }

    /**
     * Each view model creates its own logger, so this clears only the impressions tracked through
     * this instance.
     */
    fun clearEcsImpressions() {
        ecsEventLogger.clearTrackedImpressions()
    }

    /**
     * Track ECS Dwell times
     */
    fun trackEcsDwellTime(recommenderContentId: String, dwellTimeMs: Long, pageToken: String?, feedType: FeedType) {
        ecsEventLogger.logDwell(
            dwellTimeMs = dwellTimeMs,
            contentId = recommenderContentId,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, pageToken),
        )
    }

    /**
     * Track the "Show me more" / "Show me less" overflow menu taps on an ECS card.
     */
    fun trackOverflowShowMeMore(infoModel: HomeFeedContentInfoModel?, feedType: FeedType) =
        trackShowMeOverflowMenuEcs(infoModel, clickValue = true, feedType)

    fun trackOverflowShowMeLess(infoModel: HomeFeedContentInfoModel?, feedType: FeedType) =
        trackShowMeOverflowMenuEcs(infoModel, clickValue = false, feedType)

    /**
     * A null model or a model without a recommenderContentId logs nothing; clickValue is true for
     * "Show me more" and false for "Show me less".
     */
    private fun trackShowMeOverflowMenuEcs(infoModel: HomeFeedContentInfoModel?, clickValue: Boolean, feedType: FeedType) {
        val recommenderContentId = infoModel?.recommenderContentId ?: return
        ecsEventLogger.logShowMoreLess(
            more = clickValue,
            contentId = recommenderContentId,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, infoModel.pageToken),
        )
    }

    /**
     * Track the click-through for an ECS Tweet card
     */
    fun trackEcsTweetClick(infoModel: HomeFeedContentInfoModel?, feedType: FeedType) {
        // A null model or a card without a recommenderContentId logs nothing, as in the other
        // click trackers below.
        val recommenderContentId = infoModel?.recommenderContentId ?: return
        ecsEventLogger.logClick(
            contentId = recommenderContentId,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, infoModel.pageToken),
        )
    }

    /**
     * Track the click-through for an ECS Graphic Card
     */
    fun trackEcsGraphicCardClick(infoModel: HomeFeedContentInfoModel?, feedType: FeedType) {
        val recommenderContentId = infoModel?.recommenderContentId ?: return
        ecsEventLogger.logClick(
            contentId = recommenderContentId,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, infoModel.pageToken),
        )
    }

    /**
     * Track the click-through for an ECS Top Story
     */
    fun trackEcsTopStoryClick(infoModel: HomeFeedContentInfoModel?, feedType: FeedType) {
        val recommenderContentId = infoModel?.recommenderContentId ?: return
        ecsEventLogger.logClick(
            contentId = recommenderContentId,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, infoModel.pageToken),
        )
    }

    /**
     * Track the click-through for an ECS Headline Block
     */
    fun trackEcsHeadlineClick(infoModel: HomeFeedContentInfoModel?, feedType: FeedType) {
        val recommenderContentId = infoModel?.recommenderContentId ?: return
        ecsEventLogger.logClick(
            contentId = recommenderContentId,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, infoModel.pageToken),
        )
    }

    /**
     * Track the video tap for an ECS Video Block
     */
    fun trackEcsVideoFullscreen(infoModel: HomeFeedContentInfoModel?, feedType: FeedType) {
        // A null model or a block without a recommenderContentId logs nothing.
        val recommenderContentId = infoModel?.recommenderContentId ?: return
        ecsEventLogger.logVideoFullscreen(
            contentId = recommenderContentId,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, infoModel.pageToken),
        )
    }

    /**
     * Track user-initiated mute toggles on inline ECS video blocks.
     *
     * Changes that are not user-initiated ([userInitiated] = false) are not tracked.
     *
     * No-op unless the block carries an ECS recommenderContentId, mirroring the other ECS tracker
     * functions.
     */
    fun trackEcsInlineMuteState(nowMuted: Boolean, infoModel: HomeFeedContentInfoModel? = null, userInitiated: Boolean = false, feedType: FeedType) {
        // This check runs before the content id lookup, and userInitiated defaults to false, so
        // callers must pass true explicitly for anything to be logged.
        if (!userInitiated) return
        val recommenderContentId = infoModel?.recommenderContentId ?: return
        ecsEventLogger.logVideoMuteChange(
            isMuted = nowMuted,
            contentId = recommenderContentId,
            feedType = feedType,
            pageToken = pageTokenFor(feedType, infoModel.pageToken),
        )
    }

    /**
     * Trending ECS events are sent without a feed page token.
     */
    private fun pageTokenFor(feedType: FeedType, pageToken: String?): String? {
        // For TRENDING the token is always dropped; every other feed type passes the given token
        // through unchanged, including null.
        return when (feedType) {
            FeedType.TRENDING -> null
            else -> pageToken
        }
    }
}

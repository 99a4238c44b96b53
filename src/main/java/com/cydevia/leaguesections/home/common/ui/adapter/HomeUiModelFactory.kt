/*
 * Converts server home-content items into feed UI models and attaches at most one related
 * scoreboard game to headlines, inline videos and live blogs. The caller passes the same
 * attachedRelatedGameIds across successive calls. Each attached game's id is added to it, so later
 * headlines and inline videos cannot reuse that game. Tweets and Sprinklr items learn from
 * expandedDescriptionIds, keyed by item id, whether their description starts expanded. Graphics
 * cards take neither input, and any unsupported type yields null.
 */
package com.cydevia.leaguesections.home.common.ui.adapter

import android.content.Context

import com.cydevia.leaguesections.home.common.ui.model.GraphicsCardUiModel
import com.cydevia.leaguesections.home.common.ui.model.HeadlineUiModel
import com.cydevia.leaguesections.home.common.ui.model.InlineVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.LiveBlogContainerUiModel
import com.cydevia.leaguesections.home.common.ui.model.PhotoTweetUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrImageUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrMixedMediaUiModel
import com.cydevia.leaguesections.home.common.ui.model.SprinklrVideoUiModel
import com.cydevia.leaguesections.home.common.ui.model.TextTweetUiModel
import com.cydevia.leaguesections.home.common.ui.model.VideoTweetUiModel
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.leaguesections.home.common.viewmodel.model.GraphicsCard
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.InlineVideo
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrImage
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrMixedMedia
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrVideo
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.HomeContentType

/**
 * Unified helper to convert [HomeContentServerMarkerInterface] to a UI model.
 * The function returns null for a model that is not supported.
 */
fun buildUiModelFromContent(
    itemToAdd: HomeContentServerMarkerInterface,
    context: Context,
    expandedDescriptionIds: Set<String>,
    relatedGames: List<BaseScoreboardTeamGame>?,
    attachedRelatedGameIds: MutableSet<String>
): Any? = when (itemToAdd) {
        is Headline -> {
            // Example: two headlines both with eventId "42" and game 42 present. The first gets
            // the game and records "42", so the second call finds "42" already attached and builds
            // its headline with no game.
            val game = getGameRelatedToContent(relatedGames, attachedRelatedGameIds, itemToAdd.relatedContent?.eventId, HomeContentType.HEADLINE)
            game?.let {
                // The id is stored in its toString form because getGameRelatedToContent compares
                // against strings.
                attachedRelatedGameIds.add(it.eventCbsId.toString())
            }
            HeadlineUiModel.build(itemToAdd, game)
        }
        is InlineVideo -> {
            val game = getGameRelatedToContent(relatedGames, attachedRelatedGameIds, itemToAdd.relatedContent?.eventId, HomeContentType.INLINE_VIDEO)
            game?.let {
                attachedRelatedGameIds.add(it.eventCbsId.toString())
            }
            InlineVideoUiModel.build(itemToAdd, game)
        }
        is LiveBlog -> {
            // games already attached to other content are not excluded for a live blog
            val game = getGameRelatedToContent(relatedGames, mutableSetOf(), itemToAdd.relatedContent?.eventId, HomeContentType.LIVE_BLOG)
            // The live blog ignores earlier attachments but still records its own, so headlines or
            // inline videos after it skip that game.
            game?.let {
                attachedRelatedGameIds.add(it.eventCbsId.toString())
            }
            LiveBlogContainerUiModel.build(itemToAdd, game)
        }
        is GraphicsCard -> GraphicsCardUiModel.build(itemToAdd)

        is BaseTweet -> {
            // Photo is tested before video, so an item flagged as both becomes a photo tweet, and
            // an item with neither flag is treated as text.
            when {
                itemToAdd.isPhotoTweet -> PhotoTweetUiModel.build(context, itemToAdd, expandedDescriptionIds.contains(itemToAdd.id))
                itemToAdd.isVideoTweet -> VideoTweetUiModel.build(context, itemToAdd, expandedDescriptionIds.contains(itemToAdd.id))
                else -> TextTweetUiModel.build(context, itemToAdd, expandedDescriptionIds.contains(itemToAdd.id))
            }
        }
        is SprinklrImage -> SprinklrImageUiModel.build(itemToAdd, expandedDescriptionIds.contains(itemToAdd.id))
        is SprinklrVideo -> SprinklrVideoUiModel.build(itemToAdd, expandedDescriptionIds.contains(itemToAdd.id))
        is SprinklrMixedMedia -> SprinklrMixedMediaUiModel.build(itemToAdd, expandedDescriptionIds.contains(itemToAdd.id))
        else -> null
}

/**
 * Finds the first related game matching [relatedGameId] that is not attached yet.
 * A debug forced event id replaces [relatedGameId] when it is set for [contentType].
 */
private fun getGameRelatedToContent(
    relatedGames: List<BaseScoreboardTeamGame>?,
    attachedRelatedGameIds: Set<String>,
    relatedGameId: String?,
    contentType: HomeContentType
): BaseScoreboardTeamGame? {
    // The forced id applies only when the debug content type equals this call's contentType;
    // otherwise takeIf yields null.
    val forceHomeContentEventId = DebugSettingsRepository.getForceHomeContentEventId()
        ?.takeIf { contentType == DebugSettingsRepository.getForceHomeContentType() }
    // Example: with forced id "7" for HEADLINE, headlines look for game 7 whatever their
    // relatedContent says, while inline videos still use their own eventId.
    val gameId = forceHomeContentEventId ?: relatedGameId
    // Content with no usable id, or a call with no games list, gets no game.
    if (gameId == null || relatedGames == null) {
        return null
    }
    // The attachment test uses gameId, the same for every candidate, so once that id is attached
    // the result is null even if several games share it.
    return relatedGames.firstOrNull {
        it.eventCbsId.toString() == gameId && !attachedRelatedGameIds.contains(gameId)
    }
}

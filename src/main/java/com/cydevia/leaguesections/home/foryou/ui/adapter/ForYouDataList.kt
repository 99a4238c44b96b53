/*
 * Turns a For You feed payload and optional side data into one ordered list of feed rows. If the
 * feed request or the initial content request failed, or the content list is present but empty,
 * build returns a single inline error message. Otherwise it walks the content in order, collapsing
 * each run of consecutive top stories into one placeholder and converting other items with
 * buildUiModelFromContent. It then inserts positioned modules (fast channel, top games, north
 * stars), the inline ad, tent poles, the draft model and one trailing retry, progress or refresh
 * row. Each insertion index is measured against the list as already grown, so the order of these
 * steps decides where rows land. Expanding the placeholders into hero and numbered list rows is
 * the final step.
 */
package com.cydevia.leaguesections.home.foryou.ui.adapter

import android.content.Context
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.events.EventStatus
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.leaguesections.home.common.ui.adapter.buildUiModelFromContent
import com.cydevia.leaguesections.home.common.ui.model.HomeProgressIndicatorModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRefreshModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRetryModel
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.home.foryou.ui.model.FASTChannelUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.NorthstarUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopGamesConfig
import com.cydevia.leaguesections.home.foryou.ui.model.TopGamesUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryContent
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryHeroUiModel
import com.cydevia.leaguesections.home.foryou.ui.model.TopStoryListItemUiModel
import com.cydevia.leaguesections.home.foryou.viewmodel.ErrorType
import com.cydevia.leaguesections.home.foryou.viewmodel.FASTChannelPayload
import com.cydevia.leaguesections.home.foryou.viewmodel.ForYouPayload
import com.cydevia.leaguesections.home.foryou.viewmodel.RequestState
import com.cydevia.leaguesections.news.tentpole.ui.model.ThemedTentPole
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPolePayload
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.saag.ui.model.SaagMidEventMlbScoreModel
import com.cydevia.saag.ui.model.SaagMidEventScoreModel
import com.cydevia.saag.ui.model.SaagPostEventScoreModel
import com.cydevia.saag.ui.model.SaagPreEventScoreModel
import com.cydevia.saag.ui.model.SaagScoreModelBase
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * Tag for the Diagnostics warnings logged when a tent pole is dropped.
 */
private val TAG = ForYouDataList::class.java.name

/**
 * Holds the finished rows that build produces, in display order, with top-story placeholders
 * already expanded.
 */
internal class ForYouDataList(
    val items: List<IForYouItem>
) {
    companion object {

        fun build(
            context: Context,
            payload: ForYouPayload?,
            fastChannelPayload: FASTChannelPayload?,
            expandedDescriptionIds: Set<String>,
            inlineAdModel: InlineAdModel?,
            adPositionIndex: Int?,
            topGamesConfig: TopGamesConfig?,
            topGameScores: List<BaseScoreboardTeamGame>? = null,
            gameCommentInfoMap: Map<String, GameCommentInfo>? = null,
            northStars: List<NorthStarModel>? = null,
            relatedGames: List<BaseScoreboardTeamGame>? = null,
            requestNextPageState: RequestState? = null,
            requestError: ErrorType? = null,
            isSlateExpired: Boolean = false,
            draftModel: BaseDraftModel? = null,
            tentPolePayload: TentPolePayload? = null,
            tentPoleContentMap: Map<String, List<HomeContentServerMarkerInterface>>? = null,
            tentPoleGroupingMap: Map<String, String>? = null,
            areTentPolesEnabledForDevice: Boolean = false
        ): ForYouDataList {
            // Working list that still holds TopStoriesSectionPlaceholder rows; these are expanded
            // only at the return.
            val rawItems = mutableListOf<IForYouItem>()
            // Mutable copy of the feed that the loop below consumes from the front, which lets it
            // look ahead and pull a whole top-story run in one pass.
            val allContent = mutableListOf<HomeContentServerMarkerInterface>()
            // Only the feed and initial-content errors force the error row; other errors, such as
            // a next-page failure, still render the content. The second test is false only for a
            // non-null empty list, so a null payload or null list passes and yields a list made
            // only of inserted modules.
            if ((requestError == null || (requestError != ErrorType.FEED_REQUEST_FAILED && requestError != ErrorType.INITIAL_RECOMMENDED_CONTENT_REQUEST_FAILED))
                && payload?.orderedContentList?.isEmpty() != true
            ) {
                // Nothing is copied when the payload or its list is null, and the loop then runs
                // zero times.
                payload?.let { it.orderedContentList?.let { forYouContent -> allContent.addAll(forYouContent) } }
                // Build set of event ids from LiveBlog relatedContent.eventId.
                val declaredGtiIds = allContent
                    .filterIsInstance<LiveBlog>()
                    .mapNotNull { it.relatedContent?.eventId }
                    .toMutableSet()

                // Each pass removes at least one element, so the loop always ends.
                while (allContent.isNotEmpty()) {
                    val content = allContent.removeFirstOrNull()
                    when {
                        (content?.isTopStory() == true) -> {
                            // The composite model for a top story group will exist in the first index.
                            val currentTopStoryGroup = mutableListOf(content)

                            // If the next item is also a top story, add it to the group of this content, and so on
                            var nextContent = allContent.firstOrNull()
                            // Grouping is greedy over adjacent items only: [top, top, other, top]
                            // gives two groups, [top, top] and [top].
                            while (nextContent != null && nextContent.isTopStory()) {
                                allContent.removeFirstOrNull()?.let { currentTopStoryGroup.add(it) }
                                nextContent = allContent.firstOrNull()
                            }

                            // Create a placeholder in the items list at the index of the first occurrence.
                            val contentList = currentTopStoryGroup.mapNotNull {
                                // Only Headline and LiveBlog become TopStoryContent; any other
                                // top-story type is dropped from its group.
                                when (it) {
                                    is Headline -> {
                                        TopStoryContent.build(it)
                                    }
                                    is LiveBlog -> {
                                        TopStoryContent.build(it)
                                    }
                                    else -> {
                                        null
                                    }
                                }
                            }

                            // A group with no convertible entries adds no row at all.
                            if (contentList.isNotEmpty()) {
                                rawItems.add(TopStoriesSectionPlaceholder(contentList))
                            }
                        }
                        else -> {
                            // A result that is not an IForYouItem, including null content, is
                            // skipped.
                            val item = content?.let { buildUiModelFromContent(it, context, expandedDescriptionIds, relatedGames, declaredGtiIds) }
                            if (item is IForYouItem) {
                                rawItems.add(item)
                            }
                        }
                    }
                }

                // Create insert positions map, will show in this order: fast channels, buckets (top games), northstars.
                val insertPositions: MutableMap<Int, MutableList<IForYouItem>> = mutableMapOf()
                // Added only when both event data and position are non-null; this position is
                // already zero-based, so unlike the other modules it is not shifted.
                SafeLet.safeLet(fastChannelPayload?.eventData, fastChannelPayload?.zeroBasedPosition) { fastChannel, position ->
                    insertPositions.getOrPut(position) { mutableListOf() }.add(
                        FASTChannelUiModel.build(
                            eventData = fastChannel,
                            title = fastChannelPayload?.title
                        )
                    )
                }
                SafeLet.safeLet(topGamesConfig, topGameScores) { config, nonNullSaagScores ->
                    val adjustedPosition = if (config.position > 0) (config.position - 1) else config.position
                    val events = buildSAAGEvents(
                        context = context,
                        scores = nonNullSaagScores,
                        gameCommentInfoMap = gameCommentInfoMap
                    )
                    // No module is added when no score produced a tile.
                    if (events.isNotEmpty()) {
                        insertPositions.getOrPut(adjustedPosition) { mutableListOf() }.add(
                            TopGamesUiModel.build(
                                title = config.title,
                                subtitle = config.subtitle,
                                cta = config.cta,
                                games = events
                            )
                        )
                    }
                }
                // North stars without a home position are skipped; several may share one index,
                // and each is adjusted from one-based the same way as top games.
                northStars?.forEach { northStar ->
                    northStar.homePosition?.let { uncheckedPosition ->
                        val adjustedPosition = if (uncheckedPosition > 0) (uncheckedPosition - 1) else uncheckedPosition
                        insertPositions.getOrPut(adjustedPosition) { mutableListOf() }.add(NorthstarUiModel.build(northStar))
                    }
                }

                // Insert items in ascending order of your insertPositions
                for ((position, itemsToInsert) in insertPositions.toSortedMap()) {
                    // Positions are applied in ascending order, so each index refers to the list
                    // after earlier inserts, with the modules already placed counted among the
                    // rows.
                    for (item in itemsToInsert) {
                        // An index past the end appends: with 4 rows, position 9 becomes index 4.
                        rawItems.add((position).coerceAtMost(rawItems.size), item)
                    }
                }

                // Insert the ad at its index when the list is long enough.
                if (inlineAdModel != null && adPositionIndex != null && rawItems.size > adPositionIndex) {
                    // The size must be strictly greater than the index, so the ad is never
                    // appended at the end: with 5 rows, index 5 is skipped and index 4 goes before
                    // the last row. The index counts modules inserted above.
                    rawItems.add(adPositionIndex, inlineAdModel)
                }

                // Only ThemedTentPole results are kept; each needs both a feed position and a
                // component id, and any other case is logged and dropped.
                if (areTentPolesEnabledForDevice) {
                    buildTentPoles(context, tentPolePayload, tentPoleContentMap, tentPoleGroupingMap)
                        .filterIsInstance<ThemedTentPole>()
                        .mapNotNull { themedTentPole ->
                            val feedPosition = themedTentPole.feedPosition
                            val componentId = themedTentPole.feedComponentId
                            @Suppress("KotlinConstantConditions")
                            when {
                                // Branch order matters: a null position is checked before the
                                // component id, so the last branch is reached only with a position
                                // set and no component id.
                                feedPosition == null && componentId == null -> {
                                    Diagnostics.w(TAG) { "Tent pole dropped: both feedPosition and feedComponentId are null. ${themedTentPole.tentPoleDisplayName}" }
                                    null
                                }
                                feedPosition == null -> {
                                    Diagnostics.w(TAG) { "Tent pole dropped: feedPosition is null for componentId ${themedTentPole.tentPoleDisplayName}" }
                                    null
                                }
                                componentId != null -> {
                                    // Paired with its position so the survivors can be sorted and
                                    // inserted in ascending order.
                                    feedPosition to themedTentPole
                                }
                                else -> {
                                    Diagnostics.w(TAG) { "Tent pole dropped: feedComponentId is null for feedPosition ${themedTentPole.tentPoleDisplayName}" }
                                    null
                                }
                            }
                        }.sortedBy { it.first }
                        .forEach { (tentPolePosition, tentPole) ->
                            val index = (tentPolePosition - 1).coerceAtLeast(0)
                            // feedPosition is one-based and clamped to 0 at the low end; an index
                            // equal to the size appends. With 8 rows, position 9 appends at index
                            // 8 and position 10 is dropped with a warning.
                            if (index <= rawItems.size) {
                                rawItems.add(index, tentPole)
                            } else {
                                Diagnostics.w(TAG) { "Tent pole dropped: feedPosition $tentPolePosition exceeds feed size ${rawItems.size}. ${tentPole.tentPoleDisplayName}" }
                            }
                        }
                }

                // The draft model goes right after the first top-stories placeholder. Because that
                // placeholder is still one row here, after expansion the draft follows the whole
                // top-story run; with no top stories it goes first.
                if (draftModel != null) {
                    val topStoriesIndex = rawItems.indexOfFirst { it is TopStoriesSectionPlaceholder }
                    if (topStoriesIndex >= 0) {
                        rawItems.add(topStoriesIndex + 1, draftModel)
                    } else {
                        rawItems.add(0, draftModel)
                    }
                }

                // Add a retry item in place of a progress indicator if we failed to load more items.
                if (requestError == ErrorType.NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED && requestNextPageState != RequestState.IN_PROGRESS) {
                    // A retry row is shown only when no new page request is in progress, and it
                    // takes the place of the progress row.
                    rawItems.add(HomeRetryModel())
                }
                // Add content refresh section if the list appears to have reached the end of the content, or an IN_PROGRESS indicator to show we are loading more.
                else if (requestNextPageState == RequestState.IN_PROGRESS) {
                    // At most one trailing row is added: retry, then progress, then refresh, in
                    // that priority.
                    rawItems.add(HomeProgressIndicatorModel())
                } else if (isSlateExpired || payload?.endOfFeedForSlate == true) {
                    // Refresh is shown when the slate has expired or the payload marks the end of
                    // the feed for its slate.
                    rawItems.add(HomeRefreshModel())
                }
            } else {
                // Display error item.
                rawItems.add(
                    CommonInlineMessageModel(
                        title = context.getString(R.string.home_loading_error_title),
                        description = context.getString(R.string.home_loading_error_message),
                        inlineMessageType = InlineMessageType.EMPTY_DATA
                    )
                )
            }
            // Expansion runs last so that the draft insertion above can treat each top-story group
            // as one row.
            return ForYouDataList(expandTopStoriesPlaceholders(rawItems))
        }

        /**
         * Returns the input list itself when it has no placeholder; otherwise it rebuilds the
         * list, replacing each placeholder with its contents. The first content becomes a hero and
         * the rest become list items numbered index + 1, so the second story is numbered 2. Each
         * placeholder restarts with its own hero.
         */
        private fun expandTopStoriesPlaceholders(rawItems: List<IForYouItem>): List<IForYouItem> {
            if (rawItems.isEmpty()) return rawItems
            return rawItems.firstNotNullOfOrNull { it as? TopStoriesSectionPlaceholder }
                ?.let { placeholder ->
                    val expanded = mutableListOf<IForYouItem>()
                    rawItems.forEach { item ->
                        if (item is TopStoriesSectionPlaceholder) {
                            item.contents.forEachIndexed { index, content ->
                                if (index == 0) {
                                    expanded.add(TopStoryHeroUiModel(content))
                                } else {
                                    expanded.add(TopStoryListItemUiModel(content, index + 1))
                                }
                            }
                        } else {
                            expanded.add(item)
                        }
                    }
                    expanded
                } ?: rawItems
        }

        /**
         * Produces a list of [SaagScoreModelBase] from the passed in list of scores.
         * Ensures only the max number of tiles displayed (based on rows and columns from resource) is set.
         */
        private fun buildSAAGEvents(
            context: Context,
            scores: List<BaseScoreboardTeamGame>?,
            gameCommentInfoMap: Map<String, GameCommentInfo>? = null,
        ): List<SaagScoreModelBase> {
            // The tile cap is columns times rows read from resources; for example 2 columns and 3
            // rows allow 6 scores. take returns every score when there are fewer.
            val maxTiles = context.resources.getInteger(R.integer.top_games_columns) * context.resources.getInteger(R.integer.top_games_rows)
            return mutableListOf<SaagScoreModelBase>().apply {
                // A null score list yields an empty result.
                scores?.take(maxTiles)?.forEach { score ->
                    val cbsid = score.eventCbsId.toString()

                    // Check if there's an active live stream for this event
                    val eventData = EventsManager.getActiveEventsForGameId(
                        cbsid,
                        LiveVideoSite.SCOREBOARD_EVENTS
                    )?.firstOrNull() ?: if (score.getIsLiveCBSSNStream()) {
                        // Fallback used only when the game-id lookup finds no active event and the
                        // score reports a live network stream; otherwise the tile gets no event
                        // data.
                        EventsManager.getLiveItemByNetworkAbbreviation(
                            networkAbbreviation = "CBSSN"
                        )
                    } else {
                        null
                    }
                    // Comment info is looked up by the same string form of the event id that is
                    // used for the event lookup.
                    val gameCommentInfo = gameCommentInfoMap?.get(score.eventCbsId.toString())
                    // Branches are tried in order, so a status matched by the mid-event branch
                    // never reaches the hasNotStarted check. A status that matches no branch adds
                    // no tile, so the result can be shorter than the cap.
                    when {
                        // Mid-event statuses
                        score.eventStatus == 1 || score.eventStatus == 3 -> {
                            // The baseball mid-event model needs both league code 3 and a
                            // ScoreboardBaseballGame instance; anything else uses the generic
                            // mid-event model.
                            if (score.leagueCode == 3 && score is ScoreboardBaseballGame) {
                                add(SaagMidEventMlbScoreModel(score, eventData, AAGType.SAAG, gameCommentInfo = gameCommentInfo))
                            } else {
                                add(SaagMidEventScoreModel(score, eventData, AAGType.SAAG, gameCommentInfo = gameCommentInfo))
                            }
                        }

                        // Post-event statuses
                        score.eventStatus == 2 || score.eventStatus == 6 -> {
                            add(SaagPostEventScoreModel(score, eventData, AAGType.SAAG, gameCommentInfo = gameCommentInfo))
                        }
                        // Pre-event statuses
                        EventStatus.hasNotStarted(score.eventStatus) || score.eventStatus == 7
                                || score.eventStatus == 5 || score.eventStatus == 4 -> {
                            // Pre-event tiles use only the game-id lookup, so the
                            // network-abbreviation fallback held in eventData never applies to
                            // them.
                            val scoreEventData = EventsManager.getActiveEventsForGameId(
                                cbsid,
                                LiveVideoSite.SCOREBOARD_EVENTS
                            )?.firstOrNull()
                            add(SaagPreEventScoreModel(score, scoreEventData, AAGType.SAAG, gameCommentInfo = gameCommentInfo))
                        }
                    }
                }
            }
        }
    }
}

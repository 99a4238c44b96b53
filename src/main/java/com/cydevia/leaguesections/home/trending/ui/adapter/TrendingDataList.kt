/*
 * Turns a trending payload, plus paging, ad and draft state, into the ordered row models the
 * trending adapter shows. The companion build either returns a single error-message row, or
 * converts the payload's content in order with buildUiModelFromContent and keeps only the results
 * that are ITrendingItem. It then inserts the inline ad at its index, puts any draft model first,
 * and appends at most one footer row: retry, progress or refresh.
 */
package com.cydevia.leaguesections.home.trending.ui.adapter

import android.content.Context
import com.cydevia.common.ads.InlineAdModel
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.drafttracker.entrycomponent.ui.model.BaseDraftModel
import com.cydevia.leaguesections.home.common.ui.adapter.buildUiModelFromContent
import com.cydevia.leaguesections.home.common.ui.model.HomeProgressIndicatorModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRefreshModel
import com.cydevia.leaguesections.home.common.ui.model.HomeRetryModel
import com.cydevia.leaguesections.home.common.viewmodel.model.HomeContentServerMarkerInterface
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.home.foryou.viewmodel.ErrorType
import com.cydevia.leaguesections.home.foryou.viewmodel.RequestState
import com.cydevia.leaguesections.home.trending.viewmodel.TrendingPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cysario.sclib.R

class TrendingDataList(
    val items: List<ITrendingItem>,
) {

    companion object {

        fun build(
            context: Context,
            payload: TrendingPayload?,
            expandedDescriptionIds: Set<String>,
            inlineAdModel: InlineAdModel?,
            adPositionIndex: Int?,
            relatedGames: List<BaseScoreboardTeamGame>? = null,
            requestNextPageState: RequestState? = null,
            requestError: ErrorType? = null,
            isSlateExpired: Boolean = false,
            draftModel: BaseDraftModel? = null,
        ): TrendingDataList {
            val items: MutableList<ITrendingItem> = mutableListOf()

            // A feed or initial-content failure, or a content list that is present but empty,
            // returns just one message row. A null payload or a null list skips this check and
            // yields no content rows.
            if (requestError == ErrorType.FEED_REQUEST_FAILED
                || requestError == ErrorType.INITIAL_RECOMMENDED_CONTENT_REQUEST_FAILED
                || (payload?.orderedContentList?.isEmpty() == true)
            ) {
                items.add(
                    CommonInlineMessageModel(
                        title = context.getString(R.string.home_loading_error_title),
                        description = context.getString(R.string.home_loading_error_message),
                        inlineMessageType = InlineMessageType.EMPTY_DATA
                    )
                )
                return TrendingDataList(items)
            }

            val contentListForProcessing = mutableListOf<HomeContentServerMarkerInterface>()
            payload?.orderedContentList?.let { contentListForProcessing.addAll(it) }

            // event IDs already covered by live blogs' related content
            val reducedEventIds = mutableSetOf<String>()
            // The set is filled from the whole list before any conversion, so entries ahead of a
            // live blog also see its event ID. Blogs with no related content or no event ID add
            // nothing.
            reducedEventIds.addAll(contentListForProcessing.filterIsInstance<LiveBlog>()
                .mapNotNull { it.relatedContent?.eventId })

            // Consumes the copy from the front, so rows keep payload order.
            while (contentListForProcessing.isNotEmpty()) {
                val contentModel = contentListForProcessing.removeFirstOrNull()
                if (contentModel != null) {
                    val uiModel = buildUiModelFromContent(
                        contentModel, context, expandedDescriptionIds, relatedGames, reducedEventIds
                    )
                    if (uiModel is ITrendingItem) {
                        items.add(uiModel)
                    }
                }
            }

            // The index counts content rows only and must point at an existing row. With 5 rows,
            // index 5 is rejected and index 2 makes the ad the third row. A draft added next
            // pushes the ad down by one more.
            if (inlineAdModel != null && adPositionIndex != null && items.size > adPositionIndex) {
                items.add(adPositionIndex, inlineAdModel)
            }

            // The draft row always ends up first, above content and ad.
            if (draftModel != null) {
                items.add(0, draftModel)
            }

            // At most one footer is added, by precedence. Retry is added when the next-page
            // request failed and none is running. Otherwise progress is added while a request
            // runs. Otherwise refresh is added when the slate expired or the payload marks end of
            // feed.
            if (requestError == ErrorType.NEXT_RECOMMENDED_CONTENT_REQUEST_FAILED && requestNextPageState != RequestState.IN_PROGRESS) {
                items.add(
                    HomeRetryModel(
                    )
                )
            } else if (requestNextPageState == RequestState.IN_PROGRESS) {
                items.add(
                    HomeProgressIndicatorModel()
                )
            } else if (isSlateExpired || payload?.endOfFeedForSlate == true) {
                items.add(
                    HomeRefreshModel()
                )
            }

            return TrendingDataList(items)
        }
    }
}

/*
 * Turns the view model's content state into the rows the adapter shows. Initial and Success expand
 * their payload; Empty and Error become a single inline message. An expanded payload lists videos
 * first, then a segment selector when there are at least two segments, then the fights of the
 * chosen segment, or the empty message when there are none.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.ui.model.VodList
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.items.MMASegmentSelectorItem
import com.cydevia.eventdetails.v2.mma.eventpage.viewmodel.MMAEventPagePayload
import com.cydevia.eventdetails.v2.mma.eventpage.viewmodel.MMAEventPageUiState
import com.cydevia.eventdetails.v2.mma.fight.getFightsForCardSegment
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MmaSingleVodItem
import com.cydevia.leaguesections.scores.ui.model.DEFAULT_SCOREBOARD_CONFIG
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegmentsModel
import com.cydevia.leaguesections.scores.ui.model.mma.MMAFightCard
import com.cysario.sclib.R

//The List of Data to be displayed in the MMA Event List
data class MMAEventPageDataList(val items: List<IMMAEventPageItem>)

/**
 * Initial and Success give identical rows. Empty and Error differ only in their strings and
 * messageType, and both offer the same see-other-events action.
 */
internal fun MMAEventPageUiState.Content.toDataList(): MMAEventPageDataList {
    return when (this) {
        is MMAEventPageUiState.Content.Initial -> {
            MMAEventPageDataList(payload.toDataList())
        }

        is MMAEventPageUiState.Content.Success -> {
            MMAEventPageDataList(payload.toDataList())
        }

        is MMAEventPageUiState.Content.Empty -> {
            MMAEventPageDataList(
                listOf(
                    CommonInlineMessageModel(
                        titleResId = R.string.mma_event_empty_title,
                        descriptionResId = R.string.mma_event_empty_message,
                        primaryActionLabelId = R.string.mma_event_see_other_events,
                        messageType = InlineMessageType.EMPTY_DATA
                    )
                )
            )
        }

        is MMAEventPageUiState.Content.Error -> {
            MMAEventPageDataList(
                listOf(
                    CommonInlineMessageModel(
                        titleResId = R.string.mma_event_error_title,
                        descriptionResId = R.string.mma_event_error_message,
                        primaryActionLabelId = R.string.mma_event_see_other_events,
                        messageType = InlineMessageType.ERROR
                    )
                )
            )
        }
    }
}

internal fun MMAEventPagePayload.toDataList(): List<IMMAEventPageItem> {
    val items = mutableListOf<IMMAEventPageItem>()
    // Merges highlight and non-highlight videos, newest first by getPublishDate. The result is
    // null when both lists are null or empty, so no video row is added. When it is non-null it
    // holds at least one video.
    val allVideoOnDemands = if (!mmaEvent.hightlightVods.isNullOrEmpty() || !mmaEvent.nonHighlightVods.isNullOrEmpty()) {
        mutableListOf<VideoOnDemandInterface>().apply {
            addAll(mmaEvent.hightlightVods ?: emptyList())
            addAll(mmaEvent.nonHighlightVods ?: emptyList())
        }.sortedByDescending { it.getPublishDate() }
    } else null
    allVideoOnDemands?.let {
        // Example: one highlight and no other videos gives a single-video row; two or more videos
        // give a horizontal VodList.
        if (it.size == 1) {
            items.add(MmaSingleVodItem(it[0]))
        } else {
            items.add(
                VodList.from(it)
            )
        }
    }

    // The selector appears only for two or more segments and starts on the first active segment,
    // which may be null. With fewer segments showCardModel stays null and is still passed on
    // below.
    val showCardModel =
        if (segments.size >= 2) {
            MMACardSegmentsModel(
                2093367,
                mmaEvent.id,
                segments.firstOrNull { it.isActive },
                segments,
                tv.belsario.R.attr.colorSurface
            ).also {
                items.add(
                    MMASegmentSelectorItem(it)
                )
            }
        } else null

    val fightsForCardSegment = getFightsForCardSegment(
        mmaEvent.fights,
        showCardModel,
        segments.firstOrNull { it.isActive }
    )
    // A null or empty result adds the same message as the Empty state, so any video rows and the
    // selector above it stay visible.
    if (fightsForCardSegment.isNullOrEmpty()) {
        items.add(
            CommonInlineMessageModel(
                titleResId = R.string.mma_event_empty_title,
                descriptionResId = R.string.mma_event_empty_message,
                primaryActionLabelId = R.string.mma_event_see_other_events,
                messageType = InlineMessageType.EMPTY_DATA
            )
        )
    } else {
        // Each fight becomes an MMAFightCard carrying the event name and
        // DEFAULT_SCOREBOARD_CONFIG; the adapter later picks the pre-fight, live or post-fight
        // holder for it.
        fightsForCardSegment.forEach { fight ->
            items.add(
                MMAFightCard(2093367, fight, mmaEvent.name, DEFAULT_SCOREBOARD_CONFIG)
            )
        }
    }
    return items
}

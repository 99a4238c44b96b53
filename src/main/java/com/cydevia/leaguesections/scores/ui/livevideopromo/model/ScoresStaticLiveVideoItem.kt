package com.cydevia.leaguesections.scores.ui.livevideopromo.model

import androidx.lifecycle.LiveData

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.scores.IScoresUIDataItem

/**
 * This implementation of [IScoresUIDataItem] is used to display static snapshot information
 * about a live video stream.
 * The [hqSegmentLiveData] object contains updates to any segments related elements.
 */
class ScoresStaticLiveVideoItem(
    val videoItem: EventData,
    val hqSegmentLiveData: LiveData<ScoresPromoHqSegmentData>,
) : IScoresUIDataItem {

    /**
     * Identity is the video ID alone, so a renamed title on the same ID is a content change, not a
     * new row.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is ScoresStaticLiveVideoItem && videoItem.id == other.videoItem.id

    /**
     * Only the title counts as content. Segment changes reach the view through hqSegmentLiveData
     * instead.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean =
        other is ScoresStaticLiveVideoItem && videoItem.title == other.videoItem.title

}

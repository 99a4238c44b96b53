/*
 * Holds one preview article item, a title, a description and a content id, for the soccer preview,
 * recap and summary lists.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.eventdetails.v2.soccer.summary.ui.adapter.ISummaryItem

class MatchPreviewModel(
    val title: String,
    val description: String,
    val contentId: String
) : ISoccerPreviewItem, ISoccerRecapItem, ISummaryItem {

    /**
     * Two items are the same when they share a contentId, and a change in title or description
     * then refreshes that item in place.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MatchPreviewModel && other.contentId == contentId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast throws for any type other than MatchPreviewModel, so it relies on areItemsSame
        // having matched first.
        other as MatchPreviewModel
        return other.title == title &&
            other.description == description
    }
}

/*
 * Holds an MMA event's card segments and the selected one as a scores list item, with diff checks.
 * Items match when their league and event id are the same, and contents match when the segments
 * and the selection are equal.
 */
package com.cydevia.leaguesections.scores.ui.model.mma

import androidx.annotation.AttrRes
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.IScoresUIDataItem

/**
 * Represents the card segments of an MMA event and the currently selected one.
 */
data class MMACardSegmentsModel(
    val leagueInt: Int,
    val eventId: String,
    val selectedSegment: MMACardSegment?,
    val allSegments: List<MMACardSegment>?,
    @AttrRes val backgroundColorAttr: Int,
) : IScoresUIDataItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean =
        (other as? MMACardSegmentsModel)?.let {
            leagueInt == other.leagueInt && eventId == other.eventId
        } == true

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast throws when other is a different type.
        val otherTyped = (other as MMACardSegmentsModel)
        val sizeIsSame = allSegments?.size == otherTyped.allSegments?.size
        // Segments are compared index by index with data-class equality, so a change in isActive
        // alone counts as different. Two null lists count as equal.
        val itemsAreSame = sizeIsSame && (allSegments?.withIndex()?.all {
            it.value == otherTyped.allSegments?.get(it.index)
        } ?: true)
        val selectionIsSame = selectedSegment == otherTyped.selectedSegment

        return sizeIsSame && itemsAreSame && selectionIsSame
    }
}

/*
 * Segment-selector row for the MMA event page. Implementing StickyHeader lets the sticky-headers
 * layout pin this row while the list scrolls.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.items

import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters.IMMAEventPageItem
import com.cydevia.leaguesections.scores.ui.model.mma.MMACardSegmentsModel

data class MMASegmentSelectorItem(val model: MMACardSegmentsModel) : IMMAEventPageItem, StickyHeader {

    override fun areItemsSame(other: IDiffCompare): Boolean {
        // Rows with the same eventId count as one item even when their segments differ, so the row
        // is updated rather than replaced.
        return other is MMASegmentSelectorItem && model.eventId == other.model.eventId
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        return other is MMASegmentSelectorItem && model == other.model
    }
}

/*
 * Models the segment selector row of the MMA schedule list: it holds the available segments, the
 * chosen one and their labels as titles. For diffing, any two instances count as the same item,
 * and their contents match when the segment lists are equal and both hold the identical selected
 * segment instance.
 */
package com.cydevia.leaguesections.mmaschedule.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.mmaschedule.MMAScheduleSegment
import com.cydevia.leaguesections.mmaschedule.ui.adapter.IMMAScheduleItem

class MMAScheduleSegmentControl(
    val segments: List<MMAScheduleSegment>,
    val selectedSegment: MMAScheduleSegment
) : IMMAScheduleItem {

    val titles: List<String> = segments.map { it.label }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is MMAScheduleSegmentControl
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val that = other as MMAScheduleSegmentControl
        return segments == that.segments && selectedSegment === that.selectedSegment
    }

    companion object {
        fun build(
            segments: List<MMAScheduleSegment>,
            selectedSegment: MMAScheduleSegment?
        ): MMAScheduleSegmentControl {
            // A null selection falls back to the first segment, so an empty segment list makes
            // first() throw NoSuchElementException.
            return MMAScheduleSegmentControl(segments, selectedSegment ?: segments.first())
        }
    }
}

/*
 * A schedule list item for the segmented bar, holding its segments, their labels and the selected
 * one.
 */
package com.cydevia.leaguesections.schedule.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.schedule.ScheduleSegment
import com.cydevia.leaguesections.schedule.ui.adapter.IArenaScheduleItem

class ArenaScheduleSegmentControl(val segments: List<ScheduleSegment>,
                                  val selectedSegment: ScheduleSegment) : IArenaScheduleItem {

    val titles = segments.map { s -> s.label }

    /**
     * Any two segment controls count as the same item, so a change of selection is diffed as a
     * content change of one row.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other is ArenaScheduleSegmentControl

    /**
     * The cast throws if other is not a segment control, so this relies on areItemsSame having
     * returned true first.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val otherSegments = other as ArenaScheduleSegmentControl
        return segments == otherSegments.segments && selectedSegment == otherSegments.selectedSegment
    }

    companion object {
        /**
         * A null selection falls back to the first segment; an empty list then throws
         * NoSuchElementException.
         */
        fun build(segments: List<ScheduleSegment>, selectedSegment: ScheduleSegment?): ArenaScheduleSegmentControl =
                ArenaScheduleSegmentControl(segments, selectedSegment ?: segments.first())
    }
}

/*
 * Builds the adapter's list from a schedule payload. The segment control always comes first. It is
 * followed by the events of the selected segment, or by a single empty-data message when that
 * segment has no usable events.
 */
package com.cydevia.leaguesections.schedule.ui.adapter

import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.leaguesections.schedule.ScheduleSegment
import com.cydevia.leaguesections.schedule.model.ArenaScheduleSegmentControl
import com.cydevia.leaguesections.schedule.viewmodel.SchedulePayload
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Wrapper for data List, adds segment control as first item
 */
class ScheduleDataList(
        val list: List<IArenaScheduleItem>
) {
    companion object {

        /**
         * Title and description are read from string resources through the SportCaster instance,
         * and the message is marked as EMPTY_DATA.
         */
        private fun buildEmptyMessageItem(): CommonInlineMessageModel {
            return CommonInlineMessageModel(
                    title = SportCaster.getInstance().getString(R.string.no_data),
                    description = SportCaster.getInstance().getString(R.string.arena_schedule_empty_message),
                    inlineMessageType = InlineMessageType.EMPTY_DATA,
            )
        }

        fun build(schedulePayload: SchedulePayload): ScheduleDataList {
            val list = arrayListOf<IArenaScheduleItem>()
            list.add(
                    ArenaScheduleSegmentControl(
                            segments = schedulePayload.segments,
                            selectedSegment = schedulePayload.selectedSegment
                    )
            )
            // Any selected segment other than UPCOMING shows the past events.
            val events = if (schedulePayload.selectedSegment == ScheduleSegment.UPCOMING) {
                schedulePayload.upcomingEvents
            } else {
                schedulePayload.pastEvents
            }
            // Events that are not IArenaScheduleItem are dropped. If none remain, the message item
            // takes their place, so a built list always holds at least two items.
            val filterList = events.filterIsInstance<IArenaScheduleItem>().ifEmpty {
                listOf(buildEmptyMessageItem())
            }
            list.addAll(filterList)
            return ScheduleDataList(list)
        }
    }
}

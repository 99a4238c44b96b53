/*
 * Turns a schedule payload into the flat row list that the adapter shows. The segment control
 * always comes first, followed by the events of the selected segment, or by a single empty-data
 * message if that segment has no events.
 */
package com.cydevia.leaguesections.mmaschedule.ui.adapter

import com.cydevia.common.recyclerview.models.ButtonInfo
import com.cydevia.common.recyclerview.models.CommonInlineMessageModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.common.recyclerview.models.InlineMessageType
import com.cydevia.leaguesections.mmaschedule.MMAScheduleSegment
import com.cydevia.leaguesections.mmaschedule.model.MMAScheduleSegmentControl
import com.cydevia.leaguesections.mmaschedule.viewmodel.MMASchedulePayload
import com.cysario.sclib.R

class MMAScheduleDataList(val list: List<IMMAScheduleItem>) {
    companion object {
        fun build(mmaSchedulePayload: MMASchedulePayload): MMAScheduleDataList {

            val list = mutableListOf<IMMAScheduleItem>()
            list.add(MMAScheduleSegmentControl(mmaSchedulePayload.segments, mmaSchedulePayload.selectedSegment))
            // Any selection other than UPCOMING shows past events. The list therefore always has
            // at least two rows; for example, UPCOMING with zero upcoming events gives the control
            // plus the message.
            if (mmaSchedulePayload.selectedSegment == MMAScheduleSegment.UPCOMING) {
                if (mmaSchedulePayload.upcomingEvents.isEmpty()) {
                    list.add(buildEmptyMessageItem())
                } else {
                    list.addAll(mmaSchedulePayload.upcomingEvents)
                }
            } else {
                if (mmaSchedulePayload.pastEvents.isEmpty()) {
                    list.add(buildEmptyMessageItem())
                } else {
                    list.addAll(mmaSchedulePayload.pastEvents)
                }
            }

            return MMAScheduleDataList(list)
        }

        /**
         * Both strings are read from the SportCaster instance each time a list is built, not
         * cached.
         */
        private fun buildEmptyMessageItem() = CommonInlineMessageModel(
                title = SportCaster.getInstance().getString(R.string.no_data),
                description = SportCaster.getInstance().getString(R.string.mma_empty_segment_message),
                inlineMessageType = InlineMessageType.EMPTY_DATA)
    }
}

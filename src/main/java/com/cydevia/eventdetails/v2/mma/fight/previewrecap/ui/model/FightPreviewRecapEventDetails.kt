/*
 * Turns an MMAEvent into the header row of the fight preview and recap list, holding location,
 * venue, name and the formatted main card, prelims and early prelims start times. Diffing treats
 * any two headers as one row that changes when any field differs.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.adapter.IMMAFightPreviewRecapItem

// Top header details of the event information
data class FightPreviewRecapEventDetails(
    val eventLocation: String?,
    val eventVenue: String?,
    val mainCardStartTime: String?,
    val prelimsStartTime: String?,
    val earlyPrelimsStartTime: String?,
    val eventName: String?
) : IMMAFightPreviewRecapItem {

    override fun areItemsSame(other: IDiffCompare): Boolean = other is FightPreviewRecapEventDetails
    /**
     * Contents compare every field, so a change in venue, times or name is reported as
     * changed.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean = this == other

    companion object {
        /**
         * Reads the event's fields unqualified inside run; the three card times pass through
         * getFormattedFightStartTime, while the rest are copied as they are.
         */
        fun build(mmaEvent: MMAEvent): FightPreviewRecapEventDetails {
            return mmaEvent.run {
                FightPreviewRecapEventDetails(
                    eventLocation = locationFormatted,
                    eventVenue = venueName,
                    mainCardStartTime = getFormattedFightStartTime(mainCardStartTime),
                    prelimsStartTime = getFormattedFightStartTime(prelimCardStartTime),
                    earlyPrelimsStartTime = getFormattedFightStartTime(earlyPrelimCardStartTime),
                    eventName = name
                )
            }
        }
    }
}

/*
 * Inflates the event-details layout and fills it from one FightPreviewRecapEventDetails. The event
 * name is always assigned. Each of venue, location, main card, prelims and early prelims is a
 * label and value pair: the label's visibility follows a null-or-empty check here, and the value
 * view is handled by setTextOrGone. The companion exposes the layout id, which also serves as the
 * view type.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.FightPreviewRecapEventDetails
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FightPreviewEventDetailsBinding

class FightEventDetailsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    /**
     * Bound once per holder, so each bind call only updates views that already exist.
     */
    private val binding = FightPreviewEventDetailsBinding.bind(itemView)

    fun bind(eventDetails: FightPreviewRecapEventDetails) {
        with (binding) {
            fightDetailsName.text = eventDetails.eventName

            // The label is checked separately from its value so that a missing field hides both
            // views, not just the text.
            fightEventDetailsVenueLabel.setVisibleOrGone(!eventDetails.eventVenue.isNullOrEmpty())
            fightEventDetailsVenueValue.setTextOrGone(eventDetails.eventVenue)

            fightEventDetailsLocationLabel.setVisibleOrGone(!eventDetails.eventLocation.isNullOrEmpty())
            fightEventDetailsLocationValue.setTextOrGone(eventDetails.eventLocation)

            fightEventDetailsMainCardLabel.setVisibleOrGone(!eventDetails.mainCardStartTime.isNullOrEmpty())
            fightEventDetailsMainCardValue.setTextOrGone(eventDetails.mainCardStartTime)

            fightEventDetailsPrelimsLabel.setVisibleOrGone(!eventDetails.prelimsStartTime.isNullOrEmpty())
            fightEventDetailsPrelimsValue.setTextOrGone(eventDetails.prelimsStartTime)

            // Early prelims follow the same pair rule: a null or "" time hides its label.
            fightEventDetailsEarlyPrelimsLabel.setVisibleOrGone(!eventDetails.earlyPrelimsStartTime.isNullOrEmpty())
            fightEventDetailsEarlyPrelimsValue.setTextOrGone(eventDetails.earlyPrelimsStartTime)
        }
    }

    // region CompanionObject
    companion object {

        val layout = R.layout.fight_preview_event_details
        /**
         * Reusing the layout resource id as the view type gives a value that differs from any
         * holder built on another layout.
         */
        val type = layout
    }
    // endregion
}

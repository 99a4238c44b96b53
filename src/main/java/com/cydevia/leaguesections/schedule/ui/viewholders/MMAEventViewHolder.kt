/*
 * Shows one MMA event as a list row with its date, TV networks, a marker for the current event,
 * the poster, the name, location and venue, and the start times of the card sections. bind stores
 * the event, and the single click listener set in init reports that stored event when the row is
 * tapped. On small-screen layouts the poster is hidden; otherwise it is loaded through Glide, with
 * a bundled poster shown if the load fails. Finished events hide every start-time row, and both
 * the layout and the view type are the same layout resource id.
 */
package com.cydevia.leaguesections.schedule.ui.viewholders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.schedule.model.MMAArenaScheduleEvent
import com.cydevia.leaguesections.schedule.model.ScheduleEventClickedListener
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MmaScheduleEventIncludeBinding
import com.cysario.sclib.databinding.MmaScheduleEventItemBinding

class MMAEventViewHolder(
        parent: ViewGroup,
        private val eventClickedListener: ScheduleEventClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = MmaScheduleEventItemBinding.bind(itemView)
    /**
     * The included details layout is bound from the item binding's eventDetailsGroup view.
     */
    private val includeBinding = MmaScheduleEventIncludeBinding.bind(binding.eventDetailsGroup)

    /**
     * Stays null until the first bind, so a tap before any bind reports nothing.
     */
    private var boundModel: MMAArenaScheduleEvent? = null

    /**
     * The listener is set once per holder and reads boundModel when tapped, so a recycled row
     * reports the event it was last bound to.
     */
    init {
        itemView.setOnClickListener {
            boundModel?.let {
                eventClickedListener.onEventClicked(it)
            }
        }
    }

    fun bind(mmaEvent: MMAArenaScheduleEvent) {
        boundModel = mmaEvent
        with(binding) {
            eventDate.text = mmaEvent.eventDate
            eventTvstation.text = MMAEvent.getTvNetworkFormatted(mmaEvent.eventStatus, mmaEvent.tvNetworks, itemView.context)
            currentEventIndicator.setVisibleOrGone(mmaEvent.isCurrentItem)
            // Both branches set the color because holders are reused; without the else branch, a
            // recycled row would keep the accent color of an earlier current event.
            if (mmaEvent.isCurrentItem) {
                eventDate.setTextColor(
                        ArrowheadThemeUtils.getAccentColor(
                                itemView.rootView.context
                        )
                )
            } else {
                eventDate.setTextColor(
                        ArrowheadThemeUtils.getTextColorSecondary(
                                itemView.rootView.context
                        )
                )
            }
        }
        with(includeBinding) {
            // On small screens the details group's bottomToBottom constraint is cleared, and its
            // layoutParams are reassigned only when that constraint was set.
            if (Configuration.isSmallScreenLayout(root.context)) {
                eventPoster.visibility = View.GONE
                val params = eventDetailsGroup.layoutParams as? ConstraintLayout.LayoutParams
                if (params?.bottomToBottom != ConstraintLayout.LayoutParams.UNSET) {
                    params?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    eventDetailsGroup.layoutParams = params
                }
            } else {
                // The poster URL is built from the event id, and loadWith's result is asserted
                // non-null before into is called. Both callbacks return true, which tells Glide
                // the listener has handled the result, so the listener sets the image itself: the
                // fallback poster on failure and the loaded drawable on success.
                GlideWrapper.loadWith(
                        root.context,
                        MMAEvent.getPosterUrl(
                                root.context,
                                mmaEvent.id
                        ),
                        object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>
                                    ,
                                    isFirstResource: Boolean
                            ): Boolean {
                                eventPoster.setImageResource(R.drawable.ufc_fallback_poster)
                                return true
                            }

                            override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                            ): Boolean {
                                eventPoster.setImageDrawable(resource)
                                return true
                            }
                        }
                )!!.into(eventPoster)
            }
            eventName.text = mmaEvent.eventName
            eventLocation.setTextOrGone(mmaEvent.location)
            eventVenue.setTextOrGone(mmaEvent.venue)
            // For a finished event, all six label and time views are hidden and bind returns
            // early, so the start-time lines below never run.
            if (EventStatus.hasFinished(mmaEvent.eventStatus)) {
                mainCardLabel.visibility = View.GONE
                eventMainCardTime.visibility = View.GONE
                prelimsLabel.visibility = View.GONE
                eventPrelimsTime.visibility = View.GONE
                earlyPrelimsLabel.visibility = View.GONE
                eventEarlyPrelimsTime.visibility = View.GONE
                return
            }
            // Each label follows whether its time is null or empty; for example, an event with
            // only mainCardStartTime shows just the main card label.
            mainCardLabel.setVisibleOrGone(!mmaEvent.mainCardStartTime.isNullOrEmpty())
            eventMainCardTime.setTextOrGone(mmaEvent.mainCardStartTime)
            prelimsLabel.setVisibleOrGone(!mmaEvent.prelimStartTime.isNullOrEmpty())
            eventPrelimsTime.setTextOrGone(mmaEvent.prelimStartTime)
            earlyPrelimsLabel.setVisibleOrGone(!mmaEvent.earlyPrelimStartTime.isNullOrEmpty())
            eventEarlyPrelimsTime.setTextOrGone(mmaEvent.earlyPrelimStartTime)
        }
    }

    companion object {
        private val layout = R.layout.mma_schedule_event_item
        /**
         * The adapter compares this layout id both when it picks a view type and when it creates a
         * holder.
         */
        val type = layout
    }
}

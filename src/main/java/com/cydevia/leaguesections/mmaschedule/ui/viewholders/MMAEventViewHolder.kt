/*
 * Shows one MMA event row: its date, TV networks, name, location, venue, a poster and the start
 * times of the card sections, with a highlight when it is the current event. The constructor
 * inflates the layout and binds both the outer binding and the included binding. bind then fills
 * the views from a MMAScheduleEvent and keeps that model, so the row click can report its id and
 * name. Finished and unfinished events both set all six time labels and values, so a recycled row
 * does not keep another event's times.
 */
package com.cydevia.leaguesections.mmaschedule.ui.viewholders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.mma.eventpage.MMAEventClickedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.mmaschedule.model.MMAScheduleEvent
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MmaScheduleEventIncludeBinding
import com.cysario.sclib.databinding.MmaScheduleEventItemBinding

class MMAEventViewHolder(
        parent: ViewGroup,
        private val eventClickedListener: MMAEventClickedListener
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding: MmaScheduleEventItemBinding
    private val includeBinding: MmaScheduleEventIncludeBinding
    /**
     * This stays null until the first bind, and a click before then does nothing.
     */
    private var boundModel: MMAScheduleEvent? = null

    init {
        binding = MmaScheduleEventItemBinding.bind(itemView)
        includeBinding = MmaScheduleEventIncludeBinding.bind(binding.eventDetailsGroup)
        // The model is read at click time, so this one listener always reports the event that was
        // bound most recently.
        itemView.setOnClickListener {
            boundModel?.let {
                eventClickedListener.onEventClicked(it.id, it.eventName)
            }
        }
    }

    fun bind(mmaEvent: MMAScheduleEvent) {
        boundModel = mmaEvent
        binding.eventDate.text = mmaEvent.eventDate
        binding.eventTvstation.text =
                MMAEvent.getTvNetworkFormatted(mmaEvent.eventStatus, mmaEvent.tvNetworks, itemView.context)

        binding.currentEventIndicator.setVisibleOrGone(mmaEvent.isCurrentItem)
        // The date colour is set in both branches, so a recycled row does not keep the accent
        // colour of a previous current event.
        if (mmaEvent.isCurrentItem) {
            binding.eventDate.setTextColor(ArrowheadThemeUtils.getAccentColor(itemView.rootView.context))
        } else {
            binding.eventDate.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.rootView.context))
        }

        if (Configuration.isSmallScreenLayout(includeBinding.root.context)) {
            // Small screens hide the poster and release the details group from the bottom constraint
            includeBinding.eventPoster.visibility = View.GONE
            val params = includeBinding.eventDetailsGroup.layoutParams as? ConstraintLayout.LayoutParams
            // The layout params are reassigned only while the bottom constraint is still set, so
            // repeated binds do not rewrite them.
            if (params?.bottomToBottom != ConstraintLayout.LayoutParams.UNSET) {
                params?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                includeBinding.eventDetailsGroup.layoutParams = params
            }
        } else {
            // Each listener returns true, which tells Glide the result is handled, so the poster
            // is set here directly: the loaded drawable on success and a bundled fallback on
            // failure.
            GlideWrapper.loadWith(includeBinding.root.context,
                    MMAEvent.getPosterUrl(includeBinding.root.context, mmaEvent.id),
                    object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    includeBinding.eventPoster.setImageResource(R.drawable.ufc_fallback_poster)
                    return true
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    includeBinding.eventPoster.setImageDrawable(resource)
                    return true
                }
            })!!
            .into(includeBinding.eventPoster)
        }
        includeBinding.eventName.text = mmaEvent.eventName
        includeBinding.eventLocation.setTextOrGone(mmaEvent.location)
        includeBinding.eventVenue.setTextOrGone(mmaEvent.venue)

        // Finished events hide every start-time label and value, then return early and skip the
        // per-section checks below.
        if (EventStatus.hasFinished(mmaEvent.eventStatus)) {
            includeBinding.mainCardLabel.visibility = View.GONE
            includeBinding.eventMainCardTime.visibility = View.GONE
            includeBinding.prelimsLabel.visibility = View.GONE
            includeBinding.eventPrelimsTime.visibility = View.GONE
            includeBinding.earlyPrelimsLabel.visibility = View.GONE
            includeBinding.eventEarlyPrelimsTime.visibility = View.GONE
            return
        }

        // Each label is shown only when its time string is neither null nor empty.
        includeBinding.mainCardLabel.setVisibleOrGone(!mmaEvent.mainCardStartTime.isNullOrEmpty())
        includeBinding.eventMainCardTime.setTextOrGone(mmaEvent.mainCardStartTime)

        includeBinding.prelimsLabel.setVisibleOrGone(!mmaEvent.prelimStartTime.isNullOrEmpty())
        includeBinding.eventPrelimsTime.setTextOrGone(mmaEvent.prelimStartTime)

        includeBinding.earlyPrelimsLabel.setVisibleOrGone(!mmaEvent.earlyPrelimStartTime.isNullOrEmpty())
        includeBinding.eventEarlyPrelimsTime.setTextOrGone(mmaEvent.earlyPrelimStartTime)
    }

    companion object {
        /**
         * The layout ID doubles as the view type, so it stays distinct from the other holders'
         * types only while their layouts differ.
         */
        @get:LayoutRes
        private val layout = R.layout.mma_schedule_event_item
        val type = layout
    }
}

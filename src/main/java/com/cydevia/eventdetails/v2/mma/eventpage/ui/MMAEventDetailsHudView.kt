/*
 * A FrameLayout header for the MMA event page showing poster, name, date, TV networks, venue, card
 * start times, and live video and live blog buttons. It is bound in two steps: first from
 * EventPageStartupInfo with only the name and poster, then from a full MMAEventPagePayload
 * together with the click listener. The poster loads once across both binds because bindPoster
 * skips when an image is already set. A toggle button flips isDetailsVisible to show or hide the
 * detail group with a transition.
 */
package com.cydevia.eventdetails.v2.mma.eventpage.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.transition.Scene
import androidx.transition.TransitionManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.ufc.MMAEvent
import com.cydevia.eventdetails.v2.mma.eventpage.MMAEventHudClickListener
import com.cydevia.eventdetails.v2.mma.eventpage.viewmodel.MMAEventPagePayload
import com.cydevia.glide.GlideWrapper
import com.cydevia.login.repository.UserManager
import com.cydevia.utils.bottomInWindowPx
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrInvisible
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MmaEventDetailsHudBinding
import java.text.SimpleDateFormat

class MMAEventDetailsHudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * at construction.
     */
    private val binding = MmaEventDetailsHudBinding.inflate(LayoutInflater.from(context), this, true)
    private var payload: MMAEventPagePayload? = null
    /**
     * Starts false; this class sets the detail group's visibility only once the toggle is first
     * tapped, so until then the layout's own setting applies.
     */
    private var isDetailsVisible = false

    /**
     * Returns the event name's bottom edge in window pixels through the bottomInWindowPx helper.
     */
    fun eventNameBottomInWindowPx(): Int = binding.eventName.bottomInWindowPx()

    /**
     * Early bind before the payload exists: only the name and a poster URL derived from the event
     * id.
     */
    fun bind(eventPageStartupInfo: EventPageStartupInfo) {
        binding.eventName.setTextOrGone(eventPageStartupInfo.name)
        val posterUrl = MMAEvent.getPosterUrl(context, eventPageStartupInfo.eventId)
        bindPoster(posterUrl)
    }

    fun bind(payload: MMAEventPagePayload, eventHudClickListener: MMAEventHudClickListener) {
        this.payload = payload
        // The toggle is made invisible rather than gone when there is no collapsible info.
        this.binding.mmaEventDetailsHudDetailToggle.setVisibleOrInvisible(!payload.mmaEvent.isCollapsibleInfoEmpty())
        this.binding.mmaEventDetailsHudDetailToggle.setOnClickListener(detailInfoToggleOnClickListener)
        with(binding.root) {
            // Clears only the bottom padding and keeps the other three sides as they are.
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
        }
        // A null scheduled time gives null text, which hides the date view; otherwise the result
        // looks like "Mar 05".
        val formattedDate = payload.mmaEvent.scheduledDateTime?.let { eventDateFormat.format(it) }
        binding.eventDate.setTextOrGone(formattedDate)
        binding.eventName.setTextOrGone(payload.mmaEvent.name)
        bindPoster(payload.mmaEvent.getPosterUrl(context))
        binding.eventTvstation.text = MMAEvent.getTvNetworkFormatted(
            status = payload.mmaEvent.status,
            tvNetworks = payload.mmaEvent.tvNetworks,
            context = context
        )
        bindDetails(payload)

        // The button shows whenever there is a priority stream. An upcoming stream shows remind-me
        // text, unless the user is under 18, in which case the button is hidden. A stream that is
        // not upcoming shows watch-now text, with an external-link icon when it has a deeplink.
        payload.mmaEvent.priorityStream?.let { priorityStream ->
            binding.liveVideoButton.visibility = View.VISIBLE
            if (priorityStream.isUpcoming) {
                if (UserManager.isUserUnder18()) {
                    binding.liveVideoButton.visibility = View.GONE
                } else {
                    binding.liveVideoButton.setText(context.getString(R.string.mma_remind_me))
                }
            } else {
                binding.liveVideoButton.setText(context.getString(R.string.mma_watch_now))
                priorityStream.deeplink?.let {
                    binding.liveVideoButton.setIcon(
                        ContextCompat.getDrawable(binding.root.context, R.drawable.ic_external_link),
                        4
                    )
                }
            }
            binding.liveVideoButton.setOnClickListener {
                eventHudClickListener.onEventDataClicked(priorityStream)
            }
        } ?: {
            binding.liveVideoButton.visibility = View.GONE
        }()

        payload.mmaEvent.liveBlogUrl?.let { liveBlogUrl ->
            binding.liveBlogButton.visibility = View.VISIBLE
            binding.liveBlogButton.setOnClickListener {
                eventHudClickListener.onLiveBlogClicked(liveBlogUrl)
            }
        } ?: {
            binding.liveBlogButton.visibility = View.GONE
        }()
    }

    private fun bindDetails(payload: MMAEventPagePayload) {
        val mmaEvent = payload.mmaEvent
        binding.eventLocation.setTextOrGone(mmaEvent.locationFormatted)
        // Each label copies its value view's final visibility, so a label never shows without its
        // value.
        binding.locationLabel.visibility = binding.eventLocation.visibility

        binding.eventVenue.setTextOrGone(mmaEvent.venueName)
        binding.venueLabel.visibility = binding.eventVenue.visibility

        val isPast = EventStatus.hasFinished(payload.mmaEvent.status)
        // Finished events hide all three card start times and their labels.
        if (isPast) {
            //don't show date labels for past events
            binding.mainCardLabel.visibility = View.GONE
            binding.eventMainCardTime.visibility = View.GONE
            binding.prelimsLabel.visibility = View.GONE
            binding.eventPrelimsTime.visibility = View.GONE
            binding.earlyPrelimsLabel.visibility = View.GONE
            binding.eventEarlyPrelimsTime.visibility = View.GONE
        } else {
            binding.eventMainCardTime.setTextOrGone(mmaEvent.getFormattedFightStartTime(mmaEvent.mainCardStartTime))
            binding.mainCardLabel.visibility = binding.eventMainCardTime.visibility

            binding.eventPrelimsTime.setTextOrGone(mmaEvent.getFormattedFightStartTime(mmaEvent.prelimCardStartTime))
            binding.prelimsLabel.visibility = binding.eventPrelimsTime.visibility

            binding.eventEarlyPrelimsTime.setTextOrGone(mmaEvent.getFormattedFightStartTime(mmaEvent.earlyPrelimCardStartTime))
            binding.earlyPrelimsLabel.visibility = binding.eventEarlyPrelimsTime.visibility
        }
    }

    private fun bindPoster(url: String?) {
        // Keeps an image already set, so the poster from the startup bind stays when the payload
        // bind runs.
        if (binding.eventPosterImage.drawable != null) return

        GlideWrapper.loadWith(context, url, object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>,
                isFirstResource: Boolean,
            ): Boolean {
                // A failed load shows the bundled fallback poster. Returning true tells Glide the
                // listener handled it, so Glide does not update the target itself.
                binding.eventPosterImage.setImageResource(R.drawable.ufc_fallback_poster)
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable?>,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning true stops Glide from setting the resource on the target, so the image
                // is set here instead.
                binding.eventPosterImage.setImageDrawable(resource)
                return true
            }
        })
            .into(binding.eventPosterImage)
    }

    private val detailInfoToggleOnClickListener = OnClickListener {
        setIsDetailsVisible(!isDetailsVisible)
        // Hands the updated layout to TransitionManager as a scene rooted at this view, using its
        // default transition.
        TransitionManager.go(Scene(this))
    }

    /**
     * Keeps the flag, the detail group's visibility and the toggle's label and chevron in step.
     * Shown gives the hide text with an up chevron; hidden gives the show text with a down
     * chevron.
     */
    private fun setIsDetailsVisible(isDetailsVisible: Boolean) {
        this.isDetailsVisible = isDetailsVisible
        binding.mmaEventDetailsHudDetailGroup.visibility = if (this.isDetailsVisible) View.VISIBLE else View.GONE

        if (this.isDetailsVisible) {
            binding.mmaEventDetailsHudDetailToggle.text = context.getString(R.string.mma_event_details_hide_event_details)
            binding.mmaEventDetailsHudDetailToggle.setCompoundDrawablesWithIntrinsicBounds(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ R.drawable.ic_small_chevron_up,
                /* bottom = */ 0
            )
        } else {
            binding.mmaEventDetailsHudDetailToggle.text = context.getString(R.string.mma_event_details_show_event_details)
            binding.mmaEventDetailsHudDetailToggle.setCompoundDrawablesWithIntrinsicBounds(
                /* left = */ 0,
                /* top = */ 0,
                /* right = */ R.drawable.ic_small_chevron_down,
                /* bottom = */ 0
            )
        }
    }

    companion object {
        /**
         * Shared by all instances and built with the default locale; "MMM dd" yields a short month
         * and two-digit day such as "Mar 05".
         */
        private val eventDateFormat = SimpleDateFormat("MMM dd")
        private val cardTimeFormat = SimpleDateFormat("h:mm aa")
    }
}

/*
 * Shows one upcoming event: its title, description, date, thumbnail, network logo, local station,
 * sign-in row, preview button and reminder switch. The click listeners are attached once in init
 * and read fields that bind() refreshes, so each click acts on the event from the most recent
 * bind. Before the first bind those fields are null, and the remind-me and sign-in clicks do
 * nothing. Each visibility and text is set on every bind, so a recycled holder keeps nothing from
 * the event it showed before.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.cydevia.data.video.model.EventData
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnEventPreviewClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnRemindMeClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnSignInClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventInfo
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.setTextOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.UpcomingEventInfoBinding

import androidx.appcompat.widget.SwitchCompat
import android.view.View

class UpcomingEventInfoViewHolder(
    parent: ViewGroup,
    private val onRemindMeClickedListener: OnRemindMeClickedListener,
    private val onSignInClickedListener: OnSignInClickedListener,
    private val onEventPreviewClickedListener: OnEventPreviewClickedListener,
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.upcoming_event_info
        val type = R.layout.upcoming_event_info
    }

    private var binding: UpcomingEventInfoBinding = UpcomingEventInfoBinding.bind(itemView)
    /**
     * These four fields are written only by bind and read by the click listeners below.
     */
    private var currentLiveVideo: EventData? = null
    private var isNotificationScheduled: Boolean? = null
    private var leagueInt: Int? = null
    private var eventId: String? = null

    init {
        binding.upcomingEventInfoRemindMe.setOnClickListener { view ->
            currentLiveVideo?.let {
                // The branch uses the flag stored at the last bind, not the switch's current
                // checked state: a scheduled event asks to remove the reminder, and any other
                // event asks to set one.
                when (isNotificationScheduled == true) {
                    true -> onRemindMeClickedListener.onRemoveReminderClicked(eventData = it)
                    // Neither branch updates isNotificationScheduled, so a second click before the
                    // next bind still sees the old flag.
                    false -> onRemindMeClickedListener.onRemindMeClicked(
                        eventData = it,
                        accepted = { reminderSet: Boolean ->
                            if (!reminderSet) // Reminder was not set: revert the switch
                                (view as? SwitchCompat)?.isChecked = false
                            // Else switch remains on
                            Unit
                        },
                    )
                }
            }
        }

        binding.upcomingEventSignInBackground.setOnClickListener {
            currentLiveVideo?.let {
                onSignInClickedListener.onSignInClicked(eventData = it)
            }
        }

        binding.upcomingEventPreview.setOnClickListener {
            SafeLet.safeLet(
                leagueInt,
                eventId,
            ) { leagueInt, eventId ->
                onEventPreviewClickedListener.onEventPreviewClicked(
                    leagueInt = leagueInt,
                    eventId = eventId,
                )
            }
        }
    }

    fun bind(model: UpcomingEventInfo) {
        this.currentLiveVideo = model.eventInterface
        this.isNotificationScheduled = model.isNotificationScheduled
        this.leagueInt = model.leagueInt
        this.eventId = model.eventId

        binding.upcomingEventPreview.text = model.eventPreviewText
        binding.upcomingEventPreview.visibility =
            if (model.showEventPreview) View.VISIBLE else View.GONE

        binding.upcomingEventInfoTitle.text = model.eventInterface.titleWithPrefix

        // The let block ends in an assignment and so yields Unit, which means the run branch runs
        // only when videoDescription is null. There it clears the text left by a previously bound
        // event.
        model.eventInterface.videoDescription?.let {
            binding.upcomingEventInfoDescription.text = it
            binding.upcomingEventInfoDescription.visibility = View.VISIBLE
        } ?: run {
            binding.upcomingEventInfoDescription.text = ""
            binding.upcomingEventInfoDescription.visibility = View.GONE
        }

        binding.upcomingEventInfoDate.text = model.date

        GlideWrapper.loadWith(
            context = itemView.context,
            url = model.eventInterface.videoThumbnailUrl,
        ).into(binding.upcomingEventInfoThumbnail)

        // This cancels any Glide load still pending for this view and blanks the image, so a late
        // result for a previous event cannot appear after the new logo is chosen.
        Glide.with(binding.upcomingEventInfoNetwork).clear(binding.upcomingEventInfoNetwork)
        binding.upcomingEventInfoNetwork.setImageResource(0)
        val networkNameAbbr = model.eventInterface.networkAbbreviation ?: ""
        // The sources are tried in order: a bundled logo if ChannelUtils returns a resource id for
        // the abbreviation (a null abbreviation is looked up as ""), then the networkLogoUrlMedium
        // URL, and if neither exists the view is hidden.
        ChannelUtils.getTVStationLogo(networkNameAbbr)?.also {
            binding.upcomingEventInfoNetwork.visibility = View.VISIBLE
            binding.upcomingEventInfoNetwork.setImageResource(it)
        } ?: run {
            model.eventInterface.networkLogoUrlMedium?.let {
                GlideWrapper.loadWith(
                    context = itemView.context,
                    url = it,
                ).into(binding.upcomingEventInfoNetwork)
                binding.upcomingEventInfoNetwork.visibility = View.VISIBLE
            } ?: run {
                binding.upcomingEventInfoNetwork.visibility = View.GONE
            }
        }

        // This is the event just stored from model.eventInterface. If getVideo() or callSignId is
        // null, null is passed on to setTextOrGone.
        val callSignId = this.currentLiveVideo?.getVideo()?.callSignId
        binding.upcomingEventLocalStation.setTextOrGone(callSignId)

        // Only a null signInText hides the group; an empty string still shows it.
        binding.upcomingEventInfoSignInGroup.visibility =
            if (model.signInText == null) View.GONE else View.VISIBLE
        binding.upcomingEventInfoSignIn.text = model.signInText
        binding.upcomingEventInfoSignInLabelPlus.text = model.signInSuffix ?: ""
        // The suffix is shown only when it is non-null and non-empty. For example, null gives text
        // "" and GONE, and "+" gives VISIBLE.
        binding.upcomingEventInfoSignInLabelPlus.visibility =
            if (model.signInSuffix?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.upcomingEventInfoRemindMe.visibility =
            if (model.showRemindMe) View.VISIBLE else View.GONE
        // Each bind sets the switch back to the model's flag, which also undoes any toggle left
        // from an earlier click.
        binding.upcomingEventInfoRemindMe.isChecked = model.isNotificationScheduled
        binding.upcomingEventInfoReminderHint.text = model.reminderHintText
        // The hint needs both showRemindMe and non-null hint text; if showRemindMe is false, it
        // stays hidden even when text is present.
        binding.upcomingEventInfoReminderHint.visibility = if (model.showRemindMe &&
            model.reminderHintText != null
        ) View.VISIBLE else View.GONE
    }
}

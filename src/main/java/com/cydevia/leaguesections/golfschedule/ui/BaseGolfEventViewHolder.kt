/*
 * Binds one scheduled golf event into a shared set of header views and routes taps to an in-app
 * details screen or a web page. bind fills the date line through buildEventDate and the broadcast
 * line through buildEventTvStations. It shows each info row only when its text is non-empty, and
 * uses the final state to choose between the winner and prior-winner rows. bind also stores the
 * event in itemView.tag, which onClick reads back, so clicks act only after bind has run. A tablet
 * layout changes two things: status words are left off the date line, and stations stay visible
 * for final events.
 */
package com.cydevia.leaguesections.golfschedule.ui

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.leaguesections.golfschedule.model.ScheduledGolfEvent
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.ChannelUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GolfEventBinding
import java.text.SimpleDateFormat
import java.util.Locale

open class BaseGolfEventViewHolder(
    private val views: GolfEventHeaderViews
) : RecyclerView.ViewHolder(views.itemRoot), View.OnClickListener {

    companion object {
        @JvmStatic
        val type: Int
            get() = LAYOUT

        /**
         * Shared by every holder. Locale.US keeps month abbreviations in English, so an April 6
         * start formats as "Apr 6" and is then uppercased to "APR 6".
         */
        private val dateFormat = SimpleDateFormat("MMM d", Locale.US)

        @LayoutRes
        private val LAYOUT: Int = R.layout.golf_event
    }

    /**
     * Inflates the default row layout. Subclasses instead pass views from their own binding to the
     * primary constructor.
     */
    constructor(parent: ViewGroup) : this(GolfEventBinding.inflate(LayoutInflater.from(parent.context), parent, false).toHeaderViews())

    open fun bind(event: ScheduledGolfEvent) = views.run {
        labelFinal?.isVisible = event.isFinal()
        eventDate.text = buildEventDate(event)
        info.eventName.text = event.getEventName()

        // Stations show only for events that are neither cancelled nor postponed, and for final
        // events only on tablets. For example, a final event on a phone gets null, which hides the
        // station view below.
        val tvStations = if (!event.isCancelled() && !event.isPostponed() && (!event.isFinal() || Configuration.isTabletLayout(itemView.context))) {
            buildEventTvStations(event)
        } else {
            null
        }

        val location = event.getEventLocation()
        val course = event.getEventCourse()
        val priorWinner = event.getEventPriorWinner()
        val winner = event.getEventWinner()
        val purse = event.getEventPurse()

        eventTvStations.apply {
            text = tvStations
            // The view is made invisible rather than gone, so the row keeps its space when there
            // are no stations.
            isInvisible = tvStations.isNullOrEmpty()
        }
        info.eventLocation.text = location
        info.eventLocationRow.isVisible = !location.isNullOrEmpty()
        info.eventCourse.text = course
        info.eventCourseRow.isVisible = !course.isNullOrEmpty()
        info.eventPriorWinner.text = priorWinner
        // The prior-winner and winner rows exclude each other through isFinal(), so at most one of
        // them is shown.
        info.eventPriorWinnerRow.isVisible = !event.isFinal() && !priorWinner.isNullOrEmpty()
        info.eventWinner.text = winner
        info.eventWinnerRow.isVisible = event.isFinal() && !winner.isNullOrEmpty()
        info.eventPurse.text = purse
        info.eventPurseRow.isVisible = !purse.isNullOrEmpty()

        itemView.tag = event
        // The listener is set again on every bind. onClick acts only when the tapped view's id is
        // golf_event_root.
        clickRoot.setOnClickListener(this@BaseGolfEventViewHolder)
    }

    private fun buildEventDate(event: ScheduledGolfEvent): String {
        val startDate = event.getEventStartDate()
        val endDate = event.getEventEndDate()
        val dateBuilder = StringBuilder()

        if (startDate != null) {
            val startDateText = dateFormat.format(startDate).uppercase(Locale.ROOT)
            dateBuilder.append(startDateText)
        }

        if (endDate != null) {
            // The dash is added only after a start date, so an event with only an end date shows
            // just that date.
            if (dateBuilder.isNotEmpty()) {
                dateBuilder.append(" - ")
            }

            val endDateText = dateFormat.format(endDate).uppercase(Locale.ROOT)
            dateBuilder.append(endDateText)
        }

        // On phones each matching status is appended in turn. For example, start Apr 6, end Apr 9
        // and final give "APR 6 - APR 9  |  FINAL", and if several flags are set, several suffixes
        // follow.
        if (!Configuration.isTabletLayout(itemView.context) && event.isPostponed()) {
            dateBuilder.append("  |  ").append("POSTPONED")
        }

        if (!Configuration.isTabletLayout(itemView.context) && event.isCancelled()) {
            dateBuilder.append("  |  ").append("CANCELED")
        }

        if (!Configuration.isTabletLayout(itemView.context) && event.isFinal()) {
            dateBuilder.append("  |  ").append("FINAL")
        }

        return dateBuilder.toString()
    }

    private fun buildEventTvStations(event: ScheduledGolfEvent): SpannableStringBuilder? {
        val broadcasts = event.getTvStationsByRound() ?: emptyList()
        val stations = broadcasts.flatMap { tvStationsByRound ->
            tvStationsByRound.tvStations ?: emptyList()
        }
        // Keeps call letters of national stations only and drops null or empty ones. It removes
        // repeats across rounds while keeping first-seen order, so rounds listing X, Y and then X
        // give "X, Y".
        val networks = stations.mapNotNull {
            if (it != null && it.isNational()) {
                val callLetters = it.callLetters

                if (callLetters.isNullOrEmpty()) {
                    null
                } else {
                    callLetters
                }
            } else {
                null
            }
        }.distinct().joinToString(", ")
        // An empty join means no national station was found, and the null return hides the station
        // view in bind.
        return if (networks.isNotEmpty()) {
            ChannelUtils.getTVStationLogoAsSpannable(
                networks,
                ArrayList(),
                false,
                true,
                true,
                true
            )
        } else {
            null
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.golf_event_root) {
            // The tag may be unset or hold another type, and the safe cast then turns the click
            // into a no-op.
            val event = itemView.tag as? ScheduledGolfEvent
            event?.apply {
                val eventExternalUrl = this.getEventExternalUrl()

                // Events that are not supported in-app open their external page instead.
                if (!eventExternalUrl.isNullOrEmpty() && !isSupportedInd() && !isGolfCup()) {
                    WebViewActivity.launchActivity(
                        itemView.context,
                        eventExternalUrl,
                        null,
                        null,
                        false,
                        false
                    )
                } else {
                    GolfEventDetailsActivity.launchActivity(
                        itemView.context,
                        getEventCbsId(),
                        false
                    )
                }
            }
        }
    }
}

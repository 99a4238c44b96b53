/*
 * Renders one row of a team schedule inside a RecyclerView: date, home/away marker, opponent name,
 * logo and rank, a status-dependent area for score, outcome and TV stations, and the action
 * buttons. bind is the single entry point and fills the row in a fixed order: elevation and week
 * strip, then bindLogo, setStatus and setupButtons. setStatus first hides the outcome, buttons and
 * stations containers, and setupButtons runs after it, so its choice for the buttons container is
 * the one that sticks. boundModel is the only state that outlives a call; the asynchronous Glide
 * listener reads it to ignore results that arrive after the holder has been rebound. The click
 * listeners capture the event passed to bind and are replaced on each rebind.
 */
package com.cydevia.teampage.schedule.ui.viewholders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.teampage.schedule.ScheduleUtils
import com.cydevia.teampage.schedule.ui.model.OnFuboButtonClickedListener
import com.cydevia.teampage.schedule.ui.model.ScheduleEventUiModel
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.Utils
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.VerticalTextView
import com.cysario.sclib.R

/**
 * The row layout is inflated with the parent's context and attachToRoot set to false, because
 * RecyclerView attaches item views itself.
 */
class ScheduleEventViewHolder(parent: ViewGroup, private val onFuboButtonClickedListener: OnFuboButtonClickedListener) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    companion object {
        /**
         * Caps the combined count of station logos and station names written as text in
         * setStationsText; stations beyond it are folded into a "+N" suffix.
         */
        private const val MAX_SHOWN_TV_STATIONS = 2
        private val layout = R.layout.schedule_event
        /**
         * Exposes the same layout id through a static getter for Java callers, marked as a layout
         * resource.
         */
        @JvmStatic
        @get:LayoutRes
        val type = layout
    }

    /** We need this to double-check in the glide listener callback if our in-RV VH is still bound to "this" event. */
    var boundModel: ScheduleEventUiModel? = null

    private val currentWeekView: VerticalTextView = itemView.findViewById(R.id.week_current_view)
    private val containerScheduleInfo: ViewGroup = itemView.findViewById(R.id.schedule_info)
    private val containerOutcomeScore: ViewGroup = itemView.findViewById(R.id.outcome_score_container)
    private val containerStations: ViewGroup = itemView.findViewById(R.id.stations_container)
    private val containerButtons: ViewGroup = itemView.findViewById(R.id.schedule_buttons)
    private val containerWeek: ViewGroup = itemView.findViewById(R.id.week_current_container)
    private val dayOfWeek: TextView = itemView.findViewById(R.id.day_of_week)
    private val eventDate: TextView = itemView.findViewById(R.id.event_date)
    private val vsOrAway: TextView = itemView.findViewById(R.id.vs_view)
    internal val opposingTeamLogo: ImageView = itemView.findViewById(R.id.opposing_team_logo)
    internal val opposingTeamGenericLogoContainer: ViewGroup = itemView.findViewById(R.id.opposing_logo_generic_container)
    internal val opposingTeamGenericLogoAbbrev: TextView = itemView.findViewById(R.id.opposing_logo_default_abbrv)
    private val opposingTeamRank: TextView = itemView.findViewById(R.id.opposing_team_rank)
    private val eventCategory: TextView = itemView.findViewById(R.id.event_category)
    private val opposingTeamName: TextView = itemView.findViewById(R.id.event_opposing_team)
    private val time: TextView = itemView.findViewById(R.id.event_time)
    private val status: TextView = itemView.findViewById(R.id.event_status)
    private val finalOutcome: TextView = itemView.findViewById(R.id.final_outcome)
    private val eventScore: TextView = itemView.findViewById(R.id.event_score)
    private val cbsLogo: ImageView = itemView.findViewById(R.id.cbs_logo)
    private val cbssnLogo: ImageView = itemView.findViewById(R.id.cbssn_logo)
    private val paramountPlusLogo: ImageView = itemView.findViewById(R.id.paramount_plus_logo)
    private val stations: TextView = itemView.findViewById(R.id.stations_score)
    private val streamOn: TextView = itemView.findViewById(R.id.schedule_stream_on)
    private val buttonFubo: View = itemView.findViewById(R.id.button_fubo)
    private val buttonGametracker: TextView = itemView.findViewById(R.id.button_game_tracker)
    private val dividerLineHorizontal: View = itemView.findViewById(R.id.schedule_event_divider)
    private val dividerLineVertical: View = itemView.findViewById(R.id.schedule_button_divider)
    private val teamField: TextView = itemView.findViewById(R.id.schedule_team_field)
    private val dividerCommaCbsCbssn: TextView = itemView.findViewById(R.id.stations_cbs_cbssn_divider_comma)
    private val dividerCommaCbssnParamountPlus: TextView = itemView.findViewById(R.id.stations_cbssn_paramount_divider_comma)

    /**
     * Because holders are recycled, every view touched here is set on both branches of each
     * condition, so no state from a previously bound event leaks into this row.
     */
    fun bind(league: String, event: ScheduleEventUiModel, applyShadow: Boolean) {
        boundModel = event

        val context = itemView.context

        // A current event, or any row the caller asks to shadow, is raised by Utils.getDIP(1.0);
        // all other rows are reset to 0 so a reused holder loses an earlier shadow.
        if (event.isCurrent() || applyShadow) {
            ViewCompat.setElevation(itemView, Utils.getDIP(1.0).toFloat())
        } else {
            ViewCompat.setElevation(itemView, 0f)
        }
        // Weekly events show the week label in the vertical text view at wrap-content width; the
        // current week is highlighted with the current-event background and white text.
        if (event.isWeeklyEvent()) {
            currentWeekView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            currentWeekView.visibility = View.VISIBLE
            currentWeekView.text = event.getWeek()
            if (event.isCurrent()) {
                containerWeek.setBackgroundColor(ContextCompat.getColor(context, R.color.schedule_current_event_background))
                currentWeekView.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                containerWeek.setBackgroundColor(ContextCompat.getColor(context, R.color.background_light))
                currentWeekView.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
            }
        } else {
            // Without a week label, the week container shrinks to a Utils.getDIP(6.0) strip
            // coloured as current for the current event, and to zero width otherwise, so it serves
            // only as a marker.
            containerWeek.layoutParams.width = Utils.getDIP(if (event.isCurrent()) 6.0 else 0.0)
            containerWeek.visibility = View.VISIBLE
            currentWeekView.visibility = if (event.isCurrent()) View.VISIBLE else View.GONE
            containerWeek.setBackgroundColor(if (event.isCurrent()) ContextCompat.getColor(context, R.color.schedule_current_event_background) else ContextCompat.getColor(context, R.color.background_light))
        }

        dayOfWeek.text = event.getEventDayOfWeek(context)
        eventDate.text = event.getEventDate()

        // Exactly one of the two views is visible: either "vs"/"at" in vsOrAway, or a home/away
        // word in teamField, both picked by isHomeEvent.
        if (event.shouldShowVersus()) {
            vsOrAway.visibility = View.VISIBLE
            teamField.visibility = View.GONE

            vsOrAway.text = context.getString(if (event.isHomeEvent) R.string.schedule_vs else R.string.schedule_at)
        } else {
            vsOrAway.visibility = View.GONE
            teamField.visibility = View.VISIBLE

            teamField.text = context.getString(if (event.isHomeEvent) R.string.schedule_home else R.string.schedule_away)
        }

        opposingTeamName.text = event.getOpposingTeamName()

        bindLogo(league, event)

        // A null rank hides the rank view; any non-null value, even an empty string, is shown.
        event.getOpposingTeamRank().let {
            if (it == null) {
                opposingTeamRank.visibility = View.GONE
            } else {
                opposingTeamRank.text = it
                opposingTeamRank.visibility = View.VISIBLE
            }
        }

        // Hidden first and shown only when a category exists, so a recycled row never keeps the
        // previous event's category.
        eventCategory.visibility = View.GONE
        event.getEventCategory()?.let {
            eventCategory.text = it
            eventCategory.visibility = View.VISIBLE
        }

        setStatus(context, league, event)

        setupButtons(event)

        // Tapping the info area behaves like the gametracker button.
        containerScheduleInfo.setOnClickListener {
            clickGametracker(event)
        }

        // While the opponent is TBD the area is disabled, and a disabled view does not run its
        // click listener.
        containerScheduleInfo.isEnabled = !event.isOpponentTbd()
    }

    /**
     * A null or empty URL goes straight to the generic placeholder; otherwise the logo is loaded
     * through Glide with a league-based signature, and the listener swaps between the image and
     * the placeholder once the load finishes.
     */
    private fun bindLogo(league: String, event: ScheduleEventUiModel) {
        val opposingTeamLogoUrl = event.getOpposingTeamLogoUrl()
        if (opposingTeamLogoUrl.isNullOrEmpty()) {
            opposingTeamLogo.visibility = View.GONE
            opposingTeamGenericLogoContainer.visibility = View.VISIBLE

            opposingTeamGenericLogoAbbrev.setVisibleOrGone(!event.isOpponentTbd())
            if (!event.isOpponentTbd()) {
                // The placeholder shows only the opponent name's first character, so "Bears"
                // becomes "B"; a null name sets null text.
                opposingTeamGenericLogoAbbrev.text = event.getOpposingTeamName()?.run { first().toString() }
            }
        } else {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(league),
                opposingTeamLogo,
                opposingTeamLogoUrl,
                -1,
                object : RequestListener<Drawable> {
                    // Returning true tells Glide the failure is handled, so the listener alone
                    // decides what the row shows instead of Glide's error handling.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        /* The holder may have been recycled while the logo was loading. */
                        if (event.getEventId() != boundModel?.getEventId()) {
                            // The holder is now bound to another event.
                            return true
                        }
                        // Same placeholder state as the empty-URL branch: image hidden, generic
                        // container shown, abbreviation hidden for a TBD opponent.
                        opposingTeamLogo.visibility = View.GONE
                        opposingTeamGenericLogoContainer.visibility = View.VISIBLE
                        opposingTeamGenericLogoAbbrev.setVisibleOrGone(!event.isOpponentTbd())
                        opposingTeamGenericLogoAbbrev.text = event.getOpposingTeamName()?.run { first().toString() }
                        return true
                    }

                    // On a stale holder this returns true, so Glide does not put another event's
                    // logo into the image view; for the still-bound event it returns false and
                    // Glide sets the drawable.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        /* The holder may have been recycled while the logo was loading. */
                        if (event.getEventId() != boundModel?.getEventId()) {
                            // The holder is now bound to another event.
                            return true
                        }
                        opposingTeamLogo.visibility = View.VISIBLE
                        opposingTeamGenericLogoContainer.visibility = View.GONE
                        // Let Glide set the drawable.
                        return false
                    }
                }
            )
        }
    }

    /**
     * Both listeners capture the event of the current bind, so a rebind replaces them with ones
     * for the new event.
     */
    private fun setupButtonClickListeners(event: ScheduleEventUiModel) {
        buttonFubo.setOnClickListener {
            onFuboButtonClickedListener.onFuboButtonClicked(event)
        }

        buttonGametracker.setOnClickListener { clickGametracker(event) }
    }

    /**
     * Game details open only for a league that BaseGameDetailsFragment supports and an event with
     * a non-null id, passed to the activity as a string.
     */
    private fun clickGametracker(event: ScheduleEventUiModel) {
        if (BaseGameDetailsFragment.isSupportedLeague(event.getEventLeagueInt()) && event.getEventId() != null) {
            val context = itemView.context
            GameDetailsActivity.launchActivity(context, event.getEventLeagueInt(), event.getEventId().toString(), false, false)
        } else {
            // With diagnostics enabled an unsupported league crashes so it gets noticed; otherwise
            // the tap does nothing.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("No gametracker support for " + event.getEventLeagueInt())
            }
        }
    }

    /**
     * The three containers start hidden and each status code re-shows only what it needs; any code
     * not listed leaves time and status exactly as the previous bind set them.
     */
    private fun setStatus(context: Context, league: String, event: ScheduleEventUiModel) {
        containerOutcomeScore.visibility = View.GONE
        containerButtons.visibility = View.GONE
        containerStations.visibility = View.GONE

        when (event.getStatus()) {
            "F" -> {
                time.visibility = View.GONE
                // A non-empty overtime string is formatted into the final-overtime text; a null or
                // empty one falls back to the plain final label.
                val overtimeStr = ScheduleUtils.getOverTimeString(Constants.leagueFromCode(league), event)
                if (!overtimeStr.isNullOrEmpty()) {
                    status.text = context.getString(R.string.schedule_status_final_overtime, overtimeStr)
                } else {
                    status.setText(R.string.schedule_status_final)
                }
                status.visibility = View.VISIBLE

                // Only final events show the score container, with the score and the coloured
                // outcome.
                eventScore.text = event.getFinalScore(context)
                containerOutcomeScore.visibility = View.VISIBLE

                setOutcome(context, event)
            }
            "C" -> {
                status.visibility = View.VISIBLE
                status.setText(R.string.schedule_status_canceled)
                time.visibility = View.GONE
            }
            "O" -> {
                status.visibility = View.VISIBLE
                status.setText(R.string.schedule_status_postponed)
                time.visibility = View.GONE
            }
            "N" -> {
                status.visibility = View.VISIBLE
                status.setText(R.string.schedule_status_tba)
                time.visibility = View.GONE

                setStationsText(event)
            }
            "P" -> {
                time.text = event.getEventTime()
                time.visibility = View.VISIBLE
                status.visibility = View.GONE
                // This code shows the buttons container, but setupButtons runs afterwards and
                // shows or hides it again based on isCurrent and a TBD opponent.
                containerButtons.visibility = View.VISIBLE

                setStationsText(event)
            }
            "D" -> {
                time.text = event.getEventTime()
                time.visibility = View.VISIBLE
                status.setText(R.string.schedule_status_delayed)
                status.visibility = View.VISIBLE

                setStationsText(event)
            }
            "S" -> {
                time.text = event.getEventTime()
                time.visibility = View.VISIBLE
                status.visibility = View.GONE

                setStationsText(event)
            }
        }
    }

    /**
     * Buttons appear only on the current event with a known opponent; every other row hides the
     * buttons and the horizontal divider.
     */
    private fun setupButtons(event: ScheduleEventUiModel) {
        if (event.isCurrent() && !event.isOpponentTbd()) {
            dividerLineHorizontal.visibility = View.VISIBLE
            containerButtons.visibility = View.VISIBLE

            // The Fubo button can be forced on through debug settings even when the event does not
            // ask for it.
            if (event.shouldShowFubo() || DebugSettingsRepository.isFuboButtonForced) {
                dividerLineVertical.visibility = View.VISIBLE
                buttonFubo.visibility = View.VISIBLE
                streamOn.setText(
                    if (System.currentTimeMillis() > (event.eventDateTime?.time ?: 0L) && !event.isFinal()) {
                        R.string.schedule_watch_on
                    } else {
                        R.string.schedule_stream_on
                    }
                )
            } else {
                dividerLineVertical.visibility = View.GONE
                buttonFubo.visibility = View.GONE
            }
            // Final, postponed and canceled events get a recap label. For other events, preview is
            // shown only while the start time is still ahead; with a missing date the comparison
            // against 0 fails, so the label is gametracker.
            if (event.isFinal() || event.isPostponed() || event.isCanceled()) {
                buttonGametracker.setText(R.string.schedule_recap)
                buttonGametracker.visibility = View.VISIBLE
            } else {
                buttonGametracker.setText(if (System.currentTimeMillis() < (event.eventDateTime?.time ?: 0L)) R.string.schedule_preview else R.string.gametracker)
                buttonGametracker.visibility = View.VISIBLE
            }
            setupButtonClickListeners(event)
        } else {
            containerButtons.visibility = View.GONE
            dividerLineHorizontal.visibility = View.GONE
        }
    }

    /**
     * The colour is chosen by comparing the displayed text with the localized win and loss
     * strings; any other outcome text uses the default dark colour.
     */
    private fun setOutcome(context: Context, event: ScheduleEventUiModel) {
        finalOutcome.text = event.getFinalOutcome(context)
        when {
            finalOutcome.text == context.getString(R.string.schedule_win) ->
                finalOutcome.setTextColor(ContextCompat.getColor(context, R.color.schedule_win_status_color))
            finalOutcome.text == context.getString(R.string.schedule_loss) ->
                finalOutcome.setTextColor(ContextCompat.getColor(context, R.color.schedule_loss_status_color))
            else ->
                finalOutcome.setTextColor(ContextCompat.getColor(context, R.color.text_dark))
        }
    }

    /**
     * Dedicated logos come first (CBS, then CBSSN, then Paramount+), then plain station names fill
     * the remaining slots up to MAX_SHOWN_TV_STATIONS, and leftover names become "+N".
     */
    private fun setStationsText(event: ScheduleEventUiModel) {
        containerStations.visibility = View.VISIBLE

        // Work on a copy, so removing stations that are shown as logos leaves event.getTvStations()
        // untouched.
        val toShow: MutableList<String> = event.getTvStations().filterNotNull().toMutableList()

        // All logos and commas are reset first so a recycled row shows only this event's stations.
        cbsLogo.visibility = View.GONE
        dividerCommaCbsCbssn.visibility = View.GONE
        cbssnLogo.visibility = View.GONE
        dividerCommaCbssnParamountPlus.visibility = View.GONE
        paramountPlusLogo.visibility = View.GONE

        var numShownStations = 0
        // Debug settings can force each logo even when the event has no matching station; remove
        // then simply finds nothing to drop.
        if (toShow.contains("CBS") || DebugSettingsRepository.isShowCbsChannelLogoForced) {
            cbsLogo.visibility = View.VISIBLE
            toShow.remove("CBS")
            numShownStations++
        }

        // "CBSS" and "CBSSN" both map to the one CBSSN logo and together count as a single shown
        // station.
        if (toShow.contains("CBSS") || toShow.contains("CBSSN") || DebugSettingsRepository.isShowCbssnChannelLogoForced) {
            if (numShownStations > 0) {
                dividerCommaCbsCbssn.visibility = View.VISIBLE
            }
            cbssnLogo.visibility = View.VISIBLE
            toShow.remove("CBSS")
            toShow.remove("CBSSN")
            numShownStations++
        }

        // The Paramount+ logo needs a free slot, so it never appears when both the CBS and CBSSN
        // logos are shown. When it is skipped, its networks stay in toShow and can still appear as
        // text.
        if (numShownStations < MAX_SHOWN_TV_STATIONS &&
                (ChannelUtils.getParamountPlusNetworks().any { toShow.contains(it) } || DebugSettingsRepository.shouldForceParamountNetwork())) {
            if (numShownStations > 0) {
                dividerCommaCbssnParamountPlus.visibility = View.VISIBLE
            }
            paramountPlusLogo.visibility = View.VISIBLE
            for (station in ChannelUtils.getParamountPlusNetworks()) {
                toShow.remove(station)
            }
            numShownStations++
        }

        val builder = StringBuilder()
        // Stations from toShow written out as text; the rest are summarized as "+N".
        var numTextStations = 0
        // Example: stations ["CBS", "X", "Y"], with neither X nor Y a Paramount+ network. The CBS
        // logo makes the count 1, the loop writes ", X", then stops at 2, and the suffix adds "
        // +1", giving ", X +1". The leading comma separates the text from the logo in front of it.
        for (i in toShow) {
            if (numShownStations >= MAX_SHOWN_TV_STATIONS) {
                break
            }

            if (numShownStations > 0) {
                builder.append(", ")
            }

            builder.append(i)

            numShownStations++
            numTextStations++
        }

        // Every station left in toShow but not written counts toward "+N". If two logos already
        // fill the slots, the text is only the suffix, e.g. " +1".
        if (toShow.size > numTextStations) {
            builder.append(" +").append(toShow.size - numTextStations)
        }

        val stationsForDisplay = builder.toString()
        stations.text = stationsForDisplay

        // The container is hidden only when nothing, neither logo nor text, was shown; an empty
        // station list with no forced logos ends here.
        if (numShownStations == 0) {
            containerStations.visibility = View.GONE
        }

        // The text view is hidden separately, since logos alone can leave the builder empty.
        stations.visibility = if (stationsForDisplay.isEmpty()) View.GONE else View.VISIBLE
    }
}

/*
 * Renders one team golf event as a RecyclerView row made of an event header, a table header and up
 * to five team rows. Each team row shows a position, two golfers with flags, an overall score and
 * a last column. onBind either calls fullBind, which redraws everything, or applies partial
 * rebinds driven by GolfDiffPayload flags. bindTeamGolfers shows one row group per team in order,
 * hides the rest and passes each row to bindGolfTeam. The bound event is kept in boundEvent so the
 * click listener set up in init can report it.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.diffpayloads.GolfDiffPayload
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolferTeam
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardGolfEventHeaderIncludeBinding
import com.cysario.sclib.databinding.ScoreboardGolfTableHeaderIncludeBinding
import com.cysario.sclib.databinding.ScoreboardTeamGolfCellBinding

/**
 * Scoreboard team golf layout
 */
class TeamGolfScoreboardViewHolder(parent: ViewGroup, scoreSelectedListener: IScoreSelectedListener?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout,  parent, false)
) {
    private val binding: ScoreboardTeamGolfCellBinding
    private val includeBinding: ScoreboardGolfEventHeaderIncludeBinding
    private val tableHeaderBinding: ScoreboardGolfTableHeaderIncludeBinding
    /**
     * Fixed at FULL for this holder and passed to the location, course, purse and winner header
     * binders.
     */
    private val headerType = HeaderType.FULL
    /**
     * Holds the last event passed to onBind. It stays null until the first bind, so a click before
     * then reports nothing.
     */
    private var boundEvent: ScoreboardGolfEvent? = null

    init {
        // All three bindings are bound to the same itemView, so header and table-header views are
        // reached inside the one inflated cell.
        binding = ScoreboardTeamGolfCellBinding.bind(itemView)
        includeBinding = ScoreboardGolfEventHeaderIncludeBinding.bind(itemView)
        tableHeaderBinding = ScoreboardGolfTableHeaderIncludeBinding.bind(itemView)
        // The listener reads boundEvent at click time, not when it is set, so after a rebind it
        // reports the newest event. A null listener makes clicks do nothing.
        binding.root.setOnClickListener {
            boundEvent?.let {
                scoreSelectedListener?.onScoreSelected(it)
            }
        }
    }

    fun onBind(event: ScoreboardGolfEvent, payloads: List<Any>) {
        boundEvent = event
        // An empty payload list is RecyclerView's signal for a non-partial bind, so everything is
        // redrawn.
        if (payloads.isEmpty()) {
            fullBind(event)
        } else {
            for (payload in payloads) {
                // Payloads of any other type are skipped and do not force a full bind.
                if (payload !is GolfDiffPayload) {
                    continue
                }
                // A status change runs fullBind and returns, so later payloads in the list are not
                // applied; fullBind already covers golfers and TV stations. For example, payloads
                // [status change, golfers change] lead to one fullBind only.
                if (payload.isEventStatus) {
                    fullBind(event)
                    return
                }

                // The flags are independent. A payload with isGolfers and isTvStation both true
                // rebinds the team rows and TV stations and leaves the rest of the header as it
                // was.
                if (payload.isGolfers) {
                    bindTeamGolfers(event)
                }

                if (payload.isTvStation) {
                    bindTvStations(
                        includeBinding,
                        event.tvStation,
                        event.eventStatus,
                        event.isLiveCBSSNStream,
                        event.isLiveCBSStream,
                        event.isLiveStream
                    )
                }
            }
        }
    }

    /**
     * Rebinds every part of the cell from the event. It runs on an empty payload list and when a
     * payload reports an event status change.
     */
    private fun fullBind(event: ScoreboardGolfEvent) {
        bindStatus(includeBinding, event.eventStatusDescription, event.eventStatus)
        bindTvStations(
            includeBinding,
            event.tvStation,
            event.eventStatus,
            event.isLiveCBSSNStream,
            event.isLiveCBSStream,
            event.isLiveStream
        )
        bindEventName(includeBinding, event.eventName)
        bindLocation(includeBinding, event.location, headerType)
        bindCourse(includeBinding, event.course, headerType)
        bindPurse(includeBinding, event.purse, headerType)
        bindWinnerMeta(includeBinding, event.previousWinner, event.winner, headerType)
        // Sets the winner indicator from the unfiltered golfers list. bindTeamGolfers below can
        // only make it visible, never hide it.
        bindWinIndicator(event)
        bindTeamGolfers(event)
        bindHeaderLastColumn(tableHeaderBinding, event)
        bindCaptains(includeBinding, null)
        bindWeather(includeBinding, event.weatherModel, event.weatherDisplayString)
    }

    private fun bindTeamGolfers(event: ScoreboardGolfEvent) {
        // Keeps only team entries. A null golfers list gives null, and both null and empty hide
        // the whole team table.
        val golferTeams = event.golfers?.filterIsInstance<ScoreboardGolferTeam>()

        if (golferTeams.isNullOrEmpty()) {
            binding.scoreboardGolfTeamTableGroup.visibility = View.GONE
            return
        }

        // Group visibility is set on every bind because a recycled holder can still have groups
        // shown for an earlier event.
        binding.scoreboardGolfTeamTableGroup.visibility = View.VISIBLE

        // first team (there will always be at least one or we would have returned)
        binding.scoreboardGolfTeam1Group.visibility = View.VISIBLE
        bindGolfTeam(
            event.eventStatus,
            golferTeams[0],
            binding.scoreboardGolfPosTeam1,
            binding.scoreboardGolfNameTeam1Top,
            binding.scoreboardGolfFlagTeam1Top,
            binding.scoreboardGolfNameTeam1Bottom,
            binding.scoreboardGolfFlagTeam1Bottom,
            binding.scoreboardGolfScoreTeam1,
            binding.scoreboardGolfLastColumnTeam1
        )

        // Only shows the winner indicator and never hides it, so a golfers-only partial rebind
        // leaves hiding to bindWinIndicator.
        if (event.eventStatus == 2) {
            binding.scoreboardGolferWinner.visibility = View.VISIBLE
        }

        // second team
        if (golferTeams.size == 1) {
            // Each slot follows the same pattern: with n teams, rows 1 to n are shown and the rest
            // are hidden. For example, three teams show rows 1 to 3 and hide rows 4 and 5.
            binding.scoreboardGolfTeam2Group.visibility = View.GONE
            binding.scoreboardGolfTeam3Group.visibility = View.GONE
            binding.scoreboardGolfTeam4Group.visibility = View.GONE
            binding.scoreboardGolfTeam5Group.visibility = View.GONE
            return
        }
        binding.scoreboardGolfTeam2Group.visibility = View.VISIBLE
        bindGolfTeam(
            event.eventStatus,
            golferTeams[1],
            binding.scoreboardGolfPosTeam2,
            binding.scoreboardGolfNameTeam2Top,
            binding.scoreboardGolfFlagTeam2Top,
            binding.scoreboardGolfNameTeam2Bottom,
            binding.scoreboardGolfFlagTeam2Bottom,
            binding.scoreboardGolfScoreTeam2,
            binding.scoreboardGolfLastColumnTeam2
        )

        // third team
        if (golferTeams.size == 2) {
            binding.scoreboardGolfTeam3Group.visibility = View.GONE
            binding.scoreboardGolfTeam4Group.visibility = View.GONE
            binding.scoreboardGolfTeam5Group.visibility = View.GONE
            return
        }
        binding.scoreboardGolfTeam3Group.visibility = View.VISIBLE
        bindGolfTeam(
            event.eventStatus,
            golferTeams[2],
            binding.scoreboardGolfPosTeam3,
            binding.scoreboardGolfNameTeam3Top,
            binding.scoreboardGolfFlagTeam3Top,
            binding.scoreboardGolfNameTeam3Bottom,
            binding.scoreboardGolfFlagTeam3Bottom,
            binding.scoreboardGolfScoreTeam3,
            binding.scoreboardGolfLastColumnTeam3
        )

        // fourth team
        if (golferTeams.size == 3) {
            binding.scoreboardGolfTeam4Group.visibility = View.GONE
            binding.scoreboardGolfTeam5Group.visibility = View.GONE
            return
        }
        binding.scoreboardGolfTeam4Group.visibility = View.VISIBLE
        bindGolfTeam(
            event.eventStatus,
            golferTeams[3],
            binding.scoreboardGolfPosTeam4,
            binding.scoreboardGolfNameTeam4Top,
            binding.scoreboardGolfFlagTeam4Top,
            binding.scoreboardGolfNameTeam4Bottom,
            binding.scoreboardGolfFlagTeam4Bottom,
            binding.scoreboardGolfScoreTeam4,
            binding.scoreboardGolfLastColumnTeam4
        )

        // fifth team
        if (golferTeams.size == 4) {
            binding.scoreboardGolfTeam5Group.visibility = View.GONE
            return
        }
        // With five or more teams the fifth row is shown, and any sixth or later team is not
        // drawn.
        binding.scoreboardGolfTeam5Group.visibility = View.VISIBLE
        bindGolfTeam(
            event.eventStatus,
            golferTeams[4],
            binding.scoreboardGolfPosTeam5,
            binding.scoreboardGolfNameTeam5Top,
            binding.scoreboardGolfFlagTeam5Top,
            binding.scoreboardGolfNameTeam5Bottom,
            binding.scoreboardGolfFlagTeam5Bottom,
            binding.scoreboardGolfScoreTeam5,
            binding.scoreboardGolfLastColumnTeam5
        )
    }

    /**
     * Fills one team row. The status argument is the event status and drives the last column, the
     * dimming and the last column's text color.
     */
    private fun bindGolfTeam(
        status: Int,
        golferTeam: ScoreboardGolferTeam,
        positionView: TextView,
        topGolferNameView: TextView,
        topGolferFlagView: ImageView,
        bottomGolferNameView: TextView,
        bottomGolferFlagView: ImageView,
        scoreView: TextView,
        lastColumnView: TextView
    ) {
        positionView.text = golferTeam.position

        val overallScore = golferTeam.overallScore
        // A null or empty overall score shows the empty_data string instead.
        if (overallScore.isNullOrEmpty()) {
            scoreView.text = scoreView.context.getString(R.string.empty_data)
        } else {
            scoreView.text = golferTeam.overallScore
        }

        // For status 2 the last column shows earnings. Otherwise it shows today's score, formatted
        // together with holesPlayedInRound when that value is present. For example, today "-3"
        // with holes "12" passes ("-3", "12") to the format string, while null or "" holes gives
        // just "-3".
        if (status == 2) {
            lastColumnView.text = golferTeam.earnings
        } else {
            if (golferTeam.holesPlayedInRound.isNullOrEmpty()) {
                lastColumnView.text = golferTeam.today
            } else {
                // The format string receives today's score first and holes played second.
                val formatString = SportCaster.getInstance()
                    .getString(R.string.scoreboard_golfer_mid_event_last_column)
                lastColumnView.text = String.format(
                    formatString, golferTeam.today, golferTeam.holesPlayedInRound
                )
            }
        }

        // first() throws NoSuchElementException on an empty list, so each team must have at least
        // one golfer.
        val topGolfer = golferTeam.golfers.first()
        topGolferNameView.text = topGolfer.name
        if (topGolfer.countryFlagUrl != null) {
            GlideWrapper.loadInto(
                topGolferFlagView.context,
                topGolfer.countryFlagUrl,
                topGolferFlagView,
                GolfUtils.getLeaderboardFlagRequestListener(
                    topGolferFlagView.context,
                    topGolferFlagView
                )
            )
        } else {
            // Clearing both the background and the bitmap when there is no flag URL keeps a
            // recycled view from showing an earlier golfer's flag.
            topGolferFlagView.background = null
            topGolferFlagView.setImageBitmap(null)
        }

        // A one-golfer team gets a null bottom name, which shows as empty text, and a cleared
        // bottom flag.
        val bottomGolfer = if (golferTeam.golfers.size > 1) golferTeam.golfers[1] else null
        bottomGolferNameView.text = bottomGolfer?.name
        if (bottomGolfer?.countryFlagUrl != null) {
            GlideWrapper.loadInto(
                bottomGolferFlagView.context,
                bottomGolfer.countryFlagUrl,
                bottomGolferFlagView,
                GolfUtils.getLeaderboardFlagRequestListener(
                    bottomGolferFlagView.context,
                    bottomGolferFlagView
                )
            )
        } else {
            bottomGolferFlagView.background = null
            bottomGolferFlagView.setImageBitmap(null)
        }

        // The row is dimmed to 0.7 only when status is 2 and the position string is not exactly
        // "1". Position "1" stays at 1 while "2" becomes 0.7. Setting 1 in all other cases also
        // undoes dimming left on a recycled row.
        val alpha = if (status == 2 && golferTeam.position != "1") { 0.7f } else { 1f }
        positionView.alpha = alpha
        topGolferFlagView.alpha = alpha
        bottomGolferFlagView.alpha = alpha
        topGolferNameView.alpha = alpha
        bottomGolferNameView.alpha = alpha
        scoreView.alpha = alpha
        lastColumnView.alpha = alpha

        // Statuses 0 and 1 use the secondary text color. Every other status, including 2, uses the
        // primary color.
        val lastColumnTextColor = if (status != 0 && status != 1) {
            ArrowheadThemeUtils.getTextColorPrimary(binding.root.context)
        } else {
            ArrowheadThemeUtils.getTextColorSecondary(binding.root.context)
        }
        lastColumnView.setTextColor(lastColumnTextColor)
    }

    /**
     * Shows the indicator only for status 2 with a non-empty golfers list. Unlike bindTeamGolfers,
     * it does not filter the list down to team entries.
     */
    private fun bindWinIndicator(event: ScoreboardGolfEvent) {
        val group = binding.scoreboardGolferWinner
        val visibility = if (event.eventStatus == 2 && !event.golfers.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        group.visibility = visibility
    }

    companion object {
        /**
         * Exposes publicly the same layout resource id that the constructor inflates for itemView.
         */
        val type get() = layout
        private val layout get() = R.layout.scoreboard_team_golf_cell
    }
}

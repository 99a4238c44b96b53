/*
 * Fills the golf scoreboard header and golfer table views from event data. Each top-level bind
 * function owns one header piece and sets both its content and its visibility, so a recycled view
 * is overwritten rather than left with another event's values. The cup holder and
 * GolfScoreboardViewBindHelper both use these functions. GolfScoreboardViewBindHelper wraps one
 * golf cell binding, keeps the bound event for its click and debug long-click listeners, and on
 * each onBind runs either the full sequence or only the parts that GolfDiffPayload flags. Its
 * companion functions bindGolfer and styleGolfer fill and tint a single golfer row from plain
 * views, which lets any row layout reuse them.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.cydevia.common.events.WeatherModel
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardGolfEventHeaderIncludeBinding
import com.cysario.sclib.databinding.ScoreboardGolfTableHeaderIncludeBinding
import java.util.Locale
import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.diffpayloads.GolfDiffPayload
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfer
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.ScoreDebugLocation
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cysario.sclib.databinding.ScoreboardGolfCellBinding

fun bindEventName(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        eventName: String?
) {
    // A null name clears the text.
    includeBinding.scoreboardGolfEventName.text = eventName
}

/**
 * Shows the status description first, then replaces it with the canceled string for status 5 or
 * the postponed string for status 4.
 */
fun bindStatus(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        eventStatusDescription: String?,
        eventStatus: Int
) {
    includeBinding.scoreboardGolfStatus.text = eventStatusDescription

    when (eventStatus) {
        5 -> includeBinding.scoreboardGolfStatus.text = SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
        4 -> includeBinding.scoreboardGolfStatus.text = SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
    }

    // The colour is chosen from the text actually shown after any override, matched
    // case-insensitively. For example, a description of "PLAYOFF hole 1" with status 3 turns red,
    // while the same text with status 6 stays secondary.
    if (includeBinding.scoreboardGolfStatus.text.startsWith(
                    "Playoff",
                    true
            ) && eventStatus != 6
    ) {
        includeBinding.scoreboardGolfStatus.setTextColor(
                ArrowheadThemeUtils.getColor(
                        includeBinding.root.context,
                        R.attr.app_color_utility_red
                )
        )
    } else {
        // The else branch resets the colour because a recycled view may still be red from an
        // earlier event.
        includeBinding.scoreboardGolfStatus.setTextColor(
                ArrowheadThemeUtils.getTextColorSecondary(
                        includeBinding.root.context
                )
        )
    }
}

/**
 * The live flags are checked in a fixed priority: isLiveCBSSNStream, then isLiveCBSStream, then
 * isLiveStream. The first true flag sets the label and hides the station text, so at most one live
 * label ever shows.
 */
fun bindTvStations(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        tvStation: String?,
        eventStatus: Int,
        isLiveCBSSNStream: Boolean,
        isLiveCBSStream: Boolean,
        isLiveStream: Boolean
) {
    if (isLiveCBSSNStream) {
        includeBinding.scoreboardGolfLiveVideo.setText(R.string.cbssn)
        includeBinding.scoreboardGolfLiveVideo.visibility = View.VISIBLE
        includeBinding.scoreboardGolfTvstations.visibility = View.GONE
    } else if (isLiveCBSStream) {
        includeBinding.scoreboardGolfLiveVideo.text = "CBS"
        includeBinding.scoreboardGolfLiveVideo.visibility = View.VISIBLE
        includeBinding.scoreboardGolfTvstations.visibility = View.GONE
    } else if (isLiveStream) {
        includeBinding.scoreboardGolfLiveVideo.setText(R.string.live)
        includeBinding.scoreboardGolfLiveVideo.visibility = View.VISIBLE
        includeBinding.scoreboardGolfTvstations.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfLiveVideo.visibility = View.GONE

        // A status outside both lists leaves the station view's visibility and text as they were.
        when (eventStatus) {
            -1, 0, 1, 3, 6, 7 -> {
                includeBinding.scoreboardGolfTvstations.visibility = View.VISIBLE
                // A null tvStation sets null text, which leaves the view visible but empty.
                // Otherwise ChannelUtils turns the station string into a spannable with logos.
                includeBinding.scoreboardGolfTvstations.text = tvStation?.let {
                    ChannelUtils.getTVStationLogoAsSpannable(
                            it,
                            ChannelUtils.getParamountPlusNetworks(),
                            false,
                            true,
                            true
                    )
                }
            }
            2, 4, 5 -> includeBinding.scoreboardGolfTvstations.visibility = View.GONE
        }
    }
}

fun bindCaptains(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        captainsDisplayString: String?
) {
    // Null or empty text hides the whole captains group. The text is only written when the group
    // is shown.
    if (captainsDisplayString.isNullOrEmpty()) {
        includeBinding.scoreboardGolfCaptainsGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfCaptains.text = captainsDisplayString
        includeBinding.scoreboardGolfCaptainsGroup.visibility = View.VISIBLE
    }
}

fun bindWeather(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        weatherModel: WeatherModel?,
        weatherDisplayString: String?
) {
    // The weather row appears only when there is a model and also a non-empty display string; if
    // either is missing, the row is reset and hidden.
    if (weatherModel == null) {
        resetWeatherTextView(includeBinding)
        return
    }

    if (!weatherDisplayString.isNullOrEmpty()) {
        includeBinding.scoreboardGolfWeatherLabel.visibility = View.VISIBLE
        includeBinding.scoreboardGolfWeather.visibility = View.VISIBLE
        includeBinding.scoreboardGolfWeather.text = weatherDisplayString
    } else {
        resetWeatherTextView(includeBinding)
        return
    }

    // An icon resource becomes the start drawable, with padding from WeatherDisplayHelper. Without
    // an icon, the drawable and padding are cleared explicitly so a recycled view doesn't keep an
    // earlier icon.
    weatherModel.icon?.let { icon ->
        includeBinding.scoreboardGolfWeather.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                        includeBinding.scoreboardGolfWeather.context,
                        icon
                ), null, null, null
        )
        includeBinding.scoreboardGolfWeather.compoundDrawablePadding =
                WeatherDisplayHelper.getDPValueForPadding(includeBinding.scoreboardGolfWeather.context)
    } ?: run {
        includeBinding.scoreboardGolfWeather.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
        )
        includeBinding.scoreboardGolfWeather.compoundDrawablePadding = 0
    }
}

private fun resetWeatherTextView(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding
) {
    // Clears the text and drawable as well as hiding the view, so a later show for a different
    // event starts from empty.
    includeBinding.scoreboardGolfWeather.apply {
        visibility = View.GONE
        text = null
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
    includeBinding.scoreboardGolfWeatherLabel.visibility = View.GONE
}

/**
 * Sets the table's last-column header from the event status. Status 0 shows the round abbreviation
 * with currentRound, or round 1 when it is unknown. Statuses 1, 3 and 6 show the today label when
 * a round is known and clear the text otherwise. Statuses -1, 2, 4, 5 and 7 show earnings. Any
 * other status keeps the previous text. For example, status 0 with currentRound 3 formats the
 * abbreviation string with 3.
 */
fun bindHeaderLastColumn(
        tableHeaderBinding: ScoreboardGolfTableHeaderIncludeBinding,
        event: ScoreboardGolfEvent
) {
    when (event.eventStatus) {
        0 -> if (event.currentRound != null) {
            tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.text =
                    String.format(
                            Locale.US,
                            SportCaster.getInstance()
                                    .getString(R.string.scoreboard_golf_header_round_abbrev_x),
                            event.currentRound
                    )
        } else {
            tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.text =
                    String.format(
                            Locale.US,
                            SportCaster.getInstance()
                                    .getString(R.string.scoreboard_golf_header_round_abbrev_x),
                            1
                    )
        }
        1, 3, 6 -> {
            if (event.currentRound != null) {
                tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.setText(R.string.scoreboard_golf_header_today)
            } else {
                tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.text = null
            }
        }
        -1, 2, 4, 5, 7 -> tableHeaderBinding.scoreboardGolfPlayerHeaderLastColumn.setText(
                R.string.scoreboard_golf_header_earnings
        )
        else -> Unit
    }
}

fun bindLocation(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        location: String?,
        headerType: HeaderType
) {
    // A COMPACT header always hides the location; FULL shows it only when the text is non-empty.
    // bindCourse and bindPurse follow the same rule.
    if (headerType == HeaderType.COMPACT || location.isNullOrEmpty()) {
        includeBinding.scoreboardGolfLocationGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfLocationGroup.visibility = View.VISIBLE
        includeBinding.scoreboardGolfLocation.text = location
    }
}

fun bindCourse(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        course: String?,
        headerType: HeaderType
) {
    if (headerType == HeaderType.COMPACT || course.isNullOrEmpty()) {
        includeBinding.scoreboardGolfCourseGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfCourseGroup.visibility = View.VISIBLE
        includeBinding.scoreboardGolfCourse.text = course
    }
}

fun bindPurse(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        purse: String?,
        headerType: HeaderType
) {
    if (headerType == HeaderType.COMPACT || purse.isNullOrEmpty()) {
        includeBinding.scoreboardGolfPurseGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfPurseGroup.visibility = View.VISIBLE
        includeBinding.scoreboardGolfPurse.text = purse
    }
}

fun bindWinnerMeta(
        includeBinding: ScoreboardGolfEventHeaderIncludeBinding,
        previousWinner: String?,
        winner: String?,
        headerType: HeaderType
) {
    // The group is hidden for COMPACT headers or when both names are empty. Otherwise winner takes
    // priority over previousWinner, and the label switches to match. For example, an empty winner
    // with a previousWinner set shows the defending label with that name.
    if (headerType == HeaderType.COMPACT ||
            (previousWinner.isNullOrEmpty() && winner.isNullOrEmpty())
    ) {
        includeBinding.scoreboardGolfPlayerGroup.visibility = View.GONE
    } else {
        includeBinding.scoreboardGolfPlayerGroup.visibility = View.VISIBLE

        if (!winner.isNullOrEmpty()) {
            includeBinding.scoreboardGolfWinnerLabel.setText(R.string.scoreboard_golf_winner_label)
            includeBinding.scoreboardGolfWinner.text = winner
        } else if (!previousWinner.isNullOrEmpty()) {
            includeBinding.scoreboardGolfWinnerLabel.setText(R.string.scoreboard_golf_defending_label)
            includeBinding.scoreboardGolfWinner.text = previousWinner
        }
    }
}

/**
 * Owns the views of one golf cell: header, table header and up to five golfer rows. It binds them
 * from the event passed to onBind, which is kept for later clicks.
 */
@SuppressLint("ClickableViewAccessibility")
class GolfScoreboardViewBindHelper(
    private val binding: ScoreboardGolfCellBinding,
    scoreSelectedListener: IScoreSelectedListener?,
    private val headerType: HeaderType,
) {
    /**
     * Both include bindings attach to the cell's root, so the header and table-header views must
     * exist in the cell layout.
     */
    private val includeBinding: ScoreboardGolfEventHeaderIncludeBinding = ScoreboardGolfEventHeaderIncludeBinding.bind(binding.root)
    private val tableHeaderBinding: ScoreboardGolfTableHeaderIncludeBinding = ScoreboardGolfTableHeaderIncludeBinding.bind(binding.root)

    /**
     * The theme colours are resolved once from the cell's context at construction and reused for
     * every golfer row.
     */
    @ColorInt
    private val textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(binding.root.context)

    @ColorInt
    private val textColorSecondary = ArrowheadThemeUtils.getTextColorSecondary(binding.root.context)

    @ColorInt
    private val textColorRed = ArrowheadThemeUtils.getColor(binding.root.context, R.attr.app_color_utility_red)

    init {
        // The listeners read event when a tap happens, not when they are registered, so they
        // always use the most recent onBind's event.
        binding.root.setOnClickListener {
            SafeLet.safeLet(scoreSelectedListener, event) { listener, evt ->
                listener.onScoreSelected(evt)
            }
        }

        includeBinding.scoreboardGolfLiveVideo.setOnClickListener {
            SafeLet.safeLet(scoreSelectedListener, event) { listener, evt ->
                listener.onLiveVideoClicked(evt.eventCbsId.toString(), evt.isLiveCBSSNStream)
            }
        }

        // Diagnostics is checked only once, at construction; enabling it later adds no long-click
        // listener to helpers that already exist.
        if (Diagnostics.getInstance().isEnabled) {
            binding.root.setOnLongClickListener {
                val v: View = it
                // The first callback re-fires a normal click on the view after 500 ms; the second
                // receives the chosen debug location.
                ViewHolderHelper.showDebugOptions(
                    it.context,
                    { v.postDelayed({ v.performClick() }, 500) }) { location ->
                    event?.let { evt ->
                        val eventId = evt.eventCbsId.toString()
                        val primpyScoresLeague =
                            PrimpyConst.getPrimpyLeagueFromInternalLeague(evt.leagueCode)
                        if (location == ScoreDebugLocation.TentPole) {
                            ViewHolderHelper.showTentPolePicker(v.context) { tentPoleIdPicked ->
                                DebugSettingsRepository.clearEventIdsForTentPole(tentPoleIdPicked)
                                DebugSettingsRepository.addEventIdToTentPole(
                                    tentPoleIdPicked,
                                    eventId
                                )
                                DebugSettingsRepository.setTentPoleScoresLeague(
                                    tentPoleIdPicked,
                                    primpyScoresLeague
                                )
                            }
                        } else {
                            // The tent pole is the only debug location handled for golf; any other
                            // choice just shows this toast.
                            Toast.makeText(
                                v.context,
                                "Location not golf supported!",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // Returning true consumes the long press, so the normal click doesn't also fire.
                true
            }
        }
    }

    /**
     * Set by the public onBind before any binding. The private helpers read this field instead of
     * taking the event as a parameter, and click lambdas read it only when tapped.
     */
    private var event: ScoreboardGolfEvent? = null

    /**
     * The full bind sequence. bindWinIndicator runs before bindGolfers; the latter may turn the
     * indicator on but never off.
     */
    private fun onBind(context: Context) {
        val event = this.event ?: return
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
        bindWinIndicator(event)
        bindHeaderLastColumn(tableHeaderBinding, event)
        bindGolfers(context)
        // Passing null always hides the captains group for these events.
        bindCaptains(includeBinding, null)
        bindWeather(includeBinding, event.weatherModel, event.weatherDisplayString)
    }

    fun onBind(context: Context, event: ScoreboardGolfEvent, payloads: List<Any>) {
        this.event = event

        // With no payloads, the full sequence runs.
        if (payloads.isEmpty()) {
            onBind(context)
        } else {
            for (payload in payloads) {
                // Payloads other than GolfDiffPayload are skipped.
                if (payload !is GolfDiffPayload) continue

                // A status change triggers a full bind and returns, because status affects most
                // header and row pieces and any remaining payloads would be redundant.
                if (payload.isEventStatus) {
                    onBind(context)
                    return
                }

                // Without a status change, golfers and TV stations are redrawn on their own.
                if (payload.isGolfers) {
                    bindGolfers(context)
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

    private fun bindWinIndicator(event: ScoreboardGolfEvent) {
        val winnerIndicator = binding.scoreboardGolferWinner
        val scoresGolfers = event.golfers

        // The indicator shows only for status 2 with at least one golfer, and is hidden in every
        // other case.
        winnerIndicator.isVisible = event.eventStatus == 2 &&
            scoresGolfers != null && scoresGolfers.isNotEmpty()
    }

    /**
     * Only ScoreboardGolfer items are kept. A null or empty result hides the whole player table.
     */
    private fun bindGolfers(context: Context) {
        val event = this.event ?: return
        val golfers: List<ScoreboardGolfer>? = event.golfers?.filterIsInstance<ScoreboardGolfer>()
        if (golfers.isNullOrEmpty()) {
            binding.scoreboardGolfPlayerTableGroup.isVisible = false
            return
        }

        binding.scoreboardGolfPlayerTableGroup.isVisible = true

        // Player 1
        binding.scoreboardGolfPlayer1Group.isVisible = true
        bindGolfer(
            context,
            event.eventStatus,
            golfers[0],
            binding.scoreboardGolfPosPlayer1,
            binding.scoreboardGolfFlagPlayer1,
            binding.scoreboardGolfNamePlayer1,
            binding.scoreboardGolfScorePlayer1,
            binding.scoreboardGolfLastColumnPlayer1,
            textColorPrimary,
            textColorSecondary
        )
        // This only turns the indicator on for status 2; hiding it for other statuses is left to
        // bindWinIndicator.
        if (event.eventStatus == 2) {
            binding.scoreboardGolferWinner.isVisible = true
        }

        // Rows are filled from the top, and as soon as the golfers run out, the remaining row
        // groups are hidden so a recycled cell doesn't show an earlier event's golfers. For
        // example, three golfers fill rows 1 to 3 and hide rows 4 and 5; a sixth golfer or later
        // is never shown.
        if (golfers.size == 1) {
            binding.scoreboardGolfPlayer2Group.isVisible = false
            binding.scoreboardGolfPlayer3Group.isVisible = false
            binding.scoreboardGolfPlayer4Group.isVisible = false
            binding.scoreboardGolfPlayer5Group.isVisible = false

            return
        }

        // Player 2
        binding.scoreboardGolfPlayer2Group.isVisible = true
        bindGolfer(
            context,
            event.eventStatus,
            golfers[1],
            binding.scoreboardGolfPosPlayer2,
            binding.scoreboardGolfFlagPlayer2,
            binding.scoreboardGolfNamePlayer2,
            binding.scoreboardGolfScorePlayer2,
            binding.scoreboardGolfLastColumnPlayer2,
            textColorPrimary,
            textColorSecondary
        )

        if (golfers.size == 2) {
            binding.scoreboardGolfPlayer3Group.isVisible = false
            binding.scoreboardGolfPlayer4Group.isVisible = false
            binding.scoreboardGolfPlayer5Group.isVisible = false
            return
        }

        // Player 3
        binding.scoreboardGolfPlayer3Group.isVisible = true
        bindGolfer(
            context,
            event.eventStatus,
            golfers[2],
            binding.scoreboardGolfPosPlayer3,
            binding.scoreboardGolfFlagPlayer3,
            binding.scoreboardGolfNamePlayer3,
            binding.scoreboardGolfScorePlayer3,
            binding.scoreboardGolfLastColumnPlayer3,
            textColorPrimary,
            textColorSecondary
        )

        if (golfers.size == 3) {
            binding.scoreboardGolfPlayer4Group.isVisible = false
            binding.scoreboardGolfPlayer5Group.isVisible = false
            return
        }

        // Player 4
        binding.scoreboardGolfPlayer4Group.isVisible = true
        bindGolfer(
            context,
            event.eventStatus,
            golfers[3],
            binding.scoreboardGolfPosPlayer4,
            binding.scoreboardGolfFlagPlayer4,
            binding.scoreboardGolfNamePlayer4,
            binding.scoreboardGolfScorePlayer4,
            binding.scoreboardGolfLastColumnPlayer4,
            textColorPrimary,
            textColorSecondary
        )

        if (golfers.size == 4) {
            binding.scoreboardGolfPlayer5Group.isVisible = false
            return
        }

        // Player 5
        binding.scoreboardGolfPlayer5Group.isVisible = true
        bindGolfer(
            context,
            event.eventStatus,
            golfers[4],
            binding.scoreboardGolfPosPlayer5,
            binding.scoreboardGolfFlagPlayer5,
            binding.scoreboardGolfNamePlayer5,
            binding.scoreboardGolfScorePlayer5,
            binding.scoreboardGolfLastColumnPlayer5,
            textColorPrimary,
            textColorSecondary
        )
    }

    companion object {
        /**
         * Fills one golfer row, then calls styleGolfer last, since styling reads the position text
         * just set. An empty position or overall score shows the empty_data placeholder.
         */
        fun bindGolfer(
            context: Context,
            status: Int,
            golfer: ScoreboardGolfer,
            pos: TextView,
            flag: ImageView,
            name: TextView,
            score: TextView,
            lastColumn: TextView,
            @ColorInt textColorPrimary: Int,
            @ColorInt textColorSecondary: Int,
        ) {
            if (golfer.position.isNullOrEmpty()) {
                pos.text = context.getString(R.string.empty_data)
            } else {
                pos.text = golfer.position
            }

            // When there is no flag URL, both the background and the bitmap are cleared so a
            // recycled row doesn't keep the previous golfer's flag.
            if (golfer.countryFlagUrl != null) {
                GlideWrapper.loadInto(
                    context,
                    golfer.countryFlagUrl,
                    flag,
                    GolfUtils.getLeaderboardFlagRequestListener(context, flag)
                )
            } else {
                flag.background = null
                flag.setImageBitmap(null)
            }

            name.text = golfer.name

            if (golfer.overallScore.isNullOrEmpty()) {
                score.text = context.getString(R.string.empty_data)
            } else {
                score.text = golfer.overallScore
            }

            // Mid event, today is shown alone when holesPlayedInRound is empty. Otherwise both go
            // through the format resource, today first and holes second.
            if (status == 2) {
                // End of event
                lastColumn.text = golfer.earnings
            } else {
                // Mid event
                if (golfer.holesPlayedInRound.isNullOrEmpty()) {
                    lastColumn.text = golfer.today
                } else {
                    val format = SportCaster.getInstance().getString(R.string.scoreboard_golfer_mid_event_last_column)
                    lastColumn.text = String.format(format, golfer.today, golfer.holesPlayedInRound)
                }
            }

            styleGolfer(
                status,
                pos,
                flag,
                name,
                score,
                lastColumn,
                textColorPrimary,
                textColorSecondary
            )
        }

        /**
         * For status 2, any row whose displayed position isn't exactly "1" fades to 0.7 alpha:
         * "T2" gives 0.7 and "1" gives 1.0, and every other status gives 1.0. The last column uses
         * the secondary colour for statuses 0 and 1 and the primary colour otherwise.
         */
        fun styleGolfer(
            status: Int,
            pos: TextView,
            flag: ImageView,
            name: TextView,
            score: TextView,
            lastColumn: TextView,
            @ColorInt textColorPrimary: Int,
            @ColorInt textColorSecondary: Int,
        ) {
            val alpha = if (status == 2 && pos.text != "1") 0.7f else 1.0f

            pos.alpha = alpha
            flag.alpha = alpha
            name.alpha = alpha
            score.alpha = alpha
            lastColumn.alpha = alpha

            lastColumn.setTextColor(
                if (status == 0 || status == 1) {
                    textColorSecondary
                } else {
                    textColorPrimary
                }
            )
        }
    }
}

package com.cydevia.leaguesections.scores.ui.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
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
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfer
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.ScoreDebugLocation
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardGolfCellBinding
import com.cysario.sclib.databinding.ScoreboardGolfEventHeaderIncludeBinding
import com.cysario.sclib.databinding.ScoreboardGolfTableHeaderIncludeBinding

@SuppressLint("ClickableViewAccessibility")
class GolfScoreboardViewBindHelper(
    private val binding: ScoreboardGolfCellBinding,
    scoreSelectedListener: IScoreSelectedListener?,
    private val headerType: HeaderType,
) {
    /**
     * Both include bindings look up their views inside the same cell root.
     */
    private val includeBinding: ScoreboardGolfEventHeaderIncludeBinding = ScoreboardGolfEventHeaderIncludeBinding.bind(binding.root)
    private val tableHeaderBinding: ScoreboardGolfTableHeaderIncludeBinding = ScoreboardGolfTableHeaderIncludeBinding.bind(binding.root)

    /**
     * These theme colours are resolved once, from the root view's context, when the helper is
     * built.
     */
    @ColorInt
    private val textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(binding.root.context)

    @ColorInt
    private val textColorSecondary = ArrowheadThemeUtils.getTextColorSecondary(binding.root.context)

    @ColorInt
    private val textColorRed = ArrowheadThemeUtils.getColor(binding.root.context, R.attr.app_color_utility_red)

    init {
        binding.root.setOnClickListener {
            // event is read when the click happens, not when the listener is set, so a click
            // always reports the most recently bound event; before the first bind it does nothing.
            SafeLet.safeLet(scoreSelectedListener, event) { listener, evt ->
                listener.onScoreSelected(evt)
            }
        }

        includeBinding.scoreboardGolfLiveVideo.setOnClickListener {
            SafeLet.safeLet(scoreSelectedListener, event) { listener, evt ->
                listener.onLiveVideoClicked(evt.eventCbsId.toString(), evt.isLiveCBSSNStream)
            }
        }

        // Checked once, at construction: toggling diagnostics later doesn't add or remove the
        // long-press on helpers that already exist.
        if (Diagnostics.getInstance().isEnabled) {
            binding.root.setOnLongClickListener {
                val v: View = it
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
                            Toast.makeText(
                                v.context,
                                "Location not golf supported!",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // Returning true consumes the long-press, so no ordinary click follows it.
                true
            }
        }
    }

    /**
     * Declared after init, but the listeners only read it when they fire, by which point it has
     * been initialised.
     */
    private var event: ScoreboardGolfEvent? = null

    private fun onBind(context: Context) {
        val event = this.event ?: return
        includeBinding.bindStatus(event.eventStatusDescription, event.eventStatus)
        includeBinding.bindTvStations(
            event.tvStation,
            event.eventStatus,
            event.isLiveCBSSNStream,
            event.isLiveCBSStream,
            event.isLiveStream()
        )
        includeBinding.bindEventName(event.eventName)
        includeBinding.bindLocation(event.location, headerType)
        includeBinding.bindCourse(event.course, headerType)
        includeBinding.bindPurse(event.purse, headerType)
        includeBinding.bindWinnerMeta(event.previousWinner, event.winner, headerType)
        bindWinIndicator(event)
        tableHeaderBinding.bindHeaderLastColumn(event)
        bindGolfers(context)
        // Captains are always cleared for golf cells.
        includeBinding.bindCaptains(null)
        includeBinding.bindWeather(event.weatherModel, event.weatherDisplayString)
    }

    /**
     * An empty payload list means a full rebind. Payloads that are not GolfDiffPayload are
     * skipped.
     */
    fun onBind(context: Context, event: ScoreboardGolfEvent, payloads: List<Any>) {
        this.event = event

        if (payloads.isEmpty()) {
            onBind(context)
        } else {
            for (payload in payloads) {
                if (payload !is GolfDiffPayload) continue

                // A status change rebinds everything, so the remaining payloads are dropped
                // because the full rebind already covers them.
                if (payload.isEventStatus) {
                    onBind(context)
                    return
                }

                if (payload.isGolfers) {
                    bindGolfers(context)
                }

                if (payload.isTvStation) {
                    includeBinding.bindTvStations(
                        event.tvStation,
                        event.eventStatus,
                        event.isLiveCBSSNStream,
                        event.isLiveCBSStream,
                        event.isLiveStream()
                    )
                }
            }
        }
    }

    private fun bindWinIndicator(event: ScoreboardGolfEvent) {
        val winnerIndicator = binding.scoreboardGolferWinner
        val scoresGolfers = event.golfers

        // Status 2 is treated as the end of the event (see bindGolfer). The indicator is shown
        // only when the event has ended and at least one golfer is listed.
        winnerIndicator.isVisible = event.eventStatus == 2 &&
            scoresGolfers != null && scoresGolfers.isNotEmpty()
    }

    private fun bindGolfers(context: Context) {
        val event = this.event ?: return
        // Any element that isn't a ScoreboardGolfer is dropped before rows are filled.
        val golfers: List<ScoreboardGolfer>? = event.golfers?.filterIsInstance<ScoreboardGolfer>()
        if (golfers.isNullOrEmpty()) {
            // With no golfers the whole table is hidden, and the per-row groups are left as they
            // were.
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
        // This repeats the win-indicator rule for golfers-only payloads. It can only show the
        // indicator, never hide it.
        if (event.eventStatus == 2) {
            binding.scoreboardGolferWinner.isVisible = true
        }

        // At most five rows exist, and golfers after the fifth are ignored. Each early return
        // hides the later rows so a recycled cell can't keep golfers from an earlier bind.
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
            // A null or empty position shows the empty_data placeholder.
            if (golfer.position.isNullOrEmpty()) {
                pos.text = context.getString(R.string.empty_data)
            } else {
                pos.text = golfer.position
            }

            // With no URL, both the background and the bitmap are cleared so a recycled view
            // doesn't keep a previous golfer's flag.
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

            // After the event, the last column holds earnings. During it, the column holds today's
            // score, plus holes played when that is present.
            if (status == 2) {
                // End of event
                lastColumn.text = golfer.earnings
            } else {
                // Mid event
                if (golfer.holesPlayedInRound.isNullOrEmpty()) {
                    lastColumn.text = golfer.today
                } else {
                    // The format takes today's score first, then holes played.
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
            // After the event (status 2), every row whose position text isn't exactly "1" is
            // dimmed to 0.7, including rows showing the empty-data placeholder. Before that, all
            // rows stay fully opaque.
            val alpha = if (status == 2 && pos.text != "1") 0.7f else 1.0f

            pos.alpha = alpha
            flag.alpha = alpha
            name.alpha = alpha
            score.alpha = alpha
            lastColumn.alpha = alpha

            // Statuses 0 and 1 use the secondary colour, and every other status uses the primary.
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

/*
 * Renders one bracket game: two team rows, pick areas, logos, scores and a status line, all filled
 * in by setGameInfo. That method stores its inputs in fields, then runs helpers that read those
 * fields and picksLocked, so picksLocked and the listeners must be assigned before calling it.
 * When picks are explicitly unlocked, the cell shows pick highlighting and clickable pick areas.
 * Otherwise game.eventStatus selects which helpers set the time, live clock, scores or final text.
 * The availability getters at the end decide whether each row has a team to show.
 */
package com.cydevia.brackets.entry.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cydevia.brackets.server.model.PrimpyRoundGame
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketRegionGameCellIncludeBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Alpha for the losing team's logo, name, rank and score once a result is shown.
 */
private const val LOSER_ALPHA = 0.5f

/**
 * Alpha for the row the user did not pick while picks are open.
 */
private const val NOT_PICKED_ALPHA = 0.5f

private val TAG = "RegionGameCellView"

class RegionGameCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: BracketRegionGameCellIncludeBinding =
        BracketRegionGameCellIncludeBinding.inflate(LayoutInflater.from(context), this)

    var leagueDesc: String? = null
        get() = field
        set(leagueDesc) {
            field = leagueDesc
        }

    /**
     * Set from leagueDesc by setGameInfo. When null, the period text and the status 2 final text
     * stay empty.
     */
    var leagueCode: Int? = null
        get() = field
        set(leagueCode) {
            field = leagueCode
        }

    /**
     * A null value counts as locked in setGameInfo's status branch and in setGameInfoIcon. It
     * counts as unlocked in setPickListener, setTeamNames, setTeamNameMissingBackgrounds and the
     * availability getters.
     */
    var picksLocked: Boolean? = null
        get() = field
        set(picksLocked) {
            field = picksLocked
        }

    /**
     * Captured into the info icon's click handler when setGameInfo runs, so a later change takes
     * effect only on the next setGameInfo.
     */
    var gameInfoClickListener: GameInfoClickListener? = null
        get() = field
        set(gameInfoClickListener) {
            field = gameInfoClickListener
        }

    /**
     * Captured into the whole-cell click handler by the pre, mid and post status helpers. A null
     * listener or game id leaves any earlier handler in place.
     */
    var gameDetailsListener: GameDetailsListener? = null
        get() = field
        set(gameDetailsListener) {
            field = gameDetailsListener
        }

    /**
     * Read at click time by the pick-area handlers, so it can be changed after setGameInfo.
     */
    var pickListener: GamePickListener? = null
        get() = field
        set(pickListener) {
            field = pickListener
        }

    var topTeamInfo: GameCellTeamInfo? = null
        private set

    var bottomTeamInfo: GameCellTeamInfo? = null
        private set

    /**
     * Matched as a string against each row's picked and play-in cbsId values in setPreLockState.
     */
    var teamIdPickedToAdvance: Int? = null
        get() = field
        set(teamIdPickedToAdvance) {
            field = teamIdPickedToAdvance
        }

    var roundName: String? = null
        private set

    init {
        // mutate() gives this view its own drawable state, so later changes to the background do
        // not reach other views loaded from the same resource.
        val background = this.background
        if (background is LayerDrawable) {
            background.mutate()
        }
    }

    /**
     * isFirstRound is passed on to the name, mid-event and post-event helpers, where it changes
     * colors and winner marks.
     */
    fun setGameInfo(leagueDesc: String, roundName: String?, game: PrimpyRoundGame, topTeam: GameCellTeamInfo,
                    bottomTeam: GameCellTeamInfo, teamIdPickedToAdvance: Int?, showLogos: Boolean, isFirstRound: Boolean = false
    ) {
        // Fields are assigned first because the helpers below read them instead of taking
        // parameters.
        this.leagueDesc = leagueDesc
        leagueCode = Constants.leagueFromCode(leagueDesc)
        this.roundName = roundName
        this.teamIdPickedToAdvance = teamIdPickedToAdvance
        this.topTeamInfo = topTeam
        this.bottomTeamInfo = bottomTeam
        setHorizontalDivider()
        setTeamNameMissingBackgrounds()
        setTeamNames(isFirstRound)
        setTeamLogos(showLogos)
        setGameInfoIcon()
        // Clear the live animation and winner marks first; only the status branches below turn
        // them back on.
        hideLiveLottie()
        hideWinnerIndicators()

        // Only an explicit false takes the pre-lock path; null falls through to the status branch.
        if (picksLocked == false) {
            setPreLockState()
        } else {
            // Each status shows a different mix. Statuses -1 and 0 show the start time and
            // network. Status 1 adds the clock, scores and live animation, while 3 shows the clock
            // and scores without the animation. Statuses 2 and 5 show scores and final text, 4
            // shows postponed text and 7 shows TBA. Any other value is logged, and the status
            // views keep what they had.
            when (game.eventStatus) {
                -1, 0 -> {
                    setGameStatusPre(game)
                    setTvNetwork(game)
                    hideTimeRemaining()
                    hideScores()
                }
                1 -> {
                    setMidEvent(game, isFirstRound)
                    setTvNetwork(game)
                    playLiveLottie()
                }
                2, 5 -> {
                    hideTvNetwork()
                    hideTimeRemaining()
                    setPostEvent(game, showLogos, isFirstRound)
                    setGameStatusFinal(game)
                }
                3 -> {
                    setMidEvent(game, isFirstRound)
                    setTvNetwork(game)
                }
                4 -> {
                    hideTimeRemaining()
                    setGameStatusPostponed()
                }
                7 -> {
                    setGameStatusTba()
                    setTvNetwork(game)
                    hideTimeRemaining()
                    hideScores()
                }
                else -> Diagnostics.w(TAG, "Unhandled event status " + game.eventStatus)
            }
        }

        setPickListener()
    }

    private fun setGameStatusPre(game: PrimpyRoundGame) {
        binding.bracketGameStatus.visibility = View.VISIBLE
        // safeLet runs the block only when both the listener and the game id are non-null, so
        // otherwise no handler is set.
        safeLet(gameDetailsListener, game.gameId) { listener, gameId ->
            setOnClickListener {
                listener.gameDetailsClicked(gameId, game.eventStatus)
            }
        }
        val startTime = game.startTime
        if (startTime != null) {
            // The aa pattern yields the locale's AM/PM marker, which lowercase(Locale.US) turns
            // into am or pm under an English locale, for example 7:10pm.
            binding.bracketGameStatus.text = SimpleDateFormat("M/dd h:mmaa", Locale.getDefault()).format(startTime).lowercase(Locale.US)
        } else {
            binding.bracketGameStatus.text = context.getString(R.string.scoreboard_status_tba)
        }
    }

    private fun setGameStatusTba() {
        binding.bracketGameStatus.visibility = View.VISIBLE
        binding.bracketGameStatus.text = context.getString(R.string.scoreboard_status_tba)
    }

    private fun hideTvNetwork() {
        binding.bracketGameTvNetwork.visibility = View.GONE
    }

    private fun hideTimeRemaining() {
        binding.bracketGameTimeRemaining.visibility = View.GONE
    }

    private fun setTvNetwork(game: PrimpyRoundGame) {
        val tvNetwork = game.tvNetwork

        // A null network leaves the view's earlier text and visibility unchanged.
        if (tvNetwork != null) {
            binding.bracketGameTvNetwork.text = tvNetwork
            binding.bracketGameTvNetwork.visibility = View.VISIBLE
        }
    }

    private fun setGameStatusFinal(game: PrimpyRoundGame) {
        // Sets the status text and its visibility together. Status 2 needs a league code, and its
        // text depends on the final period.
        val status = when (game.eventStatus) {
            2 -> {
                binding.bracketGameStatus.visibility = View.VISIBLE
                leagueCode?.let { league ->
                    val regulationPeriods = Constants.getRegulationPeriodsByLeague(league)
                    when (val period = game.gamePeriod) {
                        // Example with 4 regulation periods: a gamePeriod of 4 or 0 gives the
                        // plain final text. A gamePeriod of 5 gives the overtime form built from
                        // formatPeriodShort(5, 4), and null gives no text.
                        regulationPeriods -> context.getString(R.string.status_final)
                        0 -> context.getString(R.string.status_final)
                        null -> null
                        else -> context.getString(R.string.schedule_status_final_overtime, Utils.formatPeriodShort(period, regulationPeriods))
                    }
                }
            }
            // Status 5 ignores the period and shows the canceled text.
            5 -> {
                binding.bracketGameStatus.visibility = View.VISIBLE
                context.getString(R.string.status_canceled)
            }
            else -> {
                binding.bracketGameStatus.visibility = View.GONE
                null
            }
        }

        binding.bracketGameStatus.text = status
    }

    private fun setGameStatusPostponed() {
        binding.bracketGameStatus.visibility = View.VISIBLE
        binding.bracketGameStatus.text = context.getString(R.string.status_postponed)
    }

    private fun setHorizontalDivider() {
        // The divider shows only when both rows have a team. The pick and locked styling may hide
        // it again afterwards.
        binding.bracketGameDivider.visibility =
            if (isTopTeamAvailable && isBottomTeamAvailable) View.VISIBLE else View.GONE
    }

    private fun setGameInfoIcon() {
        // The icon appears only while picks are explicitly unlocked, and it is enabled only when
        // both rows have a team.
        if (picksLocked == false) {
            if (isTopTeamAvailable && isBottomTeamAvailable) {
                binding.bracketGameInfo.isEnabled = (true)

                gameInfoClickListener?.let { listener ->
                    binding.bracketGameInfo.setOnClickListener {
                        listener.gameInfoClicked(this)
                    }
                }

                binding.bracketGameInfo.background = ContextCompat.getDrawable(context, R.drawable.ic_bracket_info_icon_enabled)
            } else {
                // Without both teams, the icon stays visible but disabled and uses the disabled
                // drawable.
                binding.bracketGameInfo.isEnabled = (false)
                binding.bracketGameInfo.background = ContextCompat.getDrawable(context, R.drawable.ic_bracket_info_icon_disabled)
            }
        } else {
            binding.bracketGameInfo.visibility = View.GONE
        }
    }

    fun setPickListener() {
        val picksLockedVal = picksLocked ?: false
        if (picksLockedVal) {
            // Disabled views do not deliver clicks, so a listener set by an earlier unlocked call
            // stays attached but cannot fire.
            binding.topTeamPickArea.isEnabled = (false)
            binding.bottomTeamPickArea.isEnabled = (false)
        } else {
            // Each area is enabled only when its row has a team, under the unlocked availability
            // rule.
            binding.topTeamPickArea.isEnabled = (isTopTeamAvailable)
            binding.topTeamPickArea.setOnClickListener {
                // The picked team's cbsId is parsed to Int, falling back to the first play-in
                // team's. A missing or non-numeric id leaves teamCBSId null, and safeLet then
                // skips the callback.
                val teamCBSId = topTeamInfo?.pickedTeam?.team?.cbsId?.toIntOrNull()
                    ?: topTeamInfo?.playInTeams?.first?.team?.cbsId?.toIntOrNull()
                // Both slot ids are sent whichever row was tapped; only the team id differs
                // between the two handlers.
                safeLet(topTeamInfo, bottomTeamInfo, teamCBSId) { top, bottom, team ->
                    pickListener?.gamePicked(top.slotId, bottom.slotId, team)
                }
            }

            binding.bottomTeamPickArea.isEnabled = (isBottomTeamAvailable)
            binding.bottomTeamPickArea.setOnClickListener {
                val teamCBSId = bottomTeamInfo?.pickedTeam?.team?.cbsId?.toIntOrNull()
                    ?: bottomTeamInfo?.playInTeams?.first?.team?.cbsId?.toIntOrNull()
                safeLet(topTeamInfo, bottomTeamInfo, teamCBSId) { top, bottom, team ->
                    pickListener?.gamePicked(top.slotId, bottom.slotId, team)
                }
            }
        }
    }

    private fun setTeamLogos(showLogos: Boolean) {
        if (showLogos) {

            // A play-in row gets a fixed drawable instead of a loaded logo.
            if (topTeamInfo?.playInTeams != null) {
                binding.bracketGameTopTeamLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ncaa_logo))
            } else {
                // Loads the picked team's logo URL through GlideLogoWrapper with a
                // VersionLeagueSignature for the league. Without a league description or a picked
                // team, the image is cleared so an earlier logo does not remain.
                safeLet(leagueDesc, topTeamInfo?.pickedTeam) { leagueDescriptionValue, team ->
                    val logoUrl = TeamLogoHelper.getTeamLogoUrlSync(leagueDescriptionValue, team.team?.cbsAbbrev)
                    GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDescriptionValue), binding.bracketGameTopTeamLogo, logoUrl)
                } ?: run {
                    binding.bracketGameTopTeamLogo.setImageDrawable(null)
                }
            }

            if (bottomTeamInfo?.playInTeams != null) {
                binding.bracketGameBottomTeamLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ncaa_logo))
            } else {
                safeLet(leagueDesc, bottomTeamInfo?.pickedTeam) { leagueDescriptionValue, team ->
                    val logoUrl = TeamLogoHelper.getTeamLogoUrlSync(leagueDescriptionValue, team.team?.cbsAbbrev)
                    GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueDescriptionValue), binding.bracketGameBottomTeamLogo, logoUrl)
                } ?: run {
                    binding.bracketGameBottomTeamLogo.setImageDrawable(null)
                }
            }
        } else {
            // With logos off, both logo views are hidden, and nothing in this class makes them
            // visible again.
            binding.bracketGameTopTeamLogo.visibility = View.GONE
            binding.bracketGameBottomTeamLogo.visibility = View.GONE
        }
    }

    private fun setTeamNames(shouldDisplayRankFirstRound: Boolean) {
        topTeamInfo?.let {
            // Locked rows compare the pick with the result. Otherwise, including when picksLocked
            // is null, only the pick or the play-in label is shown.
            if (picksLocked == true) {
                setTeamNamesLockedHelper(
                    it,
                    shouldDisplayRankFirstRound,
                    binding.topTeamContainer,
                    binding.bracketGameTopTeamNamePicked,
                    binding.bracketGameTopTeamRankPicked,
                    binding.bracketGameTopTeamNameWinnerNotPicked,
                    binding.bracketGameTopRankNotPicked
                )
            } else {
                setTeamNamesPreLockHelper(it, binding.bracketGameTopTeamNamePicked, binding.bracketGameTopTeamRankPicked)
            }
        }

        bottomTeamInfo?.let {
            if (picksLocked == true) {
                setTeamNamesLockedHelper(
                    it,
                    shouldDisplayRankFirstRound,
                    binding.bottomTeamContainer,
                    binding.bracketGameBottomTeamNamePicked,
                    binding.bracketGameBottomTeamRankPicked,
                    binding.bracketGameBottomTeamNameWinnerNotPicked,
                    binding.bracketGameBottomRankNotPicked
                )
            } else {
                setTeamNamesPreLockHelper(it, binding.bracketGameBottomTeamNamePicked, binding.bracketGameBottomTeamRankPicked)
            }
        }
    }

    /**
     * Pre-lock names come only from the pick or the play-in pair; the actual team is not used.
     */
    private fun setTeamNamesPreLockHelper(teamInfo: GameCellTeamInfo, teamNamePickedView: TextView, teamRankPickedView: TextView) {
        val playInTeams = teamInfo.playInTeams

        // A play-in slot shows the play-in label and the first play-in team's rank.
        if (playInTeams != null) {
            teamNamePickedView.text = context.getString(R.string.bracket_play_in)
            teamRankPickedView.text = playInTeams.first.rank?.toString()
        } else {
            teamNamePickedView.text = teamInfo.pickedTeam?.teamDisplayName
            teamRankPickedView.text = teamInfo.pickedTeam?.rank?.toString()
        }
    }

    private fun setTeamNamesLockedHelper(
        teamInfo: GameCellTeamInfo,
        shouldDisplayRankFirstRound: Boolean,
        teamContainerView: View,
        teamNamePickedView: TextView,
        teamRankPickedView: TextView,
        teamNameNotPickedView: TextView,
        teamRankNotPickedView: TextView
    ) {
        // The cases run in order: wrong pick, right pick, pick with no result yet, play-in with
        // neither team, then no pick. Team identity is compared by cbsId.
        val actualTeam = teamInfo.actualTeam
        val pickedTeam = teamInfo.pickedTeam

        // Wrong pick: the picked name is struck through in red, and the actual team appears in the
        // not-picked views.
        if (actualTeam != null && pickedTeam != null && actualTeam.team?.cbsId != pickedTeam.team?.cbsId) {
            teamContainerView.setBackgroundColor(ContextCompat.getColor(context, R.color.bracket_incorrect_pick_background_color))
            teamNamePickedView.text = pickedTeam.teamDisplayName
            teamNamePickedView.paintFlags = teamNamePickedView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            teamNamePickedView.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_red))
            teamRankPickedView.text = "${pickedTeam.rank}"
            teamRankPickedView.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_red))
            teamNameNotPickedView.text = actualTeam.teamDisplayName
            teamNameNotPickedView.visibility = View.VISIBLE
            teamRankNotPickedView.text = "${actualTeam.rank}"
            teamRankNotPickedView.visibility = View.VISIBLE
            binding.bracketGameDivider.visibility = View.GONE

        } else if (actualTeam != null && pickedTeam != null && actualTeam.team?.cbsId == pickedTeam.team?.cbsId) {
            // When shouldDisplayRankFirstRound is true, a correct pick gets no green background or
            // text, only its name and rank.
            if (!shouldDisplayRankFirstRound) {
                teamContainerView.setBackgroundColor(ContextCompat.getColor(context, R.color.bracket_correct_pick_background_color))
                teamNamePickedView.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_green))
                teamRankPickedView.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_green))
                binding.bracketGameDivider.visibility = View.GONE
            }
            teamNamePickedView.text = pickedTeam.teamDisplayName
            teamRankPickedView.text = "${pickedTeam.rank}"

        } else if (actualTeam == null && pickedTeam != null) {

            // No result yet: an eliminated pick is styled like a wrong one; otherwise it is shown
            // plainly.
            if (teamInfo.pickedTeamEliminated) {
                teamContainerView.setBackgroundColor(ContextCompat.getColor(context, R.color.bracket_incorrect_pick_background_color))
                teamNamePickedView.text = pickedTeam.teamDisplayName
                teamNamePickedView.paintFlags = teamNamePickedView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                teamNamePickedView.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_red))
                teamRankPickedView.text = "${pickedTeam.rank}"
                teamRankPickedView.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_red))
                binding.bracketGameDivider.visibility = View.GONE
            } else {
                teamNamePickedView.text = pickedTeam.teamDisplayName
                teamRankPickedView.text = "${pickedTeam.rank}"
            }

        } else if (actualTeam == null && pickedTeam == null && teamInfo.playInTeams != null) {
            // This play-in check must come before the generic no-pick case below, which would
            // otherwise mark an unfilled play-in slot as a missing pick.
            teamNamePickedView.text = context.getString(R.string.bracket_play_in)
            teamRankPickedView.text = teamInfo.playInTeams.first.rank?.toString()

        } else if (pickedTeam == null) {
            // No pick: the row shows the no-pick label struck through in red, plus the actual team
            // when one is known.
            teamContainerView.setBackgroundColor(ContextCompat.getColor(context, R.color.bracket_incorrect_pick_background_color))

            teamNamePickedView.text = context.getString(R.string.bracket_no_pick)
            teamNamePickedView.paintFlags = teamNamePickedView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            teamNamePickedView.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_red))
            teamRankPickedView.text = null
            teamRankPickedView.setTextColor(ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_red))

            if (actualTeam != null) {
                teamNameNotPickedView.text = actualTeam.teamDisplayName
                teamNameNotPickedView.visibility = View.VISIBLE
                teamRankNotPickedView.text = "${actualTeam.rank}"
                teamRankNotPickedView.visibility = View.VISIBLE
            }
            binding.bracketGameDivider.visibility = View.GONE

        } else {
            Diagnostics.w(TAG, "setTeamsLocked name hit unknown case: $teamInfo")
        }
    }

    private fun setTeamNameMissingBackgrounds() {
        // The missing-name background shows only while picks are not locked (null included) and
        // the row has no team; otherwise it is cleared.
        binding.bracketGameTopTeamMissingBackground.background = if (picksLocked != true && isTopTeamAvailable.not()) {
            ContextCompat.getDrawable(context, R.drawable.bracket_region_missing_teamname_background)
        } else {
            null
        }

        binding.bracketGameBottomTeamMissingBackground.background = if (picksLocked != true && isBottomTeamAvailable.not()) {
            ContextCompat.getDrawable(context, R.drawable.bracket_region_missing_teamname_background)
        } else {
            null
        }
    }

    private fun setPreLockState() {
        // teamIdPickedToAdvance is compared as text with each cbsId, so 42 matches only the exact
        // string 42. The top row is checked first and returns early, so if both rows matched, the
        // top row would win.
        if (teamIdPickedToAdvance != null &&
            (teamIdPickedToAdvance.toString() == topTeamInfo?.pickedTeam?.team?.cbsId ||
                    teamIdPickedToAdvance.toString() == topTeamInfo?.playInTeams?.first?.team?.cbsId ||
                    teamIdPickedToAdvance.toString() == topTeamInfo?.playInTeams?.second?.team?.cbsId)
        ) {
            binding.topTeamPickArea.background = ContextCompat.getDrawable(context, R.drawable.bracket_team_top_picked_background)
            binding.bottomTeamPickArea.background = ContextCompat.getDrawable(context, R.drawable.bracket_team_not_picked_bottom_background)

            // The picked row gets surface-colored text at full alpha, and the other row dims to
            // NOT_PICKED_ALPHA.
            binding.bracketGameTopTeamNamePicked.setTextColor(ArrowheadThemeUtils.getColor(context, com.cysario.sclib.R.attr.colorSurface))
            binding.bracketGameTopTeamNamePicked.alpha = 1.0f
            binding.bracketGameTopTeamRankPicked.setTextColor(ArrowheadThemeUtils.getColor(context, com.cysario.sclib.R.attr.colorSurface))
            binding.bracketGameTopTeamRankPicked.alpha = 1.0f
            binding.bracketGameTopTeamLogo.alpha = 1.0f
            binding.bracketGameBottomTeamNamePicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.bracketGameBottomTeamNamePicked.alpha = NOT_PICKED_ALPHA
            binding.bracketGameBottomTeamRankPicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.bracketGameBottomTeamRankPicked.alpha = NOT_PICKED_ALPHA
            binding.bracketGameBottomTeamLogo.alpha = NOT_PICKED_ALPHA

            binding.bracketGameDivider.visibility = View.GONE
            return
        }

        if (teamIdPickedToAdvance != null &&
            (teamIdPickedToAdvance.toString() == bottomTeamInfo?.pickedTeam?.team?.cbsId ||
                    teamIdPickedToAdvance.toString() == bottomTeamInfo?.playInTeams?.first?.team?.cbsId ||
                    teamIdPickedToAdvance.toString() == bottomTeamInfo?.playInTeams?.second?.team?.cbsId)
        ) {
            binding.topTeamPickArea.background = ContextCompat.getDrawable(context, R.drawable.bracket_team_not_picked_top_background)
            binding.bottomTeamPickArea.background = ContextCompat.getDrawable(context, R.drawable.bracket_team_bottom_picked_background)

            binding.bracketGameTopTeamNamePicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.bracketGameTopTeamNamePicked.alpha = NOT_PICKED_ALPHA
            binding.bracketGameTopTeamRankPicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.bracketGameTopTeamRankPicked.alpha = NOT_PICKED_ALPHA
            binding.bracketGameTopTeamLogo.alpha = NOT_PICKED_ALPHA
            binding.bracketGameBottomTeamNamePicked.setTextColor(ArrowheadThemeUtils.getColor(context, com.cysario.sclib.R.attr.colorSurface))
            binding.bracketGameBottomTeamNamePicked.alpha = 1.0f
            binding.bracketGameBottomTeamRankPicked.setTextColor(ArrowheadThemeUtils.getColor(context, com.cysario.sclib.R.attr.colorSurface))
            binding.bracketGameBottomTeamRankPicked.alpha = 1.0f
            binding.bracketGameBottomTeamLogo.alpha = 1.0f

            binding.bracketGameDivider.visibility = View.GONE
            return
        }

        // no picks made
        binding.bracketGameTopTeamNamePicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        binding.bracketGameTopTeamNamePicked.alpha = 1.0f
        binding.bracketGameTopTeamRankPicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        binding.bracketGameTopTeamRankPicked.alpha = 1.0f
        binding.bracketGameBottomTeamNamePicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        binding.bracketGameBottomTeamNamePicked.alpha = 1.0f
        binding.bracketGameBottomTeamRankPicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        binding.bracketGameBottomTeamRankPicked.alpha = 1.0f
        // Both rows return to full alpha and the default backgrounds, undoing either picked state
        // left by an earlier call.
        binding.topTeamPickArea.background = ContextCompat.getDrawable(context, R.drawable.bracket_team_top_background)
        binding.bottomTeamPickArea.background = ContextCompat.getDrawable(context, R.drawable.bracket_team_bottom_background)
        binding.bracketGameTopTeamLogo.alpha = 1.0f
        binding.bracketGameBottomTeamLogo.alpha = 1.0f
    }

    /**
     * Used for statuses 1 and 3: installs the details click handler, fills in the scores and shows
     * the period clock in place of the status line.
     */
    private fun setMidEvent(game: PrimpyRoundGame, shouldDisplayRankFirstRound: Boolean) {
        safeLet(gameDetailsListener, game.gameId) { listener, gameId ->
            setOnClickListener {
                listener.gameDetailsClicked(gameId, game.eventStatus)
            }
        }

        setScores(game)

        binding.bracketGameTimeRemaining.visibility = View.VISIBLE
        // A game with no period is formatted as period 0.
        binding.bracketGameTimeRemaining.text = getPeriodFormatted(game.period ?: 0, game.timeRemaining)
        binding.bracketGameStatus.visibility = View.GONE

        // When shouldDisplayRankFirstRound is true, both names return to the primary text color.
        if (shouldDisplayRankFirstRound) {
            binding.bracketGameTopTeamNamePicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
            binding.bracketGameBottomTeamNamePicked.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(context))
        }
    }


    private fun getPeriodFormatted(period: Int, timeRemaining: String?): String {
        var result = ""

        if (leagueCode != null) {
            val league = leagueCode!!
            val regulationPeriods = Constants.getRegulationPeriodsByLeague(league)
            var periodText = Utils.formatPeriodShort(period, regulationPeriods)
            // Periods within regulation are lowercased; later periods keep formatPeriodShort's
            // casing.
            if (regulationPeriods >= period) {
                periodText = periodText.lowercase(Locale.US)
            }

            // A time remaining of exactly "0.0" shows halftime or end-of-period text instead of a
            // clock. With 4 regulation periods, period 2 (4 / 2) gives halftime and period 3 gives
            // the end text. Integer division means 3 regulation periods put halftime at period 1.
            // Any other time gives the period text, a space and the time.
            if ("0.0" == timeRemaining) {
                result = if (period == regulationPeriods / 2) {
                    context.getString(R.string.scoreboard_halftime)
                } else {
                    context.getString(R.string.scoreboard_end_x, periodText)
                }
            } else {
                result = "$periodText $timeRemaining"
            }
        }

        return result
    }

    private fun setPostEvent(game: PrimpyRoundGame, showLogos: Boolean, shouldDisplayRankFirstRound: Boolean) {
        // set result
        // use team info in game result to set winner
        // mark team as winner
        // alpha the team's logo
        // fill in the scores

        safeLet(gameDetailsListener, game.gameId) { listener, gameId ->
            setOnClickListener {
                listener.gameDetailsClicked(gameId, game.eventStatus)
            }
        }

        // Each row counts as the winner when winningTeamId equals its actual team's cbsId parsed
        // to Int.
        val gameWinner = game.winningTeamId
        val topTeamWinner = gameWinner == topTeamInfo?.actualTeam?.team?.cbsId?.toIntOrNull()
        val bottomTeamWinner = gameWinner == bottomTeamInfo?.actualTeam?.team?.cbsId?.toIntOrNull()

        // When shouldDisplayRankFirstRound is true, the winner gets an indicator and the loser's
        // logo, name and rank dim. Otherwise only the logos dim, and only when logos are shown,
        // while both indicators stay hidden.
        if (shouldDisplayRankFirstRound) {
            if (topTeamWinner) {
                binding.bracketGameTopTeamWinnerIndicator.visibility = View.VISIBLE
                binding.bracketGameBottomTeamWinnerIndicator.visibility = View.GONE
                binding.bracketGameTopTeamLogo.alpha = 1.0f
                binding.bracketGameTopTeamNamePicked.alpha = 1.0f
                binding.bracketGameTopTeamRankPicked.alpha = 1.0f
                binding.bracketGameBottomTeamLogo.alpha = LOSER_ALPHA
                binding.bracketGameBottomTeamNamePicked.alpha = LOSER_ALPHA
                binding.bracketGameBottomTeamRankPicked.alpha = LOSER_ALPHA
            } else if (bottomTeamWinner) {
                binding.bracketGameTopTeamWinnerIndicator.visibility = View.GONE
                binding.bracketGameBottomTeamWinnerIndicator.visibility = View.VISIBLE
                binding.bracketGameTopTeamLogo.alpha = LOSER_ALPHA
                binding.bracketGameTopTeamNamePicked.alpha = LOSER_ALPHA
                binding.bracketGameTopTeamRankPicked.alpha = LOSER_ALPHA
                binding.bracketGameBottomTeamLogo.alpha = 1.0f
                binding.bracketGameBottomTeamNamePicked.alpha = 1.0f
                binding.bracketGameBottomTeamRankPicked.alpha = 1.0f
            }
        } else {
            if (showLogos) {
                if (topTeamWinner) {
                    binding.bracketGameTopTeamLogo.alpha = 1.0f
                    binding.bracketGameBottomTeamLogo.alpha = LOSER_ALPHA
                } else if (bottomTeamWinner) {
                    binding.bracketGameTopTeamLogo.alpha = LOSER_ALPHA
                    binding.bracketGameBottomTeamLogo.alpha = 1.0f
                }
            }

            binding.bracketGameTopTeamWinnerIndicator.visibility = View.GONE
            binding.bracketGameBottomTeamWinnerIndicator.visibility = View.GONE
        }

        setScores(game)

        // Scores dim for the loser in either mode. With no winning row, the score alphas keep
        // their earlier values.
        if (topTeamWinner) {
            binding.bracketGameTopTeamScore.alpha = 1.0f
            binding.bracketGameBottomTeamScore.alpha = LOSER_ALPHA
        } else if (bottomTeamWinner) {
            binding.bracketGameTopTeamScore.alpha = LOSER_ALPHA
            binding.bracketGameBottomTeamScore.alpha = 1.0f
        }
    }

    private fun hideWinnerIndicators() {
        binding.bracketGameTopTeamWinnerIndicator.visibility = View.GONE
        binding.bracketGameBottomTeamWinnerIndicator.visibility = View.GONE
    }

    private fun hideScores() {
        binding.bracketGameTopTeamScore.visibility = View.GONE
        binding.bracketGameBottomTeamScore.visibility = View.GONE
    }

    private fun setScores(game: PrimpyRoundGame) {
        binding.bracketGameTopTeamScore.visibility = View.VISIBLE
        // Each row's score is chosen by matching its actual team id to the game's home or away id.
        // No match leaves the text empty, though the view stays visible.
        binding.bracketGameTopTeamScore.text = when {
            game.homeTeamId == topTeamInfo?.actualTeam?.team?.cbsId?.toIntOrNull() -> {
                game.homeTeamScore?.toString()
            }
            game.awayTeamId == topTeamInfo?.actualTeam?.team?.cbsId?.toIntOrNull() -> {
                game.awayTeamScore?.toString()
            }
            else -> null
        }

        binding.bracketGameBottomTeamScore.visibility = View.VISIBLE
        binding.bracketGameBottomTeamScore.text = when {
            game.homeTeamId == bottomTeamInfo?.actualTeam?.team?.cbsId?.toIntOrNull() -> {
                game.homeTeamScore?.toString()
            }
            game.awayTeamId == bottomTeamInfo?.actualTeam?.team?.cbsId?.toIntOrNull() -> {
                game.awayTeamScore?.toString()
            }
            else -> null
        }
    }

    private fun playLiveLottie() {
        // The animation resource follows Configuration's dark-theme flag at the time of the call.
        val liveLottie = if (Configuration.isDarkTheme()) {
            R.raw.live_pulse_dark_lottie
        } else {
            R.raw.live_pulse_light_lottie
        }

        binding.liveAnimation.setAnimation(liveLottie)
        // Repeats without end; hideLiveLottie only hides the view.
        binding.liveAnimation.repeatCount = ValueAnimator.INFINITE
        binding.liveAnimation.visibility = View.VISIBLE
        binding.liveAnimation.playAnimation()
    }

    private fun hideLiveLottie() {
        binding.liveAnimation.visibility = View.GONE
    }

    private val isTopTeamAvailable: Boolean
        get() {
            val isLocked = picksLocked ?: false
            return if (isLocked) {
                // Elvis binds tighter than !=, so this is true when any of the actual team, the
                // pick or the play-in pair is non-null.
                topTeamInfo?.actualTeam ?: topTeamInfo?.pickedTeam ?: topTeamInfo?.playInTeams != null
            } else {
                // Before lock the actual team is ignored; only a pick or a play-in pair counts.
                topTeamInfo?.pickedTeam ?: topTeamInfo?.playInTeams != null
            }
        }

    private val isBottomTeamAvailable: Boolean
        get() {
            val isLocked = picksLocked ?: false
            return if (isLocked) {
                bottomTeamInfo?.actualTeam ?: bottomTeamInfo?.pickedTeam ?: bottomTeamInfo?.playInTeams != null
            } else {
                bottomTeamInfo?.pickedTeam ?: bottomTeamInfo?.playInTeams != null
            }
        }
}


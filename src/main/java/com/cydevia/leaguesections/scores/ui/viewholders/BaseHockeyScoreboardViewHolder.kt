/*
 * Binds one hockey game into a scoreboard row of a RecyclerView and routes taps on that row to the
 * score and highlight listeners. The constructor looks up every child view once and caches theme
 * colors, then wires click handlers that read the mutable `game` field at tap time, so they act on
 * whichever game was bound last and do nothing before the first bind. The public onBind stores the
 * game, then either runs the full private bind sequence or re-binds only the pieces flagged by
 * each HockeyDiffPayload. Subclasses supply postseason and highlight binding and may override logo
 * and win-indicator binding.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.ui.TeamBackgroundView
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimationPlayer
import com.cydevia.leaguesections.scores.ui.diffpayloads.HockeyDiffPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.HomeContentType
import com.cydevia.settings.debug.ScoreDebugLocation
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding

/**
 * Subclasses must implement bindPostSeasonGameType and bindHighlights; both are called from the
 * full bind, and bindHighlights is also called for highlight-video payloads.
 */
abstract class BaseHockeyScoreboardViewHolder(
    itemView: View,
    private val scoreSelectedListener: IScoreSelectedListener?,
    private val onHighlightSelectedListener: OnHighlightClickedListener?
) : RecyclerView.ViewHolder(itemView) {

    protected val status: TextView = itemView.findViewById(R.id.scoreboard_status)
    protected val awayTeamLogo: ImageView = itemView.findViewById(R.id.top_team_logo)
    protected val homeTeamLogo: ImageView = itemView.findViewById(R.id.bottom_team_logo)

    private val awayTbdLogo: FrameLayout = itemView.findViewById(R.id.top_team_tbd_logo_container)
    private val homeTbdLogo: FrameLayout = itemView.findViewById(R.id.bottom_team_tbd_logo_container)
    /**
     * The label, record and background views are typed nullable, so a layout may lack these ids;
     * bindTeamNames and bindRecords skip the pair unless both views of it exist.
     */
    private val awayTeamLabel: TextView? = itemView.findViewById(R.id.top_team_abbrev)
    private val homeTeamLabel: TextView? = itemView.findViewById(R.id.bottom_team_abbrev)
    private val awayTeamScore: TextView = itemView.findViewById(R.id.top_team_score)
    private val homeTeamScore: TextView = itemView.findViewById(R.id.bottom_team_score)
    protected val awayTeamWinIndicator: View = itemView.findViewById(R.id.top_team_winner_indicator)
    protected val homeTeamWinIndicator: View = itemView.findViewById(R.id.bottom_team_winner_indicator)
    protected val teamBackgroundImage: TeamBackgroundView? = itemView.findViewById(R.id.scoreboard_teams_team_background_view)
    private val awayTeamRecord: TextView? = itemView.findViewById(R.id.top_team_record)
    private val homeTeamRecord: TextView? = itemView.findViewById(R.id.bottom_team_record)
    protected val bottomStatus: TextView = itemView.findViewById(R.id.bottom_status)
    private val awayTeamRank: TextView = itemView.findViewById(R.id.top_team_rank)
    private val homeTeamRank: TextView = itemView.findViewById(R.id.bottom_team_rank)
    private val awayTeamPowerPlay: ImageView = itemView.findViewById(R.id.top_team_powerplay)
    private val homeTeamPowerPlay: ImageView = itemView.findViewById(R.id.bottom_team_powerplay)
    private val container: View = itemView.findViewById(R.id.scoreboard_hockey_scoring_container)
    private val tvStations: TextView = itemView.findViewById(R.id.scoreboard_tv_network)
    private val liveIndicator: TextView = itemView.findViewById(R.id.scoreboard_live_video)
    protected val topOddsField: TextView = itemView.findViewById(R.id.top_odds_field)
    protected val bottomOddsField: TextView = itemView.findViewById(R.id.bottom_odds_field)
    private val sportslineIcon: ImageView = itemView.findViewById(R.id.sportsline_icon)

    /**
     * Built once over the TBD containers and handed to showTeamLogo on every bind that has a logo
     * url.
     */
    private val topGenericLogoBinding = GenericTeamLogoContainerBinding.bind(awayTbdLogo)
    private val bottomGenericLogoBinding = GenericTeamLogoContainerBinding.bind(homeTbdLogo)

    /**
     * Pixel size that ViewHolderHelper.increaseHitArea adds to the live indicator's touch area; it
     * is protected so subclasses can use it for their own indicators.
     */
    protected val indicatorExtraTouchSize: Int = itemView.resources.getDimensionPixelSize(R.dimen.scoreboard_highlights_button_extra_touch_size)

    /**
     * Replaced at the start of every public onBind, including partial updates, so the listeners
     * always see the current game even when nothing else is rebound.
     */
    private var game: BaseScoreboardTeamGame? = null
    /**
     * The previous animation is handed back to ScoringAnimationPlayer on each scoring payload, and
     * whatever it returns replaces this value.
     */
    private var scoringAnimation: ScoringAnimation? = null

    /**
     * Protected so subclasses can attach it to their highlight views. The block uses the game as a
     * non-null value and reports the video with true when the game has a favorite team or is
     * watch-listed.
     */
    protected val highlightClickListener = View.OnClickListener {
        SafeLet.safeLet(game, game?.highlightsVideo) { event, video ->
            onHighlightSelectedListener?.onHighlightClicked(
                video, (event.hasFavoriteTeam() || event.isWatchListed)
            )
        }
    }

    /**
     * Resolved once in init; every setTextColor below runs inside ?.let, so a null color leaves
     * the view's current color in place.
     */
    private var textColorPrimary: Int? = null
    private var textColorDisabled: Int? = null
    private var textColorLosingTeam: Int? = null
    private var textColorAccent: Int? = null

    init {
        textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
        textColorDisabled = ArrowheadThemeUtils.getTextColorSecondary(itemView.context)
        textColorLosingTeam = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
        textColorAccent = ArrowheadThemeUtils.getAccentColor(itemView.context)

        // Checked once, when the holder is constructed; holders created while diagnostics are off
        // never get the debug long-press. Returning true consumes the long click.
        if (Diagnostics.getInstance().isEnabled) {
            itemView.setOnLongClickListener { view ->
                ViewHolderHelper.showDebugOptions(view.context,
                    {
                        // After the debug dialog this posts a synthetic click 500 ms later, which
                        // runs the itemView click listener and so onScoreSelected for the current
                        // game.
                        view.postDelayed({ view.performClick() }, 500)
                    }
                ) { scoreDebugLocation ->
                    game?.let { game ->
                        val eventId = "${game.eventCbsId}"
                        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(game.leagueCode)
                        when (scoreDebugLocation) {
                            ScoreDebugLocation.Saag -> {
                                // Only this branch needs a mapped league. It is skipped if
                                // getPrimpyLeagueFromInternalLeague returns null, while the other
                                // branches pass the nullable value through.
                                primpyLeague?.let { DebugSettingsRepository.addForceSaagEvent(SimpleEvent(eventId, it)) }
                            }
                            // This location opens a second picker, and the value picked there is
                            // stored together with the eventId.
                            ScoreDebugLocation.TentPole -> {
                                ViewHolderHelper.showTentPolePicker(view.context) {
                                    DebugSettingsRepository.addEventIdToTentPole(it, eventId)
                                }
                            }
                            ScoreDebugLocation.HomeLiveBlog -> {
                                DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeague, HomeContentType.LIVE_BLOG)
                            }
                            ScoreDebugLocation.HomeHeadline -> {
                                DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeague, HomeContentType.HEADLINE)
                            }
                            ScoreDebugLocation.HomeInlineVideo -> {
                                DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeague, HomeContentType.INLINE_VIDEO)
                            }
                            ScoreDebugLocation.HomeVideoPlayer -> {
                                DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeague, HomeContentType.VIDEO_PLAYER)
                            }
                            else -> {
                                // Every location without its own branch ends up here.
                                DebugSettingsRepository.setForceNewsScoreboardEventId(eventId, primpyLeague)
                            }
                        }
                    }
                }
                true
            }
        }

        // Reports the event id as a string, along with the stream flag the game gives, to the
        // score listener.
        liveIndicator.setOnClickListener {
            game?.let {
                scoreSelectedListener?.onLiveVideoClicked("${it.eventCbsId}", it.getIsLiveCBSSNStream())
            }
        }
        ViewHolderHelper.increaseHitArea(liveIndicator, indicatorExtraTouchSize)

        // onBind disables itemView when a team is TBD; Android does not deliver touch clicks to a
        // disabled view, so those rows do not report a selection.
        itemView.setOnClickListener {
            game?.let {
                scoreSelectedListener?.onScoreSelected(it)
            }
        }
    }

    /**
     * Used when there are no payloads or when a payload flags an event-status change; every
     * section of the row is rebound in this fixed order.
     */
    private fun onBind(game: ScoreboardHockeyGame) {
        bindLogos(game)
        bindTeamNames(game)
        bindRank(game)

        bindStatus(game)
        bindScore(game)
        bindWinIndicators(game)
        bindRecords(game)
        bindBottomStatus(game)
        bindPowerPlay(game)
        bindHighlights(game)
        bindOdds(game)
        bindTvStations(game)
        bindPostSeasonGameType(game)
        bindSportslineIcon(game)
    }

    abstract fun bindPostSeasonGameType(game: ScoreboardHockeyGame)

    abstract fun bindHighlights(game: ScoreboardHockeyGame)

    /**
     * Example: one payload with isScore and isPowerPlay runs only bindScore then bindPowerPlay. A
     * payload with isEventStatus runs the full bind, and its return leaves this whole function,
     * because forEach is inline, so later flags and payloads are skipped. Payloads of any other
     * type are ignored.
     */
    fun onBind(game: ScoreboardHockeyGame, payloads: List<Any>) {
        this.game = game
        // A row with a TBD team is disabled, which blocks the row tap handler for it.
        itemView.isEnabled = !game.hasTbdTeam
        when {
            payloads.isEmpty() -> onBind(game)
            else -> {
                payloads.forEach {
                    if (it is HockeyDiffPayload) {
                        if (it.isEventStatus) {
                            onBind(game)
                            return
                        }
                        if (it.isTopStatus) bindStatus(game)
                        if (it.isScore) bindScore(game)
                        if (it.isScoringEvent) {
                            // The scoring animation plays over the container and receives the
                            // payload, the previous animation and the game.
                            scoringAnimation = ScoringAnimationPlayer.playScoringAnimation(itemView,
                                    container,
                                    it,
                                    scoringAnimation,
                                    game)
                        }
                        if (it.isPowerPlay) bindPowerPlay(game)
                        if (it.isWinIndicator) bindWinIndicators(game)
                        if (it.isRecords) bindRecords(game)
                        if (it.isHighlightVideo) bindHighlights(game)
                        if (it.isEventBottomStatus) bindBottomStatus(game)
                        if (it.isSportslineIcon) bindSportslineIcon(game)
                    }
                }

            }
        }
    }

    /**
     * Binds or clears a team logo. Falls back to a generic logo when no team logo url is available.
     */
    open fun bindLogos(game: ScoreboardHockeyGame) {
        // The league description is derived from the game's leagueCode and used for both logo-url
        // lookups.
        val league = Constants.leagueDescFromId(game.leagueCode)
        val isFullView = game.isFullView
        // Only the first character of the display name is kept for the generic logo, e.g. "BOS"
        // gives "B". A missing team or the debug TBD flag gives null.
        val awayTeamName = when {
            DebugSettingsRepository.isAwayTeamSetTbd() || game.awayTeam == null -> null
            else -> getTeamName(game.awayTeam, isFullView)
        }?.firstOrNull()?.toString()
        val homeTeamName = when {
            DebugSettingsRepository.isHomeTeamSetTbd() || game.homeTeam == null -> null
            else -> getTeamName(game.homeTeam, isFullView)
        }?.firstOrNull()?.toString()

        // The url is null when the debug settings force generic logos or TBD, or when the team or
        // its abbrev is missing; otherwise it is looked up synchronously on every bind.
        val awayTeamLogoUrl = when {
            DebugSettingsRepository.isHudGenericLogos() || DebugSettingsRepository.isAwayTeamSetTbd() -> null
            else -> {
                game.awayTeam?.abbrev?.let {
                    TeamLogoHelper.getTeamLogoUrlSync(league, it)
                }
            }
        }
        val homeTeamLogoUrl = when {
            DebugSettingsRepository.isHudGenericLogos() || DebugSettingsRepository.isHomeTeamSetTbd() -> null
            else -> {
                game.homeTeam?.abbrev?.let {
                    TeamLogoHelper.getTeamLogoUrlSync(league, it)
                }
            }
        }

        //show logos or tbd logo
        if (!awayTeamLogoUrl.isNullOrEmpty()) {
            // An empty string counts as no url, the same as null.
            TeamLogoBindHelper.showTeamLogo(league, awayTeamLogo, awayTeamLogoUrl, awayTeamName, topGenericLogoBinding)
        } else {
            // The old bitmap is cleared so a recycled row does not keep showing the previous
            // team's logo behind the generic one.
            awayTeamLogo.setImageBitmap(null)
            val binding = GenericTeamLogoContainerBinding.bind(awayTbdLogo)
            TeamLogoBindHelper.showGenericLogo(binding, awayTeamName)
        }

        if (!homeTeamLogoUrl.isNullOrEmpty()) {
            TeamLogoBindHelper.showTeamLogo(league, homeTeamLogo, homeTeamLogoUrl, homeTeamName, bottomGenericLogoBinding)
        } else {
            homeTeamLogo.setImageBitmap(null)
            val binding = GenericTeamLogoContainerBinding.bind(homeTbdLogo)
            TeamLogoBindHelper.showGenericLogo(binding, homeTeamName)
        }
    }

    private fun bindTeamNames(game: ScoreboardHockeyGame) {
        // Both labels must exist; a layout with just one of them gets no names at all.
        if (null != awayTeamLabel && null != homeTeamLabel) {
            val isFullView = game.isFullView
            awayTeamLabel.text = getTeamName(game.awayTeam, isFullView)
            homeTeamLabel.text = getTeamName(game.homeTeam, isFullView)
            // event status 2: game is over
            if (game.eventStatus == 2 && game.winningTeamCbsId != null) {
                // Winner coloring needs both cached colors. E.g. status 2 with isAwayTeamWinner:
                // the away label gets the primary color and the home label the losing color. The
                // else branch resets both to primary so recycled rows lose the loser tint.
                textColorPrimary?.let { winnerColor ->
                    textColorLosingTeam?.let { notWinnerColor ->
                        awayTeamLabel.setTextColor(if (game.isAwayTeamWinner) winnerColor else notWinnerColor)
                        homeTeamLabel.setTextColor(if (game.isHomeTeamWinner) winnerColor else notWinnerColor)
                    }
                }
            } else {
                textColorPrimary?.let {
                    awayTeamLabel.setTextColor(it)
                    homeTeamLabel.setTextColor(it)
                }
            }
        }
    }

    /**
     * Null team gives the TBD string. A compact view gives the abbreviation. A full-view all-star
     * team gives mediumName, or location when mediumName is null or empty. Any other full-view
     * team gives its nickname. A null result from any branch also falls back to the TBD string.
     */
    private fun getTeamName(team: ScoreboardTeam?, isFullView: Boolean): String {
        val teamName = when {
            team == null -> null
            !isFullView -> team.teamAbbrevName
            team.isAllStar -> team.mediumName?.let {
                it.ifEmpty { team.location }
            } ?: team.location
            else -> team.nickname
        }
        return teamName ?: SportCaster.getInstance().getString(R.string.scoreboard_tbd)
    }

    /**
     * Statuses 1 and 3 use the accent color in mixed case. Statuses 2, 4, 5 and 6 use the primary
     * color in all caps. Every other value, e.g. 0 or 7, uses the secondary color in mixed case.
     */
    private fun bindStatus(game: ScoreboardHockeyGame) {
        status.text = game.topEventStatus
        when (game.eventStatus) {
            1, 3 -> {
                status.isAllCaps = false
                textColorAccent?.let {
                    status.setTextColor(it)
                }
            }
            2, 4, 5, 6 -> {
                status.isAllCaps = true
                textColorPrimary?.let {
                    status.setTextColor(it)
                }
            }
            else -> {
                status.isAllCaps = false
                textColorDisabled?.let {
                    status.setTextColor(it)
                }
            }
        }
    }

    /**
     * Scores are blanked for statuses 0, 5, 7, 4 and -1. The blank branch sets no color, so the
     * color from the previous bind stays.
     */
    private fun bindScore(game: ScoreboardHockeyGame) {
        when (game.eventStatus) {
            0, 5, 7, 4, -1 -> {
                awayTeamScore.text = null
                homeTeamScore.text = null
            }
            else -> {
                awayTeamScore.text = game.awayTeam?.score
                homeTeamScore.text = game.homeTeam?.score
                // Losing-team coloring applies only at status 2 with a winner flag set; otherwise
                // both scores are reset to primary.
                if (game.eventStatus == 2 && (game.isHomeTeamWinner || game.isAwayTeamWinner)) {
                    textColorPrimary?.let { primaryColor ->
                        textColorLosingTeam?.let {
                            awayTeamScore.setTextColor(if (game.isAwayTeamWinner) primaryColor else  it)
                            homeTeamScore.setTextColor(if (game.isHomeTeamWinner) primaryColor else  it)
                        }
                    }
                } else {
                    textColorPrimary?.let {
                        awayTeamScore.setTextColor(it)
                        homeTeamScore.setTextColor(it)
                    }
                }
            }
        }
    }

    /**
     * Open so subclasses can change it; an indicator is visible only when the status is 2 and that
     * team is the winner, and GONE in every other case.
     */
    open fun bindWinIndicators(game: ScoreboardHockeyGame) {
        val eventOver = game.eventStatus == 2
        homeTeamWinIndicator.visibility = if (eventOver && game.isHomeTeamWinner) View.VISIBLE else View.GONE
        awayTeamWinIndicator.visibility = if (eventOver && game.isAwayTeamWinner) View.VISIBLE else View.GONE
    }

    /**
     * Visibility follows the text after it is set; a null record leaves the text empty, so that
     * view becomes GONE.
     */
    private fun bindRecords(game: ScoreboardHockeyGame) {
        if(null != awayTeamRecord && null != homeTeamRecord) {
            // initiate view
            awayTeamRecord.text = game.awayTeam?.record
            awayTeamRecord.visibility = if (awayTeamRecord.text.isNotEmpty()) View.VISIBLE else View.GONE
            homeTeamRecord.text = game.homeTeam?.record
            homeTeamRecord.visibility = if (homeTeamRecord.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * INVISIBLE rather than GONE, so an empty bottom status still keeps its space in the layout.
     */
    private fun bindBottomStatus(game: ScoreboardHockeyGame) {
        bottomStatus.text = game.getBottomEventStatus()
        bottomStatus.visibility = if (bottomStatus.text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Both rank views are cleared first so recycled rows drop old ranks. If either team has a
     * rank, both views are shown, e.g. only the away rank "5" leaves the home view visible but
     * empty.
     */
    private fun bindRank(game: ScoreboardHockeyGame) {
        awayTeamRank.text = ""
        homeTeamRank.text = ""
        var display = false
        if (!TextUtils.isEmpty(game.awayTeamRank)) {
            display = true
            awayTeamRank.text = game.awayTeamRank
        }
        if (!TextUtils.isEmpty(game.homeTeamRank)) {
            display = true
            homeTeamRank.text = game.homeTeamRank
        }
        awayTeamRank.visibility = if (display) View.VISIBLE else View.GONE
        homeTeamRank.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * Power-play icons are considered only for statuses 1, 3 and 6; for any other status both are
     * hidden whatever the flags say.
     */
    private fun bindPowerPlay(game: ScoreboardHockeyGame) {
        if (game.eventStatus != 1
            && game.eventStatus != 3
            && game.eventStatus != 6
        ) {
            awayTeamPowerPlay.visibility = View.GONE
            homeTeamPowerPlay.visibility = View.GONE
        } else {
            awayTeamPowerPlay.visibility = if (game.isAwayTeamPowerPlay
            ) View.VISIBLE else View.GONE
            homeTeamPowerPlay.visibility = if (game.isHomeTeamPowerPlay
            ) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both fields get the same visibility from the helper; the top field then shows the over/under
     * and the bottom one the home moneyline.
     */
    private fun bindOdds(game: BaseScoreboardTeamGame) {
        topOddsField.text = null
        bottomOddsField.text = null
        val fullView = game.isFullView

        topOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, fullView)
        bottomOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, fullView)

        topOddsField.text = game.overUnderFormatted
        bottomOddsField.text = game.homeTeamMoneyline
    }

    private fun bindTvStations(game: BaseScoreboardTeamGame) {
        // The last argument is true only in full view on screens whose smallest width is over 320
        // dp; exactly 320 gives false.
        ViewHolderHelper.setLiveOrTvStations(game, liveIndicator, tvStations,
                game.isFullView && Configuration.getSmallestScreenWidthInDp() > 320);
    }

    private fun bindSportslineIcon(game: BaseScoreboardTeamGame) {
        // Visibility and content of the icon are left entirely to ViewHolderHelper.
        ViewHolderHelper.displaySportslineIcon(sportslineIcon, game)
    }
}

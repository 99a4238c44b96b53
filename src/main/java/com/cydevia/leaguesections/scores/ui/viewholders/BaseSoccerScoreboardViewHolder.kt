package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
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
import com.cydevia.leaguesections.scores.ui.diffpayloads.SoccerDiffPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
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
 * Log tag named after the class. Private, so only visible within this file.
 */
private const val TAG = "BaseSoccerScoreboardViewHolder"

/**
 * Responsible for controlling the Scoreboard UI for a soccer match
 */
abstract class BaseSoccerScoreboardViewHolder(
    itemView: View,
    private val scoreSelectedListener: IScoreSelectedListener?,
    private val onHighlightSelectedListener: OnHighlightClickedListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Object containing the game data
     */
    private var game: BaseScoreboardTeamGame? = null

    /**
     * Container class for scoring animation specific logic and properties
     */
    private var scoringAnimation: ScoringAnimation? = null

    /**
     * Does nothing when no game is bound or the game has no highlight video. The second argument
     * is true when the event has a favorite team or is watch-listed.
     */
    protected val highlightClickListener: View.OnClickListener = View.OnClickListener {
        game?.let { event ->
            event.highlightsVideo?.let { video ->
                onHighlightSelectedListener?.onHighlightClicked(
                    video,
                    event.hasFavoriteTeam() || event.isWatchListed
                )
            }
        }
    }

    /**************************************************************************************************
    Binding views from layout
     **************************************************************************************************/

    /**
     * Gets the status text view to display when and where the game is taking place, or whether or
     * not the game has started, or if the game has concluded.
     */
    private val status: TextView = itemView.findViewById(R.id.scoreboard_status)

    /**
     * Gets the home team logo
     */
    protected val homeTeamLogo: ImageView = itemView.findViewById(R.id.top_team_logo)

    /**
     * Gets the away team logo
     */
    protected val awayTeamLogo: ImageView = itemView.findViewById(R.id.bottom_team_logo)

    /**
     * Gets the tbd placeholder for the home team when displaying team full names
     */
    private val homeTbdLogo: FrameLayout = itemView.findViewById(R.id.top_team_tbd_logo_container)

    /**
     * Gets the tbd placeholder for the away team when displaying team full names
     */
    private val awayTbdLogo: FrameLayout = itemView.findViewById(R.id.bottom_team_tbd_logo_container)

    /**
     * Gets the abbreviated home team name
     */
    private val homeTeamLabel: TextView? = itemView.findViewById(R.id.top_team_abbrev)

    /**
     * Gets the abbreviated away team name
     */
    private val awayTeamLabel: TextView? = itemView.findViewById(R.id.bottom_team_abbrev)

    /**
     * Gets the home team score
     */
    private val homeTeamScore: TextView = itemView.findViewById(R.id.top_team_score)

    /**
     * Gets the away team score
     */
    private val awayTeamScore: TextView = itemView.findViewById(R.id.bottom_team_score)

    /**
     * Gets the team background image view
     */
    protected val teamBackgroundImage =
        itemView.findViewById<TeamBackgroundView>(R.id.scoreboard_teams_team_background_view)

    /**
     * Gets the image view used to indicate the home team is the winner
     */
    protected val homeTeamWinIndicator: View =
        itemView.findViewById(R.id.top_team_winner_indicator)

    /**
     * Gets the image view used to indicate the away team is the winner
     */
    protected val awayTeamWinIndicator: View =
        itemView.findViewById(R.id.bottom_team_winner_indicator)

    /**
     * Gets the text view used to display the home team record
     */
    private val homeTeamRecord: TextView? = itemView.findViewById(R.id.top_team_record)

    /**
     * Gets the text view used to display the away team record
     */
    private val awayTeamRecord: TextView? = itemView.findViewById(R.id.bottom_team_record)

    /**
     * Gets the bottom status text view to display the second line of event status: game type
     */
    protected val bottomStatus: TextView = itemView.findViewById(R.id.bottom_status)

    /**
     * Gets the text view used to display the home team rank
     */
    private val homeTeamRank: TextView = itemView.findViewById(R.id.top_team_rank)

    /**
     * Gets the text view used to display the away team rank
     */
    private val awayTeamRank: TextView = itemView.findViewById(R.id.bottom_team_rank)

    /**
     * Gets the soccer scoring container view
     */
    private val container: View = itemView.findViewById(R.id.scoreboard_soccer_scoring_container)

    /**
     * Gets the network TV stations
     */
    private val tvStations: TextView = itemView.findViewById(R.id.scoreboard_tv_network)

    /**
     * Gets the network CBS SN LIVE indicator
     */
    private val liveIndicator: TextView = itemView.findViewById(R.id.scoreboard_live_video)

    /**
     * Gets the top teams odds
     */
    protected val topOddsField: TextView = itemView.findViewById(R.id.top_odds_field)

    /**
     * Gets the bottom teams odds
     */
    protected val bottomOddsField: TextView = itemView.findViewById(R.id.bottom_odds_field)

    private val sportslineIcon: ImageView = itemView.findViewById(R.id.sportsline_icon)

    /**
     * The incremental hit area to apply to view holder elements
     */
    protected val indicatorExtraTouchSize =
        itemView.resources.getDimensionPixelSize(R.dimen.scoreboard_highlights_button_extra_touch_size)

    /**
     * View Binding -- home team generic logo container
     */
    private val homeGenericLogoBinding: GenericTeamLogoContainerBinding =
        GenericTeamLogoContainerBinding.bind(homeTbdLogo)

    /**
     * View Binding -- away team generic logo container
     */
    private val awayGenericLogoBinding: GenericTeamLogoContainerBinding =
        GenericTeamLogoContainerBinding.bind(awayTbdLogo)

    /**
     * Text color to apply to the general primary text items
     */
    private var textColorPrimary: Int? = null

    /**
     * Text color to apply to the general secondary text items (e.g. scheduled events)
     */
    private var textColorDisabled: Int? = null

    /**
     * Text color to apply to the losing teams
     */
    private var textColorLosingTeam: Int? = null

    /**
     * Text color to apply to the accent items
     */
    private var textColorAccent: Int? = null

    /**************************************************************************************************
    View Holder Constructor
     **************************************************************************************************/
    init {
        // The long-press debug menu exists only when diagnostics were enabled at construction. The
        // first callback replays a normal click after 500 ms. The second callback records the
        // bound event for the chosen debug location.
        if (Diagnostics.getInstance().isEnabled) {
            itemView.setOnLongClickListener { v ->
                val context = v.context
                ViewHolderHelper.showDebugOptions(context, {
                    // Click the item after a short delay
                    v.postDelayed({ v.performClick() }, 500L)
                }) { type ->
                    val warnGame = game
                    // A long press before any bind has no event to record.
                    if (warnGame == null) {
                        return@showDebugOptions
                    }

                    val eventId = warnGame.eventCbsId.toString()
                    // This may be null when the league has no mapping. The Saag branch skips the
                    // event in that case, while the other branches pass the null along.
                    val leagueSlug = PrimpyConst.getPrimpyLeagueFromInternalLeague(warnGame.leagueCode)
                    when (type) {
                        ScoreDebugLocation.Saag ->
                            leagueSlug?.let { slug ->
                                DebugSettingsRepository.addForceSaagEvent(
                                    SimpleEvent(eventId, slug)
                                )
                            }

                        ScoreDebugLocation.TentPole ->
                            ViewHolderHelper.showTentPolePicker(v.context) { key ->
                                DebugSettingsRepository.addEventIdToTentPole(key, eventId)
                            }

                        ScoreDebugLocation.HomeLiveBlog ->
                            DebugSettingsRepository.setForceHomeContentEventId(
                                eventId, leagueSlug, HomeContentType.LIVE_BLOG
                            )

                        ScoreDebugLocation.HomeHeadline ->
                            DebugSettingsRepository.setForceHomeContentEventId(
                                eventId, leagueSlug, HomeContentType.HEADLINE
                            )

                        ScoreDebugLocation.HomeInlineVideo ->
                            DebugSettingsRepository.setForceHomeContentEventId(
                                eventId, leagueSlug, HomeContentType.INLINE_VIDEO
                            )

                        ScoreDebugLocation.HomeVideoPlayer ->
                            DebugSettingsRepository.setForceHomeContentEventId(
                                eventId, leagueSlug, HomeContentType.VIDEO_PLAYER
                            )

                        else ->
                            DebugSettingsRepository.setForceNewsScoreboardEventId(
                                eventId, leagueSlug
                            )
                    }
                }
                // Returning true consumes the long press.
                true
            }
        }
        // The row and the live indicator only respond to clicks when a score listener was
        // supplied. Without one, they have no click listener at all.
        if (scoreSelectedListener != null) {
            liveIndicator.setOnClickListener {
                game?.let {
                    scoreSelectedListener.onLiveVideoClicked(
                        it.eventCbsId.toString(),
                        it.getIsLiveCBSSNStream()
                    )
                }
            }
            // Enlarges the live indicator's touch area by the extra-touch dimension, without
            // changing its visible size.
            ViewHolderHelper.increaseHitArea(liveIndicator, indicatorExtraTouchSize)

            itemView.setOnClickListener {
                // A click before the first bind does nothing, since game is still null.
                game?.let { scoreSelectedListener.onScoreSelected(it) }
            }
        }

        /**
         * Set the text colors based on the app theme
         */
        textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
        // Colors are resolved once, from the item's context, when the holder is created. A theme
        // change only reaches new holders. These fields are only ever assigned here.
        textColorDisabled = ArrowheadThemeUtils.getTextColorSecondary(itemView.context)
        textColorLosingTeam = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
        textColorAccent = ArrowheadThemeUtils.getAccentColor(itemView.context)
    }

    /**************************************************************************************************
    View Holder Specific
     **************************************************************************************************/
    private fun onBind(game: ScoreboardSoccerGame) {
        // Full rebind used for new items and status changes. It covers every part of the row
        // except the goal animation.
        bindLogos(game)
        bindTeamNames(game)
        bindRank(game)
        bindStatus(game)
        bindScore(game)
        bindWinIndicators(game)
        bindRecords(game)
        bindOdds(game)
        bindPostSeasonGameTypeDescription(game)
        bindAggregateAndPenalties(game)
        bindHighlights(game)
        bindTvStations(game as BaseScoreboardTeamGame)
        bindSportslineIcon(game as BaseScoreboardTeamGame)
    }

    /**
     * Entry point from the adapter. The game is stored before anything else so the click listeners
     * act on the current item. An empty payload list means a full bind. Otherwise only the parts
     * flagged in each SoccerDiffPayload are rebound, and payloads of any other type are ignored.
     */
    fun onBind(game: ScoreboardSoccerGame, payloads: List<Any>) {
        this.game = game as BaseScoreboardTeamGame
        // A row with a TBD team is disabled. Its clicks and long-presses are set on the same view,
        // so they are affected too.
        itemView.isEnabled = !game.hasTbdTeam
        if (payloads.isEmpty()) {
            onBind(game)
        } else {
            for (payload in payloads) {
                if (payload is SoccerDiffPayload) {
                    if (payload.isEventStatus) {
                        // A status change redraws the whole row. The loop then stops, so any later
                        // flags are never read. That includes a scoring event in the same payload,
                        // so no goal animation plays for it.
                        onBind(game)
                        break
                    } else {
                        if (payload.isOdds) {
                            bindOdds(game)
                        }
                        if (payload.isPlayoffGameTypeDescription) {
                            bindPostSeasonGameTypeDescription(game)
                        }
                        if (payload.isAggregateAndPenalties) {
                            bindAggregateAndPenalties(game)
                        }
                        if (payload.isTopStatus) {
                            bindStatus(game)
                        }
                        if (payload.isScore) {
                            bindScore(game)
                        }
                        if (payload.isWinIndicator) {
                            bindWinIndicators(game)
                        }
                        if (payload.isRecords) {
                            bindRecords(game)
                        }
                        // The goal animation is only reachable from this partial-bind path. A full
                        // bind never plays it.
                        if (payload.isScoringEvent) {
                            playScoringAnimation(game, payload.lastScoringTeam)
                        }
                        if (payload.isHighlightVideo) {
                            bindHighlights(game)
                        }
                        if (payload.isSportslineIcon) {
                            bindSportslineIcon(game)
                        }
                    }
                }
            }
        }
    }

    /**
     * Implemented by subclasses. Each is called both by the full bind and for its own payload
     * flag, so it must redraw its part of the row completely.
     */
    abstract fun bindHighlights(game: ScoreboardSoccerGame)
    abstract fun bindAggregateAndPenalties(game: ScoreboardSoccerGame)
    abstract fun bindPostSeasonGameTypeDescription(game: ScoreboardSoccerGame)
    abstract fun bindOdds(game: ScoreboardSoccerGame)

    /**
     * If a scoring team id was provided and it matches either team, play the scoring animations.
     * Otherwise attempt to do nothing.
     *
     * @param eventId The game whose scoring team is animated
     * @param cbsId The team id that last scored
     */
    private fun playScoringAnimation(eventId: ScoreboardSoccerGame, cbsId: Int) {

        // If no last scoring team id was provided, do not play the animation
        if (cbsId <= 0) {
            return
        }
        val abbrev: String?
        val subTitle: String?
        val team: ScoreboardTeam
        // Get the team attributes so that it can be applied to the scoring animation
        val awayTeam = eventId.awayTeam
        // The away team is checked first, and the home team only when the away id is missing or
        // different. If neither id matches, a warning is logged and nothing is animated.
        if (awayTeam?.cbsId == null || cbsId != awayTeam.cbsId) {

            // Otherwise the scoring team has to be the home team
            val homeTeam = eventId.homeTeam
            if (homeTeam?.cbsId == null || cbsId != homeTeam.cbsId) {
                Diagnostics.w(
                    TAG,
                    "Trying to play scoring animation without a valid home/away team id"
                )
                return
            } else {
                team = homeTeam
                abbrev = team.abbrev
                // The subtitle is the medium name, falling back to the location when the medium
                // name is null or empty. It can still be null if the location is null too.
                subTitle = if (team.mediumName.isNullOrEmpty()) team.location else team.mediumName
            }
        } else {
            team = awayTeam
            abbrev = team.abbrev
            subTitle = if (team.mediumName.isNullOrEmpty()) team.location else team.mediumName
        }

        // Create the goal title and set the provided team into the scoring animation object to
        // detect subsequent actions for this same team. If animations are to occur due to the cell
        // re use rules, only that of the view that is visible we want to cancel all current
        // animations, and start the new one.
        val title = itemView.context.getString(R.string.scoreboard_lbl_goal)
        val cbsIdStr = cbsId.toString()

        // If we've already created the scoring animation object, reset it's values, otherwise
        // create a new one and add it to the view
        scoringAnimation?.run {
            cancel()
            setTeamInfo(eventId.leagueCode, abbrev, cbsIdStr)
            setTitleText(title)
            setSubTitleText(subTitle)
        } ?: run {
            // The first goal builds the animation from the view stub. It is built only when both
            // the abbrev and the subtitle are non-null. Otherwise scoringAnimation stays null and
            // the call below does nothing.
            val stub = itemView.findViewById<ViewStub>(R.id.scoreboard_scoring_animations_view_stub)
            val builder = ScoringAnimation.ScoringAnimationBuilder(stub)
            SafeLet.safeLet(abbrev, subTitle) { abbr, name ->
                scoringAnimation = builder.setTeamInfo(eventId.leagueCode, abbr, cbsIdStr)
                    .setContainerView(container)
                    .setTitle(title)
                    .setSubTitle(name)
                    .build()
            }
        }

        scoringAnimation?.animate()
    }

    /**
     * Bind the team logos, falling back to a generic logo with the team initial when no logo url
     * is available.
     */
    @CallSuper
    open fun bindLogos(game: ScoreboardSoccerGame) {
        val primpyId = Constants.leagueDescFromId(game.leagueCode)
        val isFullView = game.isFullView
        // The initial is the first character of the displayed name, which may be the TBD text. It
        // is null when the team is missing, the TBD debug flag is set, or the name is empty.
        val homeTeamInitial =
            if (!DebugSettingsRepository.isHomeTeamSetTbd() && game.homeTeam != null) {
                getTeamName(game.homeTeam, isFullView).firstOrNull()?.let { c ->
                    return@let "$c"
                }
            } else {
                null
            }

        val awayTeamInitial =
            if (!DebugSettingsRepository.isAwayTeamSetTbd() && game.awayTeam != null) {
                getTeamName(game.awayTeam, isFullView).firstOrNull()?.let { c ->
                    return@let "$c"
                }
            } else {
                null
            }

        // No URL is looked up when the generic-logo or home-TBD debug flag is set, so the generic
        // logo is shown instead.
        val logoUrl =
            if (!DebugSettingsRepository.isHudGenericLogos() && !DebugSettingsRepository.isHomeTeamSetTbd()) {
                // When homeTeam is null, the string concatenation passes the text "null" as the
                // id.
                TeamLogoHelper.getSoccerTeamLogoUrlSync(primpyId, "" + game.homeTeam?.cbsId)
            } else {
                null
            }

        if (!logoUrl.isNullOrEmpty()) {
            TeamLogoBindHelper.showTeamLogo(
                primpyId,
                homeTeamLogo,
                logoUrl,
                homeTeamInitial,
                homeGenericLogoBinding
            )
        } else {
            // Clears the bitmap so a recycled row does not keep the previous team's logo behind
            // the generic one.
            homeTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(homeGenericLogoBinding, homeTeamInitial)
        }

        val awayLogoUrl =
            if (!DebugSettingsRepository.isHudGenericLogos() && !DebugSettingsRepository.isAwayTeamSetTbd()) {
                TeamLogoHelper.getSoccerTeamLogoUrlSync(primpyId, "" + game.awayTeam?.cbsId)
            } else {
                null
            }

        if (!awayLogoUrl.isNullOrEmpty()) {
            TeamLogoBindHelper.showTeamLogo(
                primpyId,
                awayTeamLogo,
                awayLogoUrl,
                awayTeamInitial,
                awayGenericLogoBinding
            )
        } else {
            awayTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(awayGenericLogoBinding, awayTeamInitial)
        }
    }

    /**
     * Bind the team names and set their colors based on the winning team status
     */
    private fun bindTeamNames(game: ScoreboardSoccerGame) {
        val homeLabel = homeTeamLabel
        val awayLabel = awayTeamLabel

        // The team labels may be missing from the layout
        if (homeLabel != null && awayLabel != null) {

            // Set the team names
            val isFullView = game.isFullView
            homeLabel.text = getTeamName(game.homeTeam, isFullView)
            awayLabel.text = getTeamName(game.awayTeam, isFullView)
            // Status 2 is the one treated as game over, as in bindWinIndicators. Winner and loser
            // colors need a winning team id. Otherwise both names get the primary color.
            if (game.eventStatus == 2 && game.winningTeamCbsId != null) {
                SafeLet.safeLet(
                    textColorPrimary,
                    textColorLosingTeam,
                ) { textColorPrimary, textColorLosingTeam ->

                    // Set the text colors accordingly
                    homeLabel.setTextColor(if (game.isHomeTeamWinner) textColorPrimary else textColorLosingTeam)
                    awayLabel.setTextColor(if (game.isAwayTeamWinner) textColorPrimary else textColorLosingTeam)
                }
            } else {

                // Otherwise assign primary color
                textColorPrimary?.run {
                    // Resetting to primary is needed because a recycled row may still carry the
                    // losing-team color.
                    homeLabel.setTextColor(this)
                    awayLabel.setTextColor(this)
                }
            }
        }
    }

    /**
     * Get the team name to display if available. Otherwise, return a generic "TBD" title
     */
    private fun getTeamName(team: ScoreboardTeam?, isFullView: Boolean): String {
        if (team != null) {
            // Full view shows the medium name, or the location when the medium name is null or
            // empty. Compact view shows the abbreviation. A null result falls through to TBD. For
            // example, an empty medium name with a null location gives TBD.
            val teamName = if (isFullView) {
                team.mediumName?.let { medium ->
                    medium.ifEmpty { team.location }
                } ?: run {
                    team.location
                }
            } else {
                team.teamAbbrevName
            }
            if (teamName != null) {
                return teamName
            }
        }

        // Return a generic TBD value
        return SportCaster.getInstance().getString(R.string.scoreboard_tbd)
    }

    /**
     * Bind the status text and style it based on the event status.
     *
     * @param game The event used to display the data
     */
    private fun bindStatus(game: ScoreboardSoccerGame) {
        status.text = game.topEventStatus
        // Status 1 uses the accent color in mixed case. Statuses 2 to 6 use the primary color in
        // all caps. Every other value, including 0, 7 and -1, uses the secondary color in mixed
        // case.
        when (game.eventStatus) {
            1 -> {
                status.isAllCaps = false
                textColorAccent?.run { status.setTextColor(this) }
            }
            2, 3, 4, 5, 6 -> {
                status.isAllCaps = true
                textColorPrimary?.run { status.setTextColor(this) }
            }
            else -> {
                status.isAllCaps = false
                textColorDisabled?.run { status.setTextColor(this) }
            }
        }
    }

    /**
     * Updates the home team and away team scores if the event is no longer scheduled
     */
    private fun bindScore(game: ScoreboardSoccerGame) {
        // Scores are blanked for statuses 0, 4, 5, 7 and -1. So statuses 4 and 5 show an all-caps
        // status line with no score.
        if (game.eventStatus == 0 ||
            game.eventStatus == 5 ||
            game.eventStatus == 7 ||
            game.eventStatus == 4 ||
            game.eventStatus == -1
        ) {
            homeTeamScore.text = null
            awayTeamScore.text = null
        } else {
            homeTeamScore.text = game.homeTeam?.score
            awayTeamScore.text = game.awayTeam?.score

            // Set color for score based on winning team
            if (game.eventStatus == 2 &&
                (game.isHomeTeamWinner || game.isAwayTeamWinner)) {
                SafeLet.safeLet(
                    textColorPrimary,
                    textColorLosingTeam,
                ) { textColorPrimary, textColorLosingTeam ->

                    // Set the soccer scoreboard fonts
                    awayTeamScore.setTextColor(
                        if (game.isAwayTeamWinner) textColorPrimary else textColorLosingTeam
                    )
                    homeTeamScore.setTextColor(
                        if (game.isHomeTeamWinner) textColorPrimary else textColorLosingTeam
                    )
                }
            } else {
                textColorPrimary?.run {
                    awayTeamScore.setTextColor(this)
                    homeTeamScore.setTextColor(this)
                }
            }
        }
    }

    /**
     * Bind the team win indicator based on the game is over and one of the two teams won
     *
     * @param game The match to bind
     */
    @CallSuper
    open fun bindWinIndicators(game: ScoreboardSoccerGame) {
        // A draw at status 2 hides both indicators, since neither winner flag is set.
        val isGameOver = game.eventStatus == 2

        // Set the visibility of the team win indicators
        awayTeamWinIndicator.visibility = if (isGameOver && game.isAwayTeamWinner) {
            View.VISIBLE
        } else {
            View.GONE
        }
        homeTeamWinIndicator.visibility = if (isGameOver && game.isHomeTeamWinner) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Binds the home team and away team record data
     */
    private fun bindRecords(game: ScoreboardSoccerGame) {
        val homeTxt = homeTeamRecord
        val awayTxt = awayTeamRecord

        // The record views may be missing from the layout
        if (homeTxt != null && awayTxt != null) {
            homeTxt.text = game.homeTeam?.record
            // Visibility is read from the text after it is set. A null record leaves the text
            // empty, so the view is hidden.
            homeTxt.visibility = if (homeTxt.text.isNotEmpty()) View.VISIBLE else View.GONE
            awayTxt.text = game.awayTeam?.record
            awayTxt.visibility = if (awayTxt.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Bind the rank indicators for each team
     */
    private fun bindRank(game: ScoreboardSoccerGame) {
        // Both rank views are shown or hidden together. If only one team has a rank, the other
        // view is visible with empty text.
        if (game.homeTeam?.rank == null && game.awayTeam?.rank == null) {
            homeTeamRank.visibility = View.GONE
            awayTeamRank.visibility = View.GONE
        } else {
            homeTeamRank.visibility = View.VISIBLE
            awayTeamRank.visibility = View.VISIBLE
        }
        homeTeamRank.text = game.homeTeam?.rank
        awayTeamRank.text = game.awayTeam?.rank
    }

    /**
     * Bind the TV stations to see the game on, as well as to show whether the event is
     * playing on CBSSN
     */
    private fun bindTvStations(event: BaseScoreboardTeamGame) {
        // The last flag is true only in full view on screens whose smallest width is over 320 dp.
        ViewHolderHelper.setLiveOrTvStations(
            event as BaseScoreboardEvent,
            liveIndicator,
            tvStations,
            event.isFullView && Configuration.getSmallestScreenWidthInDp() > 320
        )
    }

    private fun bindSportslineIcon(game: BaseScoreboardTeamGame) {
        ViewHolderHelper.displaySportslineIcon(sportslineIcon, game)
    }
}

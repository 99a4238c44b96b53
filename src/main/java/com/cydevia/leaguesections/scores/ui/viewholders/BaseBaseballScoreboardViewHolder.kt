/*
 * Binds a baseball game model to one RecyclerView scoreboard cell: scores, team names and logos,
 * status lines, occupied bases, odds, TV stations and scoring animations. Child views are looked
 * up once at construction, and theme colors are read once in init. The public onBind stores the
 * game and then either rebinds the whole cell or walks BaseballDiffPayload flags to rebind only
 * the parts that changed. Click listeners read the stored game when the click happens, so they act
 * on whichever game was bound last. Subclasses supply highlights and post-season binding, may
 * override logos, win indicators and bottom status, and recycling cancels any running scoring
 * animation.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.ui.TeamBackgroundView
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimationPlayer
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseballDiffPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.leaguesections.scores.ui.views.BasesView
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.HomeContentType
import com.cydevia.settings.debug.ScoreDebugLocation
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.Preferences
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding

/**
 * Performs the binding for all baseball scoreboard types.
 */

abstract class BaseBaseballScoreboardViewHolder(
    itemView: View,
    private val scoreSelectedListener: IScoreSelectedListener?,
    private val onHighlightSelectedListener: OnHighlightClickedListener?
) : RecyclerView.ViewHolder(itemView), INeedRecycled {

    /**
     * Several of these lookups are null-checked further down (team labels, records, bases,
     * weather), so the code allows for layouts that omit those views.
     */
    protected val status: TextView = itemView.findViewById(R.id.scoreboard_status)
    private val awayTeamLabel = itemView.findViewById<TextView>(R.id.top_team_abbrev)
    private val homeTeamLabel = itemView.findViewById<TextView>(R.id.bottom_team_abbrev)
    protected val teamBackgroundImage = itemView.findViewById<TeamBackgroundView>(R.id.scoreboard_teams_team_background_view)
    protected val awayTeamLogo: ImageView = itemView.findViewById(R.id.top_team_logo)
    protected val homeTeamLogo: ImageView = itemView.findViewById(R.id.bottom_team_logo)
    private val awayTbdLogo: FrameLayout = itemView.findViewById(R.id.top_team_tbd_logo_container)
    private val homeTbdLogo: FrameLayout = itemView.findViewById(R.id.bottom_team_tbd_logo_container)
    private val topTeamScore: TextView = itemView.findViewById(R.id.top_team_score)
    private val bottomTeamScore: TextView = itemView.findViewById(R.id.bottom_team_score)
    protected val topTeamWinIndicator: View = itemView.findViewById(R.id.top_team_winner_indicator)
    protected val bottomTeamWinIndicator: View = itemView.findViewById(R.id.bottom_team_winner_indicator)
    private val topTeamRecord = itemView.findViewById<TextView>(R.id.top_team_record)
    private val bottomTeamRecord = itemView.findViewById<TextView>(R.id.bottom_team_record)
    /**
     * Unlike the other view fields this one is a var, and bindBottomStatus writes to whichever
     * view it holds at bind time.
     */
    protected var bottomStatus: TextView = itemView.findViewById(R.id.bottom_status)
    private val topTeamRank: TextView = itemView.findViewById(R.id.top_team_rank)
    private val bottomTeamRank: TextView = itemView.findViewById(R.id.bottom_team_rank)
    private val basesView = itemView.findViewById<BasesView>(R.id.baseball_base_occupied_view)
    private val container: View = itemView.findViewById(R.id.scoreboard_baseball_scoring_container)
    private val weatherTextView = itemView.findViewById<TextView>(R.id.weather_tv)
    protected val topOddsField: TextView = itemView.findViewById(R.id.top_odds_field)
    protected val bottomOddsField: TextView = itemView.findViewById(R.id.bottom_odds_field)
    private val tvStations: TextView = itemView.findViewById(R.id.scoreboard_tv_network)
    private val liveIndicator: TextView = itemView.findViewById(R.id.scoreboard_live_video)
    private val sportslineIcon: ImageView = itemView.findViewById(R.id.sportsline_icon)

    /**
     * Widens the live indicator's touch area in init; it is protected so subclasses can use the
     * same size.
     */
    protected val indicatorExtraTouchSize = itemView.resources.getDimensionPixelSize(R.dimen.scoreboard_highlights_button_extra_touch_size)
    /**
     * These bindings drive the fallback logo that TeamLogoBindHelper shows with a first letter
     * when there is no logo URL.
     */
    private val awayGenericLogoBinding: GenericTeamLogoContainerBinding = GenericTeamLogoContainerBinding.bind(awayTbdLogo)
    private val homeGenericLogoBinding: GenericTeamLogoContainerBinding = GenericTeamLogoContainerBinding.bind(homeTbdLogo)

    /**
     * The game passed to the last onBind call. It is null before the first bind, and in that case
     * every click listener here does nothing.
     */
    private var game: BaseScoreboardTeamGame? = null
    /**
     * Handle returned by ScoringAnimationPlayer. It is passed back in on the next scoring payload
     * and cancelled when the holder is recycled.
     */
    private var scoringAnimation: ScoringAnimation? = null

    // These theme colors are only retrieved once in the constructor
    private var textColorAccent: Int? = null
    /**
     * Each use goes through let or safeLet, so if a color is null the view keeps whatever color it
     * already had.
     */
    private var textColorPrimary: Int? = null
    private var textColorDisabled: Int? = null
    private var textColorLosingTeam: Int? = null

    /**
     * Acts only when both the game and its highlightsVideo are non-null. The second argument is
     * true if the event has a favorite team or is watch-listed. Nothing in this class attaches the
     * listener; it is protected for subclasses to attach.
     */
    protected val highlightClickListener = View.OnClickListener {
        val gameVal = game
        SafeLet.safeLet(gameVal, gameVal?.highlightsVideo) { event, video ->
            onHighlightSelectedListener?.onHighlightClicked(video as VideoOnDemandInterface, event.hasFavoriteTeam() || event.isWatchListed)
        }
    }

    /**
     * Listeners are registered first, then the theme colors are read, then the weather view is
     * cleared and hidden.
     */
    init {
        // The long-press debug menu exists only while Diagnostics is enabled. Its first callback
        // performs a normal click after 500 ms; its second receives the chosen ScoreDebugLocation.
        if (Diagnostics.getInstance().isEnabled) {
            itemView.setOnLongClickListener { view: View ->
                ViewHolderHelper.showDebugOptions(
                    view.context,
                    { view.postDelayed({ view.performClick() }, 500) },
                    { location ->
                        game?.let {
                            // The event id and league code are computed once for all branches. The
                            // league code can be null: the Saag branch checks for that, and the
                            // other branches pass it through unchanged.
                            val eventId = it.eventCbsId.toString()
                            val primpyLeagueCode = PrimpyConst.getPrimpyLeagueFromInternalLeague(it.leagueCode)
                            when (location) {
                                ScoreDebugLocation.HomeInlineVideo -> {
                                    DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeagueCode, HomeContentType.INLINE_VIDEO)
                                }
                                ScoreDebugLocation.HomeHeadline -> {
                                    DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeagueCode, HomeContentType.HEADLINE)
                                }
                                ScoreDebugLocation.HomeLiveBlog -> {
                                    DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeagueCode, HomeContentType.LIVE_BLOG)
                                }
                                ScoreDebugLocation.HomeVideoPlayer -> {
                                    DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeagueCode, HomeContentType.VIDEO_PLAYER)
                                }
                                // Opens a second picker, and the event id is added only after a
                                // tent-pole group has been chosen.
                                ScoreDebugLocation.TentPole -> {
                                    ViewHolderHelper.showTentPolePicker(view.context) { tentPoleGroup ->
                                        DebugSettingsRepository.addEventIdToTentPole(tentPoleGroup, eventId)
                                    }
                                }
                                ScoreDebugLocation.Saag -> {
                                    // Skipped if the game's league has no mapping in PrimpyConst.
                                    primpyLeagueCode?.let { DebugSettingsRepository.addForceSaagEvent(SimpleEvent(eventId, it)) }
                                }
                                else -> {
                                    // Any location not matched above forces this event into the
                                    // news scoreboard.
                                    DebugSettingsRepository.setForceNewsScoreboardEventId(eventId, primpyLeagueCode)
                                }
                            }
                        }
                    }
                )
                // Returning true consumes the long press, so the normal click listener does not
                // also fire for it.
                true
            }
        }

        // Passes the event id as a string, together with the game's getIsLiveCBSSNStream flag.
        liveIndicator.setOnClickListener {
            game?.let { gameVal ->
                scoreSelectedListener?.onLiveVideoClicked(
                    gameVal.eventCbsId.toString(), gameVal.getIsLiveCBSSNStream()
                )
            }
        }
        ViewHolderHelper.increaseHitArea(liveIndicator, indicatorExtraTouchSize)

        // onBind disables the item view for games with a TBD team. A disabled view does not
        // deliver clicks, so those rows never report a selection.
        itemView.setOnClickListener {
            game?.let { gameVal ->
                scoreSelectedListener?.onScoreSelected(gameVal)
            }
        }
        val context = itemView.context
        textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(context)
        textColorDisabled = ArrowheadThemeUtils.getTextColorSecondary(context)
        textColorLosingTeam = ArrowheadThemeUtils.getScoresLosingTeamColor(context)
        textColorAccent = ArrowheadThemeUtils.getAccentColor(context)
        // Clears the weather view's text, drawables and padding; this class only ever hides it.
        hideWeatherTV()
    }

    /**
     * Full binding.  Updates the entire cell.
     */
    private fun onBind(franchise: ScoreboardBaseballGame) {
        // Odds, TV stations, post-season type, rank, team names and logos have no payload flag of
        // their own. They refresh only here, that is, on an empty payload list or an isEventStatus
        // payload.
        bindLogos(franchise)
        bindTeamNames(franchise)
        bindRank(franchise)
        bindBaseOccupied(franchise)
        bindStatus(franchise)
        bindScore(franchise)
        bindWinIndicators(franchise)
        bindRecords(franchise)
        bindBottomStatus(franchise)
        bindHighlights(franchise)
        bindOdds(franchise)
        bindTvStations(franchise)
        bindPostSeasonGameType(franchise)
        bindSportslineIcon(franchise)
    }

    /**
     * Partial update.  Updates only parts of the cell that have changed.
     */
    fun onBind(game: ScoreboardBaseballGame, payloads: List<Any>) {
        // The game is stored before any binding, so click listeners see the new game even when
        // only a partial update runs.
        this.game = game
        itemView.isEnabled = game.hasTbdTeam.not()
        when {
            // An empty payload list means a full rebind; otherwise every payload is checked in
            // order.
            payloads.isEmpty() -> onBind(game)
            else -> for (payload in payloads) {
                // Payloads of any other type are ignored.
                if (payload !is BaseballDiffPayload) {
                    continue
                }
                // A full rebind already covers every other flag, so the loop stops here and later
                // payloads are skipped too.
                if (payload.isEventStatus) {
                    onBind(game)
                    break // don't forget to break before this gets executed again
                }
                // The previous animation is handed to the player and replaced by its result. This
                // happens before any field is rebound for the same payload.
                if (payload.isScoringEvent) {
                    scoringAnimation = ScoringAnimationPlayer.playScoringAnimation(
                        itemView,
                        container,
                        payload,
                        scoringAnimation,
                        game
                    )
                }
                // The flags are checked one by one, so a single payload can trigger several
                // rebinds. For example, isScore and isWinIndicator together rebind both the score
                // text and its colors and the indicators.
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
                if (payload.isRunners) {
                    bindBaseOccupied(game)
                }
                if (payload.isEventBottomStatus) {
                    bindBottomStatus(game)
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

    /**
     * Uses a safe call because the weather view may be missing from the layout.
     */
    private fun hideWeatherTV() {
        weatherTextView?.apply {
            visibility = View.GONE
            text = null
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            compoundDrawablePadding = 0
        }
    }

    /**
     * Does nothing if the layout has no bases view.
     */
    private fun bindBaseOccupied(game: ScoreboardBaseballGame) {
        if (basesView == null) {
            return
        }
        // Status 3 hides the bases only on the compact phone layout
        if ((game.eventStatus == 1 ||
                    (game.eventStatus == 3 && (Configuration.isTabletLayout().not() && Preferences.getScoresLayoutTheme(
                        itemView.context
                    ) == Preferences.SCORES_THEME_GRID && game.scoreboardFormatConfig.ignoreAbbreviatedCellSetting.not()).not()))
            && game.isEnhancedTorq
            && game.isInningActive()
        ) {
            // Reached for status 1, or for status 3 unless it is the compact phone grid, and in
            // both cases only when isEnhancedTorq and isInningActive hold. Example: status 3 on a
            // phone in grid theme with ignoreAbbreviatedCellSetting false gives false, so the
            // bases are hidden; the same game on a tablet shows them.
            basesView.visibility = View.VISIBLE
            // The arguments are the occupancy of bases 1, 2 and 3, in that order.
            basesView.setOccupiedBases(
                game.getBaseOccupied(1),
                game.getBaseOccupied(2),
                game.getBaseOccupied(3)
            )
        } else {
            basesView.visibility = View.GONE
        }
    }

    /**
     * Binds logos for both teams
     */
    open fun bindLogos(game: ScoreboardBaseballGame) {
        // The first letter comes from getTeamName, so it is the abbreviation's or the nickname's
        // initial depending on view mode. It is null when the team is missing or the debug TBD
        // setting is on.
        val league = Constants.leagueDescFromId(game.leagueCode)
        val isFullView = game.isFullView
        val firstLetterAway: String? = if (DebugSettingsRepository.isAwayTeamSetTbd() || game.awayTeam == null) null else getTeamName(game.awayTeam, isFullView).firstOrNull()?.toString()
        val firstLetterHome: String? = if (DebugSettingsRepository.isHomeTeamSetTbd() || game.homeTeam == null) null else getTeamName(game.homeTeam, isFullView).firstOrNull()?.toString()
        //If the user has enabled generic logo mode or TBD games provide a null to prevent loading any logos.
        val awayLogo : String? = if (DebugSettingsRepository.isHudGenericLogos() || DebugSettingsRepository.isAwayTeamSetTbd() || game.awayTeam == null || game.awayTeam?.abbrev == null) {
            null
        } else {
            // The URL is looked up synchronously during bind, and only when the team's
            // abbreviation is non-null.
            TeamLogoHelper.getTeamLogoUrlSync(league, game.awayTeam?.abbrev!!)
        }
        // A null or empty URL clears the image and shows the generic logo with the team's first
        // letter instead.
        if (!awayLogo.isNullOrEmpty()) {
            TeamLogoBindHelper.showTeamLogo(league, awayTeamLogo, awayLogo, firstLetterAway, awayGenericLogoBinding)
        } else {
            awayTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(awayGenericLogoBinding, firstLetterAway)
        }

        //If the user has enabled generic logo mode or TBD games provide a null to prevent loading any logos.
        val homeLogo : String? = if (DebugSettingsRepository.isHudGenericLogos() || DebugSettingsRepository.isHomeTeamSetTbd() || game.homeTeam == null || game.homeTeam?.abbrev == null) {
            null
        } else {
            TeamLogoHelper.getTeamLogoUrlSync(league, game.homeTeam?.abbrev!!)
        }

        if (!homeLogo.isNullOrEmpty()) {
            TeamLogoBindHelper.showTeamLogo(league, homeTeamLogo, homeLogo, firstLetterHome, homeGenericLogoBinding)
        } else {
            homeTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(homeGenericLogoBinding, firstLetterHome)
        }
    }

    /**
     * Binds the team names for both teams
     */
    private fun bindTeamNames(game: ScoreboardBaseballGame) {
        // Both labels must exist, or neither is touched.
        if (awayTeamLabel == null || homeTeamLabel == null) {
            return
        }
        val isFullView = game.isFullView
        awayTeamLabel.text = getTeamName(game.awayTeam, isFullView)
        homeTeamLabel.text = getTeamName(game.homeTeam, isFullView)
        // Only for status 2 with a known winner id: the winning label gets the primary color and
        // the other gets the losing color. If neither winner flag is set, both labels get the
        // losing color. Any other case resets both labels to primary, so a recycled cell does not
        // keep old colors.
        if (game.eventStatus == 2 && game.winningTeamCbsId != null) {
            val colorVal = SafeLet.safeLet(textColorPrimary, textColorLosingTeam) { primaryVal: Int, losingVal: Int ->
                awayTeamLabel.setTextColor(if (game.isAwayTeamWinner) primaryVal else losingVal)
                homeTeamLabel.setTextColor(if (game.isHomeTeamWinner) primaryVal else losingVal)
            }
        } else {
            textColorPrimary?.let {
                awayTeamLabel.setTextColor(it)
                homeTeamLabel.setTextColor(it)
            }
        }
    }

    /**
     * In compact view this returns the abbreviation, and in full view the nickname. For an
     * all-star team in full view it returns mediumName, falling back to location when that is null
     * or empty. Example: an all-star with mediumName "" returns location. A null team or a null
     * result becomes the localized TBD string.
     */
    private fun getTeamName(team: ScoreboardTeam?, isFullView: Boolean) : String {
        val teamName  = if (team == null) {
            null
        } else {
            when {
                (isFullView.not()) -> team.teamAbbrevName
                team.isAllStar -> team.mediumName?.let { mediumName ->
                    mediumName.ifEmpty { null } ?: team.location
                } ?: team.location
                else -> team.nickname
            }
        }

        return teamName
            ?: SportCaster.getInstance().getString(R.string.scoreboard_tbd)
    }

    /**
     * This function populates the All-Encompassing title status header at the top.
     */
    private fun bindStatus(game: ScoreboardBaseballGame) {
        // Status 1 or 3 uses mixed case in the accent color; status 2, 4, 5 or 6 uses all caps in
        // the primary color. Any other status uses the secondary text color, which is stored in
        // textColorDisabled.
        status.text = game.topEventStatus
        when (game.eventStatus) {
            1,
            3 -> {
                status.isAllCaps = false
                textColorAccent?.let { status.setTextColor(it) }
            }
            2,
            4,
            5,
            6 -> {
                status.isAllCaps = true
                textColorPrimary?.let { status.setTextColor(it) }
            }
            else -> {
                status.isAllCaps = false
                textColorDisabled?.let { status.setTextColor(it) }
            }
        }
    }

    private fun bindScore(game: ScoreboardBaseballGame) {
        // Statuses 0, 5, 7, 4 and -1 clear both scores. Any other status shows the away score on
        // top and the home score below.
        when (game.eventStatus) {
            0,
            5,
            7,
            4,
            -1 -> {
                // No score is shown for these statuses
                topTeamScore.text = null
                bottomTeamScore.text = null
            }
            else -> {
                val top = game.awayTeam?.score
                val bottom = game.homeTeam?.score
                topTeamScore.text = top
                bottomTeamScore.text = bottom
                // Colors the scores by winner flags alone, whereas bindTeamNames also requires
                // winningTeamCbsId to be non-null.
                if (game.eventStatus == 2 && (game.isHomeTeamWinner || game.isAwayTeamWinner)) {
                    val colorVal = SafeLet.safeLet(textColorPrimary, textColorLosingTeam) { primaryVal: Int, losingVal: Int ->
                        topTeamScore.setTextColor(if (game.isAwayTeamWinner) primaryVal else losingVal)
                        bottomTeamScore.setTextColor(if (game.isHomeTeamWinner) primaryVal else losingVal)
                    }
                } else {
                    textColorPrimary?.let {
                        topTeamScore.setTextColor(it)
                        bottomTeamScore.setTextColor(it)
                    }
                }
            }
        }
    }

    open fun bindWinIndicators(game: ScoreboardBaseballGame) {
        // An indicator shows only for status 2 and only for the side whose winner flag is set; in
        // every other case both are GONE.
        val gameIsOver = game.eventStatus == 2
        topTeamWinIndicator.visibility =
            if (gameIsOver && game.isAwayTeamWinner) View.VISIBLE else View.GONE
        bottomTeamWinIndicator.visibility =
            if (gameIsOver && game.isHomeTeamWinner) View.VISIBLE else View.GONE
    }

    /**
     * Both record views must exist. A null record leaves empty text, and that view is then hidden.
     */
    private fun bindRecords(game: ScoreboardBaseballGame) {
        if (topTeamRecord == null || bottomTeamRecord == null) {
            return
        }
        topTeamRecord.text = game.awayTeam?.record
        topTeamRecord.visibility = if (topTeamRecord.text.isNotEmpty()) View.VISIBLE else View.GONE
        bottomTeamRecord.text = game.homeTeam?.record
        bottomTeamRecord.visibility =
            if (bottomTeamRecord.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Open so subclasses can render the bottom status differently.
     */
    protected open fun bindBottomStatus(game: ScoreboardBaseballGame) {
        bottomStatus.text = game.getBottomEventStatus()
    }

    /**
     * Texts are reset first so a recycled cell keeps no old rank. Both views share one visibility:
     * if either team has a non-empty rank, both are shown, and an unranked side shows a blank
     * view.
     */
    private fun bindRank(game: ScoreboardBaseballGame) {
        topTeamRank.text = ""
        bottomTeamRank.text = ""
        var visible = false
        game.awayTeamRank?.let {
            if (it.isEmpty().not()) {
                topTeamRank.text = game.awayTeamRank
                visible = true
            }
        }
        game.homeTeamRank?.let {
            if (it.isEmpty().not()) {
                bottomTeamRank.text = game.homeTeamRank
                visible = true
            }
        }
        topTeamRank.visibility = if (visible) View.VISIBLE else View.GONE
        bottomTeamRank.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Called on every full bind and on any payload with isHighlightVideo.
     */
    abstract fun bindHighlights(game: ScoreboardBaseballGame)

    /**
     * Called only on a full bind.
     */
    abstract fun bindPostSeasonGameType(game: ScoreboardBaseballGame)

    /**
     * Cancels any scoring animation when the view holder is recycled.
     */
    override fun onViewHolderRecycled() {
        scoringAnimation?.cancel()
    }

    /**
     * Both fields get the same visibility from the helper. The top shows the over/under and the
     * bottom shows the home moneyline.
     */
    private fun bindOdds(game: BaseScoreboardTeamGame) {
        topOddsField.text = null
        bottomOddsField.text = null

        val isFullView = game.isFullView
        topOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, isFullView)
        bottomOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, isFullView)

        topOddsField.text = game.overUnderFormatted
        bottomOddsField.text = game.homeTeamMoneyline
    }

    /**
     * Sets the Live Indicator image or TV Stations text
     */
    private fun bindTvStations(game: BaseScoreboardTeamGame) {
        // The last argument is true only in full view on screens whose smallest width is over
        // 320dp; a width of exactly 320 gives false.
        ViewHolderHelper.setLiveOrTvStations(
            game,
            liveIndicator,
            tvStations,
            game.isFullView && Configuration.getSmallestScreenWidthInDp() > 320
        )
    }

    /**
     * Whether and how the icon appears is decided entirely by ViewHolderHelper.
     */
    private fun bindSportslineIcon(game: BaseScoreboardTeamGame) {
        ViewHolderHelper.displaySportslineIcon(sportslineIcon, game)
    }
}

/*
 * Renders one basketball game as a RecyclerView row, with the away team in the top slots and the
 * home team in the bottom slots: logos, names, ranks, scores, records, winner arrows, status
 * lines, odds, TV or live indicator and a Sportsline icon. The constructor looks up every view
 * once, attaches the click, live-video and optional debug long-click listeners, and caches theme
 * text colors. onBind stores the game, then either runs the full bind sequence or only the bind
 * steps that the diff payloads flag. Subclasses supply the highlights and post-season bindings.
 * The listeners all read the stored game, so they do nothing until a game has been bound.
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
import com.cydevia.leaguesections.scores.ui.diffpayloads.BasketballDiffPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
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
 * Abstract base for basketball scoreboard rows; subclasses must implement bindHighlights and
 * bindPostSeasonGameType, and may override bindLogos, bindWinIndicators and bindBottomStatus.
 * Labels, records and the background view are nullable, so a layout may leave them out.
 */
abstract class BaseBasketballScoreboardViewHolder(
    itemView: View,
    scoreSelectedListener: IScoreSelectedListener?,
    onHighlightSelectedListener: OnHighlightClickedListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The last bound game, null until the first onBind; the row click, live-video click, debug
     * long-click and highlightClickListener all read it when they fire, not when they are
     * attached.
     */
    private var game: BaseScoreboardTeamGame? = null
    private val onHighlightSelectedListener: OnHighlightClickedListener?
    protected val status: TextView
    /**
     * bindTeamNames returns early if either label is missing, so both must be present for names to
     * show.
     */
    private val awayTeamLabel: TextView?
    private val homeTeamLabel: TextView?
    protected val awayTeamLogo: ImageView
    protected val homeTeamLogo: ImageView
    /**
     * Containers for the generic placeholder logo; the init block wraps each one in a
     * GenericTeamLogoContainerBinding.
     */
    private val awayTbdLogo: FrameLayout
    private val homeTbdLogo: FrameLayout
    private val topTeamScore: TextView
    private val bottomTeamScore: TextView
    protected val topTeamWinIndicator: View
    protected val teamBackgroundImage: TeamBackgroundView?
    protected val bottomTeamWinIndicator: View
    /**
     * bindRecords skips all work unless both record views exist.
     */
    private val topTeamRecord: TextView?
    private val bottomTeamRecord: TextView?
    protected val bottomStatus: TextView
    private val topTeamRank: TextView
    private val bottomTeamRank: TextView
    /**
     * Pixel size read from a dimension resource; the init block adds it to liveIndicator's touch
     * area.
     */
    protected val indicatorExtraTouchSize: Int
    // The odds fields show the over/under total and the spread of a game.
    // These go on the right side of the awayTeamLogo and homeTeamLogo.
    protected val topOddsField: TextView
    protected val bottomOddsField: TextView
    /**
     * tvStations and liveIndicator are both handed to ViewHolderHelper.setLiveOrTvStations, which
     * chooses what they show.
     */
    private val tvStations: TextView
    private val liveIndicator: TextView
    private val sportslineIcon: ImageView

    // Bindings of the generic logo containers, also handed over when showing real logos
    private val awayGenericLogoBinding: GenericTeamLogoContainerBinding
    private val homeGenericLogoBinding: GenericTeamLogoContainerBinding

    /**
     * Theme colors are resolved once at the end of init. Each use goes through let or safeLet, so
     * a color left null leaves the current text color unchanged.
     */
    private var textColorPrimary: Int? = null
    private var textColorDisabled: Int? = null
    private var textColorLosingTeam: Int? = null
    private var textColorAccent: Int? = null
    init {
        this.onHighlightSelectedListener = onHighlightSelectedListener
        status = itemView.findViewById(R.id.scoreboard_status)
        awayTeamLabel = itemView.findViewById(R.id.top_team_abbrev)
        homeTeamLabel = itemView.findViewById(R.id.bottom_team_abbrev)
        awayTeamLogo = itemView.findViewById(R.id.top_team_logo)
        homeTeamLogo = itemView.findViewById(R.id.bottom_team_logo)
        awayTbdLogo = itemView.findViewById(R.id.top_team_tbd_logo_container)
        homeTbdLogo = itemView.findViewById(R.id.bottom_team_tbd_logo_container)
        topTeamScore = itemView.findViewById(R.id.top_team_score)
        bottomTeamScore = itemView.findViewById(R.id.bottom_team_score)
        topTeamWinIndicator = itemView.findViewById(R.id.top_team_winner_indicator)
        teamBackgroundImage = itemView.findViewById(R.id.scoreboard_teams_team_background_view)
        bottomTeamWinIndicator = itemView.findViewById(R.id.bottom_team_winner_indicator)
        topTeamRecord = itemView.findViewById(R.id.top_team_record)
        bottomTeamRecord = itemView.findViewById(R.id.bottom_team_record)
        bottomStatus = itemView.findViewById(R.id.bottom_status)
        topTeamRank = itemView.findViewById(R.id.top_team_rank)
        bottomTeamRank = itemView.findViewById(R.id.bottom_team_rank)
        indicatorExtraTouchSize = itemView.getResources().getDimensionPixelSize(R.dimen.scoreboard_highlights_button_extra_touch_size)
        topOddsField = itemView.findViewById(R.id.top_odds_field)
        bottomOddsField = itemView.findViewById(R.id.bottom_odds_field)
        tvStations = itemView.findViewById(R.id.scoreboard_tv_network)
        liveIndicator = itemView.findViewById(R.id.scoreboard_live_video)
        sportslineIcon = itemView.findViewById(R.id.sportsline_icon)
        // The bindings are made once here and reused on every bind, so showTeamLogo and
        // showGenericLogo always work on the same container.
        awayGenericLogoBinding = GenericTeamLogoContainerBinding.bind(awayTbdLogo)
        homeGenericLogoBinding = GenericTeamLogoContainerBinding.bind(homeTbdLogo)
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Forwards the row tap only when a game has been bound and a listener was passed
                // in; otherwise the tap is ignored.
                if ((game != null) && (scoreSelectedListener != null)) {
                    scoreSelectedListener.onScoreSelected(game!!)
                }
            }
        })

        // Diagnostics is checked only when the holder is built, so holders created before
        // diagnostics is switched on get no long-click menu.
        if (Diagnostics.getInstance().isEnabled) {
            itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    // The Runnable posts a normal click on the row 500 ms later; the second lambda
                    // receives the debug option the user picked.
                    ViewHolderHelper.showDebugOptions(v!!.getContext(), Runnable {
                        v.postDelayed(Runnable {
                            v.performClick()
                        }, 500)
                    }, { option ->
                        val currentGame = game
                        if (currentGame != null) {
                            val gameId = currentGame.eventCbsId.toString()
                            // The league abbreviation may be null; only the Saag branch checks it,
                            // and the other branches pass it on as it is.
                            val primpyLeagueAbbrev =
                                PrimpyConst.getPrimpyLeagueFromInternalLeague(
                                    currentGame.leagueCode
                                )

                            // The four Home options force that game into home content of the
                            // matching type, TentPole opens a picker before adding the event, and
                            // any option not listed forces the news scoreboard event.
                            when (option) {
                                ScoreDebugLocation.HomeLiveBlog -> {
                                    DebugSettingsRepository.setForceHomeContentEventId(
                                        gameId,
                                        primpyLeagueAbbrev,
                                        HomeContentType.LIVE_BLOG
                                    )
                                }
                                ScoreDebugLocation.HomeHeadline -> {
                                    DebugSettingsRepository.setForceHomeContentEventId(
                                        gameId,
                                        primpyLeagueAbbrev,
                                        HomeContentType.HEADLINE
                                    )
                                }
                                ScoreDebugLocation.HomeInlineVideo -> {
                                    DebugSettingsRepository.setForceHomeContentEventId(
                                        gameId,
                                        primpyLeagueAbbrev,
                                        HomeContentType.INLINE_VIDEO
                                    )
                                }
                                ScoreDebugLocation.HomeVideoPlayer -> {
                                    DebugSettingsRepository.setForceHomeContentEventId(
                                        gameId,
                                        primpyLeagueAbbrev,
                                        HomeContentType.VIDEO_PLAYER
                                    )
                                }
                                ScoreDebugLocation.TentPole -> {
                                    ViewHolderHelper.showTentPolePicker(v.context) { tentPoleIdPicked ->
                                        DebugSettingsRepository.addEventIdToTentPole(tentPoleIdPicked, gameId)
                                    }
                                }
                                ScoreDebugLocation.Saag -> {
                                    primpyLeagueAbbrev?.let { DebugSettingsRepository.addForceSaagEvent(SimpleEvent(gameId, it)) }
                                }
                                else -> {
                                    DebugSettingsRepository.setForceNewsScoreboardEventId(gameId, primpyLeagueAbbrev)
                                }
                            }
                        }
                    })
                    // Returning true tells Android the long press was handled, so a plain click
                    // does not also fire when the finger lifts.
                    return true
                }
            })
        }

        liveIndicator.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if ((game != null) && (scoreSelectedListener != null)) {
                    // Passes the event id as a string and whether the game is a live CBSSN stream,
                    // read from the game bound at the moment of the tap.
                    scoreSelectedListener.onLiveVideoClicked(game!!.eventCbsId.toString(), game!!.getIsLiveCBSSNStream())
                }
            }
        })

        // Increase hit area for video indicators
        ViewHolderHelper.increaseHitArea(liveIndicator, indicatorExtraTouchSize)

        // Sets the row click listener again, with the same null checks and the same
        // onScoreSelected call as above.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if ((game != null) && (scoreSelectedListener != null)) {
                    scoreSelectedListener.onScoreSelected(game!!)
                }
            }
        })

        // Colors come from the theme of itemView's context; primary, secondary, losing-team and
        // accent are each cached separately.
        textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(itemView.getContext())
        textColorDisabled = ArrowheadThemeUtils.getTextColorSecondary(itemView.getContext())
        textColorLosingTeam = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.getContext())
        textColorAccent = ArrowheadThemeUtils.getAccentColor(itemView.getContext())
    }

    // Binds everything when there are no payloads, otherwise only the parts flagged by the diff payloads
    fun onBind(game: ScoreboardBasketballGame, payloads: List<Any>) {
        // The game is stored before the payload checks so that clicks act on the newest game even
        // after a partial bind.
        this.game = game
        // A game with a TBD team disables the whole row, and Android does not deliver taps on a
        // disabled row to its click listener.
        itemView.setEnabled(!game.hasTbdTeam)

        // An empty payload list means RecyclerView wants a full rebind, so every bind step runs.
        if (payloads.isEmpty()) {
            onBind(game)
            return
        }
        // Entries that are not BasketballDiffPayload are skipped, and the flags of each payload
        // are applied in turn. If any payload has isEventStatus, a full bind runs and the loop
        // stops; for example, payloads [score, eventStatus] bind the score and then do the full
        // bind. Logos, names, rank, odds, TV stations and post-season type are refreshed only by a
        // full bind.
        for (payloadObj in payloads) {
            if (payloadObj is BasketballDiffPayload) {
                if (payloadObj.isEventStatus) {
                    onBind(game)
                    return
                } else {
                    if (payloadObj.isTopStatus) {
                        bindStatus(game)
                    }

                    if (payloadObj.isScore) {
                        bindScore(game)
                    }

                    if (payloadObj.isWinIndicator) {
                        bindWinIndicators(game)
                    }

                    if (payloadObj.isRecords) {
                        bindRecords(game)
                    }

                    if (payloadObj.isEventBottomStatus) {
                        bindBottomStatus(game)
                    }

                    if (payloadObj.isHighlightVideo) {
                        bindHighlights(game)
                    }

                    if (payloadObj.isSportslineIcon) {
                        bindSportslineIcon(game)
                    }
                }
            }
        }
    }

    /**
     * Runs every bind step in a fixed order; ranks are reset before status and score so that
     * recycled rows carry no old values.
     */
    private fun onBind(game: ScoreboardBasketballGame) {
        bindLogos(game)
        bindTeamNames(game)
        bindRank(game)
        bindStatus(game)
        bindScore(game)
        bindWinIndicators(game)
        bindRecords(game)
        bindBottomStatus(game)
        bindHighlights(game)
        bindOdds(game)
        bindTvStations(game)
        bindPostSeasonGameType(game)
        bindSportslineIcon(game)
    }

    /**
     * Generic logos show only the first character of the team name, so a name "Wolves" gives "W".
     * The debug settings can force either team to TBD (no name and no logo) or force generic logos
     * for both teams.
     */
    open fun bindLogos(game: ScoreboardBasketballGame) {
        val leagueAbbrev = Constants.leagueDescFromId(game.leagueCode)
        val isFullView = game.isFullView
        var awayTeam = game.awayTeam
        var awayTeamName: String? = null
        if (!DebugSettingsRepository.isAwayTeamSetTbd() && (awayTeam != null)) {
            awayTeamName = getTeamName(awayTeam, isFullView, game.leagueCode).firstOrNull()?.toString()
        }

        var homeTeam = game.homeTeam
        var homeTeamName: String? = null
        if (!DebugSettingsRepository.isHomeTeamSetTbd() && (homeTeam != null)) {
            homeTeamName = getTeamName(homeTeam, isFullView, game.leagueCode).firstOrNull()?.toString()
        }

        // The abbreviation is null when generic logos are forced, when the away team is forced to
        // TBD, or when there is no away team, and a null abbreviation skips the URL lookup.
        val teamAbbrev = if (!DebugSettingsRepository.isHudGenericLogos() && !DebugSettingsRepository.isAwayTeamSetTbd()) awayTeam?.abbrev else null
        // The URL is looked up synchronously on the bind thread; a null or empty result falls
        // through to the generic logo.
        val awayTeamLogoUrl = teamAbbrev?.let { TeamLogoHelper.getTeamLogoUrlSync(leagueAbbrev, it) }
        if (!awayTeamLogoUrl.isNullOrEmpty()) {
            TeamLogoBindHelper.showTeamLogo(
                leagueAbbrev,
                awayTeamLogo,
                awayTeamLogoUrl,
                awayTeamName,
                awayGenericLogoBinding
            )
        } else {
            // The old bitmap is cleared because a recycled holder may still show the previous
            // game's logo.
            awayTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(awayGenericLogoBinding, awayTeamName)
        }

        // Same rules as the away side, using the home team and the home TBD setting.
        val teamAbbrevHome = if (!DebugSettingsRepository.isHudGenericLogos() && !DebugSettingsRepository.isHomeTeamSetTbd()) homeTeam?.abbrev else null
        val homeTeamLogoUrl = teamAbbrevHome?.let { TeamLogoHelper.getTeamLogoUrlSync(leagueAbbrev, it) }
        if (!homeTeamLogoUrl.isNullOrEmpty()) {
            TeamLogoBindHelper.showTeamLogo(
                leagueAbbrev,
                homeTeamLogo,
                homeTeamLogoUrl,
                homeTeamName,
                homeGenericLogoBinding
            )
        } else {
            // Clears the recycled home logo before showing the generic placeholder.
            homeTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(homeGenericLogoBinding, homeTeamName)
        }
    }

    private fun bindTeamNames(game: ScoreboardBasketballGame) {
        // Always update the names.  There are conditions (win/loss) highlighting once game
        // status is final
        //
        // Stop now if we don't have names
        if ((this.awayTeamLabel == null) || (this.homeTeamLabel == null)) {
            return
        }

        // Full view picks a longer name than compact view; see getTeamName.
        val isFullView = game.isFullView

        awayTeamLabel.setText(getTeamName(game.awayTeam, isFullView, game.leagueCode))
        homeTeamLabel.setText(getTeamName(game.homeTeam, isFullView, game.leagueCode))

        // Status 2 with a known winner id gives the winner the primary color and the other team
        // the losing color, for example a home win leaves the away label in the losing color.
        if ((game.eventStatus == 2) && (game.winningTeamCbsId != null)) {
            SafeLet.safeLet(
                textColorPrimary,
                textColorLosingTeam
            ) { nonNullTextColorPrimary, nonNullTextColorLosingTeam ->
                awayTeamLabel.setTextColor(
                    if (game.isAwayTeamWinner)
                        nonNullTextColorPrimary
                    else
                        nonNullTextColorLosingTeam
                )
                homeTeamLabel.setTextColor(
                    if (game.isHomeTeamWinner)
                        nonNullTextColorPrimary
                    else
                        nonNullTextColorLosingTeam
                )
            }
        } else {
            // Otherwise both labels go back to the primary color, so that a recycled row drops the
            // losing color of an earlier final game.
            textColorPrimary?.let { nonNullTextColorPrimary ->
                awayTeamLabel.setTextColor(nonNullTextColorPrimary)
                homeTeamLabel.setTextColor(nonNullTextColorPrimary)
            }
        }
    }

    /**
     * Starts from mediumName, falling back to location when mediumName is empty or null. Compact
     * view always switches to teamAbbrevName, and full view in pro basketball switches to nickname
     * unless the team is an all-star team. If the chosen value is null, or the team is null, the
     * localized TBD string is returned; for example, a compact view with a null teamAbbrevName
     * shows TBD even when mediumName is set.
     */
    private fun getTeamName(team: ScoreboardTeam?, isFullView: Boolean, leagueCode: Int): String {
        var teamName = team?.mediumName?.ifEmpty { team.location } ?: team?.location
        if (team != null) {
            if (!isFullView) {
                teamName = team.teamAbbrevName
            }
            else if (Constants.isProBasketball(leagueCode)) {
                if (!team.isAllStar) {
                    teamName = team.nickname
                }
            }

            if (teamName != null) {
                return teamName
            }
        }
        return SportCaster.getInstance().getString(R.string.scoreboard_tbd)
    }

    /**
     * The text is set first, then case and color are chosen from eventStatus.
     */
    private fun bindStatus(game: ScoreboardBasketballGame) {
        status.setText(game.topEventStatus)

        when (game.eventStatus) {
            // Statuses 1 and 3 use mixed case and the accent color.
            1,
            3 -> {
                status.setAllCaps(false)
                textColorAccent?.let { nonNullTextColorAccent ->
                    status.setTextColor(nonNullTextColorAccent)
                }
            }
            // Statuses 2, 4, 5 and 6 are shown in all caps with the primary color.
            2,
            4,
            5,
            6 -> {
                status.setAllCaps(true)
                textColorPrimary?.let { nonNullTextColorPrimary ->
                    status.setTextColor(nonNullTextColorPrimary)
                }
            }
            // All other states use the secondary text color
            else -> {
                status.setAllCaps(false)
                textColorDisabled?.let { nonNullTextColorDisabled ->
                    status.setTextColor(nonNullTextColorDisabled)
                }
            }
        }
    }

    /**
     * Scores are blanked for statuses 0, 5, 7, 4 and -1 and shown for every other status. For
     * example, status 1 shows both scores in the primary color, and status 2 with a home win shows
     * the bottom score in primary and the top score in the losing color. Unlike bindTeamNames,
     * this checks the winner flags, not winningTeamCbsId.
     */
    private fun bindScore(game: ScoreboardBasketballGame) {
        // Clear the scores when they shouldn't be visible
        if ((game.eventStatus == 0) ||
            (game.eventStatus == 5) ||
            (game.eventStatus == 7) ||
            (game.eventStatus == 4) ||
            (game.eventStatus == -1)) {
            // Setting null empties the text; setting it on every bind keeps a recycled row from
            // showing old scores.
            topTeamScore.setText(null)
            bottomTeamScore.setText(null)
        } else {//Show the scores for all other statuses
            topTeamScore.setText(game.awayTeam?.score)
            bottomTeamScore.setText(game.homeTeam?.score)

            if ((game.eventStatus == 2) &&
                (game.isHomeTeamWinner || game.isAwayTeamWinner)) {
                SafeLet.safeLet(
                    textColorPrimary,
                    textColorLosingTeam
                ) { nonNullTextColorPrimary, nonNullTextColorLosingTeam ->
                    topTeamScore.setTextColor(
                        if (game.isAwayTeamWinner)
                            nonNullTextColorPrimary
                        else
                            nonNullTextColorLosingTeam
                    )
                    bottomTeamScore.setTextColor(
                        if (game.isHomeTeamWinner)
                            nonNullTextColorPrimary
                        else
                            nonNullTextColorLosingTeam
                    )
                }
            } else {
                // Non-final games, and final games without a winner, reset both scores to the
                // primary color.
                textColorPrimary?.let { nonNullTextColorPrimary ->
                    topTeamScore.setTextColor(nonNullTextColorPrimary)
                    bottomTeamScore.setTextColor(nonNullTextColorPrimary)
                }
            }
        }
    }

    /**
     * This supports winner indicators for event status cases of final only, it does not support
     * the tie indicator (left/right team win arrow for ties).
     *
     * @param game The scoreboard games data
     */
     open fun bindWinIndicators(game: ScoreboardBasketballGame) {
        // Status 2 is the only status that shows winner arrows; a tie or any other status hides
        // both.
        val isEventInFinalStage = (game.eventStatus == 2)

        bottomTeamWinIndicator.setVisibility(
            if (isEventInFinalStage && game.isHomeTeamWinner)
                View.VISIBLE
            else
                View.GONE
        )

        topTeamWinIndicator.setVisibility(
            if (isEventInFinalStage && game.isAwayTeamWinner)
                View.VISIBLE
            else
                View.GONE
        )
    }

    private fun bindRecords(game: ScoreboardBasketballGame) {
        // Always update the win/loss records
        //
        if ((topTeamRecord == null) || (bottomTeamRecord == null)) return

        // A null record gives the TextView empty text, so its length is 0 and the view is GONE.
        topTeamRecord.setText(game.awayTeam?.record)
        topTeamRecord.setVisibility(
            if (topTeamRecord.getText().length > 0)
                View.VISIBLE
            else
                View.GONE
        )

        bottomTeamRecord.setText(game.homeTeam?.record)
        bottomTeamRecord.setVisibility(
            if (bottomTeamRecord.getText().length > 0)
                View.VISIBLE
            else
                View.GONE
        )
    }

    //Get the bottom status (to and details)
    open fun bindBottomStatus(game: ScoreboardBasketballGame) {
        // Passes true when the row is not in full view, so the game builds the compact form of the
        // bottom status.
        game.getBottomEventStatus(!game.isFullView).let {
            bottomStatus.setText(it)
        }
    }

    /**
     * Called by the full bind; bindHighlights also runs alone when a payload sets
     * isHighlightVideo.
     */
    abstract fun bindHighlights(game: ScoreboardBasketballGame)
    /**
     * Called only by the full bind, never by a payload.
     */
    abstract fun bindPostSeasonGameType(game: ScoreboardBasketballGame)

    private fun bindRank(game: ScoreboardBasketballGame) {
        // Always reset the text to an empty string (not null) otherwise
        // the padding/margins in the textview throw off the alignment
        //
        topTeamRank.setText("")
        bottomTeamRank.setText("")

        //Set the rank text
        val hasAwayTeamRanked = (game.awayTeamRank.isNullOrEmpty()==false)
        if (hasAwayTeamRanked) {
            topTeamRank.setText(game.awayTeamRank)
        }

        val hasHomeTeamRanked = (game.homeTeamRank.isNullOrEmpty()==false)
        if (hasHomeTeamRanked) {
            bottomTeamRank.setText(game.homeTeamRank)
        }

        // Update visibility match the text being set..  If away/home teams are ranked.
        // set the rank visible
        val isRankVisible = (hasAwayTeamRanked || hasHomeTeamRanked)
        // Both rank views share one visibility, so one ranked team shows both; for example, away
        // "5" and home null give a top "5" and an empty but visible bottom view, which keeps the
        // rows aligned.
        topTeamRank.setVisibility(if (isRankVisible) View.VISIBLE else View.GONE)
        bottomTeamRank.setVisibility(if (isRankVisible) View.VISIBLE else View.GONE)
    }

    /**
     * The top field shows the over/under and the bottom field the spread, and both get the same
     * visibility from the helper.
     */
    private fun bindOdds(game: BaseScoreboardTeamGame) {
        // The text is cleared before visibility is set, so a recycled row does not briefly show
        // the previous game's odds.
        topOddsField.setText(null)
        bottomOddsField.setText(null)

        // handle visibility
        //
        val isFullView = game.isFullView
        topOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, isFullView)
        bottomOddsField.visibility = ViewHolderHelper.getRightSideOddsVisibility(game, isFullView)

        topOddsField.setText(game.overUnderFormatted)
        bottomOddsField.setText(game.spreadFormatted)
    }

    private fun bindTvStations(game: BaseScoreboardTeamGame) {
        val isFullView = game.isFullView
        // TV networks are allowed only in full view on screens whose smallest width is above 320
        // dp; a 320 dp screen is not allowed because the check is strict.
        val allowTvNetworks = isFullView && (Configuration.getSmallestScreenWidthInDp() > 320)
        ViewHolderHelper.setLiveOrTvStations(
            game,
            liveIndicator,
            tvStations,
            allowTvNetworks
        )
    }

    private fun bindSportslineIcon(game: BaseScoreboardTeamGame) {
        // What the icon shows, and whether it is visible, is left entirely to ViewHolderHelper.
        ViewHolderHelper.displaySportslineIcon(sportslineIcon, game)
    }

    // Plays the bound game's highlight video through the highlight listener
    protected val highlightClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Acts only when both the bound game and its highlightsVideo are non-null. The video
            // is cast to VideoOnDemandInterface, and the flag passed along is true when the game
            // has a favorite team or is on the watch list.
            SafeLet.safeLet(
                game, game?.highlightsVideo
            ) { event, video ->
                onHighlightSelectedListener?.onHighlightClicked(
                    video as VideoOnDemandInterface, event.hasFavoriteTeam() || event.isWatchListed
                )
            }
        }
    }
}

/*
 * Renders one football game as a card in a RecyclerView red-zone list: team names, logos, scores
 * or odds, status text, down and distance, possession, records, rank and an optional highlight
 * thumbnail. The public onBind either redraws everything or, given FootballDiffPayload entries,
 * runs only the binders whose flags are set, and only those partial updates may animate. boundGame
 * is the one piece of shared state: it is set first on every bind and read later by the click
 * listeners and isGameFinal. The three animation fields keep the running animations so they can be
 * cancelled before a restart or when the holder is recycled.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.data.Constants
import com.cydevia.glide.GlideWrapper
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.animations.DownAndDistanceAnimation
import com.cydevia.leaguesections.scores.ui.animations.PossessionChangeAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimationPlayer
import com.cydevia.leaguesections.scores.ui.diffpayloads.FootballDiffPayload
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RedzoneFootballCellBinding
import com.cysario.sclib.databinding.RedzoneTeamIncludeBinding
import com.cysario.sclib.databinding.RedzoneThumbnailIncludeBinding

/**
 * The constructor inflates the companion's layout into parent without attaching it. The location
 * value decides the row height and is passed on to the background and league binders.
 */
class RedZoneFootballViewHolder(
    parent: ViewGroup,
    private val onRedZoneScoreClickedListener: IScoreSelectedListener?,
    private val onHighlightClickedListener: OnHighlightClickedListener?,
    private val redZoneLocationEnum: RedZoneLocationEnum
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false
    )
), IRedZoneScoreboard, INeedRecycled {
    /**
     * Both bindings wrap the same root view. This one supplies the possession indicators and the
     * scoring container; includeBinding supplies the team rows, status text, odds, records and
     * highlight container.
     */
    private val binding = RedzoneFootballCellBinding.bind(itemView)
    private val includeBinding = RedzoneTeamIncludeBinding.bind(itemView)
    /**
     * Both colours are resolved once from theme attributes at construction and reused by
     * bindStatus on every bind.
     */
    private val actionColor =
        ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary)
    private val textColorSecondary =
        ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary)
    /**
     * Stays null until the first onBind, so a tap before binding does nothing and isGameFinal
     * returns false.
     */
    private var boundGame: ScoreboardFootballGame? = null
    private var scoringAnimation: ScoringAnimation? = null
    private var possessionAnim: PossessionChangeAnimation? = null

    /**
     * Cancels any running possession, down-and-distance and scoring animation so none keeps
     * running on a view that is reused for another game. The safe calls skip animations that were
     * never started.
     */
    override fun onViewHolderRecycled() {
        possessionAnim?.cancel()
        downAndDistanceAnimation?.cancel()
        scoringAnimation?.cancel()
    }

    /**
     * Only set while a live down-and-distance change is animating; startDownAndDistanceAnimation
     * cancels the old one before replacing it.
     */
    private var downAndDistanceAnimation: DownAndDistanceAnimation? = null
    /**
     * Null until the first game with a highlight is bound; after that the inflated thumbnail views
     * are reused.
     */
    private var highlightsBinding: RedzoneThumbnailIncludeBinding? = null

    /**
     * In RECENT_SCORES the row is made taller to hold the extra row; the safe call skips this if
     * the inflated view has no layout params.
     */
    init {
        if (redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES) {
            itemView.layoutParams?.height = itemView.resources.getDimensionPixelSize(R.dimen.redzone_cell_with_4th_row_height)
        }
        // Registered once, but it reads boundGame at tap time, so it always reports the game bound
        // most recently.
        itemView.setOnClickListener {
            boundGame?.let { game ->
                onRedZoneScoreClickedListener?.onScoreSelected(game)
            }
        }
    }

    /**
     * Full redraw. Every binder runs with animation disabled, so a fresh or reused view snaps
     * straight to the game's current state.
     */
    private fun onBind(footballGame: ScoreboardFootballGame) {
        bindStatus(footballGame)
        bindDownAndDistance(footballGame, false)
        bindTeamNames(footballGame)
        bindLogos(footballGame)
        bindScoresOrOdds(footballGame)
        bindWinIndicator(footballGame)
        bindPossession(footballGame, false)
        bindTvStation(footballGame)
        bindRecords(footballGame)
        bindHighlights(footballGame)
        bindBackground(footballGame, redZoneLocationEnum, itemView)
        bindRank(footballGame)
        bindLeague(footballGame.leagueCode, redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES, includeBinding)
    }

    /**
     * Empty payloads mean a full redraw. Otherwise each FootballDiffPayload runs only the binders
     * for its flags, with animation allowed, and entries of any other type are skipped.
     */
    fun onBind(game: ScoreboardFootballGame, payloads: List<Any>) {
            boundGame = game
            // Set on every bind because the view is reused: games with a TBD team cannot be
            // tapped.
            itemView.isEnabled = !game.hasTbdTeam
            if (payloads.isEmpty()) {
                onBind(game)
            } else {
                payloads.forEach { payload ->
                    if (payload !is FootballDiffPayload) {
                        return@forEach
                    }

                    // A status change triggers a full redraw and stops processing. For payloads
                    // [score, status], the score is bound first and then everything is redrawn,
                    // and any later payloads are ignored.
                    if (payload.isEventStatus) {
                        onBind(game)
                        // A plain return inside the inline forEach leaves onBind itself, not just
                        // this iteration.
                        return
                    }

                    // The scoring animation starts before the status and score text in the same
                    // payload are updated.
                    if (payload.isScoringEvent) {
                        bindScoringType(game, payload)
                    }

                    if (payload.isTopStatus) {
                        bindStatus(game)
                    }

                    if (payload.isScore) {
                        bindScoresOrOdds(game)
                    }

                    // Either flag refreshes the same detail line, and the true argument allows an
                    // animated transition.
                    if (payload.isDownAndDistance || payload.isEventBottomStatus) {
                        bindDownAndDistance(game, true)
                    }

                    // A red-zone change also goes through bindPossession because it decides which
                    // football icon is drawn.
                    if (payload.isPossession || payload.isRedzone) {
                        bindPossession(game, true)
                    }

                    if (payload.isWinIndicator) {
                        bindWinIndicator(game)
                    }

                    if (payload.isRecords) {
                        bindRecords(game)
                    }

                    if (payload.isHighlightVideo) {
                        bindHighlights(game)
                    }
                }
            }
    }

    /**
     * Nothing plays when the scoring type resolves to "INVALID_TYPE". The previous animation is
     * handed to the player, and whatever the player returns becomes the stored animation.
     */
    private fun bindScoringType(game: ScoreboardFootballGame, payload: FootballDiffPayload) {
        if (ScoresDataHelper.getFootballScoringType(game) == "INVALID_TYPE") return

        scoringAnimation = ScoringAnimationPlayer.playScoringAnimation(itemView,
            binding.rzFootballScoringContainer, payload, scoringAnimation, game)
    }

    /**
     * Cancels and clears any running animation first, so only one animation drives the detail text
     * view at a time.
     */
    private fun startDownAndDistanceAnimation(game: ScoreboardFootballGame) {
        downAndDistanceAnimation?.let {
            it.cancel()
            downAndDistanceAnimation = null
        }
        downAndDistanceAnimation =
            DownAndDistanceAnimation(includeBinding.rzGameDetailStatus, game).apply {
                animate()
            }
    }

    /**
     * Text choice: a non-zero status shows topEventStatus; status 0 with isToday true shows the
     * start time; status 0 with isToday false or null shows the start date and time. Style:
     * statuses 1 and 3 use the action colour in mixed case, 2, 4, 5 and 6 use the secondary colour
     * in all caps, and anything else uses the secondary colour in mixed case. Every branch sets
     * both properties so a reused view carries nothing over.
     */
    private fun bindStatus(game: ScoreboardFootballGame) {
        includeBinding.rzGameStatus.text = if (game.eventStatus != 0) {
             game.topEventStatus
        } else if (game.isToday == true) {
            game.getStartTimeString()
        } else {
            game.getStartDateTimeString()
        }
        when (game.eventStatus) {
            1, 3 -> {
                includeBinding.rzGameStatus.isAllCaps = false
                includeBinding.rzGameStatus.setTextColor(actionColor)
            }
            2, 4, 5, 6 -> {
                includeBinding.rzGameStatus.isAllCaps = true
                includeBinding.rzGameStatus.setTextColor(textColorSecondary)
            }
            else -> {
                includeBinding.rzGameStatus.isAllCaps = false
                includeBinding.rzGameStatus.setTextColor(textColorSecondary)
            }
        }
    }

    /**
     * The line is shown only while EventStatus.hasStartedButNotFinished holds for the status, and
     * is GONE otherwise. The animated path also needs status 1 and detail text that is already
     * non-empty; it leaves visibility unchanged, relying on that existing text.
     */
    private fun bindDownAndDistance(game: ScoreboardFootballGame, animateEligibleChange: Boolean) {
        if (EventStatus.hasStartedButNotFinished(game.eventStatus)) {
            // Only animate a live change when detail text is already showing
            if (animateEligibleChange && game.eventStatus == 1
                && includeBinding.rzGameDetailStatus.text?.isNotEmpty() == true) {
                startDownAndDistanceAnimation(game)
            } else {
                includeBinding.rzGameDetailStatus.text = game.getDownAndDistance()
                includeBinding.rzGameDetailStatus.visibility = View.VISIBLE
            }
        } else {
            includeBinding.rzGameDetailStatus.visibility = View.GONE
        }
    }

    /**
     * The top row is the away team and the bottom row is the home team. Each row turns the losing
     * colour when the other team is the winner, and turns back to the default colour otherwise.
     */
    private fun bindTeamNames(game: ScoreboardFootballGame) {
        val defaultTeamColor = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
        val losingTeamColor = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
        includeBinding.rzTopTeamName.setTextColor(
            if (game.isHomeTeamWinner) losingTeamColor else defaultTeamColor
        )
        includeBinding.rzBottomTeamName.setTextColor(
            if (game.isAwayTeamWinner) losingTeamColor else defaultTeamColor
        )

        bindTeamName(game.awayTeam, includeBinding.rzTopTeamName)
        bindTeamName(game.homeTeam, includeBinding.rzBottomTeamName)
    }

    /**
     * Status 0 hides both scores and shows odds only if the user preference is active: over/under
     * on the top row and spread on the bottom row. Status 4 hides scores and odds alike. Any other
     * status shows scores, hides odds and picks the score colours.
     */
    private fun bindScoresOrOdds(game: ScoreboardFootballGame) {
        if (game.eventStatus != 0) {
            if (game.eventStatus != 4) {
                includeBinding.rzTopTeamScore.text = game.awayTeam?.score
                includeBinding.rzTopTeamScore.visibility = View.VISIBLE
                includeBinding.rzBottomTeamScore.text = game.homeTeam?.score
                includeBinding.rzBottomTeamScore.visibility = View.VISIBLE
                // Game's final?
                val defaultTeamColor =
                    ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
                // Loser dimming applies only at status 2 with a winner flag set. With
                // isHomeTeamWinner, the top (away) score gets the losing colour and the bottom
                // score the default. With neither flag set, both scores keep the default colour.
                if (game.eventStatus == 2 && (game.isHomeTeamWinner || game.isAwayTeamWinner)) {
                    // Set losing team's score color
                    val losingTeamColor =
                        ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
                    includeBinding.rzTopTeamScore.setTextColor(
                        if (game.isHomeTeamWinner) losingTeamColor else defaultTeamColor
                    )
                    includeBinding.rzBottomTeamScore.setTextColor(
                        if (game.isAwayTeamWinner) losingTeamColor else defaultTeamColor
                    )
                } else {
                    // Game has not been determined yet
                    includeBinding.rzTopTeamScore.setTextColor(defaultTeamColor)
                    includeBinding.rzBottomTeamScore.setTextColor(defaultTeamColor)
                }

                // Game already started so we don't worry about odds
                includeBinding.rzTopOdds.visibility = View.GONE
                includeBinding.rzBottomOdds.visibility = View.GONE
            } else {
                // Hide scores and odds
                includeBinding.rzTopTeamScore.visibility = View.GONE
                includeBinding.rzBottomTeamScore.visibility = View.GONE
                includeBinding.rzTopOdds.visibility = View.GONE
                includeBinding.rzBottomOdds.visibility = View.GONE
            }
        } else {
            // Game hasn't started yet; show odds if the user wants them
            includeBinding.rzTopTeamScore.visibility = View.GONE
            includeBinding.rzBottomTeamScore.visibility = View.GONE
            if (ViewHolderHelper.isUserOddsPreferenceActive) {
                includeBinding.rzTopOdds.text = game.overUnderFormatted
                includeBinding.rzTopOdds.visibility = View.VISIBLE
                includeBinding.rzBottomOdds.text = game.spreadFormatted
                includeBinding.rzBottomOdds.visibility = View.VISIBLE
            } else {
                includeBinding.rzTopOdds.visibility = View.GONE
                includeBinding.rzBottomOdds.visibility = View.GONE
            }
        }
    }

    /**
     * The fallback text is the first character of mediumName, or null when the name is null or
     * empty. The debug generic-logo setting forces both abbreviations to null, so generic logos
     * always appear.
     */
    private fun bindLogos(game: ScoreboardFootballGame) {
        val awayTeam = game.awayTeam
        val awayGenericLogo = awayTeam?.mediumName?.firstOrNull()?.toString()
        val homeTeam = game.homeTeam
        val homeGenericLogo = homeTeam?.mediumName?.firstOrNull()?.toString()
        // A null abbreviation skips the URL lookup and falls through to the run block below.
        val awayAbbrev = if (DebugSettingsRepository.isHudGenericLogos) null else awayTeam?.abbrev
        val homeAbbrev = if (DebugSettingsRepository.isHudGenericLogos) null else homeTeam?.abbrev
        // The logo URL is looked up synchronously from the league description and abbreviation. An
        // empty path clears any bitmap left by a previous game and shows the generic logo;
        // otherwise showTeamLogo gets both the image view and the generic container as its
        // fallback.
        awayAbbrev?.let { abbrev ->
            val path = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(game.leagueCode), abbrev)
            if (path.isEmpty()) {
                includeBinding.rzTopTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(
                    includeBinding.rzTopTeamGenericLogoContainer,
                    awayGenericLogo
                )
            } else {
                TeamLogoBindHelper.showTeamLogo(
                    Constants.leagueDescFromId(game.leagueCode),
                    includeBinding.rzTopTeamLogo, path,
                    awayGenericLogo, includeBinding.rzTopTeamGenericLogoContainer
                )
            }
        } ?: run {
            includeBinding.rzTopTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(
                includeBinding.rzTopTeamGenericLogoContainer,
                awayGenericLogo
            )
        }
        // Same flow as the away side, applied to the bottom row with the home team's data.
        homeAbbrev?.let { abbrev ->
            val path = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(game.leagueCode), abbrev)
            if (path.isEmpty()) {
                includeBinding.rzBottomTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(
                    includeBinding.rzBottomTeamGenericLogoContainer,
                    homeGenericLogo
                )
            } else {
                TeamLogoBindHelper.showTeamLogo(
                    Constants.leagueDescFromId(game.leagueCode),
                    includeBinding.rzBottomTeamLogo, path,
                    homeGenericLogo, includeBinding.rzBottomTeamGenericLogoContainer
                )
            }
        } ?: run {
            includeBinding.rzBottomTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(
                includeBinding.rzBottomTeamGenericLogoContainer,
                homeGenericLogo
            )
        }
    }

    /**
     * Winner indicators appear only at status 2: the top arrow when the away team won and the
     * bottom arrow when the home team won. Every other status hides both.
     */
    private fun bindWinIndicator(game: ScoreboardFootballGame) {
        when (game.eventStatus) {
            2 -> {
                includeBinding.rzTopTeamWinnerIndicator.visibility =
                    if (game.isAwayTeamWinner) View.VISIBLE else View.GONE
                includeBinding.rzBottomTeamWinnerIndicator.visibility =
                    if (game.isHomeTeamWinner) View.VISIBLE else View.GONE
            }
            else -> {
                includeBinding.rzTopTeamWinnerIndicator.visibility = View.GONE
                includeBinding.rzBottomTeamWinnerIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * The indicator shows only when a team has possession and the status is 1 (not at half-time),
     * 3 or 6. If both possession flags are set, the away branch wins. Hidden indicators use
     * INVISIBLE rather than GONE, so their space stays reserved and the row layout does not shift.
     */
    private fun bindPossession(game: ScoreboardFootballGame, animateEligibleChange: Boolean) {
        if ((game.isHomeTeamInPossession || game.isAwayTeamInPossession) &&
            ((game.eventStatus == 1 && !game.isHalfTime) ||
                    game.eventStatus == 3 ||
                    game.eventStatus == 6)
        ) {
            // Determine if away or home has possession
            // Additionally, redzone status determines which color football to use
            val drawableId = if (game.isInRedzone) {
                R.drawable.ic_football_possession_redzone_arrowhead
            } else {
                R.drawable.ic_football_possession_arrowhead
            }
            val possessionIndicator =
                ContextCompat.getDrawable(itemView.context, drawableId)
            if (game.isAwayTeamInPossession) {
                // Checks whether the bottom indicator is visible. Only then, with animation
                // allowed and the drawable loaded, does the indicator animate from the bottom row
                // to the top row.
                val topVisible = binding.rzBottomTeamPossession.visibility == View.VISIBLE
                if (animateEligibleChange && topVisible && possessionIndicator != null) {
                    startPossessionChangeAnimation(
                        binding.rzBottomTeamPossession,
                        binding.rzTopTeamPossession,
                        possessionIndicator
                    )
                } else {
                    // Without animation, the chosen drawable is set and the rows swap visibility
                    // at once.
                    binding.rzTopTeamPossession.setImageDrawable(possessionIndicator)
                    binding.rzBottomTeamPossession.visibility = View.INVISIBLE
                    binding.rzTopTeamPossession.visibility = View.VISIBLE
                }
            } else if (game.isHomeTeamInPossession) {
                // Mirror of the away case: the animation runs from top to bottom only if the top
                // indicator is currently visible.
                val bottomVisible = binding.rzTopTeamPossession.visibility == View.VISIBLE
                if (animateEligibleChange && bottomVisible && possessionIndicator != null) {
                    startPossessionChangeAnimation(
                        binding.rzTopTeamPossession,
                        binding.rzBottomTeamPossession,
                        possessionIndicator
                    )
                } else {
                    binding.rzBottomTeamPossession.setImageDrawable(possessionIndicator)
                    binding.rzTopTeamPossession.visibility = View.INVISIBLE
                    binding.rzBottomTeamPossession.visibility = View.VISIBLE
                }
            }
        } else {
            binding.rzTopTeamPossession.visibility = View.INVISIBLE
            binding.rzBottomTeamPossession.visibility = View.INVISIBLE
        }
    }

    /**
     * Cancels and drops any running possession animation before starting one that moves the
     * indicator from the starting view to the ending view.
     */
    private fun startPossessionChangeAnimation(
        startingPossessionView: ImageView,
        endingPossessionView: ImageView,
        possessionIndicator: Drawable
    ) {
        possessionAnim?.let {
            it.cancel()
            possessionAnim = null
        }

        possessionAnim =
            PossessionChangeAnimation(
                startingPossessionView,
                endingPossessionView,
                possessionIndicator
            ).apply {
                animate()
            }
    }

    /**
     * TV networks show only at status 0 and are GONE for every other status.
     */
    private fun bindTvStation(game: ScoreboardFootballGame) {
        if (game.eventStatus == 0) {
            val tvStations = game.getTvStations(false, false)
            includeBinding.rzTvNetwork.text = tvStations
            includeBinding.rzTvNetwork.visibility = View.VISIBLE
        } else {
            includeBinding.rzTvNetwork.visibility = View.GONE
        }
    }

    /**
     * Records show at status 0 or once EventStatus.hasFinished holds for the status, and are
     * hidden while the game is in progress.
     */
    private fun bindRecords(game: ScoreboardFootballGame) {
        if (game.eventStatus == 0 || EventStatus.hasFinished(game.eventStatus)) {
            includeBinding.rzTopTeamRecord.text = game.awayTeam?.record
            includeBinding.rzBottomTeamRecord.text = game.homeTeam?.record
            includeBinding.rzTopTeamRecord.visibility = View.VISIBLE
            includeBinding.rzBottomTeamRecord.visibility = View.VISIBLE
        } else {
            includeBinding.rzTopTeamRecord.visibility = View.GONE
            includeBinding.rzBottomTeamRecord.visibility = View.GONE
        }
    }

    /**
     * One shared listener instance. It reads boundGame and its highlight video at tap time and
     * does nothing if either is null; the favourite-team flag is passed along with the video.
     */
    private val highlightClickedListener = View.OnClickListener {
            boundGame?.let { game ->
                game.highlightsVideo?.let { highlightVideo ->
                    onHighlightClickedListener?.onHighlightClicked(
                        highlightVideo,
                        game.hasFavoriteTeam()
                    )
                }
            }
        }

    /**
     * A highlight shows only at status 2 when the game reports a video. The container is inflated
     * on first use and its binding is cached, so later binds reuse the same views. In every other
     * case the layout is hidden, or left alone if it was never inflated.
     */
    private fun bindHighlights(game: ScoreboardFootballGame) {
        if (game.hasHighlightVideo() && game.eventStatus == 2) {
            if (highlightsBinding == null) {
                highlightsBinding =
                    RedzoneThumbnailIncludeBinding.bind(includeBinding.rzHighlightsContainer.inflate())
            }

            // The block runs only when both the video and the cached binding are non-null. Inside
            // it, binding is the thumbnail binding and not the cell's binding field.
            SafeLet.safeLet(game.highlightsVideo, highlightsBinding) { highlight, binding ->
                GlideWrapper.loadWith(itemView.context, highlight.videoThumbnailUrl)
                    .apply(
                        RequestOptions().transform(RoundedCorners(Utils.dpToPx(4f)))
                    )
                    .into(binding.rzThumbnailImage)
                // The thumbnail is loaded with 4 dp rounded corners, and the duration is shown as
                // its string form.
                binding.redzoneVideoDuration.text = highlight.getVideoDuration().toString()
                binding.rzHighlightsLayout.setOnClickListener(highlightClickedListener)
                binding.rzHighlightsLayout.visibility = View.VISIBLE
            }
        } else {
            highlightsBinding?.rzHighlightsLayout?.visibility = View.GONE
        }
    }

    /**
     * Rank text is written on every full bind: the away rank on top and the home rank on the
     * bottom.
     */
    private fun bindRank(game: ScoreboardFootballGame) {
        includeBinding.rzTopTeamRank.text = game.awayTeamRank
        includeBinding.rzBottomTeamRank.text = game.homeTeamRank
    }

    companion object {
        /**
         * layout is used by the constructor's inflation; type is public and holds the same
         * resource id.
         */
        private val layout = R.layout.redzone_football_cell
        val type = R.layout.redzone_football_cell
    }

    /**
     * Copies boundGame into a local so the null check can smart-cast it. Before any bind it
     * returns false; after that it follows EventStatus.hasFinished.
     */
    override val isGameFinal: Boolean get() {
        val game = boundGame
        return if(game != null) {
            EventStatus.hasFinished(game.eventStatus)
        } else false
    }
}

/*
 * Shows one soccer game as a red zone scoreboard cell in a RecyclerView, with the same flow as the
 * hockey cell. It runs a full bind when no payloads arrive and selective rebinds driven by
 * SoccerDiffPayload flags, and a status change forces a full rebind. The bound game is kept for
 * the click listeners and isGameFinal, and the latest scoring animation is kept so recycling can
 * cancel it. The highlights view is inflated once, on demand. Here the home team is drawn in the
 * top row and the away team in the bottom row, and a finished game with a shootout adds the
 * shootout score to its status text.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimationPlayer
import com.cydevia.leaguesections.scores.ui.diffpayloads.SoccerDiffPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardSoccerGame
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RedzoneSoccerCellBinding
import com.cysario.sclib.databinding.RedzoneTeamIncludeBinding
import com.cysario.sclib.databinding.RedzoneThumbnailIncludeBinding

/**
 * File-private, so it does not clash with the tag declared in the hockey cell file.
 */
private val TAG = "RedZoneSoccerViewHolder"

/**
 * REDZONE SOCCER SCOREBOARD
 */
class RedZoneSoccerViewHolder(parent: ViewGroup,
                              private val onRedZoneScoreClickedListener: IScoreSelectedListener?,
                              private val onHighlightClickedListener: OnHighlightClickedListener?,
                              private val redZoneLocationEnum: RedZoneLocationEnum)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    , IRedZoneScoreboard, INeedRecycled {

    private val binding: RedzoneSoccerCellBinding = RedzoneSoccerCellBinding.bind(itemView)
    private val includeBinding: RedzoneTeamIncludeBinding = RedzoneTeamIncludeBinding.bind(itemView)
    /**
     * Stays null until the first bind that needs the highlight thumbnail, and is then reused.
     */
    private var highlightsBinding: RedzoneThumbnailIncludeBinding? = null
    /**
     * Written at the start of every public onBind and read at use time by the click listeners and
     * isGameFinal.
     */
    private var boundGame: ScoreboardSoccerGame? = null

    /**
     * False when nothing is bound; otherwise EventStatus.hasFinished decides from the bound game's
     * status.
     */
    override val isGameFinal: Boolean
        get() = if (boundGame != null) {
            val eventStatus = boundGame?.eventStatus ?: 0
            EventStatus.hasFinished(eventStatus)
        } else {
            false
        }

    /**
     * Reads boundGame at click time and passes the highlight along with whether the game has a
     * favorite team.
     */
    private val highlightClickedListener: View.OnClickListener = View.OnClickListener {
        SafeLet.safeLet(boundGame, boundGame?.highlightsVideo) { game, highlight ->
            onHighlightClickedListener?.onHighlightClicked(highlight, game.hasFavoriteTeam())
        }
    }
    /**
     * The newest animation from the scoring player; it is handed back on the next scoring event
     * and cancelled on recycle.
     */
    private var scoringAnimation: ScoringAnimation? = null

    // Color variables
    private val actionColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary)
    private val textColorSecondary = ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary)

    init {
        // Only RECENT_SCORES cells get the taller height, and it is the one location where
        // bindLeague shows the league label.
        if(redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES) {
            itemView.layoutParams?.height = itemView.resources.getDimensionPixelSize(R.dimen.redzone_cell_with_4th_row_height)
        }

        // Ignored until a game is bound; onBind also disables the item view for TBD games.
        itemView.setOnClickListener {
            boundGame?.let {
                onRedZoneScoreClickedListener?.onScoreSelected(it)
            }
        }
    }

    /**
     * Stops a running scoring animation before the holder shows another game.
     */
    override fun onViewHolderRecycled() {
        scoringAnimation?.cancel()
    }

    ///////////////////////////////////
    // Bind
    ///////////////////////////////////

    private fun onBind(game: ScoreboardSoccerGame) {
        // Full bind: each step resets the views it owns. Team names, logos, TV station, background
        // and league are refreshed only here, never by a payload.
        bindStatus(game)
        bindTeamNames(game)
        bindLogos(game)
        bindScoresOrOdds(game)
        bindWinIndicator(game)
        bindTvStation(game)
        bindRecords(game)
        bindHighlights(game)
        bindBackground(game as BaseScoreboardEvent, redZoneLocationEnum, itemView)
        bindLeague(game.leagueCode, redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES, includeBinding)
    }

    /**
     * Status 0 shows a start time, with the time alone only when isToday is true. Other statuses
     * show topEventStatus, adding the shootout score with home first once EventStatus.hasFinished
     * is true and either a shootout is active or either side has scored one. Example: status text
     * S with home 4 and away 3 shootout goals gives "S: 4-3".
     */
    private fun bindStatus(game: ScoreboardSoccerGame) {
        includeBinding.rzGameStatus.text = if(game.eventStatus != 0) {
            // Game started
            if(EventStatus.hasFinished(game.eventStatus) && (game.isActiveShootout || (game.homeTeam?.shootoutGoals ?: 0 > 0) || (game.awayTeam?.shootoutGoals ?: 0 > 0))) {
                "${game.topEventStatus}: ${game.homeTeam?.shootoutGoals ?: 0}-${game.awayTeam?.shootoutGoals ?: 0}"
            } else {
                game.topEventStatus
            }
        } else {
            if(game.isToday == true) {
                game.getStartTimeString()
            } else {
                game.getStartDateTimeString()
            }
        }
        // Uses the same styling table as the hockey cell: 1 and 3 get the action color, 2, 4, 5
        // and 6 get the secondary color in all caps, and anything else gets the secondary color in
        // mixed case.
        when(game.eventStatus) {
            1 -> {
                includeBinding.rzGameStatus.isAllCaps = false
                includeBinding.rzGameStatus.setTextColor(actionColor)
            }
            2 -> {
                includeBinding.rzGameStatus.isAllCaps = true
                includeBinding.rzGameStatus.setTextColor(textColorSecondary)
            }
            3 -> {
                includeBinding.rzGameStatus.isAllCaps = false
                includeBinding.rzGameStatus.setTextColor(actionColor)
            }
            4,
            5,
            6 -> {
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
     * The bottom row is the away team, so it takes the losing color when the home team won, and
     * the top row does the reverse.
     */
    private fun bindTeamNames(game: ScoreboardSoccerGame) {
        val defaultTextColor = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
        val losingTextColor = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
        includeBinding.rzBottomTeamName.setTextColor(if(game.isHomeTeamWinner) { losingTextColor } else { defaultTextColor })
        includeBinding.rzTopTeamName.setTextColor(if(game.isAwayTeamWinner) { losingTextColor } else { defaultTextColor })
        bindTeamName(game.awayTeam, includeBinding.rzBottomTeamName)
        bindTeamName(game.homeTeam, includeBinding.rzTopTeamName)
    }

    /**
     * Status 4 hides scores and odds. Status 0 hides scores and shows odds only with the user
     * preference on, the bottom row showing the away moneyline. Any other status shows the home
     * score on top and the away score below, and hides the odds.
     */
    private fun bindScoresOrOdds(game: ScoreboardSoccerGame) {
        when (game.eventStatus) {
            4 -> {
                includeBinding.rzTopTeamScore.visibility = View.GONE
                includeBinding.rzBottomTeamScore.visibility = View.GONE
                includeBinding.rzTopOdds.visibility = View.GONE
                includeBinding.rzBottomOdds.visibility = View.GONE
            }
            0 -> {
                this.includeBinding.rzTopTeamScore.visibility = View.GONE
                this.includeBinding.rzBottomTeamScore.visibility = View.GONE
                val showOdds: Boolean = ViewHolderHelper.isUserOddsPreferenceActive
                if (showOdds) {
                    includeBinding.rzTopOdds.text = game.overUnderFormatted
                    includeBinding.rzTopOdds.visibility = View.VISIBLE
                    includeBinding.rzBottomOdds.text = game.awayTeamMoneyline
                    includeBinding.rzBottomOdds.visibility = View.VISIBLE
                }
                else {
                    includeBinding.rzTopOdds.visibility = View.GONE
                    includeBinding.rzBottomOdds.visibility = View.GONE
                }
            }
            else -> {
                includeBinding.rzBottomTeamScore.text = game.awayTeam?.score
                includeBinding.rzTopTeamScore.text = game.homeTeam?.score
                includeBinding.rzBottomTeamScore.visibility = View.VISIBLE
                includeBinding.rzTopTeamScore.visibility = View.VISIBLE

                val defaultTeamScoreTextColor = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
                when {
                    // The losing color applies only at status 2 with a winner set. Otherwise both
                    // scores are reset to the default color, so a recycled cell keeps no old
                    // color.
                    game.eventStatus == 2 && (game.isHomeTeamWinner || game.isAwayTeamWinner) -> {
                        val losingTeamScoreTextColor = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
                        includeBinding.rzBottomTeamScore.setTextColor(if (game.isHomeTeamWinner) {
                            losingTeamScoreTextColor
                        } else {
                            defaultTeamScoreTextColor
                        })
                        includeBinding.rzTopTeamScore.setTextColor(if (game.isAwayTeamWinner) {
                            losingTeamScoreTextColor
                        } else {
                            defaultTeamScoreTextColor
                        })
                    }
                    else -> {
                        includeBinding.rzBottomTeamScore.setTextColor(defaultTeamScoreTextColor)
                        includeBinding.rzTopTeamScore.setTextColor(defaultTeamScoreTextColor)
                    }
                }

                includeBinding.rzTopOdds.visibility = View.GONE
                includeBinding.rzBottomOdds.visibility = View.GONE
            }
        }
    }

    /**
     * Logos are looked up by the team's cbsId rather than an abbreviation. Each row falls back to
     * a generic logo with the team's first letter when the debug switch is on, the id is null, or
     * the lookup returns an empty URL.
     */
    private fun bindLogos(game: ScoreboardSoccerGame) {
        val homeTeamLetter = game.homeTeam?.mediumName?.firstOrNull()?.toString()
        val awayTeamLetter = game.awayTeam?.mediumName?.firstOrNull()?.toString()
        // The debug generic-logo switch nulls both ids, which forces the generic path.
        val homeTeamId = if (!DebugSettingsRepository.isHudGenericLogos) game.homeTeam?.cbsId?.toString() else null
        val awayTeamId = if (!DebugSettingsRepository.isHudGenericLogos) game.awayTeam?.cbsId?.toString() else null
        if (homeTeamId != null) {
            val homeUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(Constants.leagueDescFromId(game.leagueCode), homeTeamId)
            if (homeUrl.isEmpty()) {
                // Clears the previous game's image before showing the generic logo.
                includeBinding.rzTopTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(includeBinding.rzTopTeamGenericLogoContainer, homeTeamLetter)
            } else {
                TeamLogoBindHelper.showTeamLogo(
                    Constants.leagueDescFromId(game.leagueCode),
                    includeBinding.rzTopTeamLogo,
                    homeUrl,
                    homeTeamLetter,
                    includeBinding.rzTopTeamGenericLogoContainer)
            }
        } else {
            includeBinding.rzTopTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(includeBinding.rzTopTeamGenericLogoContainer, homeTeamLetter)
        }
        if (awayTeamId != null) {
            val awayUrl = TeamLogoHelper.getSoccerTeamLogoUrlSync(Constants.leagueDescFromId(game.leagueCode), awayTeamId)
            if (awayUrl.isEmpty()) {
                includeBinding.rzBottomTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(includeBinding.rzBottomTeamGenericLogoContainer, awayTeamLetter)
            } else {
                TeamLogoBindHelper.showTeamLogo(
                    Constants.leagueDescFromId(game.leagueCode),
                    includeBinding.rzBottomTeamLogo,
                    awayUrl,
                    awayTeamLetter,
                    includeBinding.rzBottomTeamGenericLogoContainer)
            }
        } else {
            includeBinding.rzBottomTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(includeBinding.rzBottomTeamGenericLogoContainer, awayTeamLetter)
        }
    }

    /**
     * Indicators show only at status 2: the bottom one for an away winner and the top one for a
     * home winner.
     */
    private fun bindWinIndicator(game: ScoreboardSoccerGame) {
        when (game.eventStatus) {
            2 -> {
                includeBinding.rzBottomTeamWinnerIndicator.visibility = if (game.isAwayTeamWinner) View.VISIBLE else View.GONE
                includeBinding.rzTopTeamWinnerIndicator.visibility = if (game.isHomeTeamWinner) View.VISIBLE else View.GONE
            }
            else -> {
                includeBinding.rzBottomTeamWinnerIndicator.visibility = View.GONE
                includeBinding.rzTopTeamWinnerIndicator.visibility = View.GONE
            }
        }
    }

    private fun bindTvStation(game: ScoreboardSoccerGame) {
        // The station text updates only at status 0; other statuses just hide the view.
        if (game.eventStatus == 0) {
            val tvStation = game.getTvStations(false, false)
            includeBinding.rzTvNetwork.text = tvStation
            includeBinding.rzTvNetwork.visibility = View.VISIBLE
        } else {
            includeBinding.rzTvNetwork.visibility = View.GONE
        }
    }

    private fun bindRecords(game: ScoreboardSoccerGame) {
        // Records appear at status 0 and for any finished status; games in between hide them.
        val shouldShowRecords: Boolean = (game.eventStatus == 0) || EventStatus.hasFinished(game.eventStatus)
        if (shouldShowRecords) {
            includeBinding.rzBottomTeamRecord.text = game.awayTeam?.record
            includeBinding.rzTopTeamRecord.text = game.homeTeam?.record
            includeBinding.rzBottomTeamRecord.visibility = View.VISIBLE
            includeBinding.rzTopTeamRecord.visibility = View.VISIBLE
        } else {
            includeBinding.rzBottomTeamRecord.visibility = View.GONE
            includeBinding.rzTopTeamRecord.visibility = View.GONE
        }
    }

    private fun bindHighlights(game: ScoreboardSoccerGame) {
        // A thumbnail needs both a video and status 2. The container is inflated at most once,
        // guarded by the null check, and its binding is then reused.
        if (game.hasHighlightVideo() && game.eventStatus == 2) {
            if (highlightsBinding == null) {
                highlightsBinding = RedzoneThumbnailIncludeBinding.bind(includeBinding.rzHighlightsContainer.inflate())
            }
            // Loads the thumbnail with 4 dp rounded corners, shows the duration and wires the
            // shared click listener.
            game.highlightsVideo?.let { video ->
                highlightsBinding?.rzThumbnailImage?.let { thumbnail ->
                    GlideWrapper
                            .loadWith(itemView.context, video.videoThumbnailUrl)
                            .apply(RequestOptions().transform(RoundedCorners(Utils.dpToPx(4f)) as Transformation<Bitmap>))
                            .into(thumbnail)
                }
                highlightsBinding?.redzoneVideoDuration?.text = video.getVideoDuration().toString()
                highlightsBinding?.rzHighlightsLayout?.setOnClickListener(highlightClickedListener)
                highlightsBinding?.rzHighlightsLayout?.visibility = View.VISIBLE
            }
        } else {
            // Hides a thumbnail that was already inflated; if it was never inflated, nothing
            // changes.
            highlightsBinding?.rzHighlightsLayout?.visibility = View.GONE
        }
    }

    ///////////////////////////////////
    // Bind Diff Payloads
    ///////////////////////////////////

    fun onBind(game: ScoreboardSoccerGame, payloads: List<Any?>) {
        // Set before any payload handling, so the listeners and isGameFinal see this game even
        // after a partial bind.
        boundGame = game
        itemView.isEnabled = !game.hasTbdTeam// When a game has TBD team names we don't want the user to be able to click on it.
        // An empty payload list means a full bind.
        if (payloads.isEmpty()) {
            onBind(game)
            return
        }
        for (diffPayload in payloads) {
            // A payload of another type is logged and skipped, and later payloads are still
            // handled.
            if (diffPayload !is SoccerDiffPayload) {
                Diagnostics.d(TAG, "Expected soccer diff payload on redzone soccer cell bind")
                continue
            }
            // A status change rebinds the whole cell and returns, so any payloads after it are not
            // applied.
            if (diffPayload.isEventStatus) {
                onBind(game)
                return
            }
            // Each flag in a payload is checked on its own, so a single payload can animate and
            // update several parts of the cell.
            if (diffPayload.isScoringEvent) {
                // The returned animation replaces the stored one, so the next scoring event gets
                // it back and a recycle can cancel it.
                scoringAnimation = ScoringAnimationPlayer.playScoringAnimation(
                        itemView,
                        binding.rzSoccerScoringContainer,
                        diffPayload,
                        scoringAnimation,
                        game as BaseScoreboardTeamGame)
            }
            if (diffPayload.isTopStatus) {
                bindStatus(game)
            }
            if (diffPayload.isScore) {
                bindScoresOrOdds(game)
            }
            if (diffPayload.isWinIndicator) {
                bindWinIndicator(game)
            }
            if (diffPayload.isRecords) {
                bindRecords(game)
            }
            if (diffPayload.isHighlightVideo) {
                bindHighlights(game)
            }
        }
    }

    /**
     * The layout resource id also serves as the cell's type value.
     */
    companion object {
        private val layout = R.layout.redzone_soccer_cell
        val type = layout
    }
}

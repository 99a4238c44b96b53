/*
 * Binds one basketball game into a red zone scoreboard cell, with the away team on the top row and
 * the home team on the bottom row. The payload-aware onBind is the entry point. It records the
 * game in boundGame and then either runs every bind step or only the steps named by
 * BasketballDiffPayload flags. The click listeners and isGameFinal read boundGame when they run,
 * so they always act on the game bound last. The highlights block is inflated on first need and
 * kept in highlightsBinding for later binds.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.diffpayloads.BasketballDiffPayload
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBasketballGame
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RedzoneBasketballCellBinding
import com.cysario.sclib.databinding.RedzoneTeamIncludeBinding
import com.cysario.sclib.databinding.RedzoneThumbnailIncludeBinding

/**
 * Only used to tag the log line written when a payload of the wrong type arrives.
 */
private val TAG = "RedZoneBasketballViewHolder"

class RedZoneBasketballViewHolder(
    parent: ViewGroup,
    private val onRedZoneScoreClickedListener: IScoreSelectedListener?,
    private val onHighlightClickedListener: OnHighlightClickedListener?,
    private val redZoneLocationEnum: RedZoneLocationEnum
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)), IRedZoneScoreboard {

    private val binding =RedzoneBasketballCellBinding.bind(itemView)

    private val includeBinding = RedzoneTeamIncludeBinding.bind(itemView)

    /**
     * Stays null until a game first qualifies for highlights; after that it is kept so later binds
     * can reuse or hide it.
     */
    private var highlightsBinding: RedzoneThumbnailIncludeBinding? = null

    /**
     * Both colors are resolved once per holder and then reused by bindStatus on every bind.
     */
    private val actionColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary)
    private val textColorSecondary = ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary)

    companion object {
        // The constructor inflates layout; type exposes the same resource id publicly.
        @LayoutRes
        private val layout = R.layout.redzone_basketball_cell

        @LayoutRes
        val type = R.layout.redzone_basketball_cell
    }

    /**
     * Set at the start of every payload-aware onBind, before any drawing, and null before the
     * first bind.
     */
    private var boundGame: ScoreboardBasketballGame? = null

    init {
        // recent scores cells are taller to fit a fourth row
        if (redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES) {
            // With a parent passed and attachToRoot false, inflate gives itemView layout params;
            // the safe call skips the resize if none are set.
            itemView.layoutParams?.apply { height = itemView.resources.getDimensionPixelSize(R.dimen.redzone_cell_with_4th_row_height) }
        }

        // Does nothing until a game is bound, and goes through boundGame so a recycled holder
        // reports its current game.
        itemView.setOnClickListener {
            boundGame?.let { game ->
                onRedZoneScoreClickedListener?.onScoreSelected(game)
            }
        }
    }

    /**
     * Full bind of every part; only this path refreshes team names, logos, TV station, rank,
     * background and league.
     */
    private fun onBind(basketballGame: ScoreboardBasketballGame) {
        bindStatus(basketballGame)
        bindTeamNames(basketballGame)
        bindLogos(basketballGame)
        bindScoresOrOdds(basketballGame)
        bindWinIndicator(basketballGame)
        bindTvStation(basketballGame)
        bindRecords(basketballGame)
        bindHighlights(basketballGame)
        bindBackground(basketballGame, redZoneLocationEnum, itemView)
        bindRank(basketballGame)
        bindLeague(
            basketballGame.leagueCode,
            redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES,
            includeBinding
        )
    }

    /**
     * An empty payload list means a full bind. Otherwise each BasketballDiffPayload flag rebinds
     * just its part, and several flags in one payload each apply.
     */
    fun onBind(game: ScoreboardBasketballGame, payloads: List<Any>) {
        boundGame = game

        // Runs before the payload branch so partial updates also enable or disable the cell.
        itemView.isEnabled = !game.hasTbdTeam

        if (payloads.isEmpty()) {
            onBind(game)
            return
        }

        payloads.forEach {
            if (it !is BasketballDiffPayload) {
                Diagnostics.d(TAG, "Incorrect payload type for redzone basketball score cell")
                // Skips only this payload; the remaining payloads are still handled.
                return@forEach
            }

            if (it.isEventStatus) {
                onBind(game)
                // This is a non-local return from onBind itself, because forEach is inline. A
                // status change triggers a full rebind, which already covers any later payloads.
                return
            }
            if (it.isTopStatus) {
                bindStatus(game)
            }
            if (it.isScore) {
                bindScoresOrOdds(game)
            }
            if (it.isWinIndicator) {
                bindWinIndicator(game)
            }
            if (it.isRecords) {
                bindRecords(game)
            }
            if (it.isHighlightVideo) {
                bindHighlights(game)
            }
        }
    }

    /**
     * The text and its style are chosen separately. For example, status 0 on today shows the start
     * time, in secondary color and not all caps. Statuses 1 and 3 use the action color, and 2, 4,
     * 5 and 6 are all caps in secondary color.
     */
    private fun bindStatus(game: ScoreboardBasketballGame) {
        // If we aren't pre-game
        // we won't show date info
        includeBinding.rzGameStatus.text =
            if (game.eventStatus != 0) {
                game.topEventStatus
            }
            // Otherwise, if we are pregame,
            // we show only the time
            // if it's on today
            else if (game.isToday == true) {
                // isToday is nullable, so false or null both fall through to the full date.
                game.getStartTimeString()
            }
            // If it is prior to today
            // or future to today's date
            // We show the full date
            else {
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
     * Team names are dimmed crosswise: the away name on top is dimmed when the home team won, and
     * the home name below is dimmed when the away team won.
     */
    private fun bindTeamNames(game: ScoreboardBasketballGame) {
        val defaultTeamColor = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
        val losingTeamColor = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)

        // Team name color
        includeBinding.rzTopTeamName.setTextColor(if (game.isHomeTeamWinner) losingTeamColor else defaultTeamColor)
        includeBinding.rzBottomTeamName.setTextColor(if (game.isAwayTeamWinner) losingTeamColor else defaultTeamColor)

        bindTeamName(game.awayTeam, includeBinding.rzTopTeamName)
        bindTeamName(game.homeTeam, includeBinding.rzBottomTeamName)
    }

    /**
     * Every branch sets visibility for both scores and both odds, so a recycled cell never keeps
     * views from a different status.
     */
    private fun bindScoresOrOdds(game: ScoreboardBasketballGame) {
        val userEventStatus = game.eventStatus

        when (userEventStatus) {
            0 -> {
                includeBinding.rzTopTeamScore.visibility = View.GONE
                includeBinding.rzBottomTeamScore.visibility = View.GONE
                // The odds preference is read at bind time; the top row shows over/under and the
                // bottom row the spread.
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
            4 -> {
                includeBinding.rzTopTeamScore.visibility = View.GONE
                includeBinding.rzBottomTeamScore.visibility = View.GONE
                includeBinding.rzTopOdds.visibility = View.GONE
                includeBinding.rzBottomOdds.visibility = View.GONE
            }
            else -> {
                includeBinding.rzTopTeamScore.text = game.awayTeam?.score
                includeBinding.rzTopTeamScore.visibility = View.VISIBLE

                includeBinding.rzBottomTeamScore.text = game.homeTeam?.score
                includeBinding.rzBottomTeamScore.visibility = View.VISIBLE

                val defaultTeamColor = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
                // The losing score is only dimmed for status 2 with a winner set. For example, if
                // isHomeTeamWinner, the top (away) score gets the losing color and the bottom
                // score the default color.
                if (game.eventStatus == 2 &&
                    (game.isHomeTeamWinner || game.isAwayTeamWinner)) {
                    val losingTeamColor = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)

                    // Update colors
                    includeBinding.rzTopTeamScore.setTextColor(if (game.isHomeTeamWinner) losingTeamColor else defaultTeamColor)
                    includeBinding.rzBottomTeamScore.setTextColor(if (game.isAwayTeamWinner) losingTeamColor else defaultTeamColor)
                } else {
                    // Colors are reset here so a recycled cell that showed a final game doesn't
                    // keep dimmed scores.
                    includeBinding.rzTopTeamScore.setTextColor(defaultTeamColor)
                    includeBinding.rzBottomTeamScore.setTextColor(defaultTeamColor)
                }

                includeBinding.rzTopOdds.visibility = View.GONE
                includeBinding.rzBottomOdds.visibility = View.GONE
            }
        }
    }

    private fun bindLogos(game: ScoreboardBasketballGame) {
        // The generic logo id is the first character of mediumName, for example "Lakers" gives
        // "L"; it is null when the name is missing or empty.
        val genericHomeId: String? = game.homeTeam?.mediumName?.firstOrNull()?.toString()
        val genericAwayId: String? = game.awayTeam?.mediumName?.firstOrNull()?.toString()
        // takeUnless yields null when the debug flag is on, which forces the generic-logo branches
        // below.
        val homeTeamAbbrev = game.homeTeam?.abbrev.takeUnless { DebugSettingsRepository.isHudGenericLogos }
        val awayTeamAbbrev = game.awayTeam?.abbrev.takeUnless { DebugSettingsRepository.isHudGenericLogos }

        if (awayTeamAbbrev != null) {
            val imageUrl = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(game.leagueCode), awayTeamAbbrev)
            if (imageUrl.isEmpty()) {
                // The bitmap is cleared so a logo left from an earlier game doesn't show under the
                // generic logo.
                includeBinding.rzTopTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(includeBinding.rzTopTeamGenericLogoContainer, genericAwayId)
            } else {
                TeamLogoBindHelper.showTeamLogo(
                    Constants.leagueDescFromId(game.leagueCode),
                    includeBinding.rzTopTeamLogo,
                    imageUrl,
                    genericAwayId,
                    includeBinding.rzTopTeamGenericLogoContainer
                )
            }
        } else {
            includeBinding.rzTopTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(includeBinding.rzTopTeamGenericLogoContainer, genericAwayId)
        }

        if (homeTeamAbbrev != null) {
            val imageUrl = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(game.leagueCode), homeTeamAbbrev)
            if (imageUrl.isEmpty()) {
                includeBinding.rzBottomTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(includeBinding.rzBottomTeamGenericLogoContainer, genericHomeId)
            } else {
                TeamLogoBindHelper.showTeamLogo(
                    Constants.leagueDescFromId(game.leagueCode),
                    includeBinding.rzBottomTeamLogo,
                    imageUrl,
                    genericHomeId,
                    includeBinding.rzBottomTeamGenericLogoContainer
                )
            }
        } else {
            includeBinding.rzBottomTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(includeBinding.rzBottomTeamGenericLogoContainer, genericHomeId)
        }
    }

    /**
     * Indicators show only at status 2; if neither winner flag is set, both stay hidden.
     */
    private fun bindWinIndicator(game: ScoreboardBasketballGame) {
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

    private fun bindTvStation(game: ScoreboardBasketballGame) {
        when (game.eventStatus) {
            // The TV network is shown only pre-game and is hidden for every other status.
            0 -> {
                val tvStationString = game.getTvStations(false, false)
                includeBinding.rzTvNetwork.text = tvStationString
                includeBinding.rzTvNetwork.visibility = View.VISIBLE
            }
            else -> {
                includeBinding.rzTvNetwork.visibility = View.GONE
            }
        }
    }

    private fun bindRecords(game: ScoreboardBasketballGame) {
        // Records show pre-game or once EventStatus.hasFinished is true. The text is only written
        // when the records are shown; hidden views keep whatever text they had before.
        val visibility =
            if (game.eventStatus == 0 ||
                EventStatus.hasFinished(game.eventStatus)) {
                includeBinding.rzTopTeamRecord.text = game.awayTeam?.record
                includeBinding.rzBottomTeamRecord.text = game.homeTeam?.record
                View.VISIBLE
            } else {
                View.GONE
            }
        includeBinding.rzTopTeamRecord.visibility = visibility
        includeBinding.rzBottomTeamRecord.visibility = visibility
    }

    private fun bindHighlights(game: ScoreboardBasketballGame) {
        // Highlights need both a video and status 2.
        if (game.hasHighlightVideo() &&
            game.eventStatus == 2) {
            if (highlightsBinding == null) {
                // Inflates the highlights container once per holder; later binds reuse this
                // binding.
                highlightsBinding =
                    RedzoneThumbnailIncludeBinding.bind(includeBinding.rzHighlightsContainer.inflate())
            }
            // The thumbnail gets 4dp rounded corners, converted to pixels for RoundedCorners.
            SafeLet.safeLet(game.highlightsVideo, highlightsBinding) { highlightsVideo, binding ->
                GlideWrapper.loadWith(itemView.context, highlightsVideo.videoThumbnailUrl)
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(
                                Utils.dpToPx(4f)
                            )
                        )
                    )
                    .into(binding.rzThumbnailImage)
                binding.redzoneVideoDuration.text = highlightsVideo.getVideoDuration().toString()

                // setup highlight buttons onclick
                binding.rzHighlightsLayout.setOnClickListener(highlightClickedListener)
                binding.rzHighlightsLayout.visibility = View.VISIBLE
            }
        } else {
            // hide the highlights if they were already inflated
            highlightsBinding?.rzHighlightsLayout?.visibility = View.GONE
        }
    }

    /**
     * This property is initialized after the init block. That works because only bindHighlights,
     * called after construction, reads it. It reads boundGame at click time, so it reports the
     * current game's video.
     */
    private val highlightClickedListener = View.OnClickListener {
        SafeLet.safeLet(boundGame, boundGame?.highlightsVideo) { game, highlightsVideo ->
            onHighlightClickedListener?.onHighlightClicked(highlightsVideo, game.hasFavoriteTeam())
        }
    }

    private fun bindRank(game: ScoreboardBasketballGame) {
        // The away rank goes on the top row and the home rank on the bottom row, matching the team
        // rows.
        includeBinding.rzTopTeamRank.text = game.awayTeamRank
        includeBinding.rzBottomTeamRank.text = game.homeTeamRank
    }

    /**
     * False when no game is bound; otherwise EventStatus.hasFinished decides from the bound game's
     * status.
     */
    override val isGameFinal: Boolean
        get() = (boundGame?.eventStatus)?.let { EventStatus.hasFinished(it) }?: false

}

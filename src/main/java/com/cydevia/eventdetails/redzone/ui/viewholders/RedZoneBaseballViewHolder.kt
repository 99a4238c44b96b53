/*
 * Binds a baseball game to one scoreboard cell in a RecyclerView, with team names, logos, scores
 * or odds, status text, base runners and an optional highlight thumbnail. The adapter calls the
 * public onBind with the game and any diff payloads. An empty payload list, or a payload flagged
 * as an event status change, rebinds every part. Other payloads rebind only the parts they flag.
 * The bound game is kept in a field so that the cell and highlight click listeners, and
 * isGameFinal, always use the most recent game. A running scoring animation is stored so that
 * onViewHolderRecycled can cancel it.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.data.Constants
import com.cydevia.glide.GlideWrapper
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimationPlayer
import com.cydevia.leaguesections.scores.ui.diffpayloads.BaseballDiffPayload
import com.cydevia.leaguesections.scores.ui.model.ScoreboardBaseballGame
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RedzoneBaseballCellBinding
import com.cysario.sclib.databinding.RedzoneTeamIncludeBinding
import com.cysario.sclib.databinding.RedzoneThumbnailIncludeBinding

/**
 * The cell inflates its own layout from the companion's layout id, with attachToRoot false, so the
 * adapter owns attaching. redZoneLocationEnum sets the cell height once at construction and
 * decides whether bindLeague gets true for RECENT_SCORES on every full bind.
 */
class RedZoneBaseballViewHolder(
    parent: ViewGroup,
    private val onRedZoneScoreClickedListener: IScoreSelectedListener?,
    private val onHighlightClickedListener: OnHighlightClickedListener?,
    private val redZoneLocationEnum: RedZoneLocationEnum
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)),
    IRedZoneScoreboard, INeedRecycled {

    /**
     * Both bindings wrap the same itemView: binding holds the baseball-specific views and
     * includeBinding holds the shared team rows.
     */
    private val binding = RedzoneBaseballCellBinding.bind(itemView)
    private val includeBinding = RedzoneTeamIncludeBinding.bind(itemView)
    /**
     * Holds the animation most recently returned by ScoringAnimationPlayer. It is passed back on
     * the next scoring payload and cancelled on recycle.
     */
    private var scoringAnimation: ScoringAnimation? = null
    /**
     * Theme colors are resolved once per holder, not on every bind. bindStatus switches between
     * these two colors depending on eventStatus.
     */
    private val actionColor: Int = ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary)
    private val textColorSecondary: Int = ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary)

    /**
     * It is set at the start of every onBind, before any views change. Click listeners read it
     * when a click happens, not when the view is bound. It is null only before the first bind.
     */
    private var boundGame: ScoreboardBaseballGame? = null
    /**
     * Stays null until a highlight first needs to be shown, because the thumbnail container is
     * inflated lazily.
     */
    private var highlightsBinding: RedzoneThumbnailIncludeBinding? = null

    init {
        if (redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES) {
            // Only RECENT_SCORES cells get the taller height for a fourth row. The safe call skips
            // this if the inflated view has no layout params.
            itemView.layoutParams?.height = itemView.resources.getDimensionPixelSize(R.dimen.redzone_cell_with_4th_row_height)
        }
        // One listener is set for the holder's whole life, and it reports whatever game is bound
        // when the click happens. Clicks before the first bind do nothing.
        itemView.setOnClickListener {
            boundGame?.let {
                onRedZoneScoreClickedListener?.onScoreSelected(it)
            }
        }
    }

    override fun onViewHolderRecycled() {
        // The cancel is needed so that an animation started for a previous game doesn't keep
        // running on a view that has been reused for another game.
        scoringAnimation?.cancel()
    }

    /**
     * A full rebind calls every part binder. Logos, team names, TV station, rank, background and
     * league are refreshed only here, because no partial payload flag reaches them.
     */
    private fun onBind(game: ScoreboardBaseballGame) = with(game) {
        bindStatus(game)
        bindTeamNames(game)
        bindLogos(game)
        bindScoresOrOdds(game)
        bindWinIndicator(game)
        bindTvStation(game)
        bindRecords(game)
        bindCount(game)
        bindBaseOccupied(game)
        bindHighlights(game)
        bindBackground(game, redZoneLocationEnum, itemView)
        bindRank(game)
        bindLeague(leagueCode, redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES, includeBinding)
    }

    private fun bindBaseOccupied(game: ScoreboardBaseballGame) = with(game) {
        // The base diagram shows only for status 1 or 3 with an active inning. Every other case
        // sets it GONE explicitly, so a reused cell never keeps runners from an earlier game.
        if (eventStatus == 1 || eventStatus == 3) {
            if (game.isInningActive()) {
                // Bases are asked for by number, 1 to 3, in that order.
                binding.rzBaseballBaseOccupiedView.setOccupiedBases(
                    game.getBaseOccupied(1), game.getBaseOccupied(2), game.getBaseOccupied(3))
                binding.rzBaseballBaseOccupiedView.visibility = View.VISIBLE
            } else {
                binding.rzBaseballBaseOccupiedView.visibility = View.GONE
            }
        } else {
            binding.rzBaseballBaseOccupiedView.visibility = View.GONE
        }
    }

    fun onBind(game: ScoreboardBaseballGame, payloads: List<Any>) {
        this.boundGame = game
        // A game with a TBD team turns off the cell's click feedback and listener dispatch for
        // that bind.
        itemView.isEnabled = !game.hasTbdTeam

        if (payloads.isEmpty()) {
            onBind(game)
        } else {
            // Payloads that aren't BaseballDiffPayload are skipped. One payload can set several
            // flags, and each one rebinds its own part.
            for (payload in payloads) {
                if (payload !is BaseballDiffPayload) {
                    continue
                }
                // A status change rebinds everything and returns right away. Any payloads after it
                // in the list are ignored, because the full bind already covers them.
                if (payload.isEventStatus) {
                    onBind(game)
                    return
                }
                if (payload.isScoringEvent) {
                    // The previous animation is handed in and the result is stored, so the latest
                    // one is what recycling cancels.
                    scoringAnimation = ScoringAnimationPlayer.playScoringAnimation(itemView, binding.rzBaseballScoringContainer, payload, scoringAnimation, game)
                }
                if (payload.isTopStatus) {
                    bindStatus(game)
                }
                if (payload.isScore) {
                    bindScoresOrOdds(game)
                }
                if (payload.isWinIndicator) {
                    bindWinIndicator(game)
                }
                if (payload.isRecords) {
                    bindRecords(game)
                }
                if (payload.isRunners) {
                    bindBaseOccupied(game)
                }
                if (payload.isEventBottomStatus) {
                    bindCount(game)
                }
                if (payload.isHighlightVideo) {
                    bindHighlights(game)
                }
            }
        }
    }

    private fun bindStatus(game: ScoreboardBaseballGame) = with(game) {
        includeBinding.rzGameStatus.text = when (eventStatus) {
            // For status 0 the label shows the start time, or the full date and time when isToday
            // is false or null. Every other status shows topEventStatus as the label.
            0 -> if (isToday == true) getStartTimeString() else getStartDateTimeString()
            else -> topEventStatus
        }
        // Styling is chosen separately from the text. Statuses 1 and 3 use the action color in
        // mixed case, statuses 2, 4, 5 and 6 use the secondary color in all caps, and anything
        // else uses the secondary color in mixed case.
        when (eventStatus) {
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

    private fun bindTeamNames(game: ScoreboardBaseballGame) = with(game) {
        val textColorPrimary = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
        val textColorTeamLosing = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)

        // The top row is the away team and the bottom row is the home team. Each name turns to the
        // losing color when the opposing team is the winner.
        includeBinding.rzTopTeamName.setTextColor(if (isHomeTeamWinner) textColorTeamLosing else textColorPrimary)
        includeBinding.rzBottomTeamName.setTextColor(if (isAwayTeamWinner) textColorTeamLosing else textColorPrimary)

        bindTeamName(awayTeam, includeBinding.rzTopTeamName)
        bindTeamName(homeTeam, includeBinding.rzBottomTeamName)
    }

    private fun bindScoresOrOdds(game: ScoreboardBaseballGame) = with(game) {
        // Status 4 hides both scores and odds. Status 0 hides scores and shows odds only when the
        // user's odds preference is on: over/under on the top row and the home moneyline on the
        // bottom row. Any other status shows scores and hides odds.
        when (eventStatus) {
            4 -> hideScoresAndOdds()
            0 -> {
                includeBinding.rzTopTeamScore.visibility = View.GONE
                includeBinding.rzBottomTeamScore.visibility = View.GONE
                if (ViewHolderHelper.isUserOddsPreferenceActive) {
                    includeBinding.rzTopOdds.text = overUnderFormatted
                    includeBinding.rzTopOdds.visibility = View.VISIBLE

                    includeBinding.rzBottomOdds.text = homeTeamMoneyline
                    includeBinding.rzBottomOdds.visibility = View.VISIBLE
                } else {
                    includeBinding.rzTopOdds.visibility = View.GONE
                    includeBinding.rzBottomOdds.visibility = View.GONE
                }
            }
            else -> {
                includeBinding.rzTopTeamScore.text = awayTeam?.score
                includeBinding.rzTopTeamScore.visibility = View.VISIBLE
                includeBinding.rzBottomTeamScore.text = homeTeam?.score
                includeBinding.rzBottomTeamScore.visibility = View.VISIBLE

                val textColorPrimary = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
                // Losing-team coloring applies only for status 2 with a winner set. Otherwise both
                // scores are reset to the default color so that colors from a previously bound
                // game don't carry over.
                if (eventStatus == 2 && (isHomeTeamWinner || isAwayTeamWinner)) {
                    // TODO lots of util functions helping us set text color based on a boolean...bad smell we can do better
                    val textColorTeamLosing = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
                    includeBinding.rzTopTeamScore.setTextColor(if (isHomeTeamWinner) textColorTeamLosing else textColorPrimary)
                    includeBinding.rzBottomTeamScore.setTextColor(if (isAwayTeamWinner) textColorTeamLosing else textColorPrimary)
                } else {
                    includeBinding.rzTopTeamScore.setTextColor(textColorPrimary)
                    includeBinding.rzBottomTeamScore.setTextColor(textColorPrimary)
                }

                includeBinding.rzTopOdds.visibility = View.GONE
                includeBinding.rzBottomOdds.visibility = View.GONE
            }
        }
    }

    /**
     * Hides both the score views and the odds views, for the case where neither should appear.
     */
    private fun hideScoresAndOdds() {
        includeBinding.rzTopTeamScore.visibility = View.GONE
        includeBinding.rzBottomTeamScore.visibility = View.GONE
        includeBinding.rzTopOdds.visibility = View.GONE
        includeBinding.rzBottomOdds.visibility = View.GONE
    }

    private fun bindLogos(game: ScoreboardBaseballGame) = with(game) {
        // Only the first character of each medium name is passed to the generic logo. For example,
        // a medium name of "Cubs" gives "C", and a null or empty name gives null.
        val awayTeamMediumName = awayTeam?.mediumName?.firstOrNull()?.toString()
        val homeTeamMediumName = homeTeam?.mediumName?.firstOrNull()?.toString()
        // Debug setting forces generic logos by dropping the abbreviations
        val awayAbbreviation = if (!DebugSettingsRepository.isHudGenericLogos()) awayTeam?.abbrev else null
        val homeAbbreviation = if (!DebugSettingsRepository.isHudGenericLogos()) homeTeam?.abbrev else null

        // A null abbreviation, from the debug setting or missing data, and an empty logo URL both
        // lead to the generic logo. The bitmap is cleared first so that a reused cell doesn't show
        // the previous team's logo.
        if (awayAbbreviation != null) {
            // The URL is looked up synchronously on the binding thread with the league description
            // derived from leagueCode. The home branch below repeats the same steps for the bottom
            // row.
            val url = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), awayAbbreviation)
            if (url.isEmpty()) {
                includeBinding.rzTopTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(includeBinding.rzTopTeamGenericLogoContainer, awayTeamMediumName)
            } else {
                TeamLogoBindHelper.showTeamLogo(Constants.leagueDescFromId(leagueCode), includeBinding.rzTopTeamLogo, url, awayTeamMediumName, includeBinding.rzTopTeamGenericLogoContainer)
            }
        } else {
            includeBinding.rzTopTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(includeBinding.rzTopTeamGenericLogoContainer, awayTeamMediumName)
        }
        if (homeAbbreviation != null) {
            val url = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(leagueCode), homeAbbreviation)
            if (url.isEmpty()) {
                includeBinding.rzBottomTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(includeBinding.rzBottomTeamGenericLogoContainer, homeTeamMediumName)
            } else {
                TeamLogoBindHelper.showTeamLogo(Constants.leagueDescFromId(leagueCode), includeBinding.rzBottomTeamLogo, url, homeTeamMediumName, includeBinding.rzBottomTeamGenericLogoContainer)
            }
        } else {
            includeBinding.rzBottomTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(includeBinding.rzBottomTeamGenericLogoContainer, homeTeamMediumName)
        }
    }

    private fun bindWinIndicator(game: ScoreboardBaseballGame) = with(game) {
        // Winner checkmarks appear only for status 2, and only next to the team whose winner flag
        // is set. Both can show if both flags are true.
        if (eventStatus == 2) {
            includeBinding.rzTopTeamWinnerIndicator.visibility = if (isAwayTeamWinner) View.VISIBLE else View.GONE
            includeBinding.rzBottomTeamWinnerIndicator.visibility = if (isHomeTeamWinner) View.VISIBLE else View.GONE
        } else {
            includeBinding.rzTopTeamWinnerIndicator.visibility = View.GONE
            includeBinding.rzBottomTeamWinnerIndicator.visibility = View.GONE
        }
    }

    private fun bindTvStation(game: ScoreboardBaseballGame) = with(game){
        // TV stations show only for status 0. getTvStations is called with both of its boolean
        // arguments set to false.
        if (eventStatus == 0) {
            includeBinding.rzTvNetwork.text = getTvStations(false, false)
            includeBinding.rzTvNetwork.visibility = View.VISIBLE
        } else {
            includeBinding.rzTvNetwork.visibility = View.GONE
        }
    }

    private fun bindRecords(game: ScoreboardBaseballGame) = with(game) {
        // Records show for status 0 and for any status EventStatus treats as finished. All other
        // statuses hide them.
        if (eventStatus != 0 && !EventStatus.hasFinished(eventStatus)) {
            includeBinding.rzTopTeamRecord.visibility = View.GONE
            includeBinding.rzBottomTeamRecord.visibility = View.GONE
        } else {
            includeBinding.rzTopTeamRecord.text = awayTeam?.record
            includeBinding.rzBottomTeamRecord.text = homeTeam?.record
            includeBinding.rzTopTeamRecord.visibility = View.VISIBLE
            includeBinding.rzBottomTeamRecord.visibility = View.VISIBLE
        }
    }

    private fun bindCount(game: ScoreboardBaseballGame) = with(game) {
        // The count line shows only for status 1. Status 3 hides it, even though bindBaseOccupied
        // still shows runners for that status.
        if (eventStatus == 1) {
            includeBinding.rzGameDetailStatus.text = getBottomEventStatus()
            includeBinding.rzGameDetailStatus.visibility = View.VISIBLE
        } else {
            includeBinding.rzGameDetailStatus.visibility = View.GONE
        }
    }

    private fun bindHighlights(game: ScoreboardBaseballGame) = with(game) {
        // Highlights show only for status 2 with a highlight video. safeLet runs the block only
        // when both the video and the inflated binding are non-null, so if either is missing the
        // layout keeps its previous visibility.
        if (hasHighlightVideo() && eventStatus == 2) {
            ensureHighlightsInflated()
            SafeLet.safeLet(
                highlightsVideo,
                highlightsBinding
            ) { highlight, binding ->
                GlideWrapper.loadWith(itemView.context, highlight.videoThumbnailUrl)
                    .apply(RequestOptions().transform(RoundedCorners(Utils.dpToPx(4F))))
                    .into(binding.rzThumbnailImage)
                binding.redzoneVideoDuration.text = highlight.getVideoDuration().toString()
                binding.rzHighlightsLayout.setOnClickListener(highlightClickedListener)
                binding.rzHighlightsLayout.visibility = View.VISIBLE
            }
        } else {
            // The safe calls mean this does nothing when the highlight container has never been
            // inflated.
            highlightsBinding?.rzHighlightsLayout?.visibility = View.GONE
        }
    }

    /**
     * The null check on highlightsBinding makes sure the container is inflated at most once per
     * holder. After that, the same thumbnail views are reused on every bind.
     */
    private fun ensureHighlightsInflated() {
        if (highlightsBinding == null) {
            includeBinding.rzHighlightsContainer.inflate()?.let { inflated ->
                highlightsBinding = RedzoneThumbnailIncludeBinding.bind(inflated)
            }
        }
    }

    /**
     * A single listener instance is shared by all binds. It reports the highlight of the game
     * bound when the click happens, together with whether that game has a favorite team.
     */
    private val highlightClickedListener = View.OnClickListener {
        boundGame?.apply {
            highlightsVideo?.let {
                onHighlightClickedListener?.onHighlightClicked(it, hasFavoriteTeam())
            }
        }
    }

    /**
     * Rank text is set on every full bind without changing visibility, so a null rank simply
     * leaves the view empty.
     */
    private fun bindRank(game: ScoreboardBaseballGame) = with(game) {
        includeBinding.rzTopTeamRank.text = awayTeamRank
        includeBinding.rzBottomTeamRank.text = homeTeamRank
    }

    /**
     * Evaluates to false when no game is bound or its eventStatus is null. Otherwise it follows
     * EventStatus.hasFinished.
     */
    override val isGameFinal get() = boundGame?.eventStatus?.let { EventStatus.hasFinished(it) } ?: false

    companion object {

        /**
         * This public value is the same layout resource id that the constructor inflates.
         */
        val type = R.layout.redzone_baseball_cell

        private val layout = R.layout.redzone_baseball_cell

    }

}

/*
 * Binds a football game model into one scoreboard row of a RecyclerView, either fully or piece by
 * piece according to change payloads. The constructor looks up every child view, resolves theme
 * text colours and wires the click and long-click listeners. onBind stores the game in a field
 * that those listeners read at click time, then fans out to the bind methods. Possession,
 * down-and-distance and scoring animations are kept in fields so a later bind or
 * onViewHolderRecycled can cancel them. Subclasses must supply highlight and postseason binding,
 * and may override logo, win-indicator and bottom-status binding.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.WeatherModel
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.torq.handlers.SimpleEvent
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.hud.common.ui.TeamBackgroundView
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.ScoresDataHelper
import com.cydevia.leaguesections.scores.ui.animations.DownAndDistanceAnimation
import com.cydevia.leaguesections.scores.ui.animations.PossessionChangeAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimationPlayer
import com.cydevia.leaguesections.scores.ui.diffpayloads.FootballDiffPayload
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.settings.debug.HomeContentType
import com.cydevia.settings.debug.ScoreDebugLocation
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.WeatherDisplayHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GenericTeamLogoContainerBinding

/**
 * Row holder shared by football scoreboard layouts; a nullable view field means some layouts may
 * lack that view, and the bind method that uses it returns early when it is null.
 */
abstract class BaseFootballScoreboardViewHolder(itemView: View, private val scoreSelectedListener: IScoreSelectedListener?, private val onHighlightSelectedListener: OnHighlightClickedListener?) : RecyclerView.ViewHolder(itemView), INeedRecycled {
    protected val status: TextView
    private val awayTeamLabel: TextView?
    private val homeTeamLabel: TextView?
    protected val teamBackgroundImage: TeamBackgroundView?
    protected val awayTeamLogo: ImageView
    protected val homeTeamLogo: ImageView
    private val awayTbdLogo: FrameLayout
    private val homeTbdLogo: FrameLayout
    private val awayTeamScore: TextView
    private val homeTeamScore: TextView
    protected val awayTeamWinIndicator: View
    protected val homeTeamWinIndicator: View
    private val awayTeamRecord: TextView?
    private val homeTeamRecord: TextView?
    protected val bottomStatus: TextView
    /**
     * Pixel size read from a dimension resource in init, used to enlarge the live indicator's
     * touch area and exposed to subclasses.
     */
    protected val indicatorExtraTouchSize: Int
    private val awayTeamRank: TextView
    private val homeTeamRank: TextView
    private val awayTeamPossession: ImageView
    private val homeTeamPossession: ImageView
    /**
     * Parent view handed to the scoring animation player, together with itemView.
     */
    private val container: View
    private val weatherTextView: TextView?
    protected val topOddsField: TextView
    protected val bottomOddsField: TextView
    private val tvStations: TextView
    private val liveIndicator: TextView
    private val sportslineIcon: ImageView
    /**
     * Bound to the TBD logo containers in init; the logo helpers use them to show a generic logo
     * with a one-letter label when no team logo URL is available.
     */
    private val awayGenericLogoBinding: GenericTeamLogoContainerBinding
    private val homeGenericLogoBinding: GenericTeamLogoContainerBinding
    /**
     * Built in init but not attached to any view here; it reads the game field at click time, so
     * it always acts on the most recently bound game.
     */
    protected val highlightClickListener: View.OnClickListener
    /**
     * The three animation fields keep the running animation so a new bind or recycling can cancel
     * it before starting another.
     */
    private var possessionAnim: PossessionChangeAnimation? = null
    private var downAndDistanceAnimation: DownAndDistanceAnimation? = null
    private var scoringAnimation: ScoringAnimation? = null
    /**
     * Last game passed to onBind; null until the first bind, and every listener checks for that
     * before using it.
     */
    private var game: BaseScoreboardTeamGame? = null
    /**
     * Theme colours resolved once in init; each use is wrapped in let or safeLet, so a null colour
     * leaves the view's current colour unchanged.
     */
    private var textColorPrimary: Int? = null
    private var textColorDisabled: Int? = null
    private var textColorLosingTeam: Int? = null
    private var textColorAccent: Int? = null
    /**
     * Cancels each animation still held so it stops driving views that are about to be rebound to
     * a different game.
     */
    override fun onViewHolderRecycled() {
        if (possessionAnim != null) {
            possessionAnim?.cancel()
        }
        if (downAndDistanceAnimation != null) {
            downAndDistanceAnimation?.cancel()
        }
        if (scoringAnimation != null) {
            scoringAnimation?.cancel()
        }
    }

    /**
     * Full rebind used for an empty payload list or an event-status change; bottom status and
     * possession are passed false so a full bind never animates.
     */
    private fun onBind(game: ScoreboardFootballGame) {
        bindLogos(game)
        bindTeamNames(game)
        bindRank(game)
        bindStatus(game)
        bindScore(game)
        bindWinIndicators(game)
        bindRecords(game)
        bindBottomStatus(game, false)
        bindTeamPossession(game, false)
        bindHighlights(game)
        bindOdds(game)
        bindTvStations(game)
        bindWeather(game)
        bindSportslineIcon(game)
        bindPostSeasonGameType(game)
    }

    /**
     * Entry point from the adapter: with no payloads everything is rebound, otherwise only the
     * parts flagged by each FootballDiffPayload are rebound, which allows the animated
     * transitions.
     */
    fun onBind(game: ScoreboardFootballGame, payloads: List<Any>) {
        this.game = game
        // Marks the row disabled whenever either team is TBD, on both full and partial binds.
        itemView.setEnabled(!game.hasTbdTeam)
        if (payloads.isEmpty()) {
            onBind(game)
        } else {
            for (payloadItem in payloads) {
                // Payloads of other types are ignored, so a list holding none of this type rebinds
                // nothing except the enabled state.
                if (payloadItem !is FootballDiffPayload) {
                    continue
                }
                val payload: FootballDiffPayload = payloadItem
                // A status change rebinds everything and returns at once, so any payloads after it
                // in the list are not processed separately.
                if (payload.isEventStatus) {
                    onBind(game)
                    return
                }
                // Checked before the score flag, so the scoring animation starts in the same pass
                // that rewrites the scores.
                if (payload.isScoringEvent) {
                    bindScoringType(game, payload)
                }
                if (payload.isTopStatus) {
                    bindStatus(game)
                }
                if (payload.isScore) {
                    bindScore(game)
                }
                // Passing true lets the bottom status animate from its current text instead of
                // being replaced outright.
                if (payload.isDownAndDistance || payload.isEventBottomStatus) {
                    bindBottomStatus(game, true)
                }
                if (payload.isPossession || payload.isRedzone) {
                    bindTeamPossession(game, true)
                }
                if (payload.isWinIndicator) {
                    bindWinIndicators(game)
                }
                if (payload.isRecords) {
                    bindRecords(game)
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
     * Shows the temperature with a weather icon only when status is 0 or the game has started but
     * not finished, a weather model exists, its temp is non-empty, its icon is set, and the venue
     * is not indoor; any failing check hides and clears the view.
     */
    private fun bindWeather(game: ScoreboardFootballGame) {
        if (weatherTextView == null || weatherTextView.getContext() == null) {
            return
        }
        if (game.eventStatus != 0 && !EventStatus.hasStartedButNotFinished(game.eventStatus)) {
            resetWeatherTV()
            return
        }
        val weatherModel: WeatherModel? = game.weatherModel
        if (weatherModel == null) {
            resetWeatherTV()
            return
        }
        if (weatherModel.temp.isNullOrEmpty() || weatherModel.icon == null || game.isIndoorVenue) {
            resetWeatherTV()
            return
        }
        weatherTextView.setVisibility(View.VISIBLE)
        // The temperature string is formatted into a resource string, and the icon drawable goes
        // on the start side, spaced by the helper's padding.
        weatherTextView.setText(SportCaster.getInstance().getString(R.string.scoreboard_lbl_temp, weatherModel.temp))
        val drawable: Drawable? = AppCompatResources.getDrawable(weatherTextView.getContext(), weatherModel.icon!!)
        weatherTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        weatherTextView.setCompoundDrawablePadding(WeatherDisplayHelper.getDPValueForPadding(weatherTextView.getContext()))
    }

    /**
     * Clears text, icon and padding as well as hiding, so a reused view cannot show the previous
     * game's weather.
     */
    private fun resetWeatherTV() {
        if (weatherTextView != null) {
            weatherTextView.setVisibility(View.GONE)
            weatherTextView.setText(null)
            weatherTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            weatherTextView.setCompoundDrawablePadding(0)
        }
    }

    /**
     * Plays the scoring animation only when the helper returns a type other than "INVALID_TYPE";
     * the previous animation is handed to the player and its return value replaces it.
     */
    private fun bindScoringType(game: ScoreboardFootballGame, payload: FootballDiffPayload) {
        val scoringType = ScoresDataHelper.getFootballScoringType(game)
        if (scoringType == "INVALID_TYPE") {
            return
        }
        scoringAnimation = ScoringAnimationPlayer.playScoringAnimation(itemView, container, payload, scoringAnimation, game)
    }

    /**
     * Open so subclasses can change logo handling; both teams follow the same steps: a one-letter
     * fallback label, then a logo URL, then a real or a generic logo.
     */
    open fun bindLogos(game: ScoreboardFootballGame) {
        val leagueDesc = Constants.leagueDescFromId(game.leagueCode)
        val isFullView: Boolean = game.isFullView
        var awayTbdFallbackLabel: String? = null
        // The fallback label is the first character of the display name; for example a name of
        // "Hawks" gives "H". The debug TBD flag or a missing team leaves the label null.
        if (!DebugSettingsRepository.isAwayTeamSetTbd() && game.awayTeam != null) {
            val awayTeamName: String = getTeamName(game.awayTeam, isFullView, game.leagueCode)
            if (awayTeamName.isNotEmpty()) {
                awayTbdFallbackLabel = awayTeamName.substring(0, 1)
            }
        }
        var homeTbdFallbackLabel: String? = null
        if (!DebugSettingsRepository.isHomeTeamSetTbd() && game.homeTeam != null) {
            val homeTeamName: String = getTeamName(game.homeTeam, isFullView, game.leagueCode)
            if (homeTeamName.isNotEmpty()) {
                homeTbdFallbackLabel = homeTeamName.substring(0, 1)
            }
        }
        var awayLogoUrl: String? = null
        val awayAbbrev: String? = game.awayTeam?.abbrev
        // The URL is looked up synchronously and is skipped when the debug settings force generic
        // logos or a TBD team, or when the abbreviation is null.
        if (!DebugSettingsRepository.isHudGenericLogos() && !DebugSettingsRepository.isAwayTeamSetTbd() && awayAbbrev != null) {
            awayLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, awayAbbrev)
        }
        // A null or empty URL clears the image view before showing the generic logo, so a recycled
        // row cannot keep the previous team's bitmap.
        if (awayLogoUrl == null || awayLogoUrl.length == 0) {
            awayTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(awayGenericLogoBinding, awayTbdFallbackLabel)
        } else {
            TeamLogoBindHelper.showTeamLogo(leagueDesc, awayTeamLogo, awayLogoUrl, awayTbdFallbackLabel, awayGenericLogoBinding)
        }
        var homeLogoUrl: String? = null
        val homeAbbrev: String? = game.homeTeam?.abbrev
        if (!DebugSettingsRepository.isHudGenericLogos() && !DebugSettingsRepository.isHomeTeamSetTbd() && homeAbbrev != null) {
            homeLogoUrl = TeamLogoHelper.getTeamLogoUrlSync(leagueDesc, homeAbbrev)
        }
        if (homeLogoUrl == null || homeLogoUrl.length == 0) {
            homeTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(homeGenericLogoBinding, homeTbdFallbackLabel)
        } else {
            TeamLogoBindHelper.showTeamLogo(leagueDesc, homeTeamLogo, homeLogoUrl, homeTbdFallbackLabel, homeGenericLogoBinding)
        }
    }

    /**
     * Sets both labels from getTeamName and colours them; layouts lacking either label skip this
     * step entirely.
     */
    private fun bindTeamNames(game: ScoreboardFootballGame) {
        if (awayTeamLabel == null || homeTeamLabel == null) {
            return
        }
        val isFullView: Boolean = game.isFullView
        awayTeamLabel.setText(getTeamName(game.awayTeam, isFullView, game.leagueCode))
        homeTeamLabel.setText(getTeamName(game.homeTeam, isFullView, game.leagueCode))
        // At status 2 with a winning team id, the winner gets the primary colour and the other
        // team the losing colour; safeLet runs the block only when both colours are non-null.
        if (game.eventStatus == 2 && game.winningTeamCbsId != null) {
            SafeLet.safeLet(textColorPrimary, textColorLosingTeam) { textColorPrimary: Int, textColorLosingTeam: Int -> awayTeamLabel.setTextColor(if (game.isAwayTeamWinner) textColorPrimary else textColorLosingTeam)
                homeTeamLabel.setTextColor(if (game.isHomeTeamWinner) textColorPrimary else textColorLosingTeam)
            }
        } else {
            textColorPrimary?.let { textColorPrimary ->
                awayTeamLabel.setTextColor(textColorPrimary)
                homeTeamLabel.setTextColor(textColorPrimary)
            }
        }
    }

    /**
     * Builds the label text in steps: start from the medium name or location; the compact view
     * replaces it with teamAbbrevName; the full view in league 0 replaces it with the nickname
     * unless the team is an all-star team. Other full views keep the medium name or location.
     */
    private fun getTeamName(team: ScoreboardTeam?, isFullView: Boolean, leagueCode: Int): String {
        var text: String? = null
        if (team != null) {
            // medium name, falling back to the location when the medium name is missing or empty
            text = team.mediumName?.ifEmpty { team.location } ?: team.location
        }
        if (team != null) {
            if (!isFullView) {
                text = team.teamAbbrevName
            } else if (leagueCode == 0) {
                if (!team.isAllStar) {
                    text = team.nickname
                }
            }
            // A null result at any step, or a null team, falls back to the TBD string; for example
            // a compact view whose team has no abbreviation shows TBD.
            if (text != null) {
                return text
            }
        }
        return SportCaster.getInstance().getString(R.string.scoreboard_tbd)
    }

    /**
     * Sets the top status text, then picks case and colour by status: 2 to 6 use capitals and
     * primary, 1 uses the accent colour, any other value uses the secondary colour.
     */
    private fun bindStatus(game: ScoreboardFootballGame) {
        status.setText(game.topEventStatus)
        when (game.eventStatus) {
            2, 3, 4, 5, 6 -> {
                status.setAllCaps(true)
                textColorPrimary?.let { status.setTextColor(it) }
            }
            1 -> {
                status.setAllCaps(false)
                textColorAccent?.let { status.setTextColor(it) }
            }
            else -> {
                status.setAllCaps(false)
                textColorDisabled?.let { status.setTextColor(it) }
            }
        }
    }

    /**
     * Scores are blank for statuses 0, 5, 7, 4 and -1; all other statuses show each team's score
     * string.
     */
    private fun bindScore(game: ScoreboardFootballGame) {
        if (game.eventStatus == 0 || game.eventStatus == 5 || game.eventStatus == 7 || game.eventStatus == 4 || game.eventStatus == -1) {
            awayTeamScore.setText(null)
            homeTeamScore.setText(null)
        } else {
            awayTeamScore.setText(game.awayTeam?.score)
            homeTeamScore.setText(game.homeTeam?.score)
            // Winner colouring only applies at status 2 when one side is flagged the winner;
            // otherwise both scores use the primary colour.
            if (game.eventStatus == 2 && (game.isHomeTeamWinner || game.isAwayTeamWinner)) {
                SafeLet.safeLet(textColorPrimary, textColorLosingTeam) { textColorPrimary: Int, textColorLosingTeam: Int -> awayTeamScore.setTextColor(if (game.isAwayTeamWinner) textColorPrimary else textColorLosingTeam)
                    homeTeamScore.setTextColor(if (game.isHomeTeamWinner) textColorPrimary else textColorLosingTeam)
                }
            } else {
                textColorPrimary?.let { textColorPrimary ->
                    awayTeamScore.setTextColor(textColorPrimary)
                    homeTeamScore.setTextColor(textColorPrimary)
                }
            }
        }
    }

    /**
     * Open; indicators appear only at status 2, and only on the side flagged the winner, so both
     * stay hidden when neither flag is set.
     */
    open fun bindWinIndicators(game: ScoreboardFootballGame) {
        if (game.eventStatus != 2) {
            awayTeamWinIndicator.setVisibility(View.GONE)
            homeTeamWinIndicator.setVisibility(View.GONE)
            return
        }
        homeTeamWinIndicator.setVisibility(if (game.isHomeTeamWinner) View.VISIBLE else View.GONE)
        awayTeamWinIndicator.setVisibility(if (game.isAwayTeamWinner) View.VISIBLE else View.GONE)
    }

    /**
     * The record is hidden whenever the text ends up empty, which also covers a null team or a
     * null record.
     */
    private fun bindRecords(game: ScoreboardFootballGame) {
        if (awayTeamRecord == null || homeTeamRecord == null) {
            return
        }
        awayTeamRecord.setText(game.awayTeam?.record)
        awayTeamRecord.setVisibility(if (awayTeamRecord.text.length > 0) View.VISIBLE else View.GONE)
        homeTeamRecord.setText(game.homeTeam?.record)
        homeTeamRecord.setVisibility(if (homeTeamRecord.text.length > 0) View.VISIBLE else View.GONE)
    }

    /**
     * Animates only when allowed, the status is 1 and the view already shows text to animate from;
     * otherwise sets the text, using INVISIBLE rather than GONE when it is empty so the view keeps
     * its space.
     */
    open fun bindBottomStatus(game: ScoreboardFootballGame, animateEligibleChange: Boolean) {
        if (animateEligibleChange && game.eventStatus == 1 && !bottomStatus.text.isNullOrEmpty()) {
            startDownAndDistanceAnimation(game)
        } else {
            bottomStatus.setText(game.getBottomEventStatus(!game.isFullView))
            bottomStatus.setVisibility(if (bottomStatus.text.length > 0) View.VISIBLE else View.INVISIBLE)
        }
    }

    /**
     * Both rank views are shown or hidden together: with an away rank of "5" and no home rank,
     * both become visible and the home one shows empty text.
     */
    private fun bindRank(game: ScoreboardFootballGame) {
        awayTeamRank.setText("")
        homeTeamRank.setText("")
        var awayTeamRankShown = false
        if (!game.awayTeamRank.isNullOrEmpty()) {
            awayTeamRank.setText(game.awayTeamRank)
            awayTeamRankShown = true
        }
        var homeTeamRankShown = false
        if (!game.homeTeamRank.isNullOrEmpty()) {
            homeTeamRank.setText(game.homeTeamRank)
            homeTeamRankShown = true
        }
        val rankShown = awayTeamRankShown || homeTeamRankShown
        awayTeamRank.setVisibility(if (rankShown) View.VISIBLE else View.GONE)
        homeTeamRank.setVisibility(if (rankShown) View.VISIBLE else View.GONE)
    }

    /**
     * The arrow is shown when a side has possession and the status is 1 outside halftime, or is 3
     * or 6; the redzone flag picks the redzone arrow drawable.
     */
    private fun bindTeamPossession(game: ScoreboardFootballGame, animateEligibleChange: Boolean) {
        if ((game.isHomeTeamInPossession || game.isAwayTeamInPossession)
                && (game.eventStatus == 1 && !game.isHalfTime || game.eventStatus == 3 || game.eventStatus == 6)) {
            val indicatorResId: Int = if (game.isInRedzone) R.drawable.ic_football_possession_redzone_arrowhead else R.drawable.ic_football_possession_arrowhead
            val possessionIndicator: Drawable? = ContextCompat.getDrawable(itemView.getContext(), indicatorResId)
            if (game.isAwayTeamInPossession) {
                // The move is animated only on a partial bind while the other side's arrow is
                // visible; for example, a possession payload after the home arrow was showing
                // animates it across to the away side.
                if (animateEligibleChange && homeTeamPossession.getVisibility() == View.VISIBLE) {
                    startPossessionChangeAnimation(homeTeamPossession, awayTeamPossession, possessionIndicator)
                } else {
                    awayTeamPossession.setImageDrawable(possessionIndicator)
                    homeTeamPossession.setVisibility(View.INVISIBLE)
                    awayTeamPossession.setVisibility(View.VISIBLE)
                }
            } else if (game.isHomeTeamInPossession) {
                if (animateEligibleChange && awayTeamPossession.getVisibility() == View.VISIBLE) {
                    startPossessionChangeAnimation(awayTeamPossession, homeTeamPossession, possessionIndicator)
                } else {
                    homeTeamPossession.setImageDrawable(possessionIndicator)
                    awayTeamPossession.setVisibility(View.INVISIBLE)
                    homeTeamPossession.setVisibility(View.VISIBLE)
                }
            }
        } else {
            awayTeamPossession.setVisibility(View.INVISIBLE)
            homeTeamPossession.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Cancels and drops any running down-and-distance animation before starting a new one on the
     * bottom status view.
     */
    fun startDownAndDistanceAnimation(game: ScoreboardFootballGame) {
        if (downAndDistanceAnimation != null) {
            downAndDistanceAnimation?.cancel()
        }
        downAndDistanceAnimation = null
        downAndDistanceAnimation = DownAndDistanceAnimation(bottomStatus, game)
        downAndDistanceAnimation?.animate()
    }

    /**
     * Cancels any running possession animation first; with a null drawable, no new animation
     * starts and both views keep their current state.
     */
    private fun startPossessionChangeAnimation(startingPossessionView: ImageView, endingPossessionView: ImageView, possessionIndicator: Drawable?) {
        if (possessionAnim != null) {
            possessionAnim?.cancel()
        }
        possessionAnim = null
        if (possessionIndicator != null) {
            possessionAnim = PossessionChangeAnimation(startingPossessionView, endingPossessionView, possessionIndicator)
            possessionAnim?.animate()
        }
    }

    /**
     * Clears both odds fields before setting visibility from the helper, then fills over/under on
     * top and spread below.
     */
    private fun bindOdds(game: BaseScoreboardTeamGame) {
        topOddsField.setText(null)
        bottomOddsField.setText(null)
        val isFullView: Boolean = game.isFullView
        topOddsField.setVisibility(ViewHolderHelper.getRightSideOddsVisibility(game, isFullView))
        bottomOddsField.setVisibility(ViewHolderHelper.getRightSideOddsVisibility(game, isFullView))
        topOddsField.setText(game.overUnderFormatted)
        bottomOddsField.setText(game.spreadFormatted)
    }

    private fun bindTvStations(game: BaseScoreboardTeamGame) {
        // Stations are shown only in the full view and when the smallest screen width exceeds 320
        // dp; the helper chooses between the live indicator and the station text.
        val shouldSetTvStations: Boolean = game.isFullView && Configuration.getSmallestScreenWidthInDp() > 320
        ViewHolderHelper.setLiveOrTvStations(game, liveIndicator, tvStations, shouldSetTvStations)
    }

    private fun bindSportslineIcon(game: BaseScoreboardTeamGame) {
        ViewHolderHelper.displaySportslineIcon(sportslineIcon, game)
    }

    /**
     * Subclasses bind highlight views and postseason game type; both are called on every full
     * bind, and highlights also on a highlight-video payload.
     */
    abstract fun bindHighlights(game: ScoreboardFootballGame)
    abstract fun bindPostSeasonGameType(game: ScoreboardFootballGame)

    /**
     * Runs once per holder: looks up views by id, binds the generic logo containers, wires
     * listeners and resolves colours.
     */
    init {
        status = itemView.findViewById(R.id.scoreboard_status)
        awayTeamLabel = itemView.findViewById(R.id.top_team_abbrev)
        homeTeamLabel = itemView.findViewById(R.id.bottom_team_abbrev)
        teamBackgroundImage = itemView.findViewById(R.id.scoreboard_teams_team_background_view)
        awayTeamLogo = itemView.findViewById(R.id.top_team_logo)
        homeTeamLogo = itemView.findViewById(R.id.bottom_team_logo)
        awayTbdLogo = itemView.findViewById(R.id.top_team_tbd_logo_container)
        homeTbdLogo = itemView.findViewById(R.id.bottom_team_tbd_logo_container)
        awayTeamScore = itemView.findViewById(R.id.top_team_score)
        homeTeamScore = itemView.findViewById(R.id.bottom_team_score)
        awayTeamWinIndicator = itemView.findViewById(R.id.top_team_winner_indicator)
        homeTeamWinIndicator = itemView.findViewById(R.id.bottom_team_winner_indicator)
        awayTeamRecord = itemView.findViewById(R.id.top_team_record)
        homeTeamRecord = itemView.findViewById(R.id.bottom_team_record)
        bottomStatus = itemView.findViewById(R.id.bottom_status)
        indicatorExtraTouchSize = itemView.getResources().getDimensionPixelSize(R.dimen.scoreboard_highlights_button_extra_touch_size)
        awayTeamRank = itemView.findViewById(R.id.top_team_rank)
        homeTeamRank = itemView.findViewById(R.id.bottom_team_rank)
        awayTeamPossession = itemView.findViewById(R.id.top_team_possession)
        homeTeamPossession = itemView.findViewById(R.id.bottom_team_possession)
        container = itemView.findViewById(R.id.scoreboard_football_scoring_container)
        weatherTextView = itemView.findViewById(R.id.weather_tv)
        topOddsField = itemView.findViewById(R.id.top_odds_field)
        bottomOddsField = itemView.findViewById(R.id.bottom_odds_field)
        tvStations = itemView.findViewById(R.id.scoreboard_tv_network)
        liveIndicator = itemView.findViewById(R.id.scoreboard_live_video)
        sportslineIcon = itemView.findViewById(R.id.sportsline_icon)
        awayGenericLogoBinding = GenericTeamLogoContainerBinding.bind(awayTbdLogo)
        homeGenericLogoBinding = GenericTeamLogoContainerBinding.bind(homeTbdLogo)
        highlightClickListener = View.OnClickListener {
            // Fires only when a game is bound and has a highlights video; the flag passed says
            // whether the game has a favourite team or is on the watch list.
            SafeLet.safeLet(game, game?.highlightsVideo) { event, video ->
                onHighlightSelectedListener?.onHighlightClicked(video, event.hasFavoriteTeam() || event.isWatchListed)
            }
        }
        // The debug long-press menu is installed only while diagnostics are enabled.
        if (Diagnostics.getInstance().isEnabled) {
            itemView.setOnLongClickListener l@{ view ->
                ViewHolderHelper.showDebugOptions(view.getContext(), { view.postDelayed({ view.performClick() }, 500) }, { location: ScoreDebugLocation? ->
                    if (game == null) {
                        return@showDebugOptions
                    }
                    val eventId: String = game!!.eventCbsId.toString()
                    val primpyLeague: String? = PrimpyConst.getPrimpyLeagueFromInternalLeague(game!!.leagueCode)
                    when (location) {
                        // Saag forcing needs a league mapping, so a null league skips it; any
                        // other location not listed forces the news scoreboard.
                        ScoreDebugLocation.Saag -> primpyLeague?.let { DebugSettingsRepository.addForceSaagEvent(SimpleEvent(eventId, it)) }
                        ScoreDebugLocation.HomeHeadline -> DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeague, HomeContentType.HEADLINE)
                        ScoreDebugLocation.HomeVideoPlayer -> DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeague, HomeContentType.VIDEO_PLAYER)
                        ScoreDebugLocation.HomeInlineVideo -> DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeague, HomeContentType.INLINE_VIDEO)
                        ScoreDebugLocation.HomeLiveBlog -> DebugSettingsRepository.setForceHomeContentEventId(eventId, primpyLeague, HomeContentType.LIVE_BLOG)
                        // Tent pole needs a second picker; the event id is added to the tent pole
                        // chosen there.
                        ScoreDebugLocation.TentPole -> ViewHolderHelper.showTentPolePicker(view.getContext()) { tentPoleId: String -> DebugSettingsRepository.addEventIdToTentPole(tentPoleId, eventId) }
                        else -> DebugSettingsRepository.setForceNewsScoreboardEventId(eventId, primpyLeague)
                    }
                })
                // Returning true consumes the long press, so no normal click follows it unless the
                // delayed performClick above is triggered.
                true
            }
        }
        // Reports a live-video tap with the event id and live-stream flag; nothing happens without
        // a bound game or a listener.
        liveIndicator.setOnClickListener(View.OnClickListener {
            if (game != null && scoreSelectedListener != null) {
                scoreSelectedListener.onLiveVideoClicked(game!!.eventCbsId.toString(), game!!.getIsLiveCBSSNStream())
            }
        })
        // Enlarges the live indicator's hit area by indicatorExtraTouchSize.
        ViewHolderHelper.increaseHitArea(liveIndicator, indicatorExtraTouchSize)
        // Tapping the row reports the bound game as selected, if both it and a listener are
        // present.
        itemView.setOnClickListener(View.OnClickListener {
            if (game != null && scoreSelectedListener != null) {
                scoreSelectedListener.onScoreSelected(game!!)
            }
        })
        // Disabled-status text uses the theme's secondary colour.
        textColorPrimary = ArrowheadThemeUtils.getTextColorPrimary(itemView.getContext())
        textColorDisabled = ArrowheadThemeUtils.getTextColorSecondary(itemView.getContext())
        textColorLosingTeam = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.getContext())
        textColorAccent = ArrowheadThemeUtils.getAccentColor(itemView.getContext())
    }
}

/*
 * Shows one hockey game as a red zone scoreboard cell in a RecyclerView. The public onBind runs
 * every bind step for a full bind. Given HockeyDiffPayload objects, it reruns only the steps whose
 * flags are set, and an event status change forces the full bind. The last bound game is kept so
 * the click listeners and isGameFinal read it when they are used. A scoring animation started
 * during a partial bind is stored so recycling can cancel it. The highlights thumbnail is inflated
 * on demand, and the away team sits in the top row with the home team in the bottom row.
 */
package com.cydevia.eventdetails.redzone.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cydevia.common.events.EventStatus
import com.cydevia.common.highlights.OnHighlightClickedListener
import com.cydevia.common.scores.IScoreSelectedListener
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.glide.GlideWrapper
import com.cydevia.hud.common.ui.TeamLogoBindHelper
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimation
import com.cydevia.leaguesections.scores.ui.animations.ScoringAnimationPlayer
import com.cydevia.leaguesections.scores.ui.diffpayloads.HockeyDiffPayload
import com.cydevia.leaguesections.scores.ui.model.ScoreboardHockeyGame
import com.cydevia.leaguesections.scores.ui.model.ScoreboardTeam
import com.cydevia.leaguesections.scores.ui.viewholders.INeedRecycled
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RedzoneHockeyCellBinding
import com.cysario.sclib.databinding.RedzoneTeamIncludeBinding
import com.cysario.sclib.databinding.RedzoneThumbnailIncludeBinding

/**
 * Private at top level, so this tag is visible only in this file and the soccer cell file can
 * declare its own.
 */
private val TAG = "RedZoneHockeyViewHolder"

class RedZoneHockeyViewHolder(parent:ViewGroup,
                              private val onRedZoneScoreClickedListener: IScoreSelectedListener?,
                              private val onHighlightClickedListener: OnHighlightClickedListener?,
                              private val redZoneLocationEnum: RedZoneLocationEnum):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)), IRedZoneScoreboard, INeedRecycled
{
    // The inflated layout resource id also serves as the cell's type value.
    companion object
    {
        private val layout = R.layout.redzone_hockey_cell
        val type = R.layout.redzone_hockey_cell
    }
    
    // Set at the start of every public onBind, before any payload handling, and read at use time
    // by both click listeners and isGameFinal.
    private var boundGame: ScoreboardHockeyGame? = null
    private val binding = RedzoneHockeyCellBinding.bind(itemView)
    private val includeBinding = RedzoneTeamIncludeBinding.bind(itemView)
    // Stays null until bindHighlights first needs the thumbnail, so a cell that never shows a
    // highlight never inflates it.
    private var highlightsBinding: RedzoneThumbnailIncludeBinding? = null
    // Theme colors are resolved once per holder from its context; bindStatus picks between them.
    private val actionColor = ArrowheadThemeUtils.getColor(itemView.context, R.attr.action_link_primary)
    private val textColorSecondary = ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.textColorSecondary);
    // The animation last returned by the scoring player; it is passed back on the next scoring
    // event and cancelled on recycle.
    private var scoringAnimation : ScoringAnimation? = null
    
    // Looks up boundGame when clicked rather than at bind time, so the click reports whichever
    // game is bound now.
    private val highlightClickedListener = View.OnClickListener { it: View ->
        SafeLet.safeLet(boundGame, boundGame?.highlightsVideo) { game, highlightsVideo ->
            onHighlightClickedListener?.onHighlightClicked(highlightsVideo as VideoOnDemandInterface, game.hasFavoriteTeam())
        }
    }
    
    init
    {
        // Only RECENT_SCORES cells get the taller height; that is also the only location where
        // bindLeague shows the league label.
        if(redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES) {
            itemView.layoutParams?.height = itemView.resources.getDimensionPixelSize(R.dimen.redzone_cell_with_4th_row_height)
        }

        // Does nothing before the first bind; taps are also blocked while onBind has disabled the
        // view for a TBD game.
        itemView.setOnClickListener { view ->
            boundGame?.also {
                onRedZoneScoreClickedListener?.onScoreSelected(it)
            }
        }
    }
    
    // Cancels a running scoring animation so it does not keep animating views that are about to
    // show another game.
    override fun onViewHolderRecycled()
    {
        scoringAnimation?.cancel()
    }
    
    // Full bind: every step runs and resets the views it owns, so nothing from the previous game
    // survives. Team names, logos, TV station, background, rank and league are refreshed only
    // here, never by a payload.
    private fun onBind(hockeyGame: ScoreboardHockeyGame) {
        bindStatus(hockeyGame)
        bindTeamNames(hockeyGame)
        bindLogos(hockeyGame)
        bindScoresOrOdds(hockeyGame)
        bindWinIndicator(hockeyGame)
        bindTvStation(hockeyGame)
        bindRecords(hockeyGame)
        bindHighlights(hockeyGame)
        bindBackground(hockeyGame, redZoneLocationEnum, itemView)
        bindRank(hockeyGame)
        bindPowerPlay(hockeyGame)
        bindLeague(hockeyGame.leagueCode, redZoneLocationEnum == RedZoneLocationEnum.RECENT_SCORES, includeBinding)
    }
    
    // An empty payload list means a full bind. Otherwise each payload's flags rerun only the
    // matching steps, and the flags inside one payload are independent, so a single payload can
    // both animate and rebind the score.
    fun onBind(game: ScoreboardHockeyGame, payloads: List<Any>) {
        boundGame = game
        // While either team is TBD, the cell ignores taps.
        itemView.isEnabled = !game.hasTbdTeam

        if(payloads.isEmpty()) {
            onBind(game)
            return
        }
        
        payloads.forEach { payload ->
            if(payload !is HockeyDiffPayload) {
                Diagnostics.d(TAG, "Expected hockey diff payload on redzone hockey cell bind")
                return@forEach
            }
            
            // A status change affects almost every view, so the whole cell is rebound. Because
            // forEach is inline, this return leaves onBind and skips any remaining payloads.
            if(payload.isEventStatus) {
                onBind(game)
                return  // we're done
            }
            
            // The result replaces scoringAnimation so a later scoring event or a recycle sees the
            // newest animation.
            if (payload.isScoringEvent) {
                scoringAnimation = ScoringAnimationPlayer.playScoringAnimation(itemView, binding.rzHockeyScoringContainer, payload,
                    scoringAnimation, game)
            }
            
            if (payload.isTopStatus) {
                bindStatus(game = game)
            }
            if (payload.isScore) {
                 bindScoresOrOdds(hockeyGame = game)
            }
            if (payload.isWinIndicator) {
                bindWinIndicator(hockeyGame = game)
            }
            if (payload.isRecords) {
                bindRecords(hockeyGame = game)
            }
            if (payload.isHighlightVideo) {
                bindHighlights(hockeyGame = game)
            }
            if (payload.isPowerPlay)
            {
                bindPowerPlay(hockeyGame = game)
            }
        }
    }
    
    private fun bindStatus(game: ScoreboardHockeyGame) {
        // Status 0 shows a start time: the time alone when isToday is true, and the date and time
        // when it is false or null. Every other status shows topEventStatus.
        includeBinding.rzGameStatus.text = when(game.eventStatus) {
            0 -> if(game.isToday == true) game.getStartTimeString() else game.getStartDateTimeString()
            else -> game.topEventStatus
        }
        
        // Example: status 1 or 3 gets the action color in mixed case, status 2 gets the secondary
        // color in all caps, and an unlisted value such as 7 gets the secondary color in mixed
        // case.
        when(game.eventStatus)
        {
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
    
    // The top row is the away team, so it takes the losing color when the home team won; the
    // bottom row mirrors this.
    private fun bindTeamNames(game: ScoreboardHockeyGame) {
        val scoresTeamNameDefaultColor = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
        val scoresLoserColor = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
        
        includeBinding.rzTopTeamName.setTextColor(if(game.isHomeTeamWinner) scoresLoserColor else scoresTeamNameDefaultColor)
        includeBinding.rzBottomTeamName.setTextColor(if(game.isAwayTeamWinner) scoresLoserColor else scoresTeamNameDefaultColor)
        
        bindTeamName(game.awayTeam, includeBinding.rzTopTeamName)
        bindTeamName(game.homeTeam, includeBinding.rzBottomTeamName)
    }
    
    // Status 0 hides the scores and shows odds only when the user preference is on. Status 4 hides
    // both scores and odds, and any other status shows the scores and hides the odds.
    private fun bindScoresOrOdds(hockeyGame: ScoreboardHockeyGame) {
        when(hockeyGame.eventStatus) {
            0 -> {
                includeBinding.rzTopTeamScore.visibility = GONE
                includeBinding.rzBottomTeamScore.visibility = GONE
    
                // Read again from the shared preference on each bind, so a changed setting shows
                // on the next bind.
                val showOdds = ViewHolderHelper.isUserOddsPreferenceActive
    
                if(showOdds) {
                    includeBinding.rzTopOdds.text = hockeyGame.overUnderFormatted
                    includeBinding.rzTopOdds.visibility = VISIBLE
    
                    includeBinding.rzBottomOdds.text = hockeyGame.homeTeamMoneyline
                    includeBinding.rzBottomOdds.visibility = VISIBLE
                }else {
                    includeBinding.rzTopOdds.visibility = GONE
                    includeBinding.rzBottomOdds.visibility = GONE
                }
            }
            
            4 -> {
                includeBinding.rzTopTeamScore.visibility = GONE
                includeBinding.rzBottomTeamScore.visibility = GONE
                includeBinding.rzTopOdds.visibility = GONE
                includeBinding.rzBottomOdds.visibility = GONE
            }
            
            else -> {
                includeBinding.rzTopTeamScore.text = hockeyGame.awayTeam?.score
                includeBinding.rzTopTeamScore.visibility = VISIBLE
    
                includeBinding.rzBottomTeamScore.text = hockeyGame.homeTeam?.score
                includeBinding.rzBottomTeamScore.visibility = VISIBLE
    
                val scoresTeamNameDefaultColor = ArrowheadThemeUtils.getScoresDefaultTeamColor(itemView.context)
                
                // The losing color applies only at status 2 with a winner set. Every other case
                // resets both scores to the default color, which clears any color left from a
                // recycled cell.
                if(hockeyGame.eventStatus == 2 && (hockeyGame.isHomeTeamWinner || hockeyGame.isAwayTeamWinner)) {
                    val scoresLoserColor = ArrowheadThemeUtils.getScoresLosingTeamColor(itemView.context)
        
                    includeBinding.rzTopTeamScore.setTextColor(if(hockeyGame.isHomeTeamWinner) scoresLoserColor else scoresTeamNameDefaultColor)
                    includeBinding.rzBottomTeamScore.setTextColor(if(hockeyGame.isAwayTeamWinner) scoresLoserColor else scoresTeamNameDefaultColor)
                }else {
                    includeBinding.rzTopTeamScore.setTextColor(scoresTeamNameDefaultColor)
                    includeBinding.rzBottomTeamScore.setTextColor(scoresTeamNameDefaultColor)
                }
    
                includeBinding.rzTopOdds.visibility = GONE
                includeBinding.rzBottomOdds.visibility = GONE
            }
        }
    }
    
    // For each row, a generic logo built from the first letter of the team's mediumName is shown
    // when the debug generic-logo switch is on, the team or its abbrev is null, or the URL lookup
    // returns an empty string. Otherwise the team logo is loaded with that letter as its fallback.
    private fun bindLogos(game: ScoreboardHockeyGame) {
        // Null when the team or its name is null, or when the name is empty.
        val fallbackTopString = game.awayTeam?.mediumName?.firstOrNull()?.toString()
        val fallbackBottomString = game.homeTeam?.mediumName?.firstOrNull()?.toString()
        
        // With the debug switch on, both teams are treated as null, which forces the generic path
        // below.
        val awayTeam: ScoreboardTeam? = if (!DebugSettingsRepository.isHudGenericLogos) game.awayTeam else null
        val homeTeam: ScoreboardTeam? = if (!DebugSettingsRepository.isHudGenericLogos) game.homeTeam else null
        
        val awayAbbrev = awayTeam?.abbrev
        val homeAbbrev = homeTeam?.abbrev
        
        
        if (awayAbbrev != null)
        {
            val path = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(game.leagueCode), awayAbbrev)
            
            if (path.isEmpty())
            {
                // Clears the image left by a previous game before switching to the generic logo.
                includeBinding.rzTopTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(includeBinding.rzTopTeamGenericLogoContainer, fallbackTopString)
            }
            else
            {
                TeamLogoBindHelper.showTeamLogo(Constants.leagueDescFromId(game.leagueCode), includeBinding.rzTopTeamLogo, path, fallbackTopString, includeBinding.rzTopTeamGenericLogoContainer)
            }
            
        }
        else
        {
            includeBinding.rzTopTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(includeBinding.rzTopTeamGenericLogoContainer, fallbackTopString)
        }
        
        if (homeAbbrev != null)
        {
            val path = TeamLogoHelper.getTeamLogoUrlSync(Constants.leagueDescFromId(game.leagueCode), homeAbbrev)
            
            if (path.isEmpty())
            {
                includeBinding.rzBottomTeamLogo.setImageBitmap(null)
                TeamLogoBindHelper.showGenericLogo(includeBinding.rzBottomTeamGenericLogoContainer, fallbackBottomString)
            }
            else
            {
                TeamLogoBindHelper.showTeamLogo(Constants.leagueDescFromId(game.leagueCode), includeBinding.rzBottomTeamLogo, path, fallbackBottomString, includeBinding.rzBottomTeamGenericLogoContainer)
            }
        }
        else
        {
            includeBinding.rzBottomTeamLogo.setImageBitmap(null)
            TeamLogoBindHelper.showGenericLogo(includeBinding.rzBottomTeamGenericLogoContainer, fallbackBottomString)
        }
    }
    
    // Winner indicators show only at status 2, each on the row of the team flagged as winner; any
    // other status hides both.
    private fun bindWinIndicator(hockeyGame: ScoreboardHockeyGame) {
        if(hockeyGame.eventStatus == 2) {
            includeBinding.rzTopTeamWinnerIndicator.visibility = if(hockeyGame.isAwayTeamWinner) VISIBLE else GONE
            includeBinding.rzBottomTeamWinnerIndicator.visibility = if(hockeyGame.isHomeTeamWinner) VISIBLE else GONE
        }else {
            includeBinding.rzTopTeamWinnerIndicator.visibility = GONE
            includeBinding.rzBottomTeamWinnerIndicator.visibility = GONE
        }
    }
    
    private fun bindPowerPlay(hockeyGame: ScoreboardHockeyGame)
    {
        // Power play markers show only for statuses 1, 3 and 6, and they live in the cell binding
        // rather than the shared team include.
        if(hockeyGame.eventStatus == 1
            || hockeyGame.eventStatus == 3
            || hockeyGame.eventStatus == 6)
        {
            binding.rzTopTeamPowerPlay.visibility = if(hockeyGame.isAwayTeamPowerPlay) VISIBLE else GONE
            binding.rzBottomTeamPowerPlay.visibility = if(hockeyGame.isHomeTeamPowerPlay) VISIBLE else GONE
        }
        else
        {
            binding.rzTopTeamPowerPlay.visibility = GONE
            binding.rzBottomTeamPowerPlay.visibility = GONE
        }
    }
    
    private fun bindTvStation(hockeyGame: ScoreboardHockeyGame) {
        // The station text is set only at status 0; other statuses hide the view and leave its old
        // text in place.
        if(hockeyGame.eventStatus == 0) {
            val stations = hockeyGame.getTvStations(false, false)
            includeBinding.rzTvNetwork.text = stations
            includeBinding.rzTvNetwork.visibility = VISIBLE
        }else {
            includeBinding.rzTvNetwork.visibility = GONE
        }
    }
    
    private fun bindRecords(hockeyGame: ScoreboardHockeyGame) {
        // Records show at status 0 and for any status that EventStatus.hasFinished accepts; in
        // every other case they are hidden.
        val isGamePreOrFinal = hockeyGame.eventStatus == 0 || EventStatus.hasFinished(hockeyGame.eventStatus)
        if(isGamePreOrFinal) {
            includeBinding.rzTopTeamRecord.text = hockeyGame.awayTeam?.record
            includeBinding.rzBottomTeamRecord.text = hockeyGame.homeTeam?.record
            
            includeBinding.rzTopTeamRecord.visibility = VISIBLE
            includeBinding.rzBottomTeamRecord.visibility = VISIBLE
        }else {
            includeBinding.rzTopTeamRecord.visibility = GONE
            includeBinding.rzBottomTeamRecord.visibility = GONE
        }
    }
    
    private fun bindRank(hockeyGame: ScoreboardHockeyGame)
    {
        // Set on every bind, so a null rank clears the text from a previous game.
        includeBinding.rzTopTeamRank.text = hockeyGame.awayTeamRank
        includeBinding.rzBottomTeamRank.text = hockeyGame.homeTeamRank
    }
    
    private fun bindHighlights(hockeyGame: ScoreboardHockeyGame) {
        // A highlight needs both a video and status 2. When hiding, a thumbnail that was never
        // inflated stays uninflated.
        if(!hockeyGame.hasHighlightVideo() || hockeyGame.eventStatus != 2) {
            highlightsBinding?.rzHighlightsLayout?.visibility = GONE
            return
        }
        
        //inflate if first bind for cell
        if(highlightsBinding == null) {
            // Inflated at most once per holder, because this null check guards it and the binding
            // is kept afterwards.
            val highlightsView = includeBinding.rzHighlightsContainer.inflate()
            highlightsBinding = RedzoneThumbnailIncludeBinding.bind(highlightsView)
        }
        
        // Loads the thumbnail with 4 dp rounded corners, shows the duration, and wires the shared
        // click listener, which reads the game at click time.
        SafeLet.safeLet(hockeyGame.highlightsVideo, highlightsBinding) { highlightsVideo, binding ->
            GlideWrapper.loadWith(itemView.context, highlightsVideo.videoThumbnailUrl)
                .apply(
                    RequestOptions()
                        .transform(
                            RoundedCorners(Utils.dpToPx(4f))
                        )
                )
                .into(binding.rzThumbnailImage)
            
            binding.redzoneVideoDuration.text = highlightsVideo.getVideoDuration().toString()
            
            binding.rzHighlightsLayout.setOnClickListener(highlightClickedListener)
            binding.rzHighlightsLayout.visibility = VISIBLE
        }
    }
    
    // False when no game is bound; otherwise EventStatus.hasFinished decides from the bound game's
    // status.
    override val isGameFinal: Boolean get()
    {
        var isEnded = false
        
        boundGame?.also {
            isEnded = EventStatus.hasFinished(it.eventStatus)
        }
        return isEnded
    }
}

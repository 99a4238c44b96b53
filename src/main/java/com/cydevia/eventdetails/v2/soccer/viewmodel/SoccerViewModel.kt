/*
 * Holds the soccer game tracker's screen state, turning game data and live Torq messages into
 * LiveData payloads for the HUD, title, plays, roster, box score and line score. Full refreshes
 * arrive through gameDataUpdated. Topic messages either replace a part of gameData.scoring
 * (setState handlers) or merge entries into it by id (update handlers), creating the scoring
 * object and its lists on demand. Each handler then rebuilds only the payload fed by that part.
 * The HUD is a MediatorLiveData that combines the game meta, the latest game state and the
 * Sportsline flag. Most payloads go out with postValue, so handlers can be called from any thread
 * but observers receive values asynchronously.
 */
package com.cydevia.eventdetails.v2.soccer.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.game.GameStateModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.PrimpyGameDetailsScoring
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqSoccerPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqSoccerPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqSoccerRosterTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqSoccerTeamStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.soccer.boxscore.viewmodel.BoxScorePayload
import com.cydevia.eventdetails.v2.soccer.common.ui.model.LineScorePayload
import com.cydevia.eventdetails.v2.soccer.ui.model.GameTrackerSoccerGameStateModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.PlaysPayload
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerPlayer
import com.cydevia.eventdetails.v2.soccer.viewmodel.roster.SoccerRosterPayload
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.soccer.model.ui.SoccerHudModelBuilder
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.TeamHelper
import com.cydevia.utils.Utils
import com.cydevia.utils.url.PlayerImageHelper

/**
 * Tag that labels the Diagnostics warnings and info messages from this view model.
 */
private const val TAG = "SoccerViewModel"

class SoccerViewModel : GameDetailsViewModel() {

    companion object {
        const val KEY_MOMENTS_MODULE_LOCATION_SUMMARY = "gt summary - key moments"
        const val KEY_MOMENTS_MODULE_LOCATION_RECAP = "gt recap - key moments"

        /**
         * Delegates to PlayerImageHelper with the second argument fixed to true, so the result
         * depends only on the league id.
         */
        fun shouldShowPlayerPhotos(leagueInt: Int): Boolean {
            return PlayerImageHelper.isLeagueSupportedForPlayerImage(leagueInt,true)
        }
    }

    /**
     * Read on every mediator rebuild of the HUD, so a value set by updateSportslineHudVisibility
     * carries into later HUD models.
     */
    private var isSportslineDisplayed = false

    val hudLiveData: LiveData<HudModel> get() = _hudLiveData
    val titleLiveData = MutableLiveData<CharSequence>()
    /**
     * Backing mediator for hudLiveData, filled only by the two sources added in init and by
     * updateSportslineHudVisibility.
     */
    private val _hudLiveData = MediatorLiveData<HudModel>()
    /**
     * Holds the latest state built by onScoreboardResourceUpdated; it is a source of the HUD
     * mediator and is exposed as gameStateLiveData.
     */
    private val _gameStateLiveData = MutableLiveData<GameTrackerSoccerGameStateModel>()
    private val playsLiveData = MutableLiveData<PlaysPayload>()
    val rosterPayloadLiveData = MutableLiveData<SoccerRosterPayload>()
    val boxScorePayloadLiveData = MutableLiveData<BoxScorePayload>()
    val lineScorePayloadLiveData = MutableLiveData<LineScorePayload>()
    val showKeyMomentGoalsOnlyLiveData = MutableLiveData<Boolean>()

    val playsPayloadLiveData: LiveData<PlaysPayload> get() = playsLiveData

    /**
     * The same plays as the older plays tab lists them: one row per player involved.
     */
    val playerPlaysPayloadLiveData = MutableLiveData<com.cydevia.eventdetails.v2.soccer.viewmodel.PlaysPayload>()

    init {
        // Rebuilds the HUD when either the game meta or the game state changes, but only once both
        // are present; a null meta is ignored, and until a state exists no HUD is built.
        _hudLiveData.addSource(gameMetaLiveData) { gameMeta ->
            gameMeta ?: return@addSource
            _gameStateLiveData.value?.let { gameState ->
                _hudLiveData.value = HudModel(SoccerHudModelBuilder(gameMeta, gameState, isSportslineDisplayed))
            }
        }

        _hudLiveData.addSource(_gameStateLiveData) { gameState ->
            gameMetaLiveData.value?.let { gameMeta ->
                _hudLiveData.value = HudModel(SoccerHudModelBuilder(gameMeta, gameState, isSportslineDisplayed))
            }
        }
    }

    fun setShowKeyMomentGoalsOnly(isEnabled: Boolean) {
        showKeyMomentGoalsOnlyLiveData.value = isEnabled
    }

    /**
     * Maps the toggle state to the click text and records it with the given location; nothing is
     * tracked while omnitureData is null.
     */
    fun trackKeyMomentsSegmentClick(location: String, isShowingGoalsOnly: Boolean) {
        val clickText = if(isShowingGoalsOnly) "goals - key moments" else "all - key moments"
        omnitureData?.trackKeyMomentsSegmentClick(clickText, location)
    }

    override val gameStateLiveData: LiveData<out GameStateModel?> get() = _gameStateLiveData

    /**
     * Runs the base handling first, then rebuilds every payload from the new data; the title and
     * scoreboard state need the game meta, so they are skipped while gameMetaModel is null.
     */
    override fun gameDataUpdated(updatedGameData: GameData) {
        super.gameDataUpdated(updatedGameData)

        gameMetaModel?.let { gameMeta ->
            titleLiveData.postValue(buildHeaderTitle(gameMeta))
            onScoreboardResourceUpdated(gameMeta, updatedGameData)
        }
        onPlaysResourceUpdated(updatedGameData)
        onRosterResourceUpdated(updatedGameData)
        onTeamStatsOrPlayerStatsResourceUpdated(updatedGameData)
    }

    /**
     * After the base class applies the setState, refresh the scoreboard state from the game data.
     */
    override fun onTorqSetState(torqScoreboardBodyGame: TorqScoreboardBodyGame) {
        super.onTorqSetState(torqScoreboardBodyGame)
        // Nothing is rebuilt until both game data and game meta are loaded.
        gameData?.let { gameData ->
            gameMetaModel?.let { gameMeta ->
                onScoreboardResourceUpdated(gameMeta, gameData)
            }
        }
    }

    override fun onTorqUpdate(scoreboardUpdate: TorqScoreboardTopicUpdate): Boolean {
        // The scoreboard state is rebuilt only when the base class reports the update as applied,
        // and the same result goes back to the caller.
        if (super.onTorqUpdate(scoreboardUpdate)) {
            gameData?.let { gameData ->
                gameMetaModel?.let { gameMeta ->
                    onScoreboardResourceUpdated(gameMeta, gameData)
                }
            }
            return true
        }
        return false
    }

    /**
     * A null body is logged but still applied as an empty list, which clears the stored plays,
     * whereas the other handlers return early on a null body.
     */
    fun onTorqSetStatePlays(setStateBody: ArrayList<Play>?) {
        if(setStateBody == null) {
            Diagnostics.w(TAG, "setState with null plays")
        }
        // The arrival time is recorded even when gameData is not loaded yet.
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.let { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            gameData.scoring?.plays = setStateBody ?: ArrayList()

            onPlaysResourceUpdated(gameData)
        }
    }

    fun onTorqUpdate(playsTopicUpdate: TorqSoccerPlaysTopicUpdate) {
        // A null body is logged and dropped without touching the arrival time.
        if(playsTopicUpdate.body == null) {
            Diagnostics.w(TAG, "torq update with null plays body")
            return
        }
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
        gameData?.let {gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.plays == null) {
                gameData.scoring?.plays = ArrayList()
            }

            gameData.scoring?.plays?.let { plays ->
                //for each play in the update, find the matching play in the existing list
                playsTopicUpdate.body.plays?.filterNotNull()?.forEach { update ->
                    val index = plays.indexOfFirst { it?.id == update.id }
                    // Existing entries may be null, hence the safe id access; unknown ids are
                    // appended at the end, and known ones are merged in place through the stored
                    // play's onTorqUpdate.
                    if(index == -1) {
                        plays.add(update)
                    }
                    else {
                        plays[index]?.onTorqUpdate(update)
                    }
                }
            }
            onPlaysResourceUpdated(gameData)
        }
    }

    /**
     * Replaces the stored rosters with the message body; a null body is logged and ignored, which
     * leaves the current rosters intact.
     */
    fun onTorqSetState(setStateBody: ArrayList<TeamRoster>?) {
        if(setStateBody == null) {
            Diagnostics.w(TAG, "setState with null rosters")
            return
        }

        gameData?.let {gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.rosters == null) {
                gameData.scoring?.rosters = ArrayList()
            }

            gameData.scoring?.rosters = setStateBody
            onRosterResourceUpdated(gameData)
        }

    }

    fun onTorqUpdate(rosterUpdate: TorqSoccerRosterTopicUpdate) {
        if(rosterUpdate.body == null) {
            Diagnostics.w(TAG, "torq update with null roster body")
            return
        }
        gameData?.let { gameData ->
            //if the update has an impact on what a user sees in the roster screen, it returns true
            var hasChanged = false
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
                hasChanged = true
            }

            if (gameData.scoring?.rosters == null) {
                gameData.scoring?.rosters = ArrayList()
                hasChanged = true
            }

            rosterUpdate.body.rosters?.filterNotNull()?.forEach { update ->
                val team = gameData.scoring?.rosters?.firstOrNull { it.id == update?.id }
                //if we don't have this team, add it to the list.
                //it goes without saying that this has an impact on the view
                if(team == null) {
                    gameData.scoring?.rosters?.add(update)
                    hasChanged = true
                }
                //this already exists in the list, so update the list
                else {
                    val lineChanged = team.onTorqUpdate(update)
                    // The team's result is OR-ed into hasChanged, so one changed team is enough to
                    // trigger a rebuild.
                    hasChanged = lineChanged || hasChanged
                }
            }

            // Example: if scoring and rosters already exist and the only team in the update is
            // known and its onTorqUpdate returns false, nothing is posted and the change is only
            // logged.
            if(hasChanged) {
                onRosterResourceUpdated(gameData)
            }
            else {
                Diagnostics.i(TAG, "Uninteresting change to roster topic ignored!")
            }
        }
    }

    fun onTorqSetState(setState: TorqPlayerStatsTopicSetState) {
        // The timestamp is set before the null check, so even a message with no body counts as
        // received.
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        val body = setState.body
        if(body == null) {
            Diagnostics.w(TAG, "torq update with null player stats body")
            return
        }

        gameData?.let { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.playerStats == null) {
                gameData.scoring?.playerStats = ArrayList()
            }

            // A null ps list leaves the existing player stats, or the fresh empty list, in place;
            // otherwise the stored list becomes a new copy that holds only the non-null entries.
            body.ps?.filterNotNull()?.let {
                gameData.scoring?.playerStats = ArrayList(it)
            }

            onTeamStatsOrPlayerStatsResourceUpdated(gameData)
        }
    }

    fun onTorqUpdate(updatedStats: TorqSoccerPlayerStatsTopicUpdate) {
        // The timestamp is updated before missing or empty stats are rejected.
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        if(updatedStats.body?.ps.isNullOrEmpty()) {
            Diagnostics.w(TAG, "torq update with null or empty player stats body")
            return
        }

        gameData?.let { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.playerStats == null) {
                gameData.scoring?.playerStats = ArrayList()
            }

            gameData.scoring?.playerStats.let {playerStats ->
                updatedStats.body?.ps?.forEach { update ->
                    //for each team player stat passed in, find a matching player stat line in the existing list and update it
                    val stats = playerStats?.firstOrNull {
                        it.id == update.id
                    }
                    if(stats != null) {
                        // The league id is passed along when a known player's line is merged;
                        // unknown ids are appended as new lines.
                        stats.onTorqUpdate(leagueId, update)
                    }
                    else {
                        playerStats?.add(update)
                    }
                }

                onTeamStatsOrPlayerStatsResourceUpdated(gameData)
            }
        }
    }

    fun onTorqSetState(setState: TorqTeamStatsTopicSetState) {
        // Replaces the whole team stats list with the message body; missing or empty bodies are
        // ignored, so the existing stats are kept.
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        if(setState.body?.ts.isNullOrEmpty()) {
            Diagnostics.w(TAG, "torq update with no team stats")
            return
        }

        gameData?.let { gameData ->

            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            gameData.scoring?.teamStats = setState.body?.ts

            onTeamStatsOrPlayerStatsResourceUpdated(gameData)
        }
    }

    fun onTorqUpdate(updatedStats: TorqSoccerTeamStatsTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        if(updatedStats.body?.ts.isNullOrEmpty()) {
            Diagnostics.w(TAG, "torq update with no team stats")
            return
        }

        gameData?.let { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.teamStats == null) {
                gameData.scoring?.teamStats = ArrayList()
            }

            updatedStats.body?.ts?.forEach { update ->
                //for each team stat passed in, find a matching team stat line in the existing list and update it
                val teamStats = gameData.scoring?.teamStats?.firstOrNull {
                    it.id == update.id
                }
                if(teamStats != null) {
                    teamStats.onTorqUpdate(update)
                }
                else {
                    gameData.scoring?.teamStats?.add(update)
                }

                // This runs inside the loop, so the box score payload is posted once per incoming
                // team stat line.
                onTeamStatsOrPlayerStatsResourceUpdated(gameData)
            }
        }

    }

    /**
     * Building the box score needs the game meta, and without it nothing is posted.
     */
    private fun onTeamStatsOrPlayerStatsResourceUpdated(latestGameData: GameData) {
        gameMetaModel?.let { gameMeta ->
            val payload = BoxScorePayload.build(gameMeta, latestGameData)
            boxScorePayloadLiveData.postValue(payload)
        }
    }

    /**
     * Posts the new game state first and the line score second, then returns the built state.
     */
    private fun onScoreboardResourceUpdated(gameMetaModel: GameTrackerMetaModel, latestGameData: GameData): GameTrackerSoccerGameStateModel {
        val soccerGameState = GameTrackerSoccerGameStateModel(latestGameData, gameMetaModel)
        _gameStateLiveData.postValue(soccerGameState)

        // Without a game status no line score is posted, but the game state has already gone out.
        latestGameData.scoring?.gameStatus?.let { gameStatus ->
            val homePeriods = gameStatus.homeScore?.period ?:HashMap()
            val awayPeriods = gameStatus.awayScore?.period ?:HashMap()

            // If any period key is not a number the data contract is broken,
            // so no line score is posted.
            lineScorePayloadLiveData.postValue(LineScorePayload(
                    homeTeamLineScore = LineScorePayload.TeamLineScore( homePeriods.mapKeys { it.key.toIntOrNull() ?: return soccerGameState } ),
                    awayTeamLineScore = LineScorePayload.TeamLineScore( awayPeriods.mapKeys { it.key.toIntOrNull() ?: return soccerGameState } )
            ))
        }

        return soccerGameState
    }

    /**
     * Posts the same plays twice, once as the per-period PlaysPayload and once as the per-player
     * payload from the viewmodel package; a missing plays list becomes an empty one for the first.
     */
    private fun onPlaysResourceUpdated(latestGameData: GameData) {
        playsLiveData.postValue(
            PlaysPayload.build(latestGameData.scoring?.plays ?: ArrayList())
        )
        playerPlaysPayloadLiveData.postValue(
            com.cydevia.eventdetails.v2.soccer.viewmodel.PlaysPayload.build(latestGameData.scoring?.plays)
        )
    }

    private fun onRosterResourceUpdated(updatedGameData: GameData) {
        val homeTeam = updatedGameData.homeTeam
        val awayTeam = updatedGameData.awayTeam
        // The method needs both ids; if either team or its id is missing, no roster payload is
        // posted. teamIdAside comes from the home team and fills the home fields, and teamIdHome
        // comes from the away team and fills the away fields.
        val teamIdAside = homeTeam?.teamCbsId?.toString() ?: return
        val teamIdHome = awayTeam?.teamCbsId?.toString() ?: return

        val teamColorAside = TeamHelper.getColorOrDefault(true, true, Utils.getColorFromHexString(homeTeam.getPrimaryColor(), 0))
        val teamColorHome = TeamHelper.getColorOrDefault(false, true, Utils.getColorFromHexString(awayTeam.getPrimaryColor(), 0))

        // Each character of the formation string is joined with dashes, so "442" becomes "4-4-2"
        // and "4231" becomes "4-2-3-1".
        val formationAside = updatedGameData.scoring?.homeTeam?.soccerFormation?.toCharArray()?.joinToString("-")
        val formationHome = updatedGameData.scoring?.awayTeam?.soccerFormation?.toCharArray()?.joinToString("-")

        // Rosters are matched by comparing their id with the team id string, and a team with no
        // matching roster gets null starters and bench.
        val aside = updatedGameData.scoring?.rosters?.firstOrNull {
            it?.id == teamIdAside
        }
        val home = updatedGameData.scoring?.rosters?.firstOrNull {
            it?.id == teamIdHome
        }
        val asideStarters = aside?.soccerMatchStarters
        val homeStarters = home?.soccerMatchStarters

        val asideBench = aside?.soccerMatchStartBench
        val homeBench = home?.soccerMatchStartBench

        rosterPayloadLiveData.postValue(SoccerRosterPayload(
            homeTeamId = teamIdAside,
            homeTeamFormation = formationAside,
            homeStarters = asideStarters?.map { startingPlayer -> SoccerPlayer.build(teamIdAside, teamColorAside, startingPlayer) },
            homeBench = asideBench?.map { benchedPlayer -> SoccerPlayer.build(teamIdAside, teamColorAside, benchedPlayer) },
            awayTeamId = teamIdHome,
            awayTeamFormation = formationHome,
            awayStarters = homeStarters?.map { SoccerPlayer.build(teamIdHome, teamColorHome, it) },
            awayBench = homeBench?.map { SoccerPlayer.build(teamIdHome, teamColorHome, it) }
        ))
    }

    /**
     * Starts with trackActionInit, sets the module fields and ends with trackActionCommit, so
     * every field is set between those two calls.
     */
    private fun OmnitureData.trackKeyMomentsSegmentClick(clickText: String, moduleLocation: String) {
        trackActionInit()
        setModuleCampaign("game tracker")
        setModuleAction("toggle")
        setModuleName("game tracker")
        setClickText(clickText)
        setModuleLocation(moduleLocation)
        trackActionCommit("key moments interactions", "", false)
    }

    /**
     * Stores the flag for later mediator rebuilds. When the meta and the last delivered game state
     * both exist, it also posts a HUD with the new visibility at once. A state still pending from
     * postValue is not yet visible to this read.
     */
    fun updateSportslineHudVisibility(isVisible: Boolean) {
        isSportslineDisplayed = isVisible
        SafeLet.safeLet(
                gameMetaModel,
                _gameStateLiveData.value) { gameMeta, gameState ->
                    _hudLiveData.postValue(HudModel(SoccerHudModelBuilder(gameMeta, gameState, isVisible)))
                }
    }
}

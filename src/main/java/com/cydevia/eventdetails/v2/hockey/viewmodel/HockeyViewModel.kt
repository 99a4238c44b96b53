/*
 * Drives the hockey game-details screen by merging full game data and Torq socket messages
 * (scoreboard, team stats, player stats, plays) into the inherited gameData scoring object. It
 * then republishes derived views as LiveData: game state, line score, box score, plays, HUD, title
 * and three stars. Each Torq handler first stamps lastTorqMessageReceivedMilli, then mutates
 * gameData in place, creating scoring and its lists when null. After that it rebuilds the affected
 * payloads. Nearly every payload needs the inherited gameMetaModel, so nothing derived from it is
 * posted until that is set.
 */
package com.cydevia.eventdetails.v2.hockey.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.game.GameStateModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.PrimpyGameDetailsScoring
import com.cydevia.eventdetails.v2.game.model.playerstats.Player
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.hockey.plays.viewmodel.HockeyPlaysPayload
import com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.model.HockeyThreeStarsBuilder
import com.cydevia.eventdetails.v2.hockey.topperformer.recap.stars.model.HockeyThreeStarsModel
import com.cydevia.eventdetails.v2.hockey.ui.model.GameTrackerHockeyGameStateModel
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.hockey.model.ui.HockeyHudModelBuilder
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.utils.SafeLet

class HockeyViewModel : GameDetailsViewModel() {
    /**
     * Kept as the concrete hockey state type so the HUD builder and box score get hockey fields,
     * while the override exposes it only as the base GameStateModel.
     */
    private val _gameStateLiveData: MutableLiveData<GameTrackerHockeyGameStateModel> = MutableLiveData()
    override val gameStateLiveData: LiveData<out GameStateModel>
        get() = _gameStateLiveData

    private val _boxScoreLiveData: MutableLiveData<BoxScorePayload> = MutableLiveData()
    val boxScoreLiveData: LiveData<BoxScorePayload>
        get() = _boxScoreLiveData

    private val _lineScoreLiveData: MutableLiveData<LineScorePayload> = MutableLiveData()
    val lineScoreLiveData: LiveData<LineScorePayload>
        get() = _lineScoreLiveData

    private val _playsLiveData: MutableLiveData<HockeyPlaysPayload> = MutableLiveData()
    val playsLiveData: LiveData<HockeyPlaysPayload>
        get() = _playsLiveData

    /**
     * Set only by updateTopPerformers, and only when gameStatus is 2 and three-star data exists.
     * It stays null until then and is never reset in this class.
     */
    var hockeyThreeStars: HockeyThreeStarsModel? = null
    /**
     * Read when a HUD model is built; changed through updateSportslineHudVisibility.
     */
    private var isSportslineDisplayed: Boolean = false
    private var hudModel: MediatorLiveData<HudModel> = MediatorLiveData<HudModel>()

    val hudLiveData: LiveData<HudModel>
        get() = hudModel

    val titleLiveData: MutableLiveData<CharSequence> = MutableLiveData()

    companion object {
        private const val TAG = "HockeyViewModel"
    }

    /**
     * Starts from a default ShotChartFilters. The setter replaces the whole object, so observers
     * always receive a complete filter set.
     */
    private val _hockeyLiveShotChartFiltersLiveData = MutableLiveData<ShotChartFilters>(ShotChartFilters())
    val hockeyLiveShotChartFiltersLiveData: LiveData<ShotChartFilters>
        get() = _hockeyLiveShotChartFiltersLiveData

    fun setHockeyLiveShotChartFilters(shotChartFilters: ShotChartFilters) {
        _hockeyLiveShotChartFiltersLiveData.value = shotChartFilters
    }

    /**
     * Held apart from the live filters and seeded with ShotChartFilters(-2, -2) instead of the
     * default. Changing one tab's filters never touches the other.
     */
    private val _hockeyPlaysShotChartFiltersLiveData = MutableLiveData<ShotChartFilters>(ShotChartFilters(-2, -2))
    val hockeyPlaysShotChartFiltersLiveData: LiveData<ShotChartFilters>
        get() = _hockeyPlaysShotChartFiltersLiveData

    fun setHockeyPlaysShotChartFilters(shotChartFilters: ShotChartFilters) {
        _hockeyPlaysShotChartFiltersLiveData.value = shotChartFilters
    }

    /**
     * The HUD is rebuilt when either the meta or the state changes, but only once both exist. Each
     * source reads the other's current value at that moment, plus the current sportsline flag.
     */
    init {
        hudModel.addSource(gameMetaLiveData) {
            it ?: return@addSource
            if (_gameStateLiveData.value != null) {
                val builder = HockeyHudModelBuilder(gameMetaModel = it, gameState = _gameStateLiveData.value!!, isSportslineDisplayed = isSportslineDisplayed)
                hudModel.value = HudModel(builder)
            }
        }
        hudModel.addSource(_gameStateLiveData) {
            if (gameMetaLiveData.value != null) {
                val builder = HockeyHudModelBuilder(gameMetaModel = gameMetaLiveData.value!!, gameState = it, isSportslineDisplayed = isSportslineDisplayed)
                hudModel.value = HudModel(builder)
            }
        }
    }

    /**
     * The base class runs first, so whatever it stores is in place before the title and payloads
     * are built. The box score receives the state model returned by onScoreboardResourceUpdated,
     * which is null when gameMetaModel is missing; in that case no box score is posted.
     */
    override fun gameDataUpdated(updatedGameData: GameData) {
        super.gameDataUpdated(updatedGameData)
        gameMetaModel?.let {
            titleLiveData.postValue(buildHeaderTitle(it))
        }
        rebuildPlaysPayload(updatedGameData)
        rebuildBoxScorePayload(onScoreboardResourceUpdated(updatedGameData), updatedGameData)
    }

    override fun onTorqSetState(torqScoreboardBodyGame: TorqScoreboardBodyGame) {
        super.onTorqSetState(torqScoreboardBodyGame)
        gameData?.let {
            onScoreboardResourceUpdated(it)
        }
    }

    /**
     * Rebuilds derived state only when the base class reports the update was applied, and returns
     * that same flag.
     */
    override fun onTorqUpdate(scoreboardUpdate: TorqScoreboardTopicUpdate): Boolean {
        if (super.onTorqUpdate(scoreboardUpdate)) {
            gameData?.let {
                onScoreboardResourceUpdated(it)
            }
            return true
        }
        return false
    }

    /**
     * Builds the state from the latest data and meta and posts it. Because postValue is
     * asynchronous, the model is also returned so callers can use it before
     * _gameStateLiveData.value catches up. The line score is posted only when scoring carries a
     * gameStatus. Returns null and posts nothing if meta is missing.
     */
    private fun onScoreboardResourceUpdated(latestGameData: GameData): GameTrackerHockeyGameStateModel? {
        gameMetaModel?.let {
            val updatedGameState = GameTrackerHockeyGameStateModel(latestGameData, it)
            _gameStateLiveData.postValue(updatedGameState)
            latestGameData.scoring?.gameStatus?.let { status ->
                _lineScoreLiveData.postValue(LineScorePayload.build(status, leagueId, latestGameData.isPostSeason))
            }
            updateTopPerformers(latestGameData)
            return updatedGameState
        }
        return null
    }

    /**
     * A team-stats set-state replaces the whole teamStats list. A missing or empty ts list is only
     * logged. A null gameData skips the work silently, since also still yields the non-null list.
     */
    fun onTorqSetState(setState: TorqTeamStatsTopicSetState) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
        setState.body?.ts?.takeIf { it.isNotEmpty() }?.also { teamStats ->
            gameData?.let {
                if (it.scoring == null) {
                    it.scoring = PrimpyGameDetailsScoring()
                }
                it.scoring?.teamStats = teamStats

                updateGameState(it)
                // The value read here may still be the previous state, because updateGameState
                // only queued a post. The box score builds from gameData anyway; the state serves
                // only as a gate.
                _gameStateLiveData.value?.run {
                    onTeamStatsResourceUpdated(this, it)
                }
            }
        } ?: Diagnostics.w(TAG, "torq update with no team stats")
    }

    /**
     * Merges stats by id: unknown ids are appended and known ones are updated in place. The game
     * state post and box score rebuild run once per incoming entry, so two entries produce two
     * rebuilds.
     */
    fun onTorqUpdate(updatedStats: TorqTeamStatsTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        // A null or empty body is logged and ignored.
        updatedStats.body.takeIf { !it.isNullOrEmpty() }?.also { teamStats ->
            gameData?.let { game ->
                if (game.scoring == null) {
                    game.scoring = PrimpyGameDetailsScoring()
                }

                if (game.scoring!!.teamStats == null) {
                    game.scoring!!.teamStats = arrayListOf()
                }

                teamStats.forEach { updatedTeamStat ->
                    val currentTeamStat = game.scoring!!.teamStats!!.find { it.id == updatedTeamStat.id }
                    if (currentTeamStat == null) {
                        game.scoring!!.teamStats!!.add(updatedTeamStat)
                    } else {
                        currentTeamStat.onTorqUpdate(updatedTeamStat)
                    }
                    updateGameState(game)
                    _gameStateLiveData.value?.run {
                        onTeamStatsResourceUpdated(this, game)
                    }
                }
            }
        } ?: Diagnostics.w(TAG, "torq update with no team stats")
    }

    /**
     * Replaces the per-team player stats list when ps is present, dropping null entries. If ps is
     * null, the existing list, or a newly created empty one, is kept. The box score is rebuilt
     * only if a game state already exists; no new game state is posted here.
     */
    fun onTorqSetState(setState: TorqPlayerStatsTopicSetState) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        setState.body?.also { body ->
            gameData?.let {
                if (it.scoring == null) {
                    it.scoring = PrimpyGameDetailsScoring()
                }

                if (it.scoring!!.playerStats == null) {
                    it.scoring!!.playerStats = arrayListOf()
                }
                body.ps?.filterNotNull()?.let { updatedPlayerStats ->
                    //Note: this is the list of player stats for each team playing the game NOT A SINGLE PLAYER
                    val newPlayersStats = ArrayList<PrimpyTeamPlayersStats>(updatedPlayerStats)
                    it.scoring!!.playerStats = newPlayersStats
                }

                _gameStateLiveData.value?.run {
                    onPlayerStatsResourceUpdated(this, it)
                }
            }
        } ?: Diagnostics.w(TAG, "torq update with null player stats body")
    }

    /**
     * Merges per-team player stats by id. New teams are appended, and existing ones update
     * themselves with leagueId. Null entries are skipped.
     */
    fun onTorqUpdate(updatedStats: TorqPlayerStatsTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        updatedStats.body?.also { teamsStats ->
            gameData?.let {
                if (it.scoring == null) {
                    it.scoring = PrimpyGameDetailsScoring()
                }

                if (it.scoring!!.playerStats == null) {
                    it.scoring!!.playerStats = arrayListOf()
                }

                val playersStats = it.scoring!!.playerStats!!

                teamsStats.forEach { updatedStats ->
                    val currentTeamStats = playersStats.find { currentStat -> currentStat.id == updatedStats?.id }
                    if (updatedStats != null) {
                        if (currentTeamStats == null) {
                            // No stats for this team yet, so add them
                            playersStats.add(updatedStats)
                        } else {
                            currentTeamStats.onTorqUpdate(leagueId, updatedStats)
                        }
                    }
                }
                _gameStateLiveData.value?.run {
                    onPlayerStatsResourceUpdated(this, it)
                }
            }
        } ?: Diagnostics.w(TAG, "torq update with null player stats body")
    }

    /**
     * Null plays are only logged and processing continues. The plays list is then replaced with an
     * empty list, clearing any earlier plays.
     */
    fun onTorqSetState(setState: TorqPlaysTopicSetState) {
        setState.body?.plays?: Diagnostics.w(TAG, "setState with null plays")
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
        gameData?.let {
            if (it.scoring == null) {
                it.scoring = PrimpyGameDetailsScoring()
            }
            it.scoring?.plays = setState.body?.plays ?: arrayListOf()
            rebuildPlaysPayload(it)
        }
    }

    /**
     * Merges plays by id. indexOfFirst returns -1 for an unseen id, which appends the play;
     * otherwise the existing play updates itself in place. The plays payload is rebuilt once after
     * the whole batch.
     */
    fun onTorqUpdate(playsTopicUpdate: TorqPlaysTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        playsTopicUpdate.body?.also { plays ->
            gameData?.let { game ->
                if (game.scoring == null) {
                    game.scoring = PrimpyGameDetailsScoring()
                }

                if (game.scoring!!.plays == null) {
                    game.scoring!!.plays = arrayListOf()
                }

                val currentPlays = game.scoring!!.plays!!

                plays.forEach { updatedPlay ->
                    val playIndex = currentPlays.indexOfFirst { it?.id == updatedPlay.id }
                    if (playIndex == -1) {
                        currentPlays.add(updatedPlay)
                    } else {
                        currentPlays[playIndex]?.onTorqUpdate(updatedPlay)
                    }
                }
                rebuildPlaysPayload(game)
            }
        } ?: Diagnostics.w(TAG, "torq update with null plays body")
    }

    /**
     * Team and player stat changes both lead only to a box score rebuild.
     */
    private fun onTeamStatsResourceUpdated(updatedGameStateModel: GameTrackerHockeyGameStateModel, latestGameData: GameData) {
        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)
    }

    private fun onPlayerStatsResourceUpdated(updatedGameStateModel: GameTrackerHockeyGameStateModel, latestGameData: GameData) {
        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)
    }

    /**
     * Runs only while the meta gameStatus is 2 and the scoring status carries three-star data. It
     * flattens every team's players into one list, with filterIsInstance dropping nulls, so the
     * builder can match stars against players of both teams. For example, two teams with 20 and 21
     * players give it 41 candidates.
     */
    private fun updateTopPerformers(latestGameData: GameData) {
        gameMetaModel?.let {
            if (it.gameStatus == 2) {

                latestGameData.scoring?.gameStatus?.threeStars?.let { stars ->

                    val allPlayers = mutableListOf<Player>()
                    latestGameData.scoring?.playerStats?.let {
                        it.forEach { teamsStats ->
                            teamsStats.players?.filterIsInstance<Player>()?.let {
                                allPlayers.addAll(it)
                            }
                        }
                    }

                    val threeStars = HockeyThreeStarsBuilder.build(leagueId, stars, allPlayers)
                    hockeyThreeStars = threeStars
                }
            }
        }
    }

    /**
     * Posts only when meta is set and the state model has a non-null period. The period value
     * itself is ignored and only acts as a condition; the payload is built from meta and the raw
     * game data.
     */
    private fun rebuildBoxScorePayload(updatedGameStateModel: GameTrackerHockeyGameStateModel?, latestGameData: GameData) {
        SafeLet.safeLet(gameMetaModel, updatedGameStateModel?.period) { baseGameMetaModel, _ ->
            _boxScoreLiveData.postValue(BoxScorePayload.build(baseGameMetaModel, latestGameData))
        }
    }

    /**
     * Needs both a plays list and meta; an empty list still posts a payload.
     */
    private fun rebuildPlaysPayload(latestGameData: GameData) {
        val plays = latestGameData.scoring?.plays
        val gameMeta = gameMetaModel
        if (plays != null && gameMeta != null) {
            _playsLiveData.postValue(HockeyPlaysPayload.build(plays, gameMeta))
        }
    }

    /**
     * Posts asynchronously, so _gameStateLiveData.value may not yet reflect this state when read
     * right after.
     */
    private fun updateGameState(gameData: GameData) {
        // Nothing is posted while gameMetaModel is not set.
        gameMetaModel?.let {
            _gameStateLiveData.postValue(GameTrackerHockeyGameStateModel(gameData, it))
        }
    }

    /**
     * The flag is stored first so later rebuilds from the mediator sources keep it. The HUD is
     * reposted at once only if meta and the current state value both exist; otherwise the change
     * applies on the next rebuild.
     */
    fun updateSportslineHudVisibility(isVisible: Boolean) {
        isSportslineDisplayed = isVisible
        SafeLet.safeLet(gameMetaModel, _gameStateLiveData.value) { gameMeta, gameState ->
            hudModel.postValue(HudModel(HockeyHudModelBuilder(gameMetaModel = gameMeta, gameState = gameState, isSportslineDisplayed = isVisible)))
        }
    }
}

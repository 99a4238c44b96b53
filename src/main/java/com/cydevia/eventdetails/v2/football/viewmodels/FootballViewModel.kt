/*
 * Keeps the inherited gameData in step with live football data and republishes derived models
 * through LiveData for the game-details screens. Full scoreboard data rebuilds the game state,
 * line score, box score, title and top performers. Per-topic set-state and update messages cover
 * team stats, player stats, scores, drives and plays: set-states mostly replace a topic's list,
 * while updates merge entries by id, updating matches in place and appending new ones. After each
 * change, the matching payloads are rebuilt, and most rebuilds need gameMetaModel. Stats changes
 * only reach the UI once footballGameStateLiveData holds a model, so scoreboard data must arrive
 * before stats can show.
 */
package com.cydevia.eventdetails.v2.football.viewmodels

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.football.ui.model.FootballTopPerformerStatsModel
import com.cydevia.eventdetails.v2.football.ui.model.GameTrackerFootballGameStateModel
import com.cydevia.eventdetails.v2.game.model.Drive
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.PrimpyGameDetailsScoring
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore
import com.cydevia.eventdetails.v2.game.model.torq.TorqDrivesTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqDrivesTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqScoresTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqScoresTopicUpdate
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.football.model.ui.FootballHudModelBuilder
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.utils.SafeLet

/**
 * Declares no game data of its own; every handler reads and mutates the gameData, gameMetaModel,
 * leagueId and lastTorqMessageReceivedMilli it inherits.
 */
class FootballViewModel : GameDetailsViewModel() {
    //track the visibility of the sportsline section,
    //it is passed on to the HUD builder
    private var isSportslineDisplayed: Boolean = false

    /**
     * Within this class it is written only by onScoreboardResourceUpdated, through postValue; the
     * stats handlers and the HUD rebuild from whatever value it currently holds, and do nothing
     * while it is still empty.
     */
    var footballGameStateLiveData = MutableLiveData<GameTrackerFootballGameStateModel>()
    /**
     * Exposed read-only as topPerformerPlayerStatsLiveData; refreshed from scoring.playerStats on
     * full game data and on player-stats messages.
     */
    private var footballTeamStatsLiveData = MutableLiveData<FootballTopPerformerStatsModel>()
    /**
     * Posted only when gameMetaModel exists and the game state model has a non-null quarter.
     */
    var footballBoxScoreLiveData = MutableLiveData<BoxScorePayload>()
    /**
     * Plays tab data.
     */
    var footballPlaysLiveData = MutableLiveData<PlaysPayload>()
    /**
     * Holds per-team period scores; it is only posted when the scoring data carries a gameStatus.
     */
    val lineScoreLiveData = MutableLiveData<LineScorePayload>()
    /**
     * sets the larger title within the live game center
     */
    var titleLiveData = MutableLiveData<CharSequence>()

    /**
     * Emits only after both the game meta and the game state sources have delivered a value;
     * either source changing alone rebuilds from the other's current value.
     */
    val hudLiveData = MediatorLiveData<HudModel>()

    init {
        // The non-null assertion on gameMeta throws if the meta source ever emits null while a
        // game state is already held.
        hudLiveData.addSource(gameMetaLiveData) { gameMeta ->
            footballGameStateLiveData.value?.also {
                hudLiveData.value = HudModel(FootballHudModelBuilder(
                        gameMeta!!, it, isSportslineDisplayed))
            }
        }
        // Uses the current isSportslineDisplayed flag, so a later visibility change is carried
        // into every rebuild triggered from here.
        hudLiveData.addSource(footballGameStateLiveData) { gameState ->
            gameMetaLiveData.value?.also {
                hudLiveData.value = HudModel(FootballHudModelBuilder(
                        it, gameState!!, isSportslineDisplayed))
            }
        }
    }

    /**
     * like an update on the scoreboard resource
     */
    override fun gameDataUpdated(updatedGameData: GameData) {
        // The base update runs first; everything below reads the gameMetaModel and leagueId as
        // they stand after it.
        super.gameDataUpdated(updatedGameData)

        // The fresh game state model is passed on directly, because the posted value is not yet
        // readable from footballGameStateLiveData at this point.
        val model = onScoreboardResourceUpdated(updatedGameData)
        rebuildBoxScorePayload(model, updatedGameData)
        // Without game meta, the title, top performers and plays payload are skipped, while the
        // game state, line score and box score steps above still run.
        gameMetaModel?.also { gameMetaModel ->
            titleLiveData.postValue(buildHeaderTitle(gameMetaModel))
            footballTeamStatsLiveData.postValue(FootballTopPerformerStatsModel.build(updatedGameData.scoring?.playerStats, gameMetaModel))
            rebuildPlaysPayload(gameMetaModel, updatedGameData)
        }
    }

    companion object {
        private const val TAG = "FootballViewModel"
    }

    /**
     * Narrows the base contract to the football state stream, so base-class observers receive the
     * same models posted here.
     */
    public override val gameStateLiveData: LiveData<out GameStateModel?>
        get() = footballGameStateLiveData

    override val topPerformerPlayerStatsLiveData: LiveData<out TopPerformerPlayerStatsModel?>
        get() = footballTeamStatsLiveData

    public override fun onTorqSetState(torqScoreboardBodyGame: TorqScoreboardBodyGame) {
        // The base handler runs first; the game state is then rebuilt from whatever gameData holds
        // afterwards, and nothing is rebuilt if gameData is still null.
        super.onTorqSetState(torqScoreboardBodyGame)
        gameData?.also {
            onScoreboardResourceUpdated(it)
        }
    }

    public override fun onTorqUpdate(scoreboardUpdate: TorqScoreboardTopicUpdate): Boolean {
        // Returns the base result unchanged, and rebuilds the game state only when the base
        // reports that it applied the update.
        if (super.onTorqUpdate(scoreboardUpdate)) {
            gameData?.also {
                onScoreboardResourceUpdated(it)
            }
            return true
        }
        return false
    }

    fun onTorqSetState(setState: TorqTeamStatsTopicSetState) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        val teamStats = setState.body?.ts
        // An empty list also returns early, so a set-state cannot clear stats that are already
        // held.
        if (teamStats == null || teamStats.isNullOrEmpty()) {
            //there is no data here so we can't update anything
            Diagnostics.w(TAG, "torq update with no team stats")
            return
        }

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            // Replaces the whole team-stats list; only the box score is rebuilt from it.
            it.scoring!!.teamStats = teamStats
            footballGameStateLiveData.value?.also { model ->
                onTeamStatsResourceUpdated(model, it)
            }
        }

    }

    fun onTorqUpdate(updatedStats: TorqTeamStatsTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        // This returns after the timestamp has been refreshed, so empty messages still count as
        // received.
        if (updatedStats.body.isNullOrEmpty()) {
            //there is no data here so we can't update anything
            Diagnostics.w(TAG, "torq update with no team stats")
            return
        }

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            if (it.scoring!!.teamStats == null) it.scoring!!.teamStats = ArrayList<PrimpyTeamStat>()
            // Merges by id with a linear search; e.g. held ids [a, b] plus update [b, c] merges b
            // in place and appends c, giving [a, b, c].
            for (stats in updatedStats.body) {
                var update: PrimpyTeamStat? = null
                for (stat in it.scoring!!.teamStats!!) {
                    if (stat.id.equals(stats.id)) {
                        update = stat
                        break
                    }
                }
                if (update == null) {
                    it.scoring!!.teamStats!!.add(stats)
                } else {
                    update.onTorqUpdate(stats)
                }
                // The box score is rebuilt once per entry in the update, not once per message.
                footballGameStateLiveData.value?.also { model ->
                    onTeamStatsResourceUpdated(model, it)
                }
            }
        }

    }

    fun onTorqSetState(setState: TorqPlayerStatsTopicSetState) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        val body = setState.body
        if (body == null) {
            //there is no data here so we can't update anything
            Diagnostics.w(TAG, "torq update with null player stats body")
            return
        }

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            if (it.scoring!!.playerStats == null) it.scoring!!.playerStats = ArrayList<PrimpyTeamPlayersStats>()
            // A null ps keeps the existing list, or the empty list created just above; a non-null
            // ps replaces the list with its null entries removed.
            body.ps?.let { setStateStats ->
                it.scoring!!.playerStats = ArrayList(setStateStats.filterNotNull())
            }
            footballGameStateLiveData.value?.also { model ->
                onPlayerStatsResourceUpdated(model, it)
            }
        }

    }

    fun onTorqUpdate(updatedStats: TorqPlayerStatsTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        if (updatedStats.body == null) {
            //there is no data here so we can't update anything
            Diagnostics.w(TAG, "torq update with null player stats body")
            return
        }

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            if (it.scoring!!.playerStats == null) it.scoring!!.playerStats = ArrayList<PrimpyTeamPlayersStats>()
            val playerStats = it.scoring!!.playerStats!!
            // Null entries in the update are skipped entirely; matched players are merged using
            // the inherited leagueId.
            for (stats in updatedStats.body) {
                var update: PrimpyTeamPlayersStats? = null
                for (stat in playerStats) {
                    if (stats?.id.equals(stat.id)) {
                        update = stat
                        break
                    }
                }
                if (stats != null) {
                    if (update == null) {
                        playerStats.add(stats)
                    } else {
                        update.onTorqUpdate(leagueId, stats)
                    }
                }
            }
            // Rebuilds the top performers and then the box score, once per message.
            footballGameStateLiveData.value?.also { model ->
                onPlayerStatsResourceUpdated(model, it)
            }
        }
    }

    fun onTorqSetState(torqScoreSetState: TorqScoresTopicSetState) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            // A missing body or scores list clears the stored scores to an empty list rather than
            // keeping the old ones.
            it.scoring!!.scores = torqScoreSetState.body?.scores ?: ArrayList<PrimpyScore>()
            gameMetaModel?.let { model ->
                rebuildPlaysPayload(model, it)
            }
        }
    }

    fun onTorqUpdate(scoringPlaysUpdate: TorqScoresTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            if (it.scoring!!.scores == null) it.scoring!!.scores = ArrayList<PrimpyScore>()
            val scores = it.scoring!!.scores!!
            // A null body merges nothing, but the plays payload is still rebuilt and the timestamp
            // is still refreshed.
            scoringPlaysUpdate.body?.let { body ->
                for (play in body) {
                    var update: PrimpyScore? = null
                    for (existingPlay in scores) {
                        if (existingPlay?.id.equals(play.id)) {
                            update = existingPlay
                            break
                        }
                    }
                    if (update == null) {
                        scores.add(play)
                    } else {
                        update.onTorqUpdate(play)
                    }
                }
            }
            gameMetaModel?.let { model ->
                rebuildPlaysPayload(model, it)
            }
        }
    }

    fun onTorqSetState(setState: TorqDrivesTopicSetState) {
        // Only logs; processing continues, and below this the drives are cleared to an empty list.
        if (setState.body?.drives == null) {
            Diagnostics.w(TAG, "setState with null drives")
        }

        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            // Replaces the drives wholesale; the plays payload is the only output affected.
            it.scoring!!.drives = setState.body?.drives ?: ArrayList<Drive>()
            gameMetaModel?.let { model ->
                rebuildPlaysPayload(model, it)
            }
        }
    }

    fun onTorqUpdate(drivesUpdate: TorqDrivesTopicUpdate) {
        // This returns before the timestamp is stamped, so a null-body drives update does not
        // count as a received message.
        if (drivesUpdate.body == null) {
            Diagnostics.w(TAG, "torq update with null drives body")
            return
        }

        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            if (it.scoring!!.drives == null) it.scoring!!.drives = ArrayList<Drive>()
            val drives = it.scoring!!.drives!!
            for (drive in drivesUpdate.body) {
                var index = -1
                for (i in drives.indices) {
                    // Locates the drive's slot by id; if the matching slot holds null, nothing is
                    // merged and nothing is appended.
                    if (drives[i]?.id.equals(drive.id)) {
                        index = i
                        break
                    }
                }
                if (index == -1) {
                    drives.add(drive)
                } else {
                    val update = drives[index]
                    update?.onTorqUpdate(drive)
                }
            }
            gameMetaModel?.let { model ->
                rebuildPlaysPayload(model, it)
            }
        }
    }

    fun onTorqSetState(setState: TorqPlaysTopicSetState) {
        // Same pattern as drives: logs a warning, then stores an empty list when plays are
        // missing.
        if (setState.body?.plays == null) {
            Diagnostics.w(TAG, "setState with null plays")
        }

        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            it.scoring!!.plays = setState.body?.plays ?: ArrayList<Play>()
            gameMetaModel?.also { model ->
                rebuildPlaysPayload(model, it)
            }
        }
    }

    fun onTorqUpdate(playsTopicUpdate: TorqPlaysTopicUpdate) {
        // Like drives, a null body exits before lastTorqMessageReceivedMilli is refreshed.
        if (playsTopicUpdate.body == null) {
            Diagnostics.w(TAG, "torq update with null plays body")
            return
        }

        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also {
            if (it.scoring == null) it.scoring = PrimpyGameDetailsScoring()
            if (it.scoring!!.plays == null) it.scoring!!.plays = ArrayList<Play>()
            val plays = it.scoring!!.plays!!
            // Merges plays by id: existing ones are updated in place and unknown ids are appended,
            // so arrival order decides list order.
            for (play in playsTopicUpdate.body) {
                var index = -1
                for (i in plays.indices) {
                    if (plays[i]?.id.equals(play.id)) {
                        index = i
                        break
                    }
                }
                if (index == -1) {
                    plays.add(play)
                } else {
                    val update = plays[index]
                    update?.onTorqUpdate(play)
                }
            }
            gameMetaModel?.also { model ->
                rebuildPlaysPayload(model, it)
            }
        }

    }

    /**
     * @return the new game model crafted from the scoreboard response
     */
    private fun onScoreboardResourceUpdated(latestGameData: GameData): GameTrackerFootballGameStateModel {

        // Built from gameMetaModel as it stands now, which may still be null, and posted on every
        // call.
        val updatedGameStateModel = GameTrackerFootballGameStateModel(
                gameMetaModel,
                latestGameData)

        footballGameStateLiveData.postValue(updatedGameStateModel)

        // The period count is the larger of the current quarter and the league's regulation count:
        // with a regulation count of 4, quarter 2 gives 4 columns and quarter 5 gives 5. A null
        // quarter counts as 0, and missing team scores become an empty map with a total of "0".
        latestGameData.scoring?.gameStatus?.let {gameStatus->
            lineScoreLiveData.postValue(LineScorePayload(
                    Math.max(updatedGameStateModel.quarter?.toInt() ?: 0, Constants.getRegulationPeriodsByLeague(leagueId)),
                    LineScorePayload.TeamLineScore(gameStatus.awayScore?.quarters ?: HashMap(), gameStatus.awayScore?.total ?: "0"),
                    LineScorePayload.TeamLineScore(gameStatus.homeScore?.quarters ?: HashMap(), gameStatus.homeScore?.total ?: "0")
            )
            )
        }

        return updatedGameStateModel
    }

    /**
     * Team stats only feed the box score, so this delegates without touching top performers.
     */
    private fun onTeamStatsResourceUpdated(updatedGameStateModel: GameTrackerFootballGameStateModel, latestGameData: GameData) {

        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)
    }


    /**
     * Player stats feed both the top performers and the box score; the top performers update is
     * skipped when gameMetaModel is null.
     */
    private fun onPlayerStatsResourceUpdated(updatedGameStateModel: GameTrackerFootballGameStateModel, latestGameData: GameData) {
        gameMetaModel?.also { gameMetaModel ->
            footballTeamStatsLiveData.postValue(FootballTopPerformerStatsModel.build(latestGameData.scoring?.playerStats, gameMetaModel))
        }
        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)
    }

    private fun rebuildBoxScorePayload(updatedGameStateModel: GameTrackerFootballGameStateModel, latestGameData: GameData) {
        gameMetaModel?.also { gameMetaModel ->
            if (updatedGameStateModel.quarter != null) {
                footballBoxScoreLiveData.postValue(BoxScorePayload.build(gameMetaModel, latestGameData))
            }
        }
    }

    /**
     * Updates the livedata with an updated plays payload.
     * Which is _basically just a wrapper of PrimpyGameDetailsScoring_
     *
     * @param gameMetaModel a default game meta model from the Base class
     * @param latestGameData the game data object to pull plays, drives, and scores from.
     */
    private fun rebuildPlaysPayload(gameMetaModel: GameTrackerMetaModel, latestGameData: GameData) {
        // Each check is true when scoring, the list or its contents are missing. The method
        // returns only if all three lists are empty; e.g. no scores or drives but one play still
        // posts. When it returns, the last posted payload stays in place.
        if (latestGameData.scoring?.scores?.isNullOrEmpty() != false
                && latestGameData.scoring?.plays?.isNullOrEmpty() != false
                && latestGameData.scoring?.drives?.isNullOrEmpty() != false) {
            //there's no data yet to create a good plays view model.
            return
        }
        //the plays payload is a thin wrapper on top of scoring
        footballPlaysLiveData.postValue(PlaysPayload.build(
                gameMetaModel,
                latestGameData.scoring))
    }

    /**
     * stores the sportsline visibility and rebuilds the HUD with it
     * when game meta and game state are both available.
     */
    fun updateSportslineHudVisibility(isVisible: Boolean) {
        // Stored first, so later mediator rebuilds in init also pick up the new visibility.
        isSportslineDisplayed = isVisible

        // Uses postValue, so it may be called off the main thread; if the meta model or the game
        // state is missing, only the flag is stored.
        SafeLet.safeLet(gameMetaModel, footballGameStateLiveData.value) { gameMeta, gameState ->
            hudLiveData.postValue(
                    HudModel(FootballHudModelBuilder(gameMeta, gameState, isVisible))
            )
        }
    }
}

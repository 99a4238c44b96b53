/*
 * Keeps the baseball game-details screen's observable state in step with game data. That data
 * arrives either as a full GameData refresh or as per-topic Torq set-state and update messages.
 * Each Torq handler creates any missing nested scoring containers, replaces or merges its topic
 * into the shared gameData, then calls a private resource-updated method. Those methods rebuild
 * and post the game state, line score, plays, box score, top performers and pitchers of record.
 * The Torq handlers leave gameData untouched while it is null, and most rebuilds are skipped while
 * gameMetaModel is null. The HUD is a mediator that recombines meta and game state whenever either
 * one changes.
 */
package com.cydevia.eventdetails.v2.baseball.viewmodels

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.baseball.BaseBaseballGameStateModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScores
import com.cydevia.eventdetails.v2.baseball.boxscore.model.PrimpyBoxScoresGameData
import com.cydevia.eventdetails.v2.baseball.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.baseball.pitchersofrecord.PitcherOfRecordBuilder
import com.cydevia.eventdetails.v2.baseball.pitchersofrecord.model.PitcherOfRecordModel
import com.cydevia.eventdetails.v2.baseball.stats.viewmodels.BaseballStatsPayload
import com.cydevia.eventdetails.v2.baseball.ui.model.BaseballTopPerformerStatsModel
import com.cydevia.eventdetails.v2.baseball.ui.model.GameTrackerBaseballGameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.PrimpyGameDetailsScoring
import com.cydevia.eventdetails.v2.game.model.torq.TorqBoxScoreTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqBoxScoresTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayObjectTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqRosterTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqRostersTopicSetState
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.hud.baseball.model.ui.BaseballHudModelBuilder
import com.cydevia.hud.common.model.HudModel
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.utils.SafeLet.Companion.safeLet

class BaseballViewModel : GameDetailsViewModel() {

    /**
     * Combined HUD output. It is rebuilt from gameMetaLiveData and baseballGameStateModelLiveData
     * through the two sources added in init, and is also posted directly by
     * updateSportslineHudVisibility. As with any MediatorLiveData, its sources are only observed
     * while it has an active observer.
     */
    var hudModel = MediatorLiveData<HudModel>()
    private var baseballTopPerformerStatsLiveData = MutableLiveData<BaseballTopPerformerStatsModel>()
    var baseballGameStateModelLiveData = MutableLiveData<GameTrackerBaseballGameStateModel>()
    var baseballPlaysLiveData = MutableLiveData<PlaysPayload>()
    var baseballBoxScoreLiveData = MutableLiveData<BoxScorePayload>()
    val lineScoreLiveData = MutableLiveData<LineScorePayload>()
    var titleLiveData = MutableLiveData<CharSequence?>()
    /**
     * Only written by rebuildPitchersOfRecord, and only for game status 2; it is a plain field,
     * not LiveData, so readers see no change notification and get null until that status is
     * reached.
     */
    var baseballPitcherOfRecord: PitcherOfRecordModel? = null
    /**
     * Set by setBaseballStatsPayload; stays null until then and is passed as-is into every box
     * score build.
     */
    private var baseballStatsPayload: BaseballStatsPayload? = null
    /**
     * Read each time a mediator source rebuilds the HUD, so a change made by
     * updateSportslineHudVisibility also carries into later meta or game-state updates.
     */
    private var isSportslineDisplayed = false

    init {
        // The HUD needs both inputs, so a meta change only rebuilds it once a game state has
        // already been delivered; a null meta is ignored rather than clearing the HUD.
        hudModel.addSource(gameMetaLiveData) { baseGameMetaModel ->
            baseGameMetaModel ?: return@addSource
            baseballGameStateModelLiveData.value?.let { gameStateModel ->
                hudModel.value = HudModel(
                    BaseballHudModelBuilder(
                        baseGameMetaModel,
                        gameStateModel,
                        isSportslineDisplayed
                    )
                )
            }
        }

        // Mirror of the meta source: a new game state only rebuilds the HUD if meta is already
        // present. Both sources run on the main thread, which is why setting value directly here
        // is allowed.
        hudModel.addSource(baseballGameStateModelLiveData) { gameStateModel ->
            gameMetaLiveData.value?.let { gameMetaModel ->
                hudModel.value = HudModel(
                    BaseballHudModelBuilder(
                        gameMetaModel,
                        gameStateModel,
                        isSportslineDisplayed
                    )
                )
            }

        }
    }

    companion object {
        private val TAG = "BaseballViewModel"
    }

    /**
     * The base class only sees read-only LiveData; the mutable baseball-specific holders stay
     * writable here.
     */
    override val gameStateLiveData: LiveData<out GameStateModel> get() = baseballGameStateModelLiveData
    override val topPerformerPlayerStatsLiveData: LiveData<out TopPerformerPlayerStatsModel> get() = baseballTopPerformerStatsLiveData

    /**
     * Handles a full refresh. The game state returned by onScoreboardResourceUpdated is used
     * directly, because its postValue has not yet reached baseballGameStateModelLiveData.value at
     * this point.
     */
    override fun gameDataUpdated(updatedGameData: GameData) {
        super.gameDataUpdated(updatedGameData)

        // fromTorq is false so the box score is not built inside the call; it is built once below,
        // only when both meta and state exist.
        val gameStateModel = onScoreboardResourceUpdated(updatedGameData, false)
        // Plays are posted even when gameMetaModel is null, since onPlaysResourceUpdated does not
        // depend on it.
        onPlaysResourceUpdated(updatedGameData)

        safeLet(gameMetaModel, gameStateModel) { baseballGameMetaModel, baseballGameStateModel ->
            rebuildBoxScorePayload(baseballGameStateModel, updatedGameData)
            titleLiveData.postValue(buildHeaderTitle(baseballGameMetaModel))

            baseballTopPerformerStatsLiveData.postValue(
                BaseballTopPerformerStatsModel.build(updatedGameData.scoring?.playerStats, baseballGameMetaModel)
            )

            rebuildPitchersOfRecord(baseballGameStateModel, baseballGameMetaModel, updatedGameData)
        }

    }

    /**
     * Full scoreboard snapshot from Torq. Only the game state, line score and box score are
     * rebuilt here; pitchers of record are not.
     */
    override fun onTorqSetState(torqScoreboardBodyGame: TorqScoreboardBodyGame) {
        super.onTorqSetState(torqScoreboardBodyGame)
        this.gameData?.let {
            onScoreboardResourceUpdated(it, true)
        }
    }

    override fun onTorqUpdate(scoreboardUpdate: TorqScoreboardTopicUpdate): Boolean {
        // The result of the base call decides everything: when it reports no change, nothing is
        // rebuilt and false is passed back to the caller.
        if (super.onTorqUpdate(scoreboardUpdate)) {

            this.gameData?.let {
                val gameStateModel = onScoreboardResourceUpdated(it, true)
                safeLet(gameMetaModel, gameStateModel) { baseballGameMetaModel, baseballGameStateModel ->
                    rebuildPitchersOfRecord(baseballGameStateModel, baseballGameMetaModel, it)
                }
            }

            return true
        } else {
            return false
        }
    }

    /**
     * This set-state always resets plays to an empty list and posts an empty PlaysPayload; nothing
     * from setState is copied into gameData.
     */
    fun onTorqSetState(setState: TorqPlayObjectTopicSetState) {
        // SystemClock.elapsedRealtime is a monotonic time since boot, so the timestamp is
        // unaffected by wall-clock changes. It is recorded even when gameData is null.
        this.lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        this.gameData?.let { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }
            gameData.scoring!!.plays = ArrayList()

            onPlaysResourceUpdated(gameData)
        }
    }

    /**
     * A null plays body is only logged, not rejected: the stored plays are then replaced with an
     * empty list.
     */
    fun onTorqSetState(setState: TorqPlaysTopicSetState) {
        if (setState.body?.plays == null) {
            Diagnostics.w(TAG, "setState with null plays")
        }

        this.lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        this.gameData?.let { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }
            gameData.scoring!!.plays = setState.body?.plays ?: ArrayList()

            onPlaysResourceUpdated(gameData)
        }
    }

    /**
     * Merges plays by id. Each incoming play replaces a stored play with the same id in place, or
     * is appended. Example: stored ids [a, b] and update [b', c] give [a, b', c]. A repeated id
     * within one update ends as its last copy.
     */
    fun onTorqUpdate(scoreboardUpdate: TorqPlaysTopicUpdate) {

        val body = scoreboardUpdate.body
        if (body == null) {
            Diagnostics.w(TAG, "torq update with null play body")
            return
        }

        // Unlike the set-state handlers, the timestamp is only refreshed after the body has passed
        // the null check.
        this.lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        this.gameData?.let { gameData ->

            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }
            if (gameData.scoring!!.plays == null) {
                gameData.scoring!!.plays = ArrayList()
            }
            val plays = gameData.scoring!!.plays!!

            body.forEach { freshPlay ->

                val index = plays.indexOfFirst { play ->
                    play?.id == freshPlay.id
                }

                if (index == -1) {
                    plays.add(freshPlay)
                } else {
                    plays[index] = freshPlay
                }
            }

            onPlaysResourceUpdated(gameData)
        }
    }

    /**
     * Replaces the stored box score game data wholesale, which may leave it null if the body has
     * none. The rebuild is skipped until a game state has been delivered to the LiveData.
     */
    fun onTorqSetState(setState: TorqBoxScoreTopicSetState) {
        this.gameData?.let { gameData ->
            if (gameData.scoring == null)
                gameData.scoring = PrimpyGameDetailsScoring()
            if (gameData.scoring!!.boxscores == null)
                gameData.scoring!!.boxscores = PrimpyBoxScores()

            gameData.scoring!!.boxscores!!.boxScoreGameData = setState.body?.gameData

            (baseballGameStateModelLiveData.value)?.let {
                onBoxScoresResourceUpdated(it, gameData)
            }
        }
    }

    /**
     * A null body returns early without touching the stored rosters; otherwise the body's roster
     * list replaces them.
     */
    fun onTorqSetState(setState: TorqRostersTopicSetState) {
        val body = setState.body
        if (body == null) {
            Diagnostics.w(TAG, "setState with null rosters")
            return
        }
        this.gameData?.let { gameData ->
            if (gameData.scoring == null)
                gameData.scoring = PrimpyGameDetailsScoring()
            if (gameData.scoring!!.rosters == null)
                gameData.scoring!!.rosters = ArrayList()

            gameData.scoring!!.rosters = body.rosters

            onRostersResourceUpdated(gameData)
        }
    }

    /**
     * Merges rosters by id and only rebuilds when something changed. shouldUpdate becomes true if
     * containers had to be created, a new roster was appended, or an existing roster's
     * onTorqUpdate returned true.
     */
    fun onTorqUpdate(rosterUpdate: TorqRosterTopicUpdate) {
        val body = rosterUpdate.body
        if (body == null) {
            Diagnostics.w(TAG, "torq update with null roster body")
            return
        }

        this.gameData?.let { gameData ->
            var shouldUpdate = false
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
                shouldUpdate = true
            }
            if (gameData.scoring!!.rosters == null) {
                gameData.scoring!!.rosters = ArrayList()
                shouldUpdate = true
            }

            body.forEach { freshRoster ->
                val localRoster = gameData.scoring!!.rosters!!.firstOrNull { localRoster ->
                    localRoster.id == freshRoster.id
                }

                if (localRoster == null) {
                    gameData.scoring!!.rosters!!.add(freshRoster)
                    shouldUpdate = true
                } else {
                    // The merge call is made before the OR, so every existing roster is merged
                    // even after shouldUpdate is already true; folding the call into the OR would
                    // skip merges through short-circuiting.
                    val freshDataDifferent = localRoster.onTorqUpdate(freshRoster)
                    shouldUpdate = shouldUpdate || freshDataDifferent
                }
            }

            if (shouldUpdate) {
                onRostersResourceUpdated(gameData)
            } else {
                Diagnostics.i(TAG, "Uninteresting change to roster topic ignored!")
            }
        }
    }

    /**
     * Only the nested game data of the update is used. Missing containers are created empty so the
     * merge always has a target, then the box score and pitchers of record are rebuilt from the
     * result.
     */
    fun onTorqUpdate(boxScoreUpdate: TorqBoxScoresTopicUpdate) {
        val body = boxScoreUpdate.body?.game?.gameData
        if (body == null) {
            Diagnostics.w(TAG, "torq update with null boxscore body")
            return
        }

        this.gameData?.let { gameData ->

            if (gameData.scoring == null)
                gameData.scoring = PrimpyGameDetailsScoring()
            if (gameData.scoring!!.boxscores == null)
                gameData.scoring!!.boxscores = PrimpyBoxScores()
            if (gameData.scoring!!.boxscores!!.boxScoreGameData == null)
                gameData.scoring!!.boxscores!!.boxScoreGameData = PrimpyBoxScoresGameData()

            gameData.scoring!!.boxscores!!.boxScoreGameData!!.onTorqUpdate(body)
            (baseballGameStateModelLiveData.value)?.let {
                onBoxScoresResourceUpdated(it, gameData)
            }
        }
    }

    /**
     * The stored list becomes a fresh mutable ArrayList of the non-null entries, so later updates
     * can append to it. If ps is null, whatever list is already stored is kept.
     */
    fun onTorqSetState(setState: TorqPlayerStatsTopicSetState) {
        val body = setState.body
        if (body == null) {
            Diagnostics.w(TAG, "torq update with null player stats body")
            return
        }

        this.gameData?.let { gameData ->

            if (gameData.scoring == null)
                gameData.scoring = PrimpyGameDetailsScoring()
            if (gameData.scoring!!.playerStats == null)
                gameData.scoring!!.playerStats = ArrayList()

            body.ps?.let {
                gameData.scoring!!.playerStats = ArrayList(it.filterNotNull())
            }

            (baseballGameStateModelLiveData.value)?.let {
                onPlayerStatsResourceUpdated(it, gameData)
            }
        }
    }

    /**
     * Merges player stats by id; existing entries are updated in place with the inherited
     * leagueId, new ones are appended, and the outputs are rebuilt once after the whole loop.
     */
    fun onTorqUpdate(updatedStats: TorqPlayerStatsTopicUpdate) {
        val body = updatedStats.body
        if (body == null) {
            Diagnostics.w(TAG, "torq update with null player stats body")
            return
        }

        this.gameData?.let { gameData ->

            if (gameData.scoring == null)
                gameData.scoring = PrimpyGameDetailsScoring()
            if (gameData.scoring!!.playerStats == null)
                gameData.scoring!!.playerStats = ArrayList()

            for (freshStats in body) {
                val localStats =
                    gameData.scoring!!.playerStats!!.firstOrNull { it.id == freshStats?.id }

                // Null entries are skipped here, after the lookup has already run.
                if (freshStats == null)
                    continue
                else if (localStats == null)
                    gameData.scoring!!.playerStats!!.add(freshStats)
                else
                    localStats.onTorqUpdate(leagueId, freshStats)
            }
            (baseballGameStateModelLiveData.value)?.let {
                onPlayerStatsResourceUpdated(it, gameData)
            }

        }
    }

    /**
     * An empty or null team stats list is rejected, so a set-state can never clear stored team
     * stats; a non-empty one replaces them.
     */
    fun onTorqSetState(setState: TorqTeamStatsTopicSetState) {
        val body = setState.body
        if (body == null || body.ts.isNullOrEmpty()) {
            Diagnostics.w(TAG, "torq update with no team stats")
            return
        }

        this.gameData?.let { gameData ->
            if (gameData.scoring == null)
                gameData.scoring = PrimpyGameDetailsScoring()
            gameData.scoring!!.teamStats = body.ts

            (baseballGameStateModelLiveData.value)?.let {
                onTeamStatsResourceUpdated(it, gameData)
            }
        }
    }

    /**
     * Merges team stats by id, updating in place or appending.
     */
    fun onTorqUpdate(updatedStats: TorqTeamStatsTopicUpdate) {
        val body = updatedStats.body
        if (body.isNullOrEmpty()) {
            Diagnostics.w(TAG, "torq update with no team stats")
            return
        }

        this.gameData?.let { gameData ->
            if (gameData.scoring == null)
                gameData.scoring = PrimpyGameDetailsScoring()

            if (gameData.scoring!!.teamStats == null)
                gameData.scoring!!.teamStats = ArrayList()

            for (freshTeamStat in body) {
                val localTeamStats =
                    gameData.scoring!!.teamStats!!.firstOrNull { it.id == freshTeamStat.id }

                if (localTeamStats == null) {
                    gameData.scoring!!.teamStats!!.add(freshTeamStat)

                } else {
                    localTeamStats.onTorqUpdate(freshTeamStat)
                }
                (baseballGameStateModelLiveData.value)?.let {
                    onTeamStatsResourceUpdated(it, gameData)
                }
            }
        }
    }

    /**
     * Rebuilds the game state from the full game data and returns it, or returns null without
     * posting anything when gameMetaModel is null. Callers rely on the return value because the
     * posted value is not yet readable.
     */
    private fun onScoreboardResourceUpdated(
        latestGameData: GameData,
        fromTorq: Boolean
    ): BaseBaseballGameStateModel? {

        return gameMetaModel?.let { gameMetaModel ->
            val gameStateModel = GameTrackerBaseballGameStateModel(latestGameData, gameMetaModel)
            baseballGameStateModelLiveData.postValue(gameStateModel)


            // The line score is only posted when a game status exists. The column count is the
            // larger of the current inning (0 if unknown) and the regulation count, so extra
            // innings widen the table while a null inning falls back to regulation. Missing team
            // scores default to an empty innings map and "0" totals.
            latestGameData.scoring?.gameStatus?.let { gameStatus ->
                lineScoreLiveData.postValue(
                    LineScorePayload(
                        Math.max(
                            gameStateModel.inning ?: 0,
                            Constants.getRegulationPeriodsByLeague(3)
                        ),
                        LineScorePayload.TeamLineScore(
                            gameStatus.awayScore?.innings ?: HashMap(),
                            gameStatus.awayScore?.runs ?: "0",
                            gameStatus.awayScore?.hits ?: "0",
                            gameStatus.awayScore?.errors ?: "0"
                        ),
                        LineScorePayload.TeamLineScore(
                            gameStatus.homeScore?.innings ?: HashMap(),
                            gameStatus.homeScore?.runs ?: "0",
                            gameStatus.homeScore?.hits ?: "0",
                            gameStatus.homeScore?.errors ?: "0"
                        )
                    )
                )
            }

            // Torq callers get the box score rebuilt here; gameDataUpdated passes false and
            // rebuilds it itself.
            if (fromTorq) {
                rebuildBoxScorePayload(gameStateModel, latestGameData)
            }


            gameStateModel
        }
    }

    /**
     * Posts nothing when scoring or its plays list is null, so observers keep the previous
     * payload.
     */
    private fun onPlaysResourceUpdated(latestGameData: GameData) {
        latestGameData.scoring?.plays?.let { plays ->
            baseballPlaysLiveData.postValue(PlaysPayload(plays))
        }
    }

    /**
     * Box score data feeds both the box score and the pitcher lists used by pitchers of record, so
     * both are rebuilt.
     */
    private fun onBoxScoresResourceUpdated(
        updatedGameStateModel: BaseBaseballGameStateModel,
        latestGameData: GameData
    ) {
        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)

        gameMetaModel?.let { metaModel ->
            rebuildPitchersOfRecord(updatedGameStateModel, metaModel, latestGameData)
        }
    }

    /**
     * Player stats feed both the top performers and the box score; the box score is rebuilt even
     * when meta is null, though rebuildBoxScorePayload itself then does nothing.
     */
    private fun onPlayerStatsResourceUpdated(
        updatedGameStateModel: BaseBaseballGameStateModel,
        latestGameData: GameData
    ) {
        gameMetaModel?.let { gameMetaModel ->
            baseballTopPerformerStatsLiveData.postValue(
                BaseballTopPerformerStatsModel.build(
                    latestGameData.scoring?.playerStats,
                    gameMetaModel
                )
            )
        }

        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)
    }

    private fun onTeamStatsResourceUpdated(
        updatedGameStateModel: BaseBaseballGameStateModel,
        latestGameData: GameData
    ) {
        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)
    }

    /**
     * Builds a new game state from the whole game data and posts it. The box score is then built
     * from that fresh model, not from the LiveData, whose value postValue has not yet updated.
     */
    private fun onRostersResourceUpdated(
        latestGameData: GameData
    ) {
        this.gameMetaModel?.let { baseGameMetaModel ->
            val gameStateModel =
                GameTrackerBaseballGameStateModel(latestGameData, baseGameMetaModel)
            baseballGameStateModelLiveData.postValue(gameStateModel)

            rebuildBoxScorePayload(gameStateModel, latestGameData)
        }
    }

    /**
     * Every box score path ends here, which is why it needs meta and, through the condition below,
     * an inning or status 0. The stored stats payload is included even when null.
     */
    private fun rebuildBoxScorePayload(updatedGameStateModel: BaseBaseballGameStateModel, latestGameData: GameData) {
        this.gameMetaModel?.let {
            // box score is posted once an inning is set, or while the game status is 0
            if (updatedGameStateModel.inning != null || it.gameStatus == 0) {
                baseballBoxScoreLiveData.postValue(BoxScorePayload.build(it, updatedGameStateModel, latestGameData, baseballStatsPayload))
            }
        }
    }

    /**
     * Chooses each side's pitcher list by matching the winning and losing team ids against the
     * away and home team ids as strings. An id matching neither yields null. The builder's result
     * is stored in baseballPitcherOfRecord.
     */
    private fun rebuildPitchersOfRecord(
        updatedGameStateModel: BaseBaseballGameStateModel,
        gameMetaModel: GameTrackerMetaModel,
        gameData: GameData?
    ) {
        // pitchers of record are only built for game status 2
        if (gameMetaModel.gameStatus != 2) {
            return
        }

        val winningTeamId = updatedGameStateModel.winningTeamId
        val winningTeamPitchers =
            if (winningTeamId == gameMetaModel.awayTeam.id?.toString()) {
                gameData?.scoring?.boxscores?.boxScoreGameData?.awayTeam?.pitchers
            } else if (winningTeamId == gameMetaModel.homeTeam.id?.toString()) {
                gameData?.scoring?.boxscores?.boxScoreGameData?.homeTeam?.pitchers
            } else {
                null
            }

        val losingTeamId = updatedGameStateModel.losingTeamId
        val losingTeamPitchers =
            if (losingTeamId == gameMetaModel.homeTeam.id?.toString()) {
                gameData?.scoring?.boxscores?.boxScoreGameData?.homeTeam?.pitchers
            } else if (losingTeamId == gameMetaModel.awayTeam.id?.toString()) {
                gameData?.scoring?.boxscores?.boxScoreGameData?.awayTeam?.pitchers
            } else {
                null
            }

        baseballPitcherOfRecord =
            PitcherOfRecordBuilder.buildPitcherOfRecordPayload(
                3,
                gameData?.scoring?.gameStatus?.winningPitcher?.id,
                gameData?.scoring?.gameStatus?.losingPitcher?.id,
                gameData?.scoring?.gameStatus?.savingPitcher?.id,
                winningTeamPitchers,
                losingTeamPitchers
            )
    }

    /**
     * Stores the stats and rebuilds the box score at once when both a delivered game state and
     * gameData exist; otherwise the stats are used by the next rebuild.
     */
    fun setBaseballStatsPayload(stats: BaseballStatsPayload){
        this.baseballStatsPayload = stats
        safeLet(baseballGameStateModelLiveData.value, gameData) { gameState, gameData ->
            rebuildBoxScorePayload(gameState, gameData)
        }
    }

    /**
     * Stores the flag for later source-driven HUD rebuilds and, when meta and a delivered game
     * state exist, posts a HUD built with the new visibility straight away.
     */
    fun updateSportslineHudVisibility(isVisible: Boolean){
        this.isSportslineDisplayed = isVisible
        safeLet(gameMetaModel, baseballGameStateModelLiveData.value) { gameMeta, gameState ->
            hudModel.postValue(HudModel(BaseballHudModelBuilder(gameMeta, gameState, isVisible)))
        }
    }
}

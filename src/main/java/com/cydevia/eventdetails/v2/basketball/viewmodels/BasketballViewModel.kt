/*
 * Keeps a basketball game-details screen's LiveData in step with one shared GameData object.
 * gameDataUpdated handles a full load, and the Torq message handlers (scoreboard, team stats,
 * player stats, rosters, plays) change gameData.scoring in place, creating it when it is null.
 * After each change the handler rebuilds the derived payloads: game state, line score, box score,
 * top performers and plays. hudLiveData merges the game meta with the latest game state. Most
 * handlers record lastTorqMessageReceivedMilli on arrival, and most results are published with
 * postValue, so observers see them on a later main-thread pass.
 */
package com.cydevia.eventdetails.v2.basketball.viewmodels

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.LineScorePayload
import com.cydevia.eventdetails.v2.basketball.topperformer.BasketballTopPerformerStatsModel
import com.cydevia.eventdetails.v2.basketball.ui.model.GameTrackerBasketballGameStateModel
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.PrimpyGameDetailsScoring
import com.cydevia.eventdetails.v2.game.model.playerstats.PrimpyTeamPlayersStats
import com.cydevia.eventdetails.v2.game.model.rosters.TeamRoster
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayObjectTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqRosterTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqRostersTopicSetState
import com.cydevia.eventdetails.v2.game.shotchartfilter.model.ShotChartFilters
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.hud.basketball.model.ui.BasketballHudModelBuilder
import com.cydevia.hud.common.model.HudModel
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.utils.SafeLet

/**
 * Overloads onTorqSetState and onTorqUpdate by message type, so each Torq topic gets its own
 * handler while all of them share the inherited gameData, gameMetaModel and leagueId.
 */
class BasketballViewModel : GameDetailsViewModel() {
    companion object {
        private val TAG = "BasketballViewModel"
    }

    /**
     * Backs gameStateLiveData. Each rebuild posts a new model built from the current meta and game
     * data rather than changing the old one.
     */
    private val basketballGameStateLiveData: MutableLiveData<GameTrackerBasketballGameStateModel> = MutableLiveData()
    /**
     * Holds the payload built from gameData.scoring.plays. It is replaced whenever the plays list
     * is reset or merged.
     */
    var basketballPlaysLiveData: MutableLiveData<PlaysPayload> = MutableLiveData()
        private set
    val basketballBoxScoreLiveData: MutableLiveData<BoxScorePayload> = MutableLiveData()
    val basketballLineScoreLiveData: MutableLiveData<LineScorePayload> = MutableLiveData()
    /**
     * Live-tab shot chart filters start from ShotChartFilters defaults; the plays tab below has
     * its own instance, so each tab filters on its own.
     */
    val basketballLiveShotChartFiltersLiveData: MutableLiveData<ShotChartFilters> = MutableLiveData(ShotChartFilters())
    val basketballPlaysShotChartFiltersLiveData: MutableLiveData<ShotChartFilters> = MutableLiveData(ShotChartFilters(-2, -2))
    /**
     * Backs topPerformerPlayerStatsLiveData. It is posted on a full data load and after each
     * player stats change.
     */
    private var basketballTopPerformersLiveData: MutableLiveData<BasketballTopPerformerStatsModel> = MutableLiveData()

    /**
     * Emits only after both gameMetaLiveData and basketballGameStateLiveData hold a value; the two
     * sources below each wait for the other one.
     */
    val hudLiveData: MediatorLiveData<HudModel> = MediatorLiveData()
    /**
     * Read each time a HUD model is built from the mediator sources, so a value set through
     * updateSportslineHudVisibility also applies to later rebuilds.
     */
    private var isSportslineDisplayed: Boolean = false

    var titleLiveData: MutableLiveData<CharSequence> = MutableLiveData()

    init {
        // Rebuilds the HUD when meta changes, but only if a game state already exists. The !!
        // throws if gameMetaLiveData ever emits null.
        hudLiveData.addSource(gameMetaLiveData) { it: GameTrackerMetaModel? ->
            basketballGameStateLiveData.value?.also { gameState ->
                val modelBuilder: HudModel.Builder = BasketballHudModelBuilder(it!!, gameState, isSportslineDisplayed)
                hudLiveData.value = HudModel(modelBuilder)
            }
        }

        // Mirror of the meta source: a new game state rebuilds the HUD only once meta is
        // available.
        hudLiveData.addSource(basketballGameStateLiveData) { it: GameTrackerBasketballGameStateModel? ->
            gameMetaLiveData.value?.also { gameMeta ->
                val modelBuilder: HudModel.Builder = BasketballHudModelBuilder(gameMeta, it!!, isSportslineDisplayed)
                hudLiveData.value = HudModel(modelBuilder)
            }
        }
    }

    override val gameStateLiveData: LiveData<out GameStateModel?>
        get() = basketballGameStateLiveData
    /**
     * Runs the base update first, then derives every basketball payload from the new data. Nothing
     * is posted while gameMetaModel is null.
     */
    override fun gameDataUpdated(updatedGameData: GameData) {
        super.gameDataUpdated(updatedGameData)
        gameMetaModel?.also { gameMetaResource ->
            titleLiveData.postValue(buildHeaderTitle(gameMetaResource))
            // Scoreboard handling runs first because it returns the game state model that the box
            // score rebuild needs.
            val basketballModule: GameTrackerBasketballGameStateModel = onScoreboardResourceUpdated(gameMetaResource, updatedGameData)
            rebuildPlaysPayload(updatedGameData)
            rebuildBoxScorePayload(basketballModule, updatedGameData)

            // Top performers are built straight from the player stats list; a null scoring or list
            // is passed through to build as null.
            basketballTopPerformersLiveData.postValue(
                BasketballTopPerformerStatsModel.build(updatedGameData.scoring?.playerStats, gameMetaResource)
            )
        }
    }

    override val topPerformerPlayerStatsLiveData: LiveData<out TopPerformerPlayerStatsModel?>
        get() = basketballTopPerformersLiveData

    /**
     * Uses setValue, so like all LiveData.setValue calls it must run on the main thread.
     */
    fun setBasketballLiveShotChartFilters(shotChartFilters: ShotChartFilters) {
        basketballLiveShotChartFiltersLiveData.value = shotChartFilters
    }

    fun setBasketballPlaysShotChartFilters(shotChartFilters: ShotChartFilters) {
        basketballPlaysShotChartFiltersLiveData.value = shotChartFilters
    }

    /**
     * Lets the base class apply the scoreboard snapshot, then rebuilds game state and line score
     * when both gameData and meta exist.
     */
    override fun onTorqSetState(torqScoreboardBodyGame: TorqScoreboardBodyGame) {
        super.onTorqSetState(torqScoreboardBodyGame)

        gameData?.also { gameData ->
            gameMetaModel?.also { gameMetaModel ->
                onScoreboardResourceUpdated(gameMetaModel, gameData)
            }
        }
    }

    /**
     * Rebuilds derived state only when the base class reports the update as applied, and returns
     * that same result to the caller.
     */
    override fun onTorqUpdate(scoreboardUpdate: TorqScoreboardTopicUpdate): Boolean {
        if (super.onTorqUpdate(scoreboardUpdate)) {
            gameData?.also { gameData ->
                gameMetaModel?.also { gameMetaModel ->
                    onScoreboardResourceUpdated(gameMetaModel, gameData)
                }
            }
            return true
        }
        return false
    }

    /**
     * Replaces the whole team stats list with the snapshot. A null or empty ts list is rejected,
     * so the stats already held stay in place.
     */
    fun onTorqSetState(setState: TorqTeamStatsTopicSetState) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        if (setState.body?.ts.isNullOrEmpty()) {
            Diagnostics.w(TAG, "torq update with no team stats")
            return
        }

        gameData?.also { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }
            gameData.scoring?.teamStats = setState.body?.ts
            onTeamStatsResourceUpdated(gameData)
        }
    }

    /**
     * Merges team stat updates by id. Unknown ids are appended, and known ones apply the update
     * through PrimpyTeamStat.onTorqUpdate.
     */
    fun onTorqUpdate(updatedStats: TorqTeamStatsTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        val statsBody: MutableCollection<PrimpyTeamStat>? = updatedStats.body
        if (statsBody.isNullOrEmpty()) {
            Diagnostics.w(TAG, "torq update with no team stats")
            return
        }

        gameData?.also { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            // A missing list is created so the find and add below have a list to work on.
            if (gameData.scoring?.teamStats == null) {
                gameData.scoring?.teamStats = ArrayList()
            }

            // Update the torq data and notify on change
            statsBody.forEach { teamStat ->
                var gameDataTeamStat: PrimpyTeamStat? = gameData.scoring?.teamStats?.find { it.id == teamStat.id }

                if (gameDataTeamStat == null) {
                    // if this is the first time we are seeing this team stat, add it to the list
                    gameData.scoring?.teamStats?.add(teamStat)
                } else {
                    // if we see an update to team stats we know about, let the stat class handle
                    // the differences
                    gameDataTeamStat.onTorqUpdate(teamStat)
                }

                // Runs inside the loop, so an update holding two team stats posts game state and
                // box score twice, once per stat.
                onTeamStatsResourceUpdated(gameData)
            }
        }
    }

    /**
     * Rejects only a null body. When ps is null the existing player stats, or a new empty list,
     * are kept. Otherwise the list is replaced by ps with its null entries dropped.
     */
    fun onTorqSetState(setState: TorqPlayerStatsTopicSetState) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
        if (setState.body == null) {
            Diagnostics.w(TAG, "torq update with null player stats body")
            return
        }

        gameData?.also { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.playerStats == null) {
                gameData.scoring?.playerStats = ArrayList()
            }

            setState.body?.ps?.also {
                gameData.scoring?.playerStats = ArrayList(it.filterNotNull())
            }

            // Derived payloads are rebuilt only when a game state already exists; otherwise the
            // stats are stored and appear with the next rebuild.
            basketballGameStateLiveData.value?.also { module ->
                onPlayerStatsResourceUpdated(module, gameData)
            }
        }
    }

    /**
     * Merges player stats by id: unknown entries are appended, known ones are updated with
     * leagueId, and null entries are skipped.
     */
    fun onTorqUpdate(updatedStats: TorqPlayerStatsTopicUpdate) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()
        if (updatedStats.body == null) {
            Diagnostics.w(TAG, "torq update with null player stats body")
            return
        }

        gameData?.also { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }
            if (gameData.scoring?.playerStats == null) {
                gameData.scoring?.playerStats = ArrayList()
            }

            // Captured once after the list is guaranteed to exist; appends below go to this same
            // list, so later entries in the same update can match earlier ones.
            val scoringPlayerStats = gameData.scoring?.playerStats
            // Update the torq data and notify on change
            updatedStats.body?.forEach { teamPlayerStat ->
                var gameDataPlayerStat: PrimpyTeamPlayersStats? =
                    scoringPlayerStats?.find { it.id == teamPlayerStat?.id }

                if (gameDataPlayerStat == null) {
                    // if this is the first time we see the update is for this object, add it
                    if (teamPlayerStat != null) {
                        gameData.scoring?.playerStats?.add(teamPlayerStat)
                    }
                } else if (teamPlayerStat != null) {
                    gameDataPlayerStat.onTorqUpdate(leagueId, teamPlayerStat)
                }
            }

            basketballGameStateLiveData.value?.also { module ->
                onPlayerStatsResourceUpdated(module, gameData)
            }
        }
    }

    /**
     * Snapshot handler for rosters: the roster list is swapped for the one in the body and the box
     * score is rebuilt. A null body is ignored.
     */
    fun onTorqSetState(setState: TorqRostersTopicSetState) {
        if (setState.body == null) {
            Diagnostics.w(TAG, "setState with null rosters")
            return
        }

        gameData?.also { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.rosters == null) {
                gameData.scoring?.rosters = ArrayList()
            }

            gameData.scoring?.rosters = setState.body?.rosters

            basketballGameStateLiveData.value?.also { module ->
                onRostersResourceUpdated(module, gameData)
            }
        }
    }
    /**
     * Merges rosters by id and notifies only when something changed. Creating scoring or the
     * roster list also counts as a change.
     */
    fun onTorqUpdate(rosterUpdate: TorqRosterTopicUpdate) {
        if (rosterUpdate.body == null) {
            Diagnostics.w(TAG, "torq update with null roster body")
            return
        }

        gameData?.also { gameData ->
            var hasChanges: Boolean = false
            if (gameData.scoring == null) {
                hasChanges = true
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.rosters == null) {
                hasChanges = true
                gameData.scoring?.rosters = ArrayList()
            }

            // Update the torq data and notify on change
            rosterUpdate.body?.forEach { roster ->
                var gameDataRoster: TeamRoster? = gameData.scoring?.rosters?.find { roster.id == it!!.id }
                if (gameDataRoster == null) {
                    // if this is the first time we see the update is for this object, add it
                    gameData.scoring?.rosters?.add(roster)
                    hasChanges = true
                } else if (gameDataRoster.onTorqUpdate(roster) || hasChanges) {
                    hasChanges = true
                }
            }

            // When no roster changed, derived payloads are left as they are.
            if (hasChanges) {
                // Notify only if there have been updates to this object
                basketballGameStateLiveData.value?.also { module ->
                    onRostersResourceUpdated(module, gameData)
                }
            } else {
                Diagnostics.i(TAG, "Uninteresting change to roster topic ignored!")
            }
        }
    }
    /**
     * Resets plays to an empty list and republishes, so observers get an empty plays payload until
     * play data arrives.
     */
    fun onTorqSetState(setState: TorqPlayObjectTopicSetState) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }
            // Start over with an empty play list
            gameData.scoring?.plays = ArrayList()
            rebuildPlaysPayload(gameData)
        }
    }
    /**
     * A null plays list is logged but not rejected: plays become an empty list and the payload is
     * still rebuilt.
     */
    fun onTorqSetState(setState: TorqPlaysTopicSetState) {
        if (setState.body?.plays == null) {
            Diagnostics.w(TAG, "setState with null plays")
        }

        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }
            gameData.scoring?.plays = setState.body?.plays ?: ArrayList()
            rebuildPlaysPayload(gameData)
        }
    }

    /**
     * Merges plays by id. For example, with [A, B] held and an update of [B', C], B is updated in
     * place and C is appended, giving [A, B, C].
     */
    fun onTorqUpdate(playsTopicUpdate: TorqPlaysTopicUpdate) {
        if (playsTopicUpdate.body == null) {
            Diagnostics.w(TAG, "torq update with null plays body")
            return
        }

        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.also { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.plays == null) {
                gameData.scoring?.plays = ArrayList()
            }

            gameData.scoring?.plays?.also { oldPlays ->
                playsTopicUpdate.body?.forEach {
                    val playIndex: Int = oldPlays.indexOfFirst { play -> play?.id == it.id }
                    if (playIndex == -1) {
                        // A play we have not seen before is appended to the list
                        oldPlays.add(it)
                    } else {
                        // Entries already held are changed in place, so their position in the list
                        // stays the same.
                        oldPlays[playIndex]?.onTorqUpdate(it)
                    }
                }
            }

            rebuildPlaysPayload(gameData)
        }
    }

    // Private helpers
    private fun onScoreboardResourceUpdated(metaModel: GameTrackerMetaModel, latestGameData: GameData): GameTrackerBasketballGameStateModel {
        // Posts a new game state, then the line score. Nothing is posted for the line score when
        // scoring or gameStatus is null.
        val basketballModule = GameTrackerBasketballGameStateModel(metaModel, latestGameData)
        basketballGameStateLiveData.postValue(basketballModule)

        latestGameData.scoring?.also { scoring ->
            scoring.gameStatus?.also { gameStatus ->
                val scoreboardPeriods = gameStatus.awayScore?.period ?: gameStatus.awayScore?.quarters ?: HashMap()
                val homeScorePeriods = gameStatus.homeScore?.period ?: gameStatus.homeScore?.quarters ?: HashMap()
                // The line score always shows at least the league's regulation periods. For
                // example, period 2 with 4 regulation periods gives 4 columns, and period 5 gives
                // 5. A null period counts as 0.
                val gamePeriod = Math.max(basketballModule.periodOrQuarter ?: 0, Constants.getRegulationPeriodsByLeague(leagueId, metaModel.tournamentId))
                basketballLineScoreLiveData.postValue(LineScorePayload(
                        gamePeriod,
                        LineScorePayload.TeamLineScore(scoreboardPeriods, gameStatus.awayScore?.total ?: "0"),
                        LineScorePayload.TeamLineScore(homeScorePeriods, gameStatus.homeScore?.total ?: "0")
                ))
            }
        }

        // Returned so gameDataUpdated can build the box score from the same instance it just
        // posted.
        return basketballModule
    }
    /**
     * Team stats affect both the game state and the box score. Without meta neither is rebuilt.
     */
    private fun onTeamStatsResourceUpdated(latestGameData: GameData) {
        gameMetaModel?.also { metaModel ->
            val basketballModule = GameTrackerBasketballGameStateModel(metaModel, latestGameData)
            basketballGameStateLiveData.postValue(basketballModule)
            rebuildBoxScorePayload(basketballModule, latestGameData)
        }
    }
    /**
     * Top performers need meta. The box score rebuild is called either way and does its own meta
     * check.
     */
    private fun onPlayerStatsResourceUpdated(updatedGameStateModel: GameTrackerBasketballGameStateModel, latestGameData: GameData) {
        gameMetaModel?.also { metaModel ->
            basketballTopPerformersLiveData.postValue(
                BasketballTopPerformerStatsModel.build(latestGameData.scoring?.playerStats, metaModel)
            )
        }
        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)
    }
    /**
     * When plays is null nothing is posted and observers keep the previous payload.
     */
    private fun rebuildPlaysPayload(latestGameData: GameData) {
        latestGameData.scoring?.plays?.also {
            basketballPlaysLiveData.postValue(PlaysPayload.build(it))
        }
    }
    private fun rebuildBoxScorePayload(updatedGameStateModel: GameTrackerBasketballGameStateModel, latestGameData: GameData) {
        // No box score is posted while the game state has no period or meta is missing.
        if (updatedGameStateModel.periodOrQuarter == null || gameMetaModel == null) {
            return
        }
        basketballBoxScoreLiveData.postValue(
            BoxScorePayload.build(gameMetaModel!!, latestGameData)
        )
    }
    /**
     * Roster changes only affect the box score.
     */
    private fun onRostersResourceUpdated(updatedGameStateModel: GameTrackerBasketballGameStateModel, latestGameData: GameData) {
        rebuildBoxScorePayload(updatedGameStateModel, latestGameData)
    }
    /**
     * Stores the flag for later mediator rebuilds and, through SafeLet.safeLet with the meta and
     * current game state, rebuilds the HUD at once. postValue lets this run off the main thread.
     */
    fun updateSportslineHudVisibility(isVisible: Boolean) {
        isSportslineDisplayed = isVisible
        val data1 = gameMetaModel
        val data2 = basketballGameStateLiveData.value
        SafeLet.safeLet(data1, data2) { gameMetaModel, basketballGameState ->
            val modelBuilder: HudModel.Builder = BasketballHudModelBuilder(gameMetaModel, basketballGameState, isVisible)
            hudLiveData.postValue(
                    HudModel(modelBuilder)
            )
        }
    }
}

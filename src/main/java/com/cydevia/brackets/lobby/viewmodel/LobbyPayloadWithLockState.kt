/*
 * Combines a lobby payload, a game-instances payload and a bracket lock state into one object that
 * the lobby view model publishes, and routes each query to the object that holds that data. Lock
 * answers pass the league code taken from the lobby payload to the lock state. Nothing is cached,
 * so every getter reads the wrapped objects at the moment it is called.
 */
package com.cydevia.brackets.lobby.viewmodel

import com.cydevia.brackets.common.BracketLockState
import com.cydevia.brackets.lobby.viewmodel.model.LobbyPool
import com.cydevia.brackets.lobby.viewmodel.model.LobbyUser
import java.util.Date

class LobbyPayloadWithLockState(
        private val lobbyPayload: LobbyPayload,
        val gameInstancesPayload: GameInstancesPayload,
        private val lockState: BracketLockState
) {

    val leagueCode: Int
        get() = lobbyPayload.leagueCode

    fun getCurrentUser(): LobbyUser = lobbyPayload.user

    fun getWrappedPayload() = lobbyPayload

    val isPreTournament: Boolean
        get() = lockState.isPreTournament(leagueCode)
    fun hasTournamentStarted(): Boolean = lockState.hasTournamentStarted(leagueCode)
    val isLocked: Boolean
        get() = lockState.isLocked(leagueCode)

    /**
     * Null when the game-instances payload has no BPC game.
     */
    fun getCurrentBpcSeasonId() = gameInstancesPayload.bpcGame?.seasonId

    fun getCurrentBpcPoolId() = gameInstancesPayload.bpcPoolId

    /**
     * Date treats the value from getLocksAt as milliseconds since the epoch.
     */
    fun getBracketLockTime(): Date = Date(lockState.getLocksAt(leagueCode))

    fun hasBpcEntries(): Boolean = lobbyPayload.hasBpcEntries()

    val bpcPoolFragments: List<LobbyPool>
        get() = lobbyPayload.bpcPoolFragments

    val visibleBpcPoolFragments: List<LobbyPool>
        get() = lobbyPayload.visibleBpcPoolFragments

    val bpmPoolFragments: List<LobbyPool>
        get() = lobbyPayload.bpmPoolFragments

    val visibleBpmPoolFragments: List<LobbyPool>
        get() = lobbyPayload.visibleBpmPoolFragments

    fun getBpmTiebreakerQuestionId() = gameInstancesPayload.bpmTiebreakerQuestionId

    fun getCurrentBpmSeasonId() = gameInstancesPayload.bpmGame?.seasonId

    val currentBpcMpid: Int?
        get() = gameInstancesPayload.bpcGame?.mpid

    val currentBpmMpid: Int?
        get() = gameInstancesPayload.bpmGame?.mpid

    /**
     * These expose the raw game instances, while the getters above read single fields from them.
     */
    val bpcGame: GameInstanceData?
        get() = gameInstancesPayload.bpcGame
    val bpmGame: GameInstanceData?
        get() = gameInstancesPayload.bpmGame

    /**
     * Read from the lobby payload, not from the game-instances payload.
     */
    fun getPicksDbId() = lobbyPayload.picksDbId
}

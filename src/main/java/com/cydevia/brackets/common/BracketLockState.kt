/*
 * Combines the server's men's and women's bracket lock data behind one object that is queried by
 * league code. build is the only way to create one: it copies each bracket's pre-tournament flag,
 * lock flag and lock time from the query result. isLocked and isPreTournament first let debug
 * settings override the server values when either debug flag is on, then fall back to the stored
 * state. Unknown codes throw while diagnostics are enabled and return a neutral default otherwise.
 */
package com.cydevia.brackets.common

import com.cydevia.debug.Diagnostics
import com.cydevia.picks.CentralBracketsStateQuery
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * Combined, state of "locking" aspects of men's and women's brackets
 * in order to have single interface for brackets in general
 */
class BracketLockState private constructor(
    private val mensBracketState: BracketStateByGameUid,
    private val womensBracketState: BracketStateByGameUid
) {

    /**
     * Immutable snapshot of one bracket, where locksAt holds the server's lock time converted to
     * Long.
     */
    private class BracketStateByGameUid(
        val isPreTournament: Boolean,
        val isLocked: Boolean,
        val locksAt: Long
    )

    companion object {
        fun build(serverResponse: CentralBracketsStateQuery.Data): BracketLockState {
            return BracketLockState(
                BracketStateByGameUid(
                    serverResponse.mensBracketState.isPreTournament,
                    serverResponse.mensBracketState.isLocked,
                    serverResponse.mensBracketState.locksAt.toLong()
                ),
                BracketStateByGameUid(
                    serverResponse.womensBracketState.isPreTournament,
                    serverResponse.womensBracketState.isLocked,
                    serverResponse.womensBracketState.locksAt.toLong()
                )
            )
        }
    }

    // League code 5 is the men's bracket, 6 the women's bracket.
    fun isLocked(leagueCode: Int?): Boolean {
        // While either debug flag is on, the league's chosen debug state decides. Any other state,
        // or a null or unknown code, falls through to the server value.
        if (DebugSettingsRepository.isWomensBracketLockStateEnabled || DebugSettingsRepository.isMensBracketLockStateEnabled) {
            val bracketDebugState = when (leagueCode) {
                5 -> DebugSettingsRepository.mensDebugBracketLockState
                6 -> DebugSettingsRepository.womensDebugBracketLockState
                else -> null
            }
            when (bracketDebugState) {
                // Before selection Sunday and before the first round count as unlocked, while
                // mid-tournament and tournament over count as locked.
                LockStateHelper.DEBUG_STATE.BEFORE_SELECTION_SUNDAY,
                LockStateHelper.DEBUG_STATE.BEFORE_FIRST_ROUND_START -> return false
                LockStateHelper.DEBUG_STATE.MID_TOURNEY_ROUND_2_IN_PROGRESS,
                LockStateHelper.DEBUG_STATE.TOURNEY_OVER -> return true
                else -> Unit
            }
        }

        return when (leagueCode) {
            5 -> mensBracketState.isLocked
            6 -> womensBracketState.isLocked
            else -> {
                // A null leagueCode also ends up here, because it matches neither league.
                if (Diagnostics.getInstance().isEnabled) { // Throw only in dev cycle.
                    error("Invalid leagueCode for brackets $leagueCode")
                }
                false
            }
        }
    }

    fun isPreTournament(leagueCode: Int): Boolean {
        if (DebugSettingsRepository.isWomensBracketLockStateEnabled || DebugSettingsRepository.isMensBracketLockStateEnabled) {
            val bracketDebugState = when (leagueCode) {
                5 -> DebugSettingsRepository.mensDebugBracketLockState
                6 -> DebugSettingsRepository.womensDebugBracketLockState
                else -> null
            }
            when (bracketDebugState) {
                // Only the before-selection-Sunday debug state counts as pre-tournament.
                LockStateHelper.DEBUG_STATE.BEFORE_SELECTION_SUNDAY -> return true
                LockStateHelper.DEBUG_STATE.BEFORE_FIRST_ROUND_START,
                LockStateHelper.DEBUG_STATE.MID_TOURNEY_ROUND_2_IN_PROGRESS,
                LockStateHelper.DEBUG_STATE.TOURNEY_OVER -> return false
                else -> Unit
            }
        }

        return when (leagueCode) {
            5 -> mensBracketState.isPreTournament
            6 -> womensBracketState.isPreTournament
            else -> {
                if (Diagnostics.getInstance().isEnabled) { // Throw only in dev cycle.
                    error("Invalid leagueCode $leagueCode")
                }
                false
            }
        }
    }

    /**
     * @param leagueCode team league code. Could be null for national/uninitialized request
     *
     * @return false when leagueCode is null, otherwise whether the bracket is pre-tournament.
     */
    fun isPreSelectionSunday(leagueCode: Int?): Boolean {
        return if (leagueCode == null) {
            false
        } else {
            // Gives the same result as isPreTournament, but a null code returns false before
            // reaching the invalid-code branch.
            isPreTournament(leagueCode)
        }
    }

    /**
     * @param leagueCode team's league code.
     *
     * @return true when the bracket is past its pre-tournament stage and locked; false when leagueCode is null.
     */
    fun hasTournamentStarted(leagueCode: Int?): Boolean {
        return if (leagueCode == null) {
            false
        } else {
            val isAfterSelectionSunday = !isPreTournament(leagueCode)
            val isTourneyStillGoing = isLocked(leagueCode)
            // True only when both hold. For example, the mid-tournament or tournament-over debug
            // state gives not pre-tournament and locked, so true, while before-first-round gives
            // unlocked, so false.
            isAfterSelectionSunday && isTourneyStillGoing
        }
    }

    /**
     * No debug override applies here: the stored server lock time is returned, or 0 for an unknown
     * code when diagnostics are off.
     */
    fun getLocksAt(leagueCode: Int): Long {
        return when (leagueCode) {
            5 -> mensBracketState.locksAt
            6 -> womensBracketState.locksAt
            else -> {
                if (Diagnostics.getInstance().isEnabled) { // Throw only in dev cycle.
                    error("Invalid leagueCode $leagueCode")
                }
                0L
            }
        }
    }
}

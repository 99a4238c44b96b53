/*
 * Defines the contract for a make-picks list card and works out which MakePickStatusEnum the card
 * shows from its game info, its pick state and the pool's settings. The setters return the card so
 * calls can be chained, and the getters feed the status logic. determineStatus is the only public
 * entry: forcing manager mode wins outright, and otherwise survivor pools and pick'em pools take
 * separate private paths. Both paths compare the away score against the home score, with the
 * spread added when the pool shows spreads. So getPickGameInfo and getPickStateInfo must be
 * current before a status is asked for.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.common.events.EventStatus
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.makepicks.ui.adapter.MakePicksListAdapter

/**
 * Tag passed to Diagnostics for the warning on an unsupported event status.
 */
private const val tag = "IMakePicksCard"

interface IMakePicksCard : MakePicksListAdapter.IMakePicksItem {

    fun setHighlight(highlight: RelatableVideo?): IMakePicksCard
    fun setPickStateInfo(eventInfo: MakePickStateInfo): IMakePicksCard
    fun setIsManagerModeActive(isManagerModeActive: Boolean): IMakePicksCard
    /**
     * Unlike the other setters its return type is nullable, so a chain through it needs safe
     * calls.
     */
    fun maxPicksReached(reached: Boolean): IMakePicksCard?
    fun getHomeTeamInfo(): MakePickTeamInfo
    fun getAwayTeamInfo(): MakePickTeamInfo
    fun getPickGameInfo(): MakePickGameInfo
    fun getPickStateInfo(): MakePickStateInfo
    fun getHighlight(): RelatableVideo?

    fun determineStatus(poolMetaInfo: PoolMetaInfo, forceUnlockedForManagerMode: Boolean = false, isWeightedOnlyGame: Boolean = false, isMulliganUsedOnPeriod: Boolean = false): MakePickStatusEnum {
        // Forcing manager mode returns UNLOCKED before any lock, score or pool-type check.
        if (forceUnlockedForManagerMode) {
            return MakePickStatusEnum.UNLOCKED
        }
        // Only the survivor path receives isMulliganUsedOnPeriod.
        return if (poolMetaInfo.isSurvivor) {
            determineStatusForSurvivor(poolMetaInfo, isMulliganUsedOnPeriod)
        } else {
            determineStatusForPickem(poolMetaInfo)
        }
    }

    /**
     * Survivor rules: a tie counts as a win when isSurvivorAndTiesAdvance is set, a lost or
     * cancelled pick becomes MULLIGAN when the period's mulligan is used, and unresolved cases
     * fall back to LOCKED.
     */
    private fun determineStatusForSurvivor(poolMetaInfo: PoolMetaInfo, isMulliganUsedOnPeriod: Boolean): MakePickStatusEnum {
        val pickGameInfo = getPickGameInfo()
        val pickStateInfo = getPickStateInfo()
        // With spreads shown, the home side is judged by score plus spread. Example: home 20,
        // spread +3.5, away 23 gives 23.5 against 23, so a home pick wins; without spreads it is
        // 20 against 23, so the away pick wins.
        val homeScorePlusSpread = if (poolMetaInfo.showSpread) {
            pickGameInfo.homeScorePlusSpread
        } else {
            pickGameInfo.homeScore.toDouble()
        }

        // A card that is neither debug-locked nor server-locked stays pickable, whatever state the
        // game is in.
        if (!pickStateInfo.isDebugForceLockedOrLockedByServer()) {
            return MakePickStatusEnum.UNLOCKED
        }

        // The debug lock overrides the scores, so it shows LOCKED even for a finished game; a null
        // flag is not treated as forced.
        if (pickStateInfo.isDebugForceLocked == true) {
            return MakePickStatusEnum.LOCKED
        }

        // 2 = final
        if (pickGameInfo.eventStatus == 2) {
            return when {
                // This tie branch must come first, because the LOSS branch below uses <= and would
                // otherwise claim ties. Example: a final of 21+0 against 21 with a pick made gives
                // CORRECT.
                poolMetaInfo.isSurvivorAndTiesAdvance && (homeScorePlusSpread == pickGameInfo.awayScore.toDouble()) && getPickStateInfo().isSelected() -> {
                    MakePickStatusEnum.CORRECT
                }
                ((pickStateInfo.homeTeamSelected && homeScorePlusSpread > pickGameInfo.awayScore.toDouble())
                        || (pickStateInfo.awayTeamSelected && (pickGameInfo.awayScore.toDouble() > homeScorePlusSpread))) -> { // WIN
                    MakePickStatusEnum.CORRECT
                }
                ((pickStateInfo.homeTeamSelected && homeScorePlusSpread <= pickGameInfo.awayScore.toDouble())
                        || (pickStateInfo.awayTeamSelected && (pickGameInfo.awayScore.toDouble() <= homeScorePlusSpread))) -> { // LOSS
                    // isSurvivor already holds on this path, so the mulligan flag alone decides
                    // between MULLIGAN and INCORRECT.
                    if (poolMetaInfo.isSurvivor && isMulliganUsedOnPeriod) {
                        MakePickStatusEnum.MULLIGAN
                    } else {
                        MakePickStatusEnum.INCORRECT
                    }
                }
                else -> {
                    // A finished game with neither side selected stays LOCKED.
                    MakePickStatusEnum.LOCKED
                }
            }
        } else if (pickStateInfo.homeTeamSelected && EventStatus.hasStartedButNotFinished(pickGameInfo.eventStatus)) {
            // Live games trend by the current margin, and a tie trends correct only when ties
            // advance. Example: 14+0 against 14 gives TRENDING_CORRECT only with
            // isSurvivorAndTiesAdvance.
            return if (homeScorePlusSpread > pickGameInfo.awayScore.toDouble() || (homeScorePlusSpread == pickGameInfo.awayScore.toDouble() && poolMetaInfo.isSurvivorAndTiesAdvance)) {
                MakePickStatusEnum.TRENDING_CORRECT
            } else {
                MakePickStatusEnum.TRENDING_INCORRECT
            }
        } else if (pickStateInfo.awayTeamSelected && EventStatus.hasStartedButNotFinished(pickGameInfo.eventStatus)) {
            // Mirror of the home case for an away pick, with the same tie rule.
            return if (pickGameInfo.awayScore.toDouble() > homeScorePlusSpread || (homeScorePlusSpread == pickGameInfo.awayScore.toDouble() && poolMetaInfo.isSurvivorAndTiesAdvance)) {
                MakePickStatusEnum.TRENDING_CORRECT
            } else {
                MakePickStatusEnum.TRENDING_INCORRECT
            }
        } else if (pickGameInfo.eventStatus == 5) { // canceled
            return when {
                pickStateInfo.isSelected() -> {
                    if (poolMetaInfo.isSurvivor && isMulliganUsedOnPeriod) {
                        MakePickStatusEnum.MULLIGAN
                    } else {
                        MakePickStatusEnum.INCORRECT
                    }
                }
                else -> {
                    MakePickStatusEnum.LOCKED
                }
            }
        }
        // Lands here when the game is locked but is neither final, cancelled nor live with a pick.
        return MakePickStatusEnum.LOCKED
    }

    /**
     * Pick'em grading has no separate debug-lock shortcut and no tie rule. A final tie on a picked
     * game falls through to INCORRECT. An unpicked game is graded as a loss unless the pool hides
     * unpicked games and the pick is unweighted.
     */
    private fun determineStatusForPickem(poolMetaInfo: PoolMetaInfo): MakePickStatusEnum {
        val pickGameInfo = getPickGameInfo()
        val pickStateInfo = getPickStateInfo()
        // When the pool lists every game, an unpicked finished or live game is graded as a loss
        // instead of LOCKED.
        val showAllGames = poolMetaInfo.isAllGames
        val homeScorePlusSpread = if (poolMetaInfo.showSpread) {
            pickGameInfo.homeScorePlusSpread
        } else {
            pickGameInfo.homeScore.toDouble()
        }

        if (!pickStateInfo.isDebugForceLockedOrLockedByServer()) {
            return MakePickStatusEnum.UNLOCKED
        }

        // 2 = final
        if (pickGameInfo.eventStatus == 2) {
            when {
                (pickStateInfo.homeTeamSelected && homeScorePlusSpread > pickGameInfo.awayScore.toDouble()) -> { // WIN
                    return MakePickStatusEnum.CORRECT
                }
                (pickStateInfo.awayTeamSelected && (pickGameInfo.awayScore.toDouble() > homeScorePlusSpread)) -> { // WIN - pt. 2
                    return MakePickStatusEnum.CORRECT
                }
                // Example: a final game with nothing picked, in a pool that is not all-games, with
                // an unweighted pick, gives LOCKED; flipping any one of those makes it INCORRECT.
                !pickStateInfo.isSelected() && !showAllGames && !pickStateInfo.isPickWeighted -> { // LOCKED
                    return MakePickStatusEnum.LOCKED
                }
                else -> { // LOSS
                    return MakePickStatusEnum.INCORRECT
                }
            }

        } else if (EventStatus.hasStartedButNotFinished(pickGameInfo.eventStatus)) {
            // Same grading as for a final game but with trending results, so a current tie trends
            // incorrect.
            when {
                (pickStateInfo.homeTeamSelected && homeScorePlusSpread > pickGameInfo.awayScore.toDouble()) -> { // TRENDING WIN
                    return MakePickStatusEnum.TRENDING_CORRECT
                }
                (pickStateInfo.awayTeamSelected && (pickGameInfo.awayScore.toDouble() > homeScorePlusSpread)) -> { // TRENDING WIN - pt. 2
                    return MakePickStatusEnum.TRENDING_CORRECT
                }
                !pickStateInfo.isSelected() && !showAllGames && !pickStateInfo.isPickWeighted -> { // LOCKED
                    return MakePickStatusEnum.LOCKED
                }
                else -> { // LOSS
                    return MakePickStatusEnum.TRENDING_INCORRECT
                }
            }

        } else if (pickGameInfo.eventStatus == 5) { // canceled
            // In pick'em a cancelled game with a pick counts INCORRECT, with no mulligan.
            return when {
                pickStateInfo.isSelected() -> {
                    MakePickStatusEnum.INCORRECT
                }
                else -> {
                    MakePickStatusEnum.LOCKED
                }
            }
        } else if (pickGameInfo.eventStatus == 0 || pickGameInfo.eventStatus == 4) { // not started or postponed
            // Reaching here means the gate above already found a lock, so not-started and
            // postponed games show LOCKED.
            return if (pickStateInfo.isDebugForceLockedOrLockedByServer()) {
                MakePickStatusEnum.LOCKED
            } else {
                MakePickStatusEnum.UNLOCKED
            }
        } else {
            // Any other status, TBA included as the message notes, is logged as a warning and
            // treated as UNLOCKED.
            Diagnostics.w(tag, "Unsupported event status reached in make picks (currently TBA is not supported for make picks)")
            return MakePickStatusEnum.UNLOCKED
        }
    }
}

/*
 * Holds the state of one pick card for one event and works out whether each team side is disabled,
 * grayed out or pickable. The companion build turns an event, the entry's picks and the lock,
 * limit and survivor flags into an instance. Later changes go through setters that call copy, so
 * every derived property is worked out again on the new instance. Every lock check goes through
 * isDebugForceLockedOrLockedByServer, which reads the debug settings at the moment it is called.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.pickem.makepicks.viewmodel.OPMPick
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.settings.debug.DebugSettingsRepository

// It's a data class so we can copy it
data class MakePickStateInfo(
    val pickId: String,
    val awayTeamSelected: Boolean,
    val homeTeamSelected: Boolean,
    val isCardUnselectableDueToPickLimit: Boolean,
    private val isLocked: Boolean,
    val isManagerModeActive: Boolean,
    val isPoolWeighted: Boolean,
    val isPickWeighted: Boolean,
    val isDebugForceLocked: Boolean? = null,
    val isUnlockedButCantMove: Boolean,
    val isOnlyGameDuringWeek: Boolean,
    val isCanceled: Boolean,
    val isAwayTeamSurvivorAlreadyPicked: Boolean,
    val isHomeTeamSurvivorAlreadyPicked: Boolean,
    val isSurvivorEliminatedPlayer: Boolean,
    val isMulliganUsedOnPeriod: Boolean,
) {
    /**
     * Body properties are computed once, after all constructor values are set, so a change to any
     * input takes a new instance; this is why the setters below return copies rather than changing
     * this one.
     */
    val isCardHomeTeamContainerDisabled = isTeamContainerDisabled(
        isRelevantTeamSelected = homeTeamSelected,
        isHomeTeam = true,
    )
    val isCardAwayTeamContainerDisabled = isTeamContainerDisabled(
        isRelevantTeamSelected = awayTeamSelected,
        isHomeTeam = false,
    )

    // The team containers are disabled, but their elements and background aren't.
    // Logic is basically the same for both, except who is the home and who is the away team
    val isCardHomeTeamElementsGrayscale =
        isCardHomeTeamContainerDisabled || (isHomeTeamSurvivorAlreadyPicked && isManagerModeActive)
    /**
     * A side whose survivor team was already used gets an enabled container in manager mode,
     * because the container check skips manager mode, but this OR still grays it out.
     */
    val isCardAwayTeamElementsGrayscale =
        isCardAwayTeamContainerDisabled || (isAwayTeamSurvivorAlreadyPicked && isManagerModeActive)

    companion object {
        // Builds the card state from the entry's picks: the pick for this event decides which side
        // is selected, whether the weight counts and whether a canceled game forces the card to
        // stay put.
        fun build(
            event: CommonPoolEvent,
            isLocked: Boolean,
            entryPicks: List<OPMPick>?,
            maxPicksReached: Boolean,
            isManagerModeActive: Boolean,
            isWeighted: Boolean,
            isUnlockedButCantMove: Boolean,
            isCanceled: Boolean,
            isAwayTeamSurvivorAlreadyPicked: Boolean,
            isHomeTeamSurvivorAlreadyPicked: Boolean,
            isSurvivorEliminatedPlayer: Boolean,
            isSurvivorPickLocked: Boolean,
            isOnlyGameDuringWeek: Boolean,
            isMulliganUsedOnPeriod: Boolean,
        ): MakePickStateInfo {
            // Picks are matched to the event by cbsEventId; with null entryPicks or no match,
            // pickForEvent is null and isPickWeighted comes out false.
            val pickForEvent = entryPicks?.find { it.cbsEventId == event.cbsEventId }
            val awayTeamSelected = isTeamSelected(event.awayTeam?.cbsTeamId, pickForEvent)
            val homeTeamSelected = isTeamSelected(event.homeTeam?.cbsTeamId, pickForEvent)

            // With neither team selected, the card becomes unselectable when the survivor pick is
            // locked or the pick maximum is reached; a card holding the pick is never marked this
            // way here. A null pick weight counts as 0, so weight 3 gives isPickWeighted true and
            // null gives false.
            return MakePickStateInfo(
                pickId = event.id,
                awayTeamSelected = awayTeamSelected,
                homeTeamSelected = homeTeamSelected,
                isCardUnselectableDueToPickLimit =
                    (isSurvivorPickLocked && !awayTeamSelected && !homeTeamSelected) ||
                        (maxPicksReached && !awayTeamSelected && !homeTeamSelected),
                isLocked = isLocked,
                isManagerModeActive = isManagerModeActive,
                isPoolWeighted = isWeighted,
                isPickWeighted = isWeighted && (pickForEvent?.weight ?: 0) > 0,
                isUnlockedButCantMove =
                    isUnlockedButCantMove ||
                        unlockedCanceledGameForceZeroWeightCantMove(isWeighted, isCanceled, pickForEvent, isLocked),
                isOnlyGameDuringWeek = isOnlyGameDuringWeek,
                isCanceled = isCanceled,
                isAwayTeamSurvivorAlreadyPicked = isAwayTeamSurvivorAlreadyPicked,
                isHomeTeamSurvivorAlreadyPicked = isHomeTeamSurvivorAlreadyPicked,
                isSurvivorEliminatedPlayer = isSurvivorEliminatedPlayer,
                isMulliganUsedOnPeriod = isMulliganUsedOnPeriod,
            )
        }

        /**
         * Check if the team is selected for this event by comparing the team ID with those in the picks list
         */
        fun isTeamSelected(
            cbsTeamId: Int?,
            pickForEvent: OPMPick?,
        ): Boolean {
            // Compares with ==, so a null pick matches only a null team id.
            return pickForEvent?.cbsTeamId == cbsTeamId
        }

        /**
         * This will return true if the game is unlocked, canceled, and the user has a weighted pick for the canceled game,
         * but the pick's weight is zero.
         */
        private fun unlockedCanceledGameForceZeroWeightCantMove(
            isWeighted: Boolean,
            isCanceled: Boolean,
            pickForEvent: OPMPick?,
            isLocked: Boolean,
        ) = !isLocked &&
            isWeighted &&
            isCanceled &&
            pickForEvent != null &&
            pickForEvent.weight != null &&
            pickForEvent.weight == 0
    }

    fun setIsManagerModeActive(isManagerModeActive: Boolean): MakePickStateInfo {
        return this.copy(
            isManagerModeActive = isManagerModeActive,
        )
    }

    fun setDebugForceLockedState(
        isDebugForceLocked: Boolean,
        isUnlockedButCantMove: Boolean,
        isSurvivorPickLocked: Boolean,
    ): MakePickStateInfo {
        // The survivor lock is ORed into the current flag, so this call can set
        // isCardUnselectableDueToPickLimit but never clear it.
        return this.copy(
            isCardUnselectableDueToPickLimit = this.isCardUnselectableDueToPickLimit ||
                (isSurvivorPickLocked && !isSelected()),
            isDebugForceLocked = isDebugForceLocked,
            isUnlockedButCantMove = isUnlockedButCantMove,
        )
    }

    /**
     * Checks run in order and the first match disables the side: survivor team already used
     * (unless locked or in manager mode), pick limit while picking, canceled and unselected
     * outside manager mode, not picking with nothing selected, and then an eliminated player.
     * Example: locked, not in manager mode and nothing selected, so the fourth check returns true.
     */
    private fun isTeamContainerDisabled(
        isRelevantTeamSelected: Boolean,
        isHomeTeam: Boolean
    ): Boolean {
        if (isHomeTeam &&
            isHomeTeamSurvivorAlreadyPicked &&
            !isDebugForceLockedOrLockedByServer() &&
            !isManagerModeActive
        ) {
            return true
        }

        if (!isHomeTeam &&
            isAwayTeamSurvivorAlreadyPicked &&
            !isDebugForceLockedOrLockedByServer() &&
            !isManagerModeActive
        ) {
            return true
        }

        if (isCardUnselectableDueToPickLimit && isUserPicking()) {
            return true
        }

        if (isCanceled && !isRelevantTeamSelected && !isManagerModeActive) {
            return true
        }

        if (!isUserPicking() && !isSelected()) {
            return true
        }

        if (isSurvivorEliminatedPlayer) {
            return true
        }

        return false
    }

    /**
     * Helper to update the state of a single card
     */
    fun setSelection(
        awayTeamSelected: Boolean,
        homeTeamSelected: Boolean,
        isCardUnselectableDueToPickLimit: Boolean,
    ): MakePickStateInfo {
        return this.copy(
            awayTeamSelected = awayTeamSelected,
            homeTeamSelected = homeTeamSelected,
            isCardUnselectableDueToPickLimit = isCardUnselectableDueToPickLimit,
        )
    }

    /**
     * A side is pickable only when its team is not already used in survivor, or manager mode is
     * on, and the event as a whole is pickable.
     */
    fun isCardHomeTeamPickable() = isHomeTeamPickable() && isEventPickable()

    fun isCardAwayTeamPickable() = isAwayTeamPickable() && isEventPickable()

    private fun isAwayTeamPickable() = !isAwayTeamSurvivorAlreadyPicked || isManagerModeActive

    private fun isHomeTeamPickable() = !isHomeTeamSurvivorAlreadyPicked || isManagerModeActive

    /**
     * True when the user is picking in a weighted pool and the card is not flagged as unable to
     * move, unless manager mode overrides that flag.
     */
    fun isWeightedAndCanMove() = isWeightedAndUserIsPicking() && (!isUnlockedButCantMove || isManagerModeActive)

    fun isWeightedAndUserIsPicking() = isPoolWeighted && isUserPicking()

    fun isEventPickable(): Boolean {
        // An eliminated survivor player can never pick. Otherwise manager mode allows picking;
        // failing that, the card must be within the pick limit and unlocked, or be a canceled game
        // with no side selected.
        return !isSurvivorEliminatedPlayer &&
            (
                isManagerModeActive || (
                    (
                        !isCardUnselectableDueToPickLimit &&
                            !isDebugForceLockedOrLockedByServer()
                    ) ||
                        (
                            isCanceled &&
                                !isSelected() &&
                                !isManagerModeActive
                        )
                    )
            )
    }

    /**
     * Manager mode counts as picking even on a locked card.
     */
    fun isUserPicking() = !isDebugForceLockedOrLockedByServer() || isManagerModeActive

    /**
     * In a weighted pool a null or zero weight makes the pick not ready: weight 5 with a team
     * selected gives true, and weight null gives false.
     */
    fun isPickReadyForSave(weight: Int? = null): Boolean {
        val isPickSelected = isSelected()
        return if (isPoolWeighted) {
            // If pool is weighted, then we check not only if selected, but also has a valid weight
            (weight ?: 0) > 0 && isPickSelected
        } else {
            isPickSelected
        }
    }

    fun isSelected() = awayTeamSelected || homeTeamSelected

    /**
     * Uses the debug force-locked state when debug settings are enabled, otherwise the server lock
     */
    fun isDebugForceLockedOrLockedByServer() =
        isDebugForceLocked?.takeIf {
            // A non-null debug value wins only while debug settings are enabled; otherwise, or
            // when it is null, the server lock isLocked applies.
            DebugSettingsRepository.isEnabled()
        } ?: isLocked
}

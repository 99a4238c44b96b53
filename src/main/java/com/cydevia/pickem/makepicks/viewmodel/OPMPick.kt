/*
 * Holds one pick slot's chosen team, weight and lock flag as an immutable value, and builds it
 * from a weighted event card. Changes return copies, and the predicates decide whether the pick
 * may be saved and whether it counts toward the pick total.
 */
package com.cydevia.pickem.makepicks.viewmodel

import com.cydevia.pickem.makepicks.ui.model.MakePicksCardWeightedModel

/**
 * Container object for a single pick slot's selected team, weight and lock state.
 */
data class OPMPick(
        val pickableTeamId: String? = null,
        val pickableSlotId: String,
        val cbsTeamId: Int? = null,
        val cbsEventId: Int?,
        val weight: Int? = null,
        val isLocked: Boolean)
{
    /**
     * Returns a new copy with only the weight changed, leaving this instance as it was.
     */
    fun setWeight(weight: Int): OPMPick = this.copy(weight = weight)

    /**
     * Both the event and the team must be known, so a weight-only pick, which has no team, is not
     * selected.
     */
    fun isSelected(): Boolean {
        return cbsEventId != null && pickableTeamId != null
    }

    /**
     * A locked pick can still be saved while manager mode is active.
     */
    fun isSavable(isManagerModeActive: Boolean): Boolean {
        return !this.isLocked || isManagerModeActive
    }

    fun isIncludedInPickCount(isWeightedPool: Boolean, isManagerModeActive: Boolean): Boolean {
        if (isWeightedPool) {
            // A positive weight is required; then the pick counts if it is locked outside manager
            // mode, even with no team, or if it is selected. Example: weight 3, locked, no team,
            // manager mode off gives true; the same pick with manager mode on gives false.
            return (this.weight ?: 0) > 0 && (this.isLocked && !isManagerModeActive || isSelected())
        } else {
            return isSelected()
        }
    }

    companion object {
        /**
         * Records a weight for the card's slot with no team chosen.
         */
        fun buildWeightOnlyPick(eventCard: MakePicksCardWeightedModel, weight: Int): OPMPick {
            return OPMPick(
                pickableTeamId = null,
                pickableSlotId = eventCard.getPickStateInfo().pickId,
                cbsTeamId = null,
                cbsEventId = eventCard.gameInfo.cbsEventId,
                weight = weight,
                isLocked = eventCard.getPickStateInfo().isDebugForceLockedOrLockedByServer()
            )
        }

        fun buildPickForWeightedCard(eventCard: MakePicksCardWeightedModel): OPMPick {
            var teamId: String? = null
            var cbsTeamId: Int? = null
            if (eventCard.getPickStateInfo().awayTeamSelected) {
                teamId = eventCard.getAwayTeamInfo().pickableId
                cbsTeamId = eventCard.getAwayTeamInfo().cbsId
            }
            // Home is checked after away, so if both flags are set the home team wins; if neither
            // is set the team fields stay null.
            if (eventCard.getPickStateInfo().homeTeamSelected) {
                teamId = eventCard.getHomeTeamInfo().pickableId
                cbsTeamId = eventCard.getHomeTeamInfo().cbsId
            }
            return OPMPick(
                pickableTeamId = teamId,
                pickableSlotId = eventCard.getPickStateInfo().pickId,
                cbsTeamId = cbsTeamId,
                cbsEventId = eventCard.gameInfo.cbsEventId,
                weight = eventCard.weight,
                isLocked = eventCard.getPickStateInfo().isDebugForceLockedOrLockedByServer()
            )
        }
    }
}

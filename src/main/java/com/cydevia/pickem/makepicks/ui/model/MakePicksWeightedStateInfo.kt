package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.pickem.makepicks.viewmodel.OPMPick

/**
 * Holds the state used by the weighted make picks flow.
 *
 * defaultPicks: Holds the picks that are in the set picks.
 *
 * managerModePicks:  Holds all the picks that have been selected during the manager mode
 * phase. When 'Save Picks' is called successfully, this value is replaced using a copy.
 *
 * managerModeWeights: Something similar to the available weights list but it is specific to
 * the manager mode phase.
 *
 * unlockedWeights: The weights available when manager mode is not active.
 */
data class MakePicksWeightedStateInfo(
    val defaultPicks: List<OPMPick>?,
    val managerModePicks: List<OPMPick>?,
    val managerModeWeights: List<Int>?,
    val unlockedWeights: List<Int>?
)
{
    /**
     * Called after the user has clicked the 'Save Picks' button and all of the requests
     * for each pick have been successful.
     *
     * Returns a copy whose manager mode picks are the server picks followed by the
     * remaining manager mode picks with their reassigned weights.
     */
    fun setManagerModePicksAfterSave(serverPicks: List<OPMPick>?): MakePicksWeightedStateInfo
    {
        // Copying serverPicks keeps the addAll below from changing the caller's list. If
        // serverPicks is null, the returned managerModePicks is null as well.
        val updatedDefaultPicks = serverPicks?.toMutableList()
        val updatedManagerPicks = managerModePicks?.toMutableList()
        // Weights are matched by value, so removeAll drops every occurrence of a weight that any
        // server pick holds.
        val updatedManagerWeights = managerModeWeights?.toMutableList()

        // 1. Remove all manager mode picks that exist in the default picks list.
        updatedManagerPicks?.removeIf { managerModeCbsEventId ->
            updatedDefaultPicks?.any { pick -> pick.cbsEventId == managerModeCbsEventId.cbsEventId } ?: false
        }
        // 2. Remove all manager weights that exist in the default picks list (with the server picks for the last save).
        updatedManagerWeights?.removeAll { weight -> serverPicks?.any { pick -> pick.weight == weight } ?: false }

        // 3. Assign the next available weight to each pick, based on the order of the current
        // manager mode weights.
        val managerModePicksToSubmit = updatedManagerPicks?.map { it.setWeight(updatedManagerWeights?.removeFirstOrNull() ?: 0) }

        // 4. Add all manager mode picks to default picks list.
        if (!managerModePicksToSubmit.isNullOrEmpty())
        {
            updatedDefaultPicks?.addAll(managerModePicksToSubmit)
        }

        // Only managerModePicks is replaced. defaultPicks and managerModeWeights keep their
        // previous values.
        return this.copy(managerModePicks = updatedDefaultPicks)
    }

    /**
     * Immutable call to set just the unlockedWeights parameter to the value passed.
     */
    fun setAvailableWeights(updatedAvailableWeights: List<Int>?): MakePicksWeightedStateInfo
    {
        return this.copy(unlockedWeights = updatedAvailableWeights)
    }

    /**
     * Returns the manager mode weights or the unlocked weights, depending on the active mode.
     */
    fun getWeights(isManagerModeActive: Boolean): List<Int>?
    {
        return if (isManagerModeActive)
        {
            managerModeWeights
        }
        else
        {
            unlockedWeights
        }
    }
}

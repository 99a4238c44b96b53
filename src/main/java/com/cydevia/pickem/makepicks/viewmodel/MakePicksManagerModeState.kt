/*
 * Tracks which entry a manager is acting for, compared with the logged-in entry, and derives from
 * that whether to hide the global make-picks message and which manager-mode message to show.
 */
package com.cydevia.pickem.makepicks.viewmodel

data class MakePicksManagerModeState(
    val loggedInEntryId: String,
    var isManagerModeActive: Boolean,
    var selectedEntryId: String,
    var selectedEntryName: String? = null,
    var isFirstManagerViewOfManagersOwnEntry: Boolean = true
) {
    companion object {
        fun build(loggedInEntryId: String, isManagerModeActive: Boolean): MakePicksManagerModeState {
            // The selected entry starts as the logged-in entry, so no entry is shown as being
            // picked for another player.
            return MakePicksManagerModeState(loggedInEntryId, isManagerModeActive, loggedInEntryId)
        }
    }

    fun shouldHideMakePicksGlobalMessage(): Boolean {
        return isManagerModeActive && selectedEntryId != loggedInEntryId
    }

    fun getManagerModeMessage(isSurvivorPlayerEliminated: Boolean): ManagerModeMessageType? {
        // Order decides priority: with manager mode active, an eliminated survivor player wins
        // even over another selected entry. Inactive manager mode always yields null.
        return when {
            isSurvivorPlayerEliminated && isManagerModeActive -> ManagerModeMessageType.SURVIVOR_ELIMINATED_PLAYER
            loggedInEntryId != selectedEntryId && isManagerModeActive -> ManagerModeMessageType.SELECTING_FOR_PLAYER
            loggedInEntryId == selectedEntryId && isManagerModeActive && !isFirstManagerViewOfManagersOwnEntry -> ManagerModeMessageType.MANAGER_MODE_ACTIVE_REMINDER
            else -> null
        }
    }
}

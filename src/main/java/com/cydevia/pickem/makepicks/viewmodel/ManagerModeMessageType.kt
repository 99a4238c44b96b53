/*
 * Lists three kinds of manager-mode message, with no text or behavior attached.
 */
package com.cydevia.pickem.makepicks.viewmodel

enum class ManagerModeMessageType {
    SELECTING_FOR_PLAYER,
    MANAGER_MODE_ACTIVE_REMINDER,
    SURVIVOR_ELIMINATED_PLAYER,
}

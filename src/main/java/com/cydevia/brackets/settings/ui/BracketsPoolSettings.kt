/*
 * Lists the options the pool settings menu can show and handle.
 */
package com.cydevia.brackets.settings.ui

enum class BracketsPoolSettings {
    POOL_SETTINGS,
    NOTIFICATIONS,
    HELP,
    INVITE_PLAYERS,
    LEAVE_POOL,
    MANAGE_PLAYERS
}

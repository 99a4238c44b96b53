package com.cydevia.pickem.poolsettings.user

// Fetching menu items for Pick’Em Pool fragment as user settings
enum class PickemPoolUserSettings {
    /**
     * Declaration order sets each entry's ordinal, so reordering changes ordinal().
     */
    POOL_SETTINGS,
    NOTIFICATIONS,
    CONTACT_SUPPORT,
    INVITE_PLAYERS,
    SELECT_GAMES,
    ALERT_PREVIOUS_POOL_MEMBERS
}

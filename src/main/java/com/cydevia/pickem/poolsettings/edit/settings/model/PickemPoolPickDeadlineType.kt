package com.cydevia.pickem.poolsettings.edit.settings.model

/**
 * These are the choices for when picks lock. The chosen value is reported through
 * onPickDeadlineChanged.
 */
enum class PickemPoolPickDeadlineType {
    BEFORE_EACH_GAME,
    BEFORE_FIRST_GAME_OF_DAY,
    BEFORE_FIRST_GAME_OF_WEEK,
    SUNDAY_1PM_ET
}

/*
 * Lists the pick-deadline choices that a pool's settings can hold.
 */
package com.cydevia.pickem.poolsettings.ui.model

enum class PickemPoolSettingsPickDeadlineType {
    BEFORE_EACH_GAME,
    BEFORE_FIRST_GAME_OF_DAY,
    BEFORE_FIRST_GAME_OF_WEEK,
    SUNDAY_1PM_ET
}

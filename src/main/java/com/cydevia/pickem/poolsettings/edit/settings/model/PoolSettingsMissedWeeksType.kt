/*
 * Lists the three missed-weeks choices a pool's settings can hold.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

enum class PoolSettingsMissedWeeksType {
    ZERO,
    LOWEST_MINUS_ONE,
    NONE
}

/*
 * Lists the three game-weights choices a pool's settings can hold.
 */
package com.cydevia.pickem.poolsettings.edit.settings.model

enum class PoolSettingsGameWeightsType {
    MIN_MAX,
    MAX_MIN,
    NONE
}

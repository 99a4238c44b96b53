/*
 * Three constants selecting the game weights mode; ordinals follow declaration.
 */
package com.cydevia.pickem.poolsettings.ui.model

enum class PoolSettingsGameWeightsType {
    MIN_MAX, MAX_MIN, NONE
}

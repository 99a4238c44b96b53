/*
 * Three constants selecting the spread option; ordinals follow declaration.
 */
package com.cydevia.pickem.poolsettings.ui.model

enum class PoolSettingsSpreadType {
    STRAIGHT_UP, AGAINST_SPREAD, NONE
}

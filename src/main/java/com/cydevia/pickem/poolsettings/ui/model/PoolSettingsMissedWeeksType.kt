/*
 * Three constants selecting the missed-weeks option; ordinals follow declaration.
 */
package com.cydevia.pickem.poolsettings.ui.model

enum class PoolSettingsMissedWeeksType {
    ZERO, LOWEST_MINUS_ONE, NONE
}

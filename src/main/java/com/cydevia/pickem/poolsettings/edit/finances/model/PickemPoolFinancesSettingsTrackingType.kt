package com.cydevia.pickem.poolsettings.edit.finances.model

/**
 * Enum class to map tracking types to the Finances area
 */
enum class PickemPoolFinancesSettingsTrackingType {
    I_WILL_TRACK_WINNINGS,
    TRACK_WINNINGS_FOR_ME
}

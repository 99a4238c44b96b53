/*
 * Holds the two winnings tracking choices that the server's MANUAL and AUTO values map to.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

enum class PickemPoolFinancesSettingsTrackingType {
    I_WILL_TRACK_WINNINGS,
    TRACK_WINNINGS_FOR_ME
}

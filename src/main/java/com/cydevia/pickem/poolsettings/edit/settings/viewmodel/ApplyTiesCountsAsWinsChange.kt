package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

/**
 * Sets new counts ties as wins flag in state handler
 */
private suspend fun PickemPoolSettingsViewModel.applyTiesCountsAsWinsChange(tiesCountsAsWins: Boolean) {
    // Applied immediately, with no delay or inline validation step.
    poolSettingsStateHandler.updateTiesCountsAsWins(tiesCountsAsWins)
}

package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

/**
 * Sets new restart flag in state handler
 */
private suspend fun PickemPoolSettingsViewModel.applyRestartIfWinnerChange(restart: Boolean) {
    // Applied immediately, with no delay or inline validation step.
    poolSettingsStateHandler.updateRestartIfWinner(restart)
}

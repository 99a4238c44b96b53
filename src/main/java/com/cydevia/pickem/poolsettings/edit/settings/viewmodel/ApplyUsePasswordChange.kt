package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

/**
 * Sets new usePassword in state handler
 */
private suspend fun PickemPoolSettingsViewModel.applyUsePasswordChange(usePassword: Boolean) {
    // Applied immediately, with no delay or inline validation step.
    poolSettingsStateHandler.updateUsePassword(usePassword)
}

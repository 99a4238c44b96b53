package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

/**
 * Sets new use game weights flag in state handler
 */
private suspend fun PickemPoolSettingsViewModel.applyUseGameWeightsChange(useGameWeights: Boolean) {
    // Applied immediately, with no delay or inline validation step.
    poolSettingsStateHandler.updateUseGameWeights(useGameWeights)
}

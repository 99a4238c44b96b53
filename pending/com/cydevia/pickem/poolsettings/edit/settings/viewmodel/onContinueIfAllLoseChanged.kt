/*
 * Passes the continue-if-all-lose toggle to the state handler immediately, with no debounce.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

context(PickemPoolSettingsViewModel)
internal suspend fun onContinueIfAllLoseChanged(continueIfAllLose: Boolean) {
    poolSettingsStateHandler.updateContinueIfAllLoses(continueIfAllLoses = continueIfAllLose)
}

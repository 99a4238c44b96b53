/*
 * Hands the pick-percentage display flag straight to the view model's state handler.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

context(PickemPoolSettingsViewModel)
internal suspend fun onDisplayPickPercentageChanged(display: Boolean) {
    poolSettingsStateHandler.updateDisplayPickPercentage(display = display)
}

/*
 * Forwards the picks-per-period count, null included, unchecked to the view model's state handler.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

context(PickemPoolSettingsViewModel)
internal suspend fun onAmountOfGameChanged(newNumberPicksPerPeriod: Int?) {
    poolSettingsStateHandler.updateAmountOfGames(newNumberPicksPerPeriod = newNumberPicksPerPeriod)
}

/*
 * Forwards the chosen missed-weeks option to the view model's state handler unchanged, without
 * debounce or validation.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsMissedWeeksType

context(PickemPoolSettingsViewModel)
internal suspend fun onMissedWeeksChanged(missedWeeks: PoolSettingsMissedWeeksType) {
    poolSettingsStateHandler.updateMissedWeeks(missedWeeks = missedWeeks)
}

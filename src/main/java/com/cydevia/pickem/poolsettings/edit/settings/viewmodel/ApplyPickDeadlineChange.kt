package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolPickDeadlineType

/**
 * Sets new pick deadline in state handler
 */
private suspend fun PickemPoolSettingsViewModel.applyPickDeadlineChange(deadlineOption: PickemPoolPickDeadlineType) {
    // Applied immediately without delay or validation, unlike name and password changes.
    poolSettingsStateHandler.updatePickDeadline(deadlineOption)
}

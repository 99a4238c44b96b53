package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInlineError
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Sets new name in state handler, and validates
 */
internal suspend fun PickemPoolSettingsViewModel.applyNameChange(newName: String) {
    // wait before validating the new value
    delay(500.milliseconds)

    // set inline error if necessary
    if (PickemPoolSettingsConditions.isNameTooShort(newName)) {
        inlineErrors.add(PickemPoolSettingsInlineError.NAME_TOO_SHORT)
    } else {
        inlineErrors.remove(PickemPoolSettingsInlineError.NAME_TOO_SHORT)
    }
    // The name is stored even when too short; the inline error only flags it and never blocks the
    // update.
    poolSettingsStateHandler.updateName(newName)
}

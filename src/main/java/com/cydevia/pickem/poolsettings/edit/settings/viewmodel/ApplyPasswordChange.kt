package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInlineError
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Sets new password in state handler, and validates
 */
internal suspend fun PickemPoolSettingsViewModel.applyPasswordChange(newPassword: String) {
    // wait before validating the new value
    delay(500.milliseconds)

    // set inline error if password is too short
    if (PickemPoolSettingsConditions.isPasswordTooShort(newPassword, poolSettingsStateHandler.currentState?.usePassword)) {
        // usePassword passed to the check is null when the state handler has no current state.
        inlineErrors.add(PickemPoolSettingsInlineError.PASSWORD_TOO_SHORT)
    } else {
        inlineErrors.remove(PickemPoolSettingsInlineError.PASSWORD_TOO_SHORT)
    }
    // Stored even when too short; the inline error does not block it.
    poolSettingsStateHandler.updatePassword(newPassword)
}

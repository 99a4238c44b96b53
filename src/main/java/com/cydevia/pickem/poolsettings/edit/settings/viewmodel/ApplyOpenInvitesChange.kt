package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

/**
 * Sets new open invites flag in state handler
 */
private suspend fun PickemPoolSettingsViewModel.applyOpenInvitesChange(isOpenInvitesEnabled: Boolean) {
    // Applied immediately, with no delay or inline validation step.
    poolSettingsStateHandler.updateOpenInvites(isOpenInvitesEnabled)
}

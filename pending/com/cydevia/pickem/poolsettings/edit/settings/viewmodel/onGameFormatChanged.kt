/*
 * Forwards the chosen spread type as the game format and needs a PickemPoolSettingsViewModel
 * context receiver.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import com.cydevia.pickem.poolsettings.common.PickemPoolSpreadType

context(PickemPoolSettingsViewModel)
internal suspend fun onGameFormatChanged(newGameFormat: PickemPoolSpreadType) {
    poolSettingsStateHandler.updateGameFormat(newGameFormat = newGameFormat)
}

/*
 * Forwards the selected game-weights option unchanged; poolSettingsStateHandler comes from the
 * PickemPoolSettingsViewModel context receiver.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import com.cydevia.pickem.poolsettings.edit.settings.model.PoolSettingsGameWeightsType

context(PickemPoolSettingsViewModel)
internal suspend fun onGameWeightsChanged(newGameWeightsOption: PoolSettingsGameWeightsType) {
    poolSettingsStateHandler.updateGameWeights(newWeightOption = newGameWeightsOption)
}

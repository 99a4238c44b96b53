/*
 * Pairs a pool-settings error type with an optional message, which defaults to null, for a failed
 * settings save.
 */
package com.cydevia.pickem.poolsettings.view.viewmodel

import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsError

data class PicksSaveSettingsError(
    val errorType: PickemPoolSettingsError,
    val message: String? = null
)

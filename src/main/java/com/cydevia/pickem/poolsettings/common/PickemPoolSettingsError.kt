package com.cydevia.pickem.poolsettings.common

/**
 * List of possible pool settings errors.
 */
enum class PickemPoolSettingsError {
    REQUEST_ERROR,
    SAVE_ERROR,
    /**
     * Shares its name with INCOMPATIBLE_SETTINGS_COMBINATION_ERROR_CODE in Constants.kt.
     */
    INCOMPATIBLE_SETTINGS_COMBINATION_ERROR,
    POOL_LOCKED_ERROR
}

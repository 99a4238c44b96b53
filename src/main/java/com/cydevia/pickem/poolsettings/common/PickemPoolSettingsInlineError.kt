package com.cydevia.pickem.poolsettings.common

/**
 * List of the pool settings inline errors.
 */
enum class PickemPoolSettingsInlineError {
    /**
     * Only name length and password length are checked inline.
     */
    NAME_TOO_SHORT, PASSWORD_TOO_SHORT
}

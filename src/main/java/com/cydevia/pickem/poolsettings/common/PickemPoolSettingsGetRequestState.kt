package com.cydevia.pickem.poolsettings.common

/**
 * Identifies the current state of pool settings get request.
 */
enum class PickemPoolSettingsGetRequestState {
    /**
     * Only progress states: this enum does not record whether the request succeeded.
     */
    GET_SETTINGS_IN_PROGRESS,
    GET_SETTINGS_FINISHED
}

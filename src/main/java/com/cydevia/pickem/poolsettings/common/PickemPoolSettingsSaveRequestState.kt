/*
 * Lists the stages a pool settings save request can report.
 */
package com.cydevia.pickem.poolsettings.common

enum class PickemPoolSettingsSaveRequestState {
    SAVE_SETTINGS_IN_PROGRESS,
    SAVE_SETTINGS_FINISHED,
    SAVE_SETTINGS_SUCCESS
}

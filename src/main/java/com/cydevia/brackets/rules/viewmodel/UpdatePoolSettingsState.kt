/*
 * Three outcomes a pool-settings update can report: running, succeeded or failed.
 */
package com.cydevia.brackets.rules.viewmodel

enum class UpdatePoolSettingsState {
    IN_PROGRESS,
    SUCCESS,
    ERROR
}

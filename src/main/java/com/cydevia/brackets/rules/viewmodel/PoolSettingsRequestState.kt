/*
 * Names the three states a pool settings request can be in.
 */
package com.cydevia.brackets.rules.viewmodel

enum class PoolSettingsRequestState {
    IN_PROGRESS,
    SUCCESS,
    ERROR
}

/*
 * Three options whose values carry no data of their own.
 */
package com.cydevia.brackets

enum class DebugPicksGlobalMessageOption {
    APP_CONFIG,
    ENABLED,
    DISABLED,
}

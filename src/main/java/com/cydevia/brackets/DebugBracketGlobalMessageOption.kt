/*
 * Three-way setting for the debug bracket global message: app config, enabled or disabled.
 */
package com.cydevia.brackets

enum class DebugBracketGlobalMessageOption {
    APP_CONFIG,
    ENABLED,
    DISABLED
}

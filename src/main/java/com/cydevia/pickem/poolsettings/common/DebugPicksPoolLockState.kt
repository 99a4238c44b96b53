/*
 * Enumerates three picks pool lock states, one of them driven by the API.
 */
package com.cydevia.pickem.poolsettings.common

enum class DebugPicksPoolLockState {
    LOCKED,
    UNLOCKED,
    API_DRIVEN
}

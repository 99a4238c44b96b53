/*
 * Pool kinds that openSupportPage maps to separate support URLs.
 */
package com.cydevia.pickem.poolsettings.common

enum class PickemSupportType {
    OPM_MANAGER_POOL,
    PRO_CHALLENGE_POOL,
    COLLEGE_CHALLENGE_POOL
}

/*
 * Pick scoring choices: straight up, against spread, or none.
 */
package com.cydevia.pickem.poolsettings.common

enum class PickemPoolSpreadType {
    STRAIGHT_UP,
    AGAINST_SPREAD,
    NONE
}

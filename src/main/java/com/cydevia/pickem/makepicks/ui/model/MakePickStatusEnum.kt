/*
 * Lists pick states: locking, trending and final outcomes, and mulligan.
 */
package com.cydevia.pickem.makepicks.ui.model

enum class MakePickStatusEnum {
    UNLOCKED,
    LOCKED,
    TRENDING_CORRECT,
    TRENDING_INCORRECT,
    CORRECT,
    INCORRECT,
    UNLOCKED_BUT_CANT_MOVE,
    MULLIGAN,
}

/*
 * Thirteen keys naming info topics: missed weeks, pick deadlines, game weights, winnings and pool
 * prizes, several with variants.
 */
package com.cydevia.pickem.poolsettings.common

enum class PoolSettingsInfoContentType {
    MISSED_WEEKS,
    MISSED_WEEKS_MINUS_1,
    PICK_DEADLINE,
    PICK_DEADLINE_COLLEGE_ONLY,
    PICK_DEADLINE_BEFORE_EACH_GAME,
    PICK_DEADLINE_BEFORE_FIRST_GAME_OF_DAY,
    PICK_DEADLINE_BEFORE_FIRST_GAME_OF_WEEK,
    PICK_DEADLINE_SUNDAY_1PM_ET,
    GAME_WEIGHTS,
    GAME_WEIGHTS_MIN_MAX,
    GAME_WEIGHTS_MAX_MIN,
    WINNINGS,
    POOL_PRIZES
}

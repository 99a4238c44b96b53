package com.cydevia.pickem.poolsettings.common

/**
 * Identifies the current state of pool finances save operation.
 */
enum class PickemPoolFinancesSaveState {
    /**
     * FINISHED and SUCCESS are separate values, so finished alone does not imply success.
     */
    SAVE_FINANCES_IN_PROGRESS,
    SAVE_FINANCES_FINISHED,
    SAVE_FINANCES_SUCCESS
}

package com.cydevia.pickem.poolsettings.common

/**
 * List of possible pool finances errors.
 */
enum class PickemPoolFinancesError {
    POOL_ID_NULL,
    FINANCES_DATA_NULL,
    SAVE_FINANCES_FAILED,
    CURRENT_STATE_NULL,
    /**
     * Names field-level failures, which are listed separately in PickemPoolFinancesInlineError.
     */
    INLINE_ERRORS
}

/*
 * Enumerates inline validation failures on the pool finances form: required fields left empty, and
 * percentage totals that break the 100 rule.
 */
package com.cydevia.pickem.poolsettings.common

enum class PickemPoolFinancesInlineError {
    ENTRY_FEE_REQUIRED,
    PAYOUTS_REQUIRED,
    WEEKLY_PLACES_REQUIRED,
    SEASON_PLACES_REQUIRED,
    WEEKLY_PERCENTAGE_NOT_100,
    WEEKLY_PERCENTAGE_SEASON_DOLLAR_NOT_100,
    SEASON_PERCENTAGE_NOT_100,
    SEASON_AND_WEEKLY_PERCENTAGE_WEEKLY_IS_100
}

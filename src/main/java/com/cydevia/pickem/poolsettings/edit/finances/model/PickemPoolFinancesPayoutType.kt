package com.cydevia.pickem.poolsettings.edit.finances.model

/**
 * Enum class to map payout types in Finances area
 */
enum class PickemPoolFinancesPayoutType {
    WEEKLY,
    SEASON
}

/*
 * Entry fee frequency: either a one-time fee or a weekly fee.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

enum class PickemPoolFinancesPaymentFrequency {
    ONE_TIME_ENTRY_FEE,
    WEEKLY_FEE
}

/*
 * Weekly or season payout type; payout rows use it in their diff identity.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

enum class PickemPoolFinancesPayoutType {
    WEEKLY,
    SEASON,
}

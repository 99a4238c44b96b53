/*
 * Says whether payout place values are dollar amounts or percentages.
 */
package com.cydevia.pickem.poolsettings.finances.ui.model

enum class PickemPoolFinancesDistributionType {
    DOLLAR,
    PERCENTAGE
}

/*
 * Sets whether payout values are dollar amounts or percentages.
 */
package com.cydevia.pickem.poolsettings.edit.finances.model

enum class PickemPoolFinancesDistributionType {
    DOLLAR,
    PERCENTAGE
}

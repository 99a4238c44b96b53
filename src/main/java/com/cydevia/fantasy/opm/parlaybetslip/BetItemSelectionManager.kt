/*
 * Lets the list read and record whether each bet item is checked.
 */
package com.cydevia.fantasy.opm.parlaybetslip

interface BetItemSelectionManager {
    fun isBetItemSelected(betItem: OpmParlayBetSlipItem): Boolean
    fun setBetItemSelected(betItem: OpmParlayBetSlipItem, selected: Boolean)
}

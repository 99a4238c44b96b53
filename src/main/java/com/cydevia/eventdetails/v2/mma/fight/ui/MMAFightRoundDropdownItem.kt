package com.cydevia.eventdetails.v2.mma.fight.ui

/**
 * This data class is for use in the round dropdown on the fight tracker UI
 */
data class MMAFightRoundDropdownItem(
    val roundNumber: Int?,
    val isTotal: Boolean,
    val displayText: String
)
